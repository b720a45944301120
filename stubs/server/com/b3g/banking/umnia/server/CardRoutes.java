package com.b3g.banking.umnia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

/**
 * Card endpoints, keeping each card's state in the seed's "cards" (Models.Card shape): its
 * transactions ("cardOperations", Models.TransactionCard plus the "CardID" they belong to), block
 * and opposition, the delivery, PIN delivery and renewal flags and the PIN resend, each confirmed
 * by a one-time code; the recharge of a prepaid card from an account ("ppCardTransactions"); the
 * top-up of an account by a bank card, whose payment page ("topupPricing" bands, "topups" made)
 * this server also serves over plain HTTP under /topup/.
 */
final class CardRoutes implements BankServer.Routes {

    static final String EXPIRED = "Session expirée";
    static final String WRONG_OTP = "021";
    static final String REFUSED = "003";
    static final String MAYSARA = "006";
    static final String DAY = "yyyyMMdd";

    private BankServer server;

    @Override
    public void register(BankServer server) {
        this.server = server;
        server.api("POST", "card/GetOperationsCard", r -> {
            JsonObject request = r.object();
            JsonObject card = card(r.customerId(), LoginRoutes.string(request, "CardNumber"));
            if (card == null) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            return server.ok(operations(card, LoginRoutes.string(request, "StartDate"), LoginRoutes.string(request, "EndDate")));
        });
        server.api("GET", "card/getMayssaraCard", r -> {
            String customerId = r.customerId();
            if (customerId == null || !customerId.equals(r.query("clientId"))) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            return server.ok(BankServer.all(server.cardsOf(customerId), "CardType", MAYSARA));
        });
        server.api("GET", "card/getMaysaraHistory", r -> {
            JsonObject card = card(r.customerId(), r.query("cardNum"));
            return card == null ? server.fail(BankServer.UNAUTHORIZED, EXPIRED) : server.ok(operations(card, null, null));
        });

        // Block/unblock and opposition: preExecute sends the code, the action carries it.
        server.api("POST", "card/preExecute", r -> {
            if (r.customerId() == null) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            server.issueOtp(key(r, "execute"));
            return server.ok(true);
        });
        for (String path : new String[]{"card/ToggleCardStatus", "card/ToggleCardStatusMayssara"}) {
            server.api("POST", path, r -> {
                JsonObject request = r.object();
                JsonObject card = card(r.customerId(), LoginRoutes.string(request, "CardNumber"));
                if (card == null || !server.checkOtp(key(r, "execute"), r.query("otp"))) {
                    return server.fail(WRONG_OTP, "Code incorrect");
                }
                boolean active = "Y".equalsIgnoreCase(LoginRoutes.string(request, "Status"));
                if ("OPPOSED".equals(LoginRoutes.string(card, "StatusCard"))) {
                    return server.ok(false);
                }
                card.addProperty("IsCardActivate", active ? "Y" : "N");
                card.addProperty("StatusCard", active ? "ACTIVE" : "BLOCKED");
                server.log.add("CARD " + LoginRoutes.string(card, "CardID") + (active ? " unblocked" : " blocked"));
                return server.ok(true);
            });
        }
        for (String path : new String[]{"card/oppositeCard", "card/oppositeCardMayssara"}) {
            server.api("POST", path, r -> {
                JsonObject request = r.object();
                JsonObject card = card(r.customerId(), LoginRoutes.string(request, "CardNumber"));
                if (card == null || !server.checkOtp(key(r, "execute"), r.query("otp"))) {
                    return server.fail(WRONG_OTP, "Code incorrect");
                }
                card.addProperty("IsCardActivate", "N");
                card.addProperty("StatusCard", "OPPOSED");
                card.addProperty("OppositionReason", "1".equals(LoginRoutes.string(request, "ReasonCode")) ? "PERTE" : "VOL");
                server.log.add("CARD " + LoginRoutes.string(card, "CardID") + " opposed");
                return server.ok(true);
            });
        }

        // The flag updates and the PIN resend: the pre-step keeps the request and sends the code,
        // the post-step carries only the code and applies what was kept.
        pair("PINRecalcul", "phoneNumber", null);
        pair("updateCardDeliveryFlag", "cardDeliveryFlag", "deliveryFlag");
        pair("updatePINDeliveryFlag", "pinDeliveryFlag", "deliveryPINFlag");
        pair("updateRenewalFlag", "RenewalFlag", "renewalFlag");

        // A prepaid card's recharge from an account.
        server.api("POST", "card/preCardRecharge", r -> {
            JsonObject request = r.object();
            String customerId = r.customerId();
            JsonObject account = server.account(LoginRoutes.string(request, "AccountNumber"));
            double amount = parse(LoginRoutes.string(request, "Amount"));
            if (customerId == null || account == null || !customerId.equals(LoginRoutes.string(account, "CustomerId"))) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            String target = LoginRoutes.string(request, "CardNumber");
            if (card(customerId, target) == null && beneficiaryCard(customerId, target) == null) {
                return server.fail(REFUSED, "Carte inconnue");
            }
            if (amount <= 0 || amount > account.get("AvailableBalance").getAsDouble()) {
                return server.ok(false);
            }
            pending(customerId).add("recharge", request);
            server.issueOtp(key(r, "recharge"));
            return server.ok(true);
        });
        server.api("POST", "card/PostCardRecharge", r -> {
            JsonObject request = pending(r.customerId() == null ? "" : r.customerId()).getAsJsonObject("recharge");
            if (request == null || !server.checkOtp(key(r, "recharge"), r.query("otp"))) {
                return server.fail(WRONG_OTP, "Code incorrect");
            }
            pending(r.customerId()).remove("recharge");
            return server.ok(recharge(r.customerId(), request));
        });
        server.api("POST", "card/PPCardOperationsHistory", r -> {
            if (r.customerId() == null) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            return server.ok(BankServer.all(list("ppCardTransactions"), "ClientId", r.customerId()));
        });

        // Top-up of an account by a bank card.
        server.api("GET", "card/PrincingPopUpCard", r -> r.customerId() == null
                ? server.fail(BankServer.UNAUTHORIZED, EXPIRED) : server.ok(list("topupPricing")));
        server.api("POST", "card/PostAlimentationParCarte", r -> {
            JsonObject request = r.object();
            JsonObject account = server.account(LoginRoutes.string(request, "accountNum"));
            if (r.customerId() == null || account == null || !r.customerId().equals(LoginRoutes.string(account, "CustomerId"))) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            JsonObject result = new JsonObject();
            if (!account.get("CanCreditAccount").getAsBoolean()) {
                result.addProperty("StatusCode", "400");
                return server.ok(result);
            }
            JsonObject topup = new JsonObject();
            String id = Long.toString(System.nanoTime(), 36);
            topup.addProperty("Id", id);
            topup.addProperty("AccountNumber", LoginRoutes.string(account, "AccountNumber"));
            topup.addProperty("Amount", request.get("montant").getAsDouble());
            topup.addProperty("Total", request.get("montantTTC").getAsDouble());
            topup.addProperty("Status", "PENDING");
            list("topups").add(topup);
            result.addProperty("StatusCode", "000");
            result.addProperty("Link", server.httpUrl("/topup/pay?id=" + id));
            return server.ok(result);
        });
        server.on("GET", "/topup/pay", r -> {
            JsonObject topup = BankServer.first(list("topups"), "Id", String.valueOf(r.query("id")));
            if (topup == null) {
                return new MockResponse().setResponseCode(404);
            }
            return html("<h1>Paiement par carte</h1><p>Montant : " + topup.get("Total").getAsDouble() + " MAD</p>"
                    + "<form method='post' action='pay'><input type='hidden' name='id' value='" + r.query("id") + "'>"
                    + "<input name='card' placeholder='Numéro de carte'><input name='expiry' placeholder='MM/AA'>"
                    + "<input name='cvv' placeholder='CVV'><button type='submit'>Payer</button></form>");
        });
        server.on("POST", "/topup/pay", r -> {
            JsonObject form = form(r.text());
            JsonObject topup = BankServer.first(list("topups"), "Id", LoginRoutes.string(form, "id"));
            boolean paid = topup != null && "PENDING".equals(LoginRoutes.string(topup, "Status"))
                    && validCard(LoginRoutes.string(form, "card"), LoginRoutes.string(form, "expiry"), LoginRoutes.string(form, "cvv"));
            if (paid) {
                credit(server.account(LoginRoutes.string(topup, "AccountNumber")), topup.get("Amount").getAsDouble());
                server.log.add("TOPUP " + LoginRoutes.string(topup, "AccountNumber") + " " + topup.get("Amount").getAsDouble());
            }
            if (topup != null) {
                topup.addProperty("Status", paid ? "PAID" : "FAILED");
            }
            return new MockResponse().setResponseCode(302).setHeader("Location", server.httpUrl(paid ? "/topup/mobile/ok" : "/topup/mobile/fail"));
        });
        server.on("GET", "/topup/mobile/ok", r -> html("<p>Paiement accepté</p>"));
        server.on("GET", "/topup/mobile/fail", r -> html("<p>Paiement refusé</p>"));
    }

    /** A Pre.../Post... pair: the pre-step checks the card and keeps the flag, the post-step sets it on the card. */
    private void pair(String name, String requestFlag, String cardFlag) {
        server.api("POST", "card/Pre" + name, r -> {
            JsonObject request = r.object();
            JsonObject card = card(r.customerId(), LoginRoutes.string(request, "cardID"));
            if (card == null) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            if (cardFlag == null && "N".equalsIgnoreCase(LoginRoutes.string(card, "deliveryPINFlag"))) {
                return server.ok(false);
            }
            pending(r.customerId()).add(name, request);
            server.issueOtp(key(r, name));
            return server.ok(true);
        });
        server.api("POST", "card/Post" + name, r -> {
            JsonObject request = r.customerId() == null ? null : pending(r.customerId()).getAsJsonObject(name);
            if (request == null || !server.checkOtp(key(r, name), r.query("otp"))) {
                return server.fail(WRONG_OTP, "Code incorrect");
            }
            pending(r.customerId()).remove(name);
            JsonObject card = card(r.customerId(), LoginRoutes.string(request, "cardID"));
            if (cardFlag != null) {
                card.addProperty(cardFlag, LoginRoutes.string(request, requestFlag).toLowerCase(Locale.ROOT));
                if (cardFlag.equals("deliveryFlag")) {
                    card.addProperty("deliveryCardDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date()));
                }
            } else {
                int sent = card.has("PinSent") ? card.get("PinSent").getAsInt() : 0;
                card.addProperty("PinSent", sent + 1);
            }
            server.log.add("CARD " + LoginRoutes.string(card, "CardID") + " " + name + (cardFlag == null ? "" : " " + card.get(cardFlag).getAsString()));
            JsonObject output = new JsonObject();
            output.addProperty("statusCode", "000");
            output.addProperty("statusMessage", "OK");
            return server.ok(output);
        });
    }

    /** Applies a kept recharge: debits the account, credits the card (or the beneficiary's), writes both histories. */
    private boolean recharge(String customerId, JsonObject request) {
        JsonObject account = server.account(LoginRoutes.string(request, "AccountNumber"));
        double amount = parse(LoginRoutes.string(request, "Amount"));
        if (amount > account.get("AvailableBalance").getAsDouble()) {
            return false;
        }
        credit(account, -amount);
        String target = LoginRoutes.string(request, "CardNumber");
        JsonObject card = card(customerId, target);
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
        String beneficiary;
        if (card != null) {
            card.addProperty("CardBalance", String.format(Locale.ROOT, "%.2f", parse(LoginRoutes.string(card, "CardBalance")) + amount));
            JsonObject operation = new JsonObject();
            operation.addProperty("CardID", LoginRoutes.string(card, "CardID"));
            operation.addProperty("transactionDate", date);
            operation.addProperty("transactionType", "Recharge");
            operation.addProperty("merchantDescription", "RECHARGE DEPUIS " + LoginRoutes.string(account, "AccountNumber"));
            operation.addProperty("transactionAmount", String.valueOf(amount));
            operation.addProperty("transactionCurrency", "MAD");
            operation.addProperty("transactionStatus", "ACCEPTEE");
            list("cardOperations").add(operation);
            beneficiary = LoginRoutes.string(server.customer(customerId).getAsJsonObject("Info"), "LastName");
        } else {
            JsonObject dto = beneficiaryCard(customerId, target);
            beneficiary = dto.get("Alias").isJsonNull() ? LoginRoutes.string(dto, "FirstName") + " " + LoginRoutes.string(dto, "LastName") : LoginRoutes.string(dto, "Alias");
        }
        JsonObject history = new JsonObject();
        history.addProperty("ClientId", customerId);
        history.addProperty("BeneficiaryName", beneficiary);
        history.addProperty("CardNumber", target);
        history.addProperty("Amount", String.valueOf(amount));
        history.addProperty("DebitedAccountNumber", LoginRoutes.string(account, "AccountNumber"));
        history.addProperty("OperationDate", date);
        list("ppCardTransactions").add(history);
        server.log.add("RECHARGE " + target + " " + amount);
        return true;
    }

    /** The card's transactions between two days (yyyyMMdd, both included; all when null), newest first. */
    private JsonObject operations(JsonObject card, String from, String to) throws Exception {
        JsonArray found = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat(DAY, Locale.ROOT);
        SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        for (JsonElement element : BankServer.all(list("cardOperations"), "CardID", LoginRoutes.string(card, "CardID"))) {
            String date = day.format(stamp.parse(element.getAsJsonObject().get("transactionDate").getAsString()));
            if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
                found.add(element);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("ReturnId", "0000");
        result.addProperty("ReturnMessage", "OK");
        result.add("TransactionCardDetail", found);
        return result;
    }

    /** The customer's card by its id or its number (masked or with the mask's stars taken out), or null. */
    private JsonObject card(String customerId, String identifier) {
        if (customerId == null || identifier == null) {
            return null;
        }
        for (JsonElement element : server.cardsOf(customerId)) {
            JsonObject card = element.getAsJsonObject();
            if (identifier.equals(LoginRoutes.string(card, "CardID"))
                    || LoginRoutes.string(card, "CardNumber").replace("*", "").equals(identifier.replace("*", ""))) {
                return card;
            }
        }
        return null;
    }

    /** The customer's active card beneficiary (BeneficiaryDto, IsSystem 3) with this number, or null. */
    private JsonObject beneficiaryCard(String customerId, String number) {
        for (JsonElement element : BankServer.all(list("beneficiaries"), "CustomerId", customerId)) {
            JsonObject beneficiary = element.getAsJsonObject();
            if (beneficiary.get("IsSystem").getAsInt() == 3 && String.valueOf(number).equals(LoginRoutes.string(beneficiary, "Rib"))) {
                return beneficiary;
            }
        }
        return null;
    }

    /** A card accepted by the payment page: 16 digits passing the Luhn check, a month to come, a 3-digit CVV. */
    static boolean validCard(String number, String expiry, String cvv) {
        if (number == null || !number.replace(" ", "").matches("\\d{16}") || cvv == null || !cvv.matches("\\d{3}")
                || expiry == null || !expiry.matches("(0[1-9]|1[0-2])/\\d{2}")) {
            return false;
        }
        String digits = number.replace(" ", "");
        int sum = 0;
        for (int i = 0; i < 16; i++) {
            int digit = digits.charAt(15 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        String month = new SimpleDateFormat("yy/MM", Locale.ROOT).format(new Date());
        return sum % 10 == 0 && (expiry.substring(3) + "/" + expiry.substring(0, 2)).compareTo(month) >= 0;
    }

    private static void credit(JsonObject account, double amount) {
        for (String member : new String[]{"Balance", "AvailableBalance"}) {
            account.addProperty(member, Math.round((account.get(member).getAsDouble() + amount) * 100) / 100.0);
        }
    }

    private static double parse(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String key(Req r, String operation) {
        return "card:" + r.customerId() + ":" + operation;
    }

    /** The requests kept between a pre-step and its post-step, for one customer. */
    private JsonObject pending(String customerId) {
        JsonObject all = server.state.has("cardPending") ? server.state.getAsJsonObject("cardPending") : new JsonObject();
        server.state.add("cardPending", all);
        if (!all.has(customerId)) {
            all.add(customerId, new JsonObject());
        }
        return all.getAsJsonObject(customerId);
    }

    private JsonArray list(String name) {
        if (!server.state.has(name)) {
            server.state.add(name, new JsonArray());
        }
        return server.state.getAsJsonArray(name);
    }

    private static JsonObject form(String body) throws Exception {
        JsonObject form = new JsonObject();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.addProperty(java.net.URLDecoder.decode(parts[0], "UTF-8"), java.net.URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        return form;
    }

    private static MockResponse html(String body) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset='utf-8'></head><body>" + body + "</body></html>");
    }
}
