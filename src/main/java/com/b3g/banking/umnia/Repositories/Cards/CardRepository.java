/*
 * Wraps the card endpoints of CardServices behind the CardInterface calls and reports each outcome
 * to a CardDelegate. Each method builds a Retrofit call carrying the session token from
 * AppConstants and enqueues it. It then checks the response body and its status code against
 * Enums.RESPONSE_STATE.SUCCESS and calls a success or failure method on the delegate, with failure
 * text taken from the Context's string resources. Card lists go through fetchCards, which retries
 * with cloned calls counted in the shared retryCount field; getAllCards skips the request when
 * AppCaches already holds a non-empty card list. The pre* methods read a boolean result, while the
 * PIN and flag post* methods also clear the cached card list whenever a body arrives, so the next
 * getAllCards goes back to the server.
 */
package com.b3g.banking.umnia.Repositories.Cards;

import android.content.Context;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseCardOperationViewModel;
import com.b3g.banking.umnia.Models.B3GResponseListCard;
import com.b3g.banking.umnia.Models.B3GResponseUpdateDeliveryFlagOutput;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.CardOperationViewModel;
import com.b3g.banking.umnia.Models.PINRecalculInput;
import com.b3g.banking.umnia.Models.PrePaidCardFundsTransferModel;
import com.b3g.banking.umnia.Models.UpdateCardDeliveryFlagInput;
import com.b3g.banking.umnia.Models.UpdatePinDeliveryFlagInput;
import com.b3g.banking.umnia.Models.UpdateRenewalFlagInput;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.CardServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves one delegate, and the card-list retry counter lives on the instance, so
 * every card-list fetch started on the same repository shares it.
 */
public class CardRepository implements CardInterface {

    /**
     * Used to resolve failure messages from string resources, to pick the request language through
     * AppConstants.getLanguage and to convert card values in DataSettings.getRealCardsValues.
     */
    public final Context context;
    /**
     * Network results reach it later from Retrofit callbacks, but the early exits (missing token,
     * cache hit, null card) call it synchronously inside the requesting method.
     */
    public final CardDelegate delegate;
    /**
     * Retrofit proxy for the card endpoints, created once per repository in the constructor.
     */
    public final CardServices cardServices;
    /**
     * Attempt counter for fetchCards. It starts at 1, is raised before each retry and goes back to
     * 1 only when a list is handed to the delegate. With network failures alone this gives three
     * attempts in all: failures at 1 and 2 each retry, and the failure at 3 is reported.
     */
    public int retryCount = 1;


    /**
     * ApiService.initRetrofit is called on every construction, and the resulting proxy is kept for
     * the lifetime of this repository.
     */
    public CardRepository(Context context, CardDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
        cardServices = ApiService.initRetrofit().create(CardServices.class);
    }

    /**
     * Shared path for getAllCards and getAllMaysaraCards. It enqueues the given card-list call and
     * then either delivers the cards, retries with a clone, or reports the generic echoue message.
     * Both callers therefore use the same retry counter and the same onSuccessGetCards and
     * onFailedGetCards callbacks.
     */
    public final void fetchCards(Call<B3GResponseListCard> cardsCall) {
        try {
            cardsCall.enqueue(new Callback<B3GResponseListCard>() {
                @Override
                public void onResponse(Call<B3GResponseListCard> call, Response<B3GResponseListCard> response) {
                    try {
                        // The URL and body are logged before any check, so rejected and empty
                        // responses appear in the log as well.
                        AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                        AppTools.gsonLog("CardRepository", "BODY = ", response.body());
                        // Retrofit leaves body() null for a non-2xx response, so HTTP errors land
                        // in the failure branch below, not in onFailure.
                        if (response.body() != null && response.body() instanceof B3GResponseListCard) {
                            B3GResponseListCard b3GResponseListCard = response.body();
                            // getStatusCode is not null-checked here. A null status throws, and
                            // the catch block below turns that into the generic failure.
                            if (b3GResponseListCard.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                                // an empty list is retried once, after that it is passed on as it is
                                if (b3GResponseListCard.getResult().isEmpty() && retryCount == 1) {
                                    // Raising the counter before the retry is what stops a second
                                    // empty list from retrying again.
                                    retryCount++;
                                    // A Retrofit call can be executed only once, so the retry
                                    // enqueues a clone of the same request instead of the
                                    // original.
                                    fetchCards(cardsCall.clone());
                                } else {
                                    // Resetting here gives the next fetch on this repository its
                                    // full allowance of retries. Example: an empty first response
                                    // moves the count to 2, and the retry's result, empty or not,
                                    // arrives here and sets it back to 1.
                                    retryCount = 1;
                                    // Cards pass through DataSettings.getRealCardsValues before
                                    // delivery. An exception thrown there or inside the delegate
                                    // lands in the catch below and is reported through
                                    // onFailedGetCards.
                                    delegate.onSuccessGetCards(DataSettings.getRealCardsValues(context, b3GResponseListCard.getResult()));
                                }
                            } else {
                                delegate.onFailedGetCards(context.getString(R.string.echoue));
                            }
                        } else {
                            delegate.onFailedGetCards(context.getString(R.string.echoue));
                        }
                    } catch (Exception ex) {
                        // Also catches a null result list, since getResult().isEmpty() throws on
                        // null, and reports it as the generic failure rather than as an empty
                        // list.
                        delegate.onFailedGetCards(context.getString(R.string.echoue));
                    }
                }

                @Override
                public void onFailure(Call<B3GResponseListCard> call, Throwable t) {
                    AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                    AppTools.logFailure(t, new StringBuilder().append("onFailure = "), "CardRepository");
                    // An empty-list retry earlier in the same sequence uses up one of these
                    // attempts. Example: empty at 1 moves to 2, a failure at 2 retries at 3, and a
                    // failure at 3 is reported.
                    if (retryCount < 3) {
                        retryCount++;
                        fetchCards(cardsCall.clone());
                    } else {
                        // Only this branch reports a network error for card lists; every earlier
                        // failure triggered a cloned retry instead.
                        delegate.onFailedGetCards(context.getString(R.string.echoue));
                    }
                }
            });
        } catch (Exception ex) {
            // Reached if enqueue itself throws, for example when the call was already executed.
            delegate.onFailedGetCards(context.getString(R.string.echoue));
        }
    }



    /**
     * Without a session token it fails at once with no_data_found and makes no request. Otherwise
     * a non-empty cached list is returned synchronously, and only an absent or empty cache falls
     * through to the network.
     */
    @Override
    public void getAllCards() {
        if (AppConstants.X_TOKEN == null) {
            delegate.onFailedGetCards(context.getString(R.string.no_data_found));
        } else {
            if (AppCaches.getCardsConnectedUser() != null && !AppCaches.getCardsConnectedUser().isEmpty()) {
                delegate.onSuccessGetCards(AppCaches.getCardsConnectedUser());
            } else {
                // Nothing in this class stores the fetched list in AppCaches, so a network result
                // does not by itself make later calls hit the cache.
                Call<B3GResponseListCard> call = cardServices.getCard(AppConstants.X_TOKEN, AppConstants.getLanguage(context));
                fetchCards(call);
            }
        }

    }


    /**
     * Unlike getAllCards, this method needs CUSTOMER_ID as well as the token and never consults
     * AppCaches, so every call goes to the network. Results come back through the same
     * onSuccessGetCards and onFailedGetCards callbacks as the regular card list.
     */
    @Override
    public void getAllMaysaraCards() {

        if (AppConstants.CUSTOMER_ID == null || AppConstants.X_TOKEN == null) {
            delegate.onFailedGetCards(context.getString(R.string.no_data_found));
        } else {
            // The customer ID, the token and the language are all sent, and the shared fetchCards
            // handles the response and retries.
            Call<B3GResponseListCard> call = cardServices.getMaysaraCard(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context));
            fetchCards(call);
        }
    }

    /**
     * Fetches the operation history of one card and returns it together with that card, so the
     * delegate can tell which card a result belongs to. A null card is reported synchronously with
     * no_data_found, and null is passed back as the card.
     */
    @Override
    public void getMaysaraCardHistorique(final Card card) {
        if (card == null) {
            delegate.onFailedGetMaysaraCardHistory(card, context.getString(R.string.no_data_found));
        } else {
            // The history is keyed by the card's getCardID value. There is no retry here: one
            // network failure goes straight to the failure callback.
            Call<B3GResponseCardOperationViewModel> call = cardServices.getMaysaraHistory(card.getCardID(), AppConstants.X_TOKEN, AppConstants.getLanguage(context));
            call.enqueue(new Callback<B3GResponseCardOperationViewModel>() {
                @Override
                public void onResponse(Call<B3GResponseCardOperationViewModel> call, Response<B3GResponseCardOperationViewModel> response) {
                    try {
                        AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                        AppTools.gsonLog("CardRepository", "BODY = ", response.body());
                        // As elsewhere, a null body, including any non-2xx HTTP response, is
                        // reported with the generic echoue message.
                        if (response.body() != null && response.body() instanceof B3GResponseCardOperationViewModel) {
                            B3GResponseCardOperationViewModel b3GResponseCardOperationViewModel = response.body();
                            AppTools.gsonLog("CardRepository", "MODEL = ", b3GResponseCardOperationViewModel);
                            // A null status code throws here and ends in the catch block's failure
                            // call.
                            if (b3GResponseCardOperationViewModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                                ArrayList listCardHistory = new ArrayList<>();
                                CardOperationViewModel cardHistoryModels = b3GResponseCardOperationViewModel.getResult();
                                AppTools.gsonLog("CardRepository", "RESULT = ", cardHistoryModels);
                                listCardHistory.clear();
                                // A null transaction list makes addAll throw, and the history is
                                // then reported as a failure, not as empty.
                                listCardHistory.addAll(cardHistoryModels.getTransactionCardDetail());
                                // Reverses the elements' natural order as defined by their
                                // compareTo, so the list must hold Comparable elements. Otherwise
                                // the ClassCastException is caught and reported as a failure.
                                Collections.sort(listCardHistory, Collections.reverseOrder());
                                // The list is delivered as a raw ArrayList together with the card
                                // that was requested.
                                delegate.onSuccessGetMaysaraCardHistory(card, listCardHistory);
                            } else {
                                delegate.onFailedGetMaysaraCardHistory(card, context.getString(R.string.echoue));
                            }
                        } else {
                            delegate.onFailedGetMaysaraCardHistory(card, context.getString(R.string.echoue));
                        }
                    } catch (Exception ex) {
                        delegate.onFailedGetMaysaraCardHistory(card, context.getString(R.string.echoue));
                    }
                }

                @Override
                public void onFailure(Call<B3GResponseCardOperationViewModel> call, Throwable t) {
                    AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                    AppTools.logFailure(t, new StringBuilder().append("onFailure = "), "CardRepository");
                    // Unlike fetchCards, this path does not retry.
                    delegate.onFailedGetMaysaraCardHistory(card, context.getString(R.string.echoue));
                }
            });
        }
    }


    /**
     * Sends the String input with the token and reports through onPostRechargeSuccess or
     * onPostRechargeFailed. Unlike the PIN and flag post* methods, it leaves the cached card list
     * in place.
     */
    @Override
    public void postCardRecharge(String input) {
        Call<B3GResponseBoolean> call = cardServices.postCardRecharge(input, AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponseBoolean>() {
            @Override
            public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {

                // A missing body is the only response case reported with echoue; both status
                // failures below use erreur_otp_incorrect.
                if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
                    B3GResponseBoolean b3GResponseBoolean = response.body();
                    if (b3GResponseBoolean.getStatusCode() != null && b3GResponseBoolean.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        // A SUCCESS status alone is not enough: the boolean result must also be
                        // true.
                        if (b3GResponseBoolean.isResult()) {
                            delegate.onPostRechargeSuccess();
                        } else {
                            delegate.onPostRechargeFailed(context.getString(R.string.erreur_otp_incorrect));
                        }
                    } else {
                        delegate.onPostRechargeFailed(context.getString(R.string.erreur_otp_incorrect));
                    }
                } else {
                    delegate.onPostRechargeFailed(context.getString(R.string.echoue));
                }
            }

            @Override
            public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {

                // Timeouts get their own alert_error_time_out message, and every other network
                // error gets echoue.
                if (t instanceof SocketTimeoutException) {
                    delegate.onPostRechargeFailed(context.getString(R.string.alert_error_time_out));
                } else {
                    delegate.onPostRechargeFailed(context.getString(R.string.echoue));
                }
            }
        });
    }

    /**
     * Posts the String input and checks two levels of status: the envelope status must be SUCCESS
     * and the nested result's status code must be "000".
     */
    @Override
    public void postPINRecalcul(String input) {
        Call<B3GResponseUpdateDeliveryFlagOutput> call = cardServices.postPINRecalcul(input, AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponseUpdateDeliveryFlagOutput>() {
            @Override
            public void onResponse(Call<B3GResponseUpdateDeliveryFlagOutput> call, Response<B3GResponseUpdateDeliveryFlagOutput> response) {
                if (response.body() != null && response.body() instanceof B3GResponseUpdateDeliveryFlagOutput) {
                    B3GResponseUpdateDeliveryFlagOutput b3GResponseUpdateDeliveryFlagOutput = response.body();
                    // The cached card list is cleared as soon as any body arrives, before the
                    // status is checked, so even a rejected request makes the next getAllCards
                    // fetch from the server.
                    AppCaches.clearCardsConnectedUser();
                    if (b3GResponseUpdateDeliveryFlagOutput.getStatusCode() != null && b3GResponseUpdateDeliveryFlagOutput.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        // Every null along the chain is checked, so a missing result or nested
                        // status goes to echoue instead of throwing. This method has no try/catch
                        // around its checks.
                        if (b3GResponseUpdateDeliveryFlagOutput.getResult() != null && b3GResponseUpdateDeliveryFlagOutput.getResult().getStatusCode() != null && b3GResponseUpdateDeliveryFlagOutput.getResult().getStatusCode().equals("000")) {
                            delegate.onSucessPostPINRecalcul();
                        } else {
                            delegate.onFailedPostPINRecalcul(context.getString(R.string.echoue));
                        }
                    } else {
                        // A non-success envelope is reported with erreur_otp_incorrect, whereas a
                        // failed nested status only gets echoue.
                        delegate.onFailedPostPINRecalcul(context.getString(R.string.erreur_otp_incorrect));
                    }
                } else {
                    delegate.onFailedPostPINRecalcul(context.getString(R.string.echoue));
                }
            }

            @Override
            public void onFailure(Call<B3GResponseUpdateDeliveryFlagOutput> call, Throwable t) {

                // No body arrived on this path, so the card cache is left as it was.
                if (t instanceof SocketTimeoutException) {
                    delegate.onFailedPostPINRecalcul(context.getString(R.string.alert_error_time_out));
                } else {
                    delegate.onFailedPostPINRecalcul(context.getString(R.string.echoue));
                }
            }
        });
    }

    /**
     * Same two-level check as postPINRecalcul, reported through the card-delivery-flag callbacks.
     */
    @Override
    public void postupdateCardDeliveryFlag(String input) {
        Call<B3GResponseUpdateDeliveryFlagOutput> call = cardServices.postupdateCardDeliveryFlag(input, AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponseUpdateDeliveryFlagOutput>() {
            @Override
            public void onResponse(Call<B3GResponseUpdateDeliveryFlagOutput> call, Response<B3GResponseUpdateDeliveryFlagOutput> response) {

                if (response.body() != null && response.body() instanceof B3GResponseUpdateDeliveryFlagOutput) {
                    B3GResponseUpdateDeliveryFlagOutput b3GResponseUpdateDeliveryFlagOutput = response.body();
                    // The cache is cleared here on any body, before the status checks, just as in
                    // postPINRecalcul.
                    AppCaches.clearCardsConnectedUser();
                    if (b3GResponseUpdateDeliveryFlagOutput.getStatusCode() != null && b3GResponseUpdateDeliveryFlagOutput.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        // Example: an envelope of SUCCESS with a result status of "000" calls
                        // onSuccessPostupdateCardDeliveryFlag. An envelope of SUCCESS with any
                        // other result status, or with a null result, calls the failure callback
                        // with echoue.
                        if (b3GResponseUpdateDeliveryFlagOutput.getResult() != null && b3GResponseUpdateDeliveryFlagOutput.getResult().getStatusCode() != null && b3GResponseUpdateDeliveryFlagOutput.getResult().getStatusCode().equals("000")) {
                            delegate.onSuccessPostupdateCardDeliveryFlag();
                        } else {
                            delegate.onFailedPostupdateCardDeliveryFlag(context.getString(R.string.echoue));
                        }
                    } else {
                        delegate.onFailedPostupdateCardDeliveryFlag(context.getString(R.string.erreur_otp_incorrect));
                    }
                } else {
                    delegate.onFailedPostupdateCardDeliveryFlag(context.getString(R.string.echoue));
                }
            }

            @Override
            public void onFailure(Call<B3GResponseUpdateDeliveryFlagOutput> call, Throwable t) {

                // A network error leaves the cache untouched and only chooses between the timeout
                // and generic messages.
                if (t instanceof SocketTimeoutException) {
                    delegate.onFailedPostupdateCardDeliveryFlag(context.getString(R.string.alert_error_time_out));
                } else {
                    delegate.onFailedPostupdateCardDeliveryFlag(context.getString(R.string.echoue));
                }
            }
        });
    }

    /**
     * Mirrors postupdateCardDeliveryFlag for the PIN delivery flag and reports through
     * onSucessPostupdatePINDeliveryFlag or onFailedPostupdatePINDeliveryFlag.
     */
    @Override
    public void postupdatePINDeliveryFlag(String input) {
        Call<B3GResponseUpdateDeliveryFlagOutput> call = cardServices.postupdatePINDeliveryFlag(input, AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponseUpdateDeliveryFlagOutput>() {
            @Override
            public void onResponse(Call<B3GResponseUpdateDeliveryFlagOutput> call, Response<B3GResponseUpdateDeliveryFlagOutput> response) {

                if (response.body() != null && response.body() instanceof B3GResponseUpdateDeliveryFlagOutput) {
                    B3GResponseUpdateDeliveryFlagOutput b3GResponseUpdateDeliveryFlagOutput = response.body();
                    // Clearing on any body means code that reads cards from AppCaches finds an
                    // empty cache after this call, whatever the outcome.
                    AppCaches.clearCardsConnectedUser();
                    if (b3GResponseUpdateDeliveryFlagOutput.getStatusCode() != null && b3GResponseUpdateDeliveryFlagOutput.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        if (b3GResponseUpdateDeliveryFlagOutput.getResult() != null && b3GResponseUpdateDeliveryFlagOutput.getResult().getStatusCode() != null && b3GResponseUpdateDeliveryFlagOutput.getResult().getStatusCode().equals("000")) {
                            delegate.onSucessPostupdatePINDeliveryFlag();
                        } else {
                            delegate.onFailedPostupdatePINDeliveryFlag(context.getString(R.string.echoue));
                        }
                    } else {
                        delegate.onFailedPostupdatePINDeliveryFlag(context.getString(R.string.erreur_otp_incorrect));
                    }
                } else {
                    delegate.onFailedPostupdatePINDeliveryFlag(context.getString(R.string.echoue));
                }
            }

            @Override
            public void onFailure(Call<B3GResponseUpdateDeliveryFlagOutput> call, Throwable t) {

                if (t instanceof SocketTimeoutException) {
                    delegate.onFailedPostupdatePINDeliveryFlag(context.getString(R.string.alert_error_time_out));
                } else {
                    delegate.onFailedPostupdatePINDeliveryFlag(context.getString(R.string.echoue));
                }
            }
        });
    }

    /**
     * Same pattern for the renewal flag: the cache is cleared on any body, SUCCESS plus a nested
     * "000" means success, and a non-success envelope gets erreur_otp_incorrect.
     */
    @Override
    public void postupdateRenewalFlag(String input) {
        Call<B3GResponseUpdateDeliveryFlagOutput> call = cardServices.postupdateRenewalFlag(input, AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponseUpdateDeliveryFlagOutput>() {
            @Override
            public void onResponse(Call<B3GResponseUpdateDeliveryFlagOutput> call, Response<B3GResponseUpdateDeliveryFlagOutput> response) {

                if (response.body() != null && response.body() instanceof B3GResponseUpdateDeliveryFlagOutput) {
                    B3GResponseUpdateDeliveryFlagOutput b3GResponseUpdateDeliveryFlagOutput = response.body();
                    // Clearing the cache here, like the other flag updates, keeps getAllCards from
                    // serving the card list held before the change.
                    AppCaches.clearCardsConnectedUser();
                    if (b3GResponseUpdateDeliveryFlagOutput.getStatusCode() != null && b3GResponseUpdateDeliveryFlagOutput.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        if (b3GResponseUpdateDeliveryFlagOutput.getResult() != null && b3GResponseUpdateDeliveryFlagOutput.getResult().getStatusCode() != null && b3GResponseUpdateDeliveryFlagOutput.getResult().getStatusCode().equals("000")) {
                            delegate.onSucessPostupdateRenewalFlag();
                        } else {
                            delegate.onFailedPostupdateRenewalFlag(context.getString(R.string.echoue));
                        }
                    } else {
                        delegate.onFailedPostupdateRenewalFlag(context.getString(R.string.erreur_otp_incorrect));
                    }
                } else {
                    delegate.onFailedPostupdateRenewalFlag(context.getString(R.string.echoue));
                }
            }

            @Override
            public void onFailure(Call<B3GResponseUpdateDeliveryFlagOutput> call, Throwable t) {

                // Network failures on this call are reported through the renewal-flag failure
                // callback.
                if (t instanceof SocketTimeoutException) {
                    delegate.onFailedPostupdateRenewalFlag(context.getString(R.string.alert_error_time_out));
                } else {
                    delegate.onFailedPostupdateRenewalFlag(context.getString(R.string.echoue));
                }
            }
        });
    }


    /**
     * Builds a PrePaidCardFundsTransferModel from the amount, the account number of
     * selectedAccount and the ID of selectedCard, then reports through onPreRechargeSuccess or
     * onPreRechargeFailed. Both objects must be non-null, because they are dereferenced before any
     * request is made.
     */
    @Override
    public void preCardRecharge(double amount, AccountVm selectedAccount, Card selectedCard) {
        PrePaidCardFundsTransferModel input = new PrePaidCardFundsTransferModel();
        double sum = Double.valueOf(amount);
        // Rounds to two decimals by scaling by 100, rounding half up with Math.round and scaling
        // back. Example: 12.346 becomes about 1234.6, rounds to 1235, and ends as 12.35.
        sum = sum * 100;
        try {
            sum = Math.round(sum);
            sum = sum / 100;
        } catch (Exception ex) {
        }
        // Concatenating a double always keeps a decimal part, so 10 is sent as "10.0" and 12.35 as
        // "12.35". Amounts of 10,000,000 or more come out in exponent form such as "1.0E7".
        input.setAmount("" + sum);
        input.setAccountNumber(selectedAccount.getAccountNumber());
        input.setCardNumber(selectedCard.getCardID());
        AppTools.gsonLog("CardRepository", "MODEL", input);

        // The request body is the model object, not a String as in the post* calls, and it is sent
        // with the token only.
        Call<B3GResponseBoolean> call = cardServices.preCardRecharge(input, AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponseBoolean>() {
            @Override
            public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
                AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                AppTools.gsonLog("CardRepository", "BODY = ", response.body());
                if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
                    B3GResponseBoolean b3GResponseBoolean = response.body();
                    // As in postCardRecharge, the status code is null-checked here, so a null
                    // status reaches the failure branch instead of throwing.
                    if (b3GResponseBoolean.getStatusCode() != null && b3GResponseBoolean.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                        if (b3GResponseBoolean.isResult()) {
                            delegate.onPreRechargeSuccess();
                        } else {
                            // A SUCCESS status with a false result is a failure reported with
                            // echoue. Unlike postCardRecharge, this method never uses
                            // erreur_otp_incorrect.
                            delegate.onPreRechargeFailed(context.getString(R.string.echoue));
                        }
                    } else {
                        delegate.onPreRechargeFailed(context.getString(R.string.echoue));
                    }
                } else {
                    delegate.onPreRechargeFailed(context.getString(R.string.echoue));
                }
            }

            @Override
            public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {

                if (t instanceof SocketTimeoutException) {
                    // Only the network path separates timeouts from other errors; every
                    // response-side failure here says echoue.
                    delegate.onPreRechargeFailed(context.getString(R.string.alert_error_time_out));
                } else {
                    delegate.onPreRechargeFailed(context.getString(R.string.echoue));
                }
            }
        });
    }

    /**
     * Sends only the token and maps a SUCCESS status with a true result to onSuccessExecute. Every
     * other outcome calls onFailedExecute with no message, so the delegate cannot tell a rejection
     * from a network error.
     */
    @Override
    public void preExecute() {
        Call<B3GResponseBoolean> call = cardServices.preExecute(AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponseBoolean>() {
            @Override
            public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
                try {
                    AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                    AppTools.gsonLog("CardRepository", "BODY = ", response.body());
                    if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
                        B3GResponseBoolean b3GResponseBoolean = response.body();
                        // The status code is not null-checked; a null status throws, and the catch
                        // below still reports onFailedExecute.
                        if (b3GResponseBoolean.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                            if (b3GResponseBoolean.isResult()) {
                                delegate.onSuccessExecute();
                            } else {
                                delegate.onFailedExecute();
                            }
                        } else {
                            delegate.onFailedExecute();
                        }
                    } else {
                        delegate.onFailedExecute();
                    }
                } catch (Exception ex) {
                    delegate.onFailedExecute();
                }
            }

            @Override
            public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
                AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                AppTools.logFailure(t, new StringBuilder().append("onFailure = "), "CardRepository");
                // No retry and no timeout distinction: every network error becomes the same
                // message-less failure.
                delegate.onFailedExecute();
            }
        });
    }

    /**
     * Same boolean pattern as preExecute but with a PINRecalculInput body, reporting through
     * onSucessPrePINRecalcul or onFailedPrePINRecalcul without any message.
     */
    @Override
    public void prePINRecalcul(PINRecalculInput input) {
        Call<B3GResponseBoolean> call = cardServices.prePINRecalcul(input, AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponseBoolean>() {
            @Override
            public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
                try {
                    AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                    AppTools.gsonLog("CardRepository", "BODY = ", response.body());
                    if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
                        B3GResponseBoolean b3GResponseBoolean = response.body();
                        // A null status throws here, and like every other failure it ends in
                        // onFailedPrePINRecalcul through the catch.
                        if (b3GResponseBoolean.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                            if (b3GResponseBoolean.isResult()) {
                                delegate.onSucessPrePINRecalcul();
                            } else {
                                delegate.onFailedPrePINRecalcul();
                            }
                        } else {
                            delegate.onFailedPrePINRecalcul();
                        }
                    } else {
                        delegate.onFailedPrePINRecalcul();
                    }
                } catch (Exception ex) {
                    delegate.onFailedPrePINRecalcul();
                }
            }

            @Override
            public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
                AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                AppTools.logFailure(t, new StringBuilder().append("onFailure = "), "CardRepository");
                delegate.onFailedPrePINRecalcul();
            }
        });
    }


    /**
     * Sends the UpdateCardDeliveryFlagInput and maps a SUCCESS status with a true result to
     * onSuccessPreupdateCardDeliveryFlag. Unlike postupdateCardDeliveryFlag, it leaves AppCaches
     * untouched.
     */
    @Override
    public void preupdateCardDeliveryFlag(UpdateCardDeliveryFlagInput input) {
        Call<B3GResponseBoolean> call = cardServices.preupdateCardDeliveryFlag(input, AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponseBoolean>() {
            @Override
            public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
                try {
                    AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                    AppTools.gsonLog("CardRepository", "BODY = ", response.body());
                    if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
                        B3GResponseBoolean b3GResponseBoolean = response.body();
                        // A null status code throws and is caught below, so it gives the same
                        // failure callback as a false result.
                        if (b3GResponseBoolean.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                            if (b3GResponseBoolean.isResult()) {
                                delegate.onSuccessPreupdateCardDeliveryFlag();
                            } else {
                                delegate.onFailedPreupdateCardDeliveryFlag();
                            }
                        } else {
                            delegate.onFailedPreupdateCardDeliveryFlag();
                        }
                    } else {
                        delegate.onFailedPreupdateCardDeliveryFlag();
                    }
                } catch (Exception ex) {
                    delegate.onFailedPreupdateCardDeliveryFlag();
                }
            }

            @Override
            public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
                AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                AppTools.logFailure(t, new StringBuilder().append("onFailure = "), "CardRepository");
                // A network failure on this call is reported through this operation's own
                // failure callback.
                delegate.onFailedPreupdateCardDeliveryFlag();
            }
        });
    }

    /**
     * Boolean check on an UpdatePinDeliveryFlagInput body. None of the pre* methods clear the card
     * cache; only the matching post* calls do.
     */
    @Override
    public void preupdatePINDeliveryFlag(UpdatePinDeliveryFlagInput input) {
        Call<B3GResponseBoolean> call = cardServices.preupdatePINDeliveryFlag(input, AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponseBoolean>() {
            @Override
            public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
                try {
                    AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                    AppTools.gsonLog("CardRepository", "BODY = ", response.body());
                    if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
                        B3GResponseBoolean b3GResponseBoolean = response.body();
                        // SUCCESS with a true result is the only path to
                        // onSucessPreupdatePINDeliveryFlag; every other case, a thrown exception
                        // included, gives the message-less failure.
                        if (b3GResponseBoolean.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                            if (b3GResponseBoolean.isResult()) {
                                delegate.onSucessPreupdatePINDeliveryFlag();
                            } else {
                                delegate.onFailedPreupdatePINDeliveryFlag();
                            }
                        } else {
                            delegate.onFailedPreupdatePINDeliveryFlag();
                        }
                    } else {
                        delegate.onFailedPreupdatePINDeliveryFlag();
                    }
                } catch (Exception ex) {
                    delegate.onFailedPreupdatePINDeliveryFlag();
                }
            }

            @Override
            public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
                AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                AppTools.logFailure(t, new StringBuilder().append("onFailure = "), "CardRepository");
                delegate.onFailedPreupdatePINDeliveryFlag();
            }
        });
    }

    /**
     * Sends the UpdateRenewalFlagInput and reports through onSuccessPreUpdate and
     * onFailedPreUpdate. It is the only pre* method whose callback names do not mention the
     * operation.
     */
    @Override
    public void preupdateRenewalFlag(UpdateRenewalFlagInput input) {
        Call<B3GResponseBoolean> call = cardServices.preupdateRenewalFlag(input, AppConstants.X_TOKEN);
        call.enqueue(new Callback<B3GResponseBoolean>() {
            @Override
            public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
                try {
                    AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                    AppTools.gsonLog("CardRepository", "BODY = ", response.body());
                    if (response.body() != null && response.body() instanceof B3GResponseBoolean) {
                        B3GResponseBoolean b3GResponseBoolean = response.body();
                        // As in the other pre* methods, a null status throws and is turned into
                        // onFailedPreUpdate by the catch below.
                        if (b3GResponseBoolean.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                            if (b3GResponseBoolean.isResult()) {
                                delegate.onSuccessPreUpdate();
                            } else {
                                delegate.onFailedPreUpdate();
                            }
                        } else {
                            delegate.onFailedPreUpdate();
                        }
                    } else {
                        delegate.onFailedPreUpdate();
                    }
                } catch (Exception ex) {
                    delegate.onFailedPreUpdate();
                }
            }

            @Override
            public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
                AppTools.gsonLog("CardRepository", "URL = ", call.request().url());
                AppTools.logFailure(t, new StringBuilder().append("onFailure = "), "CardRepository");
                // Network failures here go to onFailedPreUpdate, this operation's own failure callback.
                delegate.onFailedPreUpdate();
            }
        });
    }


}
