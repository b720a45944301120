/*
 * Changes the user's password in two steps, tracked by currentStep. In step 1 the old, new and
 * confirmation passwords are typed on an in-screen numeric keypad that writes into whichever field
 * selectedField names. Continue then validates them locally, stores them in updatePasswordRequest
 * and calls preUpdatePassword with PreUpdatePasswordCallback. Step 2 shows the one-time code
 * field, and Continue sends the stored request with that code through updatePassword to
 * ChangePasswordResponseCallback. updateStepView redraws the screen for the current step, and the
 * static resetScreen takes an activity and puts everything back to step 1 with empty fields.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.UpdatePasswordVM;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.IdentityServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Validitions.ModelValidations;
import com.b3g.banking.umnia.Widgets.CustomAnimation;
import com.b3g.banking.umnia.Widgets.CustomOTP;

import app.listeners.ChangementMotPasseOtpWatcher;
import app.listeners.ChangePasswordResponseCallback;
import app.listeners.PreUpdatePasswordCallback;

public class ChangementMotPasseActivity extends BaseActivities {

    public enum PasswordField {
        OLD_PASSWORD, NEW_PASSWORD, CONFIRM
    }

    /**
     * Only the values 1 and 2 are handled; any other value makes updateStepView hide both steps
     * and makes Continue do nothing.
     */
    public int currentStep = 1;                // step 1: changement mot de passe
    // step 2: l'OTP

    public ViewGroup
            step1Layout,
            step2Layout,
            keyboardLayout,
            progressLayout,
            nextButtonLayout;

    public TextView nextButtonText;

    public EditText oldPasswordField,
            newPasswordField,
            confirmPasswordField;

    public CustomOTP otpField;

    public ImageView step2Indicator;

    /**
     * The field the keypad edits; it stays null until one of the three password fields is tapped.
     */
    public PasswordField selectedField;

    /**
     * Built once per screen with the customer id read at creation time; step 1 fills in the
     * passwords and step 2 sends it unchanged together with the code.
     */
    public UpdatePasswordVM updatePasswordRequest;
    /**
     * Fallback height used by the keypad animation until the posted measurement below replaces it
     * with the real height.
     */
    public int keyboardHeight = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_changement_mot_passe);

        //  set context
        context = this;

        updatePasswordRequest = new UpdatePasswordVM();
        updatePasswordRequest.setCustomerId(AppConstants.CUSTOMER_ID);


        step1Layout = findViewById(R.id.lay_step1);
        step2Layout = findViewById(R.id.lay_step2);
        step2Indicator = findViewById(R.id.img_step2);

        otpField = findViewById(R.id.edt_otp);
        oldPasswordField = findViewById(R.id.edt_old_password);
        newPasswordField = findViewById(R.id.edt_password);
        confirmPasswordField = findViewById(R.id.edt_confirmation);

        keyboardLayout = findViewById(R.id.layout_keyboard);

        nextButtonLayout = findViewById(R.id.btnNext);
        nextButtonText = findViewById(R.id.txtNext);

        progressLayout = findViewById(R.id.layout_progress);
        progressLayout.setVisibility(View.GONE);

        // measure the keyboard once laid out, then hide it
        keyboardLayout.post(() -> {
            keyboardHeight = keyboardLayout.getHeight();
            keyboardLayout.setVisibility(View.GONE);
        });

        AppTools.initKeyboardNumbers(this);

        // Draws step 1, which also hides the progress overlay and shows the Continue button.
        updateStepView();

        if (otpField != null) {
            otpField.addTextChangedListener(new ChangementMotPasseOtpWatcher(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        final Session session = new Session(this);
        session.saveSession();
    }

    public final void updateStepView() {
        // Everything that depends on the step is reset first, so each call shows exactly one step
        // whatever was visible before.
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.GONE);
        step2Indicator.setImageResource(R.drawable.step_off);

        nextButtonLayout.setVisibility(View.VISIBLE);
        nextButtonText.setText(getString(R.string.continuer));

        progressLayout.setVisibility(View.GONE);

        switch (currentStep) {
            case 1:
                step1Layout.setVisibility(View.VISIBLE);
                break;
            case 2:
                step2Layout.setVisibility(View.VISIBLE);
                step2Indicator.setImageResource(R.drawable.step_on);

                // Step 2 has no Continue button on screen; instead the code field takes focus and
                // the system keyboard opens for it.
                nextButtonLayout.setVisibility(View.GONE);

                otpField.requestFocus();
                AppTools.showSoftKeyboard(this);

                break;
        }
    }

    public void onBackClicked(View view) {
        // Back always returns to ProfileActivity, whichever step is showing.
        startActivity(new Intent(context, ProfileActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    public void onOldPasswordClicked(View view) {
        selectedField = PasswordField.OLD_PASSWORD;

        refreshFieldColors();

        // The system keyboard is closed so that passwords are entered only through the in-screen
        // keypad.
        AppTools.hideSoftKeyboard(this);

        // The keypad expands to the measured keyboardHeight only when it is hidden, so tapping
        // another field while it is open leaves it as it is.
        if (keyboardLayout.getVisibility() != View.VISIBLE) {
            CustomAnimation animation = new CustomAnimation(keyboardLayout, 100, 0);
            animation.setHeight(keyboardHeight);
            keyboardLayout.startAnimation(animation);
        }
    }

    /**
     * Works the same way as onOldPasswordClicked, but targets the new password field.
     */
    public void onPasswordClicked(View view) {
        selectedField = PasswordField.NEW_PASSWORD;

        refreshFieldColors();

        AppTools.hideSoftKeyboard(this);

        if (keyboardLayout.getVisibility() != View.VISIBLE) {
            CustomAnimation animation = new CustomAnimation(keyboardLayout, 100, 0);
            animation.setHeight(keyboardHeight);
            keyboardLayout.startAnimation(animation);
        }
    }

    /**
     * Works the same way as onOldPasswordClicked, but targets the confirmation field.
     */
    public void onConfirmationClicked(View view) {
        selectedField = PasswordField.CONFIRM;

        refreshFieldColors();

        AppTools.hideSoftKeyboard(this);

        if (keyboardLayout.getVisibility() != View.VISIBLE) {
            CustomAnimation animation = new CustomAnimation(keyboardLayout, 100, 0);
            animation.setHeight(keyboardHeight);
            keyboardLayout.startAnimation(animation);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
        // The keypad is closed every time the screen comes back; tapping a field opens it again.
        keyboardLayout.setVisibility(View.GONE);

    }

    /**
     * Puts all three fields back to a grey hint and black text, then colours the selected one with
     * app_text_color2 so that only one field stands out.
     */
    public final void refreshFieldColors() {
        oldPasswordField.setHintTextColor(getResources().getColor(R.color.grey));
        oldPasswordField.setTextColor(getResources().getColor(R.color.black));

        newPasswordField.setHintTextColor(getResources().getColor(R.color.grey));
        newPasswordField.setTextColor(getResources().getColor(R.color.black));

        confirmPasswordField.setHintTextColor(getResources().getColor(R.color.grey));
        confirmPasswordField.setTextColor(getResources().getColor(R.color.black));

        switch (selectedField) {
            case OLD_PASSWORD:
                oldPasswordField.setHintTextColor(getResources().getColor(R.color.app_text_color2));
                oldPasswordField.setTextColor(getResources().getColor(R.color.app_text_color2));
                break;
            case NEW_PASSWORD:
                newPasswordField.setHintTextColor(getResources().getColor(R.color.app_text_color2));
                newPasswordField.setTextColor(getResources().getColor(R.color.app_text_color2));
                break;
            case CONFIRM:
                confirmPasswordField.setHintTextColor(getResources().getColor(R.color.app_text_color2));
                confirmPasswordField.setTextColor(getResources().getColor(R.color.app_text_color2));
                break;
        }
    }

    public void onClearOneClicked(View view) {
        EditText target = null;

        switch (selectedField) {
            case OLD_PASSWORD:
                target = oldPasswordField;
                break;
            case NEW_PASSWORD:
                target = newPasswordField;
                break;
            case CONFIRM:
                target = confirmPasswordField;
                break;
        }

        if (target == null) {
            return;
        }

        // Deletes the last character, so "1234" becomes "123"; an empty field is left untouched.
        if (!TextUtils.isEmpty(target.getText())) {
            String s = target.getText().toString();
            s = s.substring(0, s.length() - 1);
            target.setText(s);
        }
    }

    // returns true when there is no connection (an alert has been shown)
    public final boolean checkConnection() {
        AppTools.hideSoftKeyboard(this);

        // Callers return at once when this gives true, so no request starts while offline.
        if (!AppTools.isOnline(context)) {
            Dialogs.alertDialog(context, getString(R.string.connexion), getString(R.string.non_connexion));
            return true;
        }

        return false;
    }

    public void onNumberClicked(View view) {
        EditText target = null;

        switch (selectedField) {
            case OLD_PASSWORD:
                target = oldPasswordField;
                break;
            case NEW_PASSWORD:
                target = newPasswordField;
                break;
            case CONFIRM:
                target = confirmPasswordField;
                break;
        }

        if (target == null) {
            return;
        }

        // Appends the label of the tapped key, so the view must be a TextView: "12" plus key "3"
        // gives "123".
        target.setText(target.getText() + ((TextView)view).getText().toString());

        // Colours are refreshed after each digit so the selected field stays highlighted.
        refreshFieldColors();
    }

    public void onContinuerClicked(View view) {
        switch (currentStep) {
            case 1:
                try {
                    // Checks run in order and stop at the first failure: connection, then the
                    // format of the old and new passwords, then old differing from new, then
                    // isPasswordValid on the new one, then new matching the confirmation.
                    if (checkConnection()) {
                        return;
                    }

                    try {
                        // Any exception from these validators is caught below; its message is
                        // shown as an error and the confirmation field is emptied.
                        ModelValidations.passwordValidation(context, oldPasswordField.getText().toString());
                        ModelValidations.passwordValidation(context, newPasswordField.getText().toString());

                        // Reusing the old password is refused; only the confirmation is cleared,
                        // while the other two fields keep their text.
                        if(oldPasswordField.getText().toString().equals(newPasswordField.getText().toString())) {
                            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.erreur_invalide_change_passwprd));
                            confirmPasswordField.setText("");
                            return;
                        }

                        if (!ModelValidations.isPasswordValid(newPasswordField.getText().toString(), null)) {
                            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.erreur_mot_passe_invalid));
                            return;
                        }

                        ModelValidations.passwordValidation(
                                context,
                                newPasswordField.getText().toString(),
                                confirmPasswordField.getText().toString());
                    } catch (Exception e) {
                        Dialogs.alertDialog(context, getString(R.string.erreur), e.getMessage());
                        confirmPasswordField.setText("");
                        return;
                    }

                    // Values are stored only after every check has passed, and step 2 sends this
                    // stored request.
                    updatePasswordRequest.setOldPassword(oldPasswordField.getText().toString());
                    updatePasswordRequest.setNewPassword(newPasswordField.getText().toString());
                    updatePasswordRequest.setConfirmPassword(confirmPasswordField.getText().toString());

                    // The progress overlay shows while preUpdatePassword is pending;
                    // PreUpdatePasswordCallback receives this activity so it can act on the
                    // result.
                    progressLayout.setVisibility(View.VISIBLE);

                    IdentityServices services = ApiService.initRetrofit().create(IdentityServices.class);

                    services.
                            preUpdatePassword(
                                    AppConstants.X_TOKEN
                            ).
                            enqueue(new PreUpdatePasswordCallback(this));
                } catch (Exception ignored) {}
                break;
            case 2:
                if(checkConnection()) {
                    return;
                }

                // An empty code sends nothing and shows no alert.
                if (TextUtils.isEmpty(otpField.getText())) {
                    return;
                }

                String OTP = otpField.getText().toString();

                progressLayout.setVisibility(View.VISIBLE);

                IdentityServices services = ApiService.initRetrofit().create(IdentityServices.class);

                // Sends the request filled in during step 1 together with the code and the token;
                // ChangePasswordResponseCallback receives this activity.
                services.
                        updatePassword(
                                updatePasswordRequest,
                                OTP,
                                AppConstants.X_TOKEN
                        ).
                        enqueue(new ChangePasswordResponseCallback(this));
                break;
        }


    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    public void onClearAllClicked(View view) {
        // Clears only the field that selectedField names, leaving the other two as they are.
        switch (selectedField) {
            case OLD_PASSWORD:
                oldPasswordField.setText("");
                break;
            case NEW_PASSWORD:
                newPasswordField.setText("");
                break;
            case CONFIRM:
                confirmPasswordField.setText("");
                break;
        }
    }

    public void onQuestionButtonClicked(View view) {
        Dialogs.alertDialog(context, "", getString(R.string.password_format_alert));
    }

    /**
     * Returns the passed activity to step 1: the step and the fields are reset before
     * updateStepView redraws. The three fields then get the unselected colours directly, because
     * refreshFieldColors would still highlight selectedField.
     */
    public static void resetScreen(ChangementMotPasseActivity activity) {
        activity.currentStep = 1;          //  step 1:

        activity.newPasswordField.setText("");
        activity.oldPasswordField.setText("");
        activity.confirmPasswordField.setText("");
        activity.keyboardLayout.setVisibility(View.GONE);
        // The code is emptied too, so a later step 2 starts blank.
        activity.otpField.setText("");
        activity.updateStepView();

        activity.oldPasswordField.setHintTextColor(activity.getResources().getColor(R.color.grey));
        activity.oldPasswordField.setTextColor(activity.getResources().getColor(R.color.black));

        activity.newPasswordField.setHintTextColor(activity.getResources().getColor(R.color.grey));
        activity.newPasswordField.setTextColor(activity.getResources().getColor(R.color.black));

        activity.confirmPasswordField.setHintTextColor(activity.getResources().getColor(R.color.grey));
        activity.confirmPasswordField.setTextColor(activity.getResources().getColor(R.color.black));

        // The system keyboard is closed last; at step 1, updateStepView does not open it again.
        AppTools.hideSoftKeyboard(activity);
    }
}
