/*
 * Static helpers that show AlertDialogs with a single OK button labelled from R.string.ok. The
 * three alertDialog overloads skip null or blank messages and catch every exception, so a failure
 * to build or show ends quietly; alertDialogWithTitle and CustomedAlertDialog show whatever they
 * are given, also inside try/catch. Only the callback overload runs caller code, calling onConfirm
 * before dismissing. errorOtpDialog maps an OTP_ALERT_MESSAGE to a string resource and has no
 * try/catch, so its exceptions reach the caller.
 */
package com.b3g.banking.umnia.Tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.b3g.banking.umnia.R;

public class Dialogs {

    /**
     * Shows the message only (the title is not used); nothing is shown for an empty message
     * @param context
     * @param alertTitle
     * @param alertMessage
     */
    public static void alertDialog(Context context, String alertTitle, String alertMessage){

        // Any exception while building or showing the dialog is caught and dropped.
        try {
            // Whitespace counts as empty, so a message of "  " shows nothing.
            if ((alertMessage == null) || (alertMessage.trim().isEmpty()))
                return;

            // No title is set and alertTitle is never read, so this overload shows the same dialog
            // as the two-argument one.
            new AlertDialog.Builder(context)
                    .setMessage(alertMessage)
                    .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int which) {
                            dialog.dismiss();

                        }
                    })
                    .show();

        }catch (Exception e){

        }

    }

    /**
     * Shows a message; nothing is shown for an empty message
     * @param context
     * @param alertMessage
     */
    public static void alertDialog(Context context, String alertMessage){

        try {
            if ((alertMessage == null) || (alertMessage.trim().isEmpty()))
                return;

            new AlertDialog.Builder(context)
                    .setMessage(alertMessage)
                    .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int which) {
                            dialog.dismiss();

                        }
                    })
                    .show();

        }catch (Exception e){

        }

    }

    /**
     *
     * Affiche une page avec un titre et un message
     * @param context
     * @param alertTitle
     * @param alertMessage
     * @param dialogsCallback
     */
    public static void alertDialog(Context context, String alertTitle, String alertMessage, final DialogsCallback dialogsCallback){

        try {

            // A blank message returns before any dialog exists, so onConfirm is never called in
            // that case.
            if ((alertMessage == null) || (alertMessage.trim().isEmpty()))
                return;

            new AlertDialog.Builder(context)
                    .setTitle(alertTitle)
                    .setMessage(alertMessage)
                    .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int which) {
                            // A null callback is allowed; OK then only dismisses.
                            if(dialogsCallback!=null){
                                // Runs only when OK is pressed and before dismiss; closing the
                                // dialog with Back does not call it.
                                dialogsCallback.onConfirm();
                            }
                            dialog.dismiss();

                        }
                    })
                    .show();

        }catch (Exception e){

        }

    }

    /**
     * Affiche une page avec un titre et un message
     * @param context
     * @param alertTitle
     * @param alertMessage
     */
    public static void alertDialogWithTitle(Context context, String alertTitle, String alertMessage){

        try {

            // There is no blank check here, so a null or empty message still shows a dialog with
            // only the title and OK.
            new AlertDialog.Builder(context)
                    .setTitle(alertTitle)
                    .setMessage(alertMessage)
                    .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int which) {
                            dialog.dismiss();

                        }
                    })
                    .show();

        }catch (Exception e){

        }

    }

    /**
     * Builds the same dialog as alertDialogWithTitle.
     */
    public static void CustomedAlertDialog(Context context, String alertTitle, String alertMessage){

        try {

            new AlertDialog.Builder(context)
                    .setTitle(alertTitle)
                    .setMessage(alertMessage)
                    .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int which) {
                            dialog.dismiss();

                        }
                    })
                    .show();

        }catch (Exception e){

        }

    }

    public static void errorOtpDialog(Context context,  OTP_ALERT_MESSAGE message){
        String alertMessage = "";
        // Every OTP_ALERT_MESSAGE value is handled, so the empty start value is always replaced; a
        // null message throws from the switch itself.
        switch (message){

            case EMPTY:
                alertMessage = context.getString(R.string.erreur_otp_vide) ;
                break;
            case INCORRECT:
                alertMessage = context.getString(R.string.erreur_otp_incorrect) ;
                break;
            case SUCCESS:
                alertMessage = context.getString(R.string.success_operation) ;
                break;
            case ECHEC:
                alertMessage = context.getString(R.string.erreur_action_echoue) ;
                break;
        }

        // Not inside try/catch, unlike the other helpers, so a context that cannot show a dialog
        // makes this call throw.
        new AlertDialog.Builder(context)
                .setMessage(alertMessage)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {
                        dialog.dismiss();

                    }
                })
                .show();

    }

    /**
     * Called when OK is pressed in the four-argument alertDialog.
     */
    public interface DialogsCallback {
        void onConfirm();
    }

    /**
     * Picks the string errorOtpDialog shows; SUCCESS goes through the same dialog as the error
     * cases.
     */
    public enum OTP_ALERT_MESSAGE{
        EMPTY,INCORRECT,SUCCESS,ECHEC
    }

}
