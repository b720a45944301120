/*
 * Stores the signed-in user as JSON through a Session wrapper, drives logout, and offers two
 * static helpers that relabel accounts and cards for display. getConnectedUserObject reads the
 * stored JSON back into a User and also copies it into AppConstants.CONNECTED_USER, so that global
 * is refreshed only when this read succeeds. saveConnectedUserObject writes under the same key
 * with the same shared gson instance, so a saved user reads back through the same converters. The
 * relabel helpers pick French labels when the app language is French and Arabic labels for any
 * other language, and they change the passed objects in place.
 */
package com.b3g.banking.umnia.Tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.User;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.R;
import com.fatboyindustrial.gsonjodatime.Converters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

/**
 * This class saves the session data of the user and the application.
 */
public class DataSettings {

    /**
     * Used to build the Session and, in logOut, to build the dialog, read strings and start
     * LoginActivity, so for logOut it must be a context that can show a dialog.
     */
    public final Context context;

    public final Session session;

    /**
     * Parser to / from JSON
     */
    public static final Gson gson = Converters.registerDateTime(new GsonBuilder()).create();   // GSON-JodaTime

    /**
     * Both getConnectedUserObject and saveConnectedUserObject use this key, so changing it makes a
     * previously saved user unreadable.
     */
    public static final String USER_OBJECT_SESSION_KEY = "connected_user_object_key";

    /**
     * Within this class this entry is only ever removed, by removeDataObject.
     */
    public static final String CACHE_OBJECT_SESSION_KEY = "cached_data_object_key";

    /**
     * CONSTRUCTOR
     * @param context
     */
    public DataSettings(Context context) {
        this.context = context;
        // Each DataSettings builds its own Session from the same context, so several instances
        // read and write the same preference keys.
        session = new Session(context);
    }


    /**
     * Get the user object saved in session
     * @return {@link User } object
     */
    public User getConnectedUserObject(){
        // Stays null when nothing is stored or parsing fails, so callers must handle a null
        // result.
        User user = null;
        try {
                // get user
                String userString = session.getPreferences(USER_OBJECT_SESSION_KEY);
                if(userString  !=  null){
                    user = gson.fromJson(userString, User.class);
                    // Only a successful parse updates the global; on a missing entry or a parse
                    // error the previous CONNECTED_USER is left as it was.
                    AppConstants.CONNECTED_USER = user;
                }
        }catch (Exception e){
            // The error is logged and not rethrown, and the method then returns null.
            AppTools.showAppLogError("ERROR", "IN =>  DataSettings/getConnectedUser : " + e.getMessage());
        }

        return user;
    }

    /**
     * Save the user object in json format
     * @param user : {@link User }
     */
    public void saveConnectedUserObject(User user){
        // A null user returns at once, so this method cannot be used to clear the stored user.
        if(user == null)
            return;

        try {
            String jsonString =  gson.toJson(user);
            // The old entry is removed before the new JSON is written under the same key.
            session.remove(USER_OBJECT_SESSION_KEY);
            session.setPreferences(USER_OBJECT_SESSION_KEY, jsonString);
        } catch (Exception e) {
        }
    }

    public void removeDataObject(){
        try {
            // Removes only the cached data entry; the user stored under USER_OBJECT_SESSION_KEY is
            // kept.
            session.remove(CACHE_OBJECT_SESSION_KEY);
        } catch (Exception e) {
        }
    }

    /**
     * logout, after a confirmation dialog
     */
    public void logOut() {

        AppTools.showAppLog("DataSettings", "log out !!");
        // Nothing happens until the user answers; logout itself runs only from the Yes button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.log_out_alert_message));
        builder.setPositiveButton(context.getString(R.string.oui),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {
                        // Reset before leaving, so the flag starts false when the login screen
                        // opens.
                        AppConstants.showUpdateLater = false;

                        // go to "login"
                        Intent intent = new Intent(context, LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK empties the current task, so
                        // LoginActivity becomes its only activity and Back cannot return to the
                        // signed-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);

                    }
                });
        // No only dismisses the dialog and changes nothing else.
        builder.setNegativeButton(context.getString(R.string.non),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }


    /**
     * Replaces the account labels with localized names based on the account type.
     * @param accounts
     * @return {@link ArrayList<AccountVm>}
     */
    public static ArrayList<AccountVm> getRealAccountsValues(Context context, ArrayList<AccountVm> accounts){

        // These cases return the same list reference untouched; otherwise a new list is returned
        // that holds the same, now relabelled, objects.
        if(context == null || accounts == null || accounts.isEmpty())
            return accounts;

        ArrayList<AccountVm> list = new ArrayList<>();

        // Each AccountVm is changed in place, so elements of the caller's original list carry the
        // new labels too.
        for (AccountVm accountVm: accounts){

            String name =        accountVm.getAccountLabel();

            // A null type number, or a code not listed below, keeps the existing label.
            if(accountVm.getAccountTypeNumber() != null){

                switch (accountVm.getAccountTypeNumber()) {

                    case "6001":
                        // Any language other than French, English included, gets the Arabic label;
                        // for example type 6060 gives Compte WIJHA when the language is fr and the
                        // Arabic text when it is en.
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Compte AMALY" : "حساب التوفير أملي";
                        break;
                    case "6060":
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Compte WIJHA" :  "حساب وجهة";
                        break;
                    case "6061":
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Compte ETUDE" : "حساب دراسة" ;
                        break;
                    case "1002"  :
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Compte en Dirham convertible" : "حساب بالدرهم القابل للتحويل";
                        break;
                    case "1001":
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Compte chèque" : "حساب الشيك" ;
                        break;
                    case "1003":
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Compte en devise" : "حساب العملة" ;
                        break;
                    case "1010":
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Compte courant" : "الحساب الجاري";
                        break;

                }
            }

            accountVm.setAccountLabel(name);

            list.add(accountVm);


        }

        return list;

    }

    /**
     * Replaces the card labels with localized names based on the card type;
     * unknown types get the type code as label.
     * @param cards
     * @return {@link ArrayList<Card>}
     */
    public static ArrayList<Card> getRealCardsValues(Context context, ArrayList<Card> cards){

        // Same early return as for accounts: these cases hand back the same list reference
        // unchanged.
        if(context == null || cards == null || cards.isEmpty())
            return cards;

        ArrayList<Card> list = new ArrayList<>();

        for (Card card: cards){

            String name =        card.getLabel();

            // A null card type keeps the current label, while any listed or unlisted non-null type
            // replaces it.
            if(card.getCardType() != null){

                switch (card.getCardType()) {

                    // Types 001 and 901 fall through to one shared label.
                    case "001" :
                    case "901" :
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Carte UMNIA CMI" : "بطاقة أمنية (CMI)" ;
                        break;

                    case "006" :
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Carte MAYSARA" : "بطاقة ميسرة" ;
                        break;

                    case "003" :
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Carte GOLD VIP" : "بطاقة الذهبية (VIP)" ;
                        break;

                    case "004" :
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Carte GOLD" : "بطاقة الذهبية";
                        break;

                    case "005" :
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Carte PLATINUM" : "بطاقة PLATINUM";
                        break;

                    case "009" :
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Carte UMNIA" : "بطاقة أمنية";
                        break;

                    case "011" :
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Carte USURF" : "بطاقة USURF";
                        break;

                    case "902" :
                        name = AppConstants.getLanguage(context).equals(Enums.LANGUAGE.FRANCE.toString()) ? "Carte AMALY" : "بطاقة أملي";
                        break;

                    default :
                        // An unknown type shows its raw code, so a card of type 007 is labelled
                        // 007.
                        name = card.getCardType();
                        break;

                }
            }

            card.setLabel(name);

            list.add(card);


        }

        return list;

    }

}
