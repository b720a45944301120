/*
 * Runs a four-step password reset: identifier and phone, an OTP, a security-question answer, then
 * a new password typed on an in-app numeric keypad. currentStep selects which layout showStep
 * reveals and which request onContinuerClicked sends. Each step posts one IdentityServices request
 * with the progress layout, and separate callback classes receive this activity to handle the
 * answer. advanceStep moves to the next step or, after step 4, schedules a redirect. The keypad
 * writes into whichever of the password and confirmation fields passwordFieldSelected points to.
 */
package com.b3g.banking.umnia.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Fragments.Blur.TutoDialogFragment;
import com.b3g.banking.umnia.Models.Customer;
import com.b3g.banking.umnia.Models.MotDePasseOublier.ForgotPasswordStepFOUR;
import com.b3g.banking.umnia.Models.Otp;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.IdentityServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Validitions.ModelValidations;
import com.b3g.banking.umnia.Widgets.CustomAnimation;
import com.b3g.banking.umnia.Widgets.CustomOTP;
import com.hbb20.CountryCodePicker;

import app.db.StringUtils;
import app.listeners.ForgotPasswordImageClickListener;
import app.listeners.ForgotPasswordStepThreeCallback;
import app.listeners.MotDePasseOublieBooleanCallback;
import app.listeners.MotDePasseOublieRedirectTask;
import app.listeners.MotDePasseOublieStepOneCallback;
import app.listeners.MotDePasseOublieStepTwoCallback;
import app.listeners.MotDePasseOublieTextWatcher;
import app.listeners.MotDePasseOublieNoOpTextWatcher;

public class MotDePasseOublieActivity extends BaseActivities {

    public static final int DEFAULT_REQUEST_CODE = 0;

    public ViewGroup step1Layout;
    public ViewGroup step2Layout;
    public ViewGroup step3Layout;
    public ViewGroup step4Layout;
    public ImageView step2Indicator;
    public ImageView step3Indicator;
    public ImageView step4Indicator;
    public EditText identifierField;
    public CountryCodePicker countryPicker;
    public EditText phoneField;
    public CustomOTP otpField;
    public TextView otpDescriptionText;
    public TextView questionText;
    public EditText answerField;
    public EditText passwordField;
    public EditText confirmationField;
    public ViewGroup keyboardLayout;
    public ViewGroup nextButtonLayout;
    public TextView nextText;
    public ViewGroup progressLayout;

    /**
     * Runs from 1 to 4; showStep and onContinuerClicked both switch on it, and any other value
     * shows no step layout and sends nothing.
     */
    public int currentStep = 1;
    /**
     * Initial height until step 4 measures the real keypad; the keypad opening animation grows to
     * this height.
     */
    public int keyboardHeight = 100;
    /**
     * Set from the identifier field when step 1 is submitted.
     */
    public String customerId = null;
    public String phoneNumber = null;
    /**
     * Read by showStep when step 3 is displayed, so it must be filled before that step is shown.
     */
    public String securityQuestion = null;
    /**
     * True means keypad input, deletions and highlighting go to the password field; false means
     * the confirmation field.
     */
    public boolean passwordFieldSelected = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mot_de_passe_oublie);
        context = this;
        step1Layout = findViewById(R.id.lay_step1);
        step2Layout = findViewById(R.id.lay_step2);
        step3Layout = findViewById(R.id.lay_step3);
        step4Layout = findViewById(R.id.lay_step4);
        step2Indicator = findViewById(R.id.img_step2);
        step3Indicator = findViewById(R.id.img_step3);
        step4Indicator = findViewById(R.id.img_step4);
        identifierField = findViewById(R.id.edt_identifiant);
        countryPicker = findViewById(R.id.ccp);
        phoneField = findViewById(R.id.edt_phone);
        otpField = findViewById(R.id.edt_otp);
        otpDescriptionText = findViewById(R.id.txt_description_otp);
        questionText = findViewById(R.id.txt_question);
        answerField = findViewById(R.id.edt_answer);
        passwordField = findViewById(R.id.edt_password);
        confirmationField = findViewById(R.id.edt_confirmation);
        keyboardLayout = findViewById(R.id.layout_keyboard);
        nextButtonLayout = findViewById(R.id.btnNext);
        nextText = findViewById(R.id.txtNext);
        progressLayout = findViewById(R.id.layout_progress);
        progressLayout.setVisibility(View.GONE);

        //Set the pop up
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custompupup);
        ImageView imagepop2 = findViewById(R.id.imagepop2);
        // The image is looked up in the activity's own layout; its clicks go to
        // ForgotPasswordImageClickListener with this activity.
        imagepop2.setOnClickListener(new ForgotPasswordImageClickListener(this));

        // Set country code picker
        countryPicker.changeDefaultLanguage(AppConstants.getLanguage(context).equals("ar") ?
                CountryCodePicker.Language.ARABIC : CountryCodePicker.Language.FRENCH);
        countryPicker.setContentColor(getResources().getColor(R.color.app_text_color));
        countryPicker.setTypeFace(AppTools.appTextTypeFace(context,
                AppConstants.getLanguage(context).equals("ar") ? Enums.LANGUAGE.ARABIC : Enums.LANGUAGE.FRANCE));
        final TextView edtSelectedCountry = findViewById(R.id.textView_selectedCountry);
        edtSelectedCountry.addTextChangedListener(new MotDePasseOublieTextWatcher(this, edtSelectedCountry));
        // currentStep starts at 1, so this shows the identifier and phone step.
        showStep();

        if (otpField != null) {
            otpField.addTextChangedListener(new MotDePasseOublieNoOpTextWatcher());
        }
    }

    /**
     * Hides the soft keyboard, then, when offline, shows the no-connection alert and returns true;
     * every step in onContinuerClicked stops on true.
     */
    public final boolean hasNoConnection(){
        AppTools.hideSoftKeyboard(MotDePasseOublieActivity.this);
        if(!AppTools.isOnline(context)){
            Dialogs.alertDialog(context,getString(R.string.connexion),getString(R.string.non_connexion));
            return true;
        }
        return false;
    }

    public final void showStep() {
        // Each call starts from a reset (all layouts hidden, indicators 2 to 4 off, button reading
        // "continuer"), so each case only turns on what its step needs; the first indicator is
        // never changed.
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.GONE);
        step3Layout.setVisibility(View.GONE);
        step4Layout.setVisibility(View.GONE);
        step2Indicator.setImageResource(R.drawable.step_off);
        step3Indicator.setImageResource(R.drawable.step_off);
        step4Indicator.setImageResource(R.drawable.step_off);
        nextButtonLayout.setVisibility(View.VISIBLE);
        nextText.setText(getString(R.string.continuer));

        switch (currentStep){
            case 1:
                step1Layout.setVisibility(View.VISIBLE);
                break;
            case 2:
                step2Layout.setVisibility(View.VISIBLE);
                step2Indicator.setImageResource(R.drawable.step_on);
                // The OTP field gets focus and the system keyboard opens, so the code can be typed
                // at once.
                otpField.requestFocus();
                AppTools.showSoftKeyboard(MotDePasseOublieActivity.this);
                break;
            case 3:
                questionText.setText(securityQuestion);
                step3Layout.setVisibility(View.VISIBLE);
                step2Indicator.setImageResource(R.drawable.step_on);
                step3Indicator.setImageResource(R.drawable.step_on);
                break;
            case 4:
                step4Layout.setVisibility(View.VISIBLE);
                step2Indicator.setImageResource(R.drawable.step_on);
                step3Indicator.setImageResource(R.drawable.step_on);
                step4Indicator.setImageResource(R.drawable.step_on);
                nextText.setText(getString(R.string.confirmer));


                // Step 4 uses the in-app keypad, so the system keyboard is closed.
                AppTools.hideSoftKeyboard(this);
                // Measure the keyboard once laid out, then hide it until a field is tapped
                keyboardLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        keyboardHeight = keyboardLayout.getHeight();
                        keyboardLayout.setVisibility(View.GONE);
                    }
                });

                AppTools.initKeyboardNumbers(this);

                break;
            default:
                break;
        }
    }

    public void onBackClicked(View view) {
        // While a request's progress layout is showing, back does nothing.
        if (progressLayout.getVisibility() != View.VISIBLE){
            // Past step 1, leaving asks for confirmation first; on step 1 it returns to login
            // directly.
            if (currentStep > 1){
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(getString(R.string.abandonner_mot_passe_oublie));
                builder.setPositiveButton(context.getString(R.string.oui), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(context, LoginActivity.class));
                        overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right);
                        finish();
                    }
                });
                builder.setNegativeButton(context.getString(R.string.non),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();

            }else {
                startActivity(new Intent(context, LoginActivity.class));
                overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    /**
     * Appends the pressed key's label to the selected field: "12" plus a "3" key gives "123". The
     * clicked view must be a TextView.
     */
    public void onNumberClicked(View view) {
        EditText editText;
        if(passwordFieldSelected){
            editText = passwordField;
        }
        else {
            editText = confirmationField;
        }

        editText.setText(editText.getText() + ((TextView)view).getText().toString());
        updateFieldColors();
    }

    public void onQuestionButtonClicked(View view) {
        Dialogs.alertDialog(context,"",getString(R.string.password_format_alert));
    }

    public void onContinuerClicked(View view) {
        switch (currentStep){
            case 1:
                if(hasNoConnection())
                    return;

                // Each validator throws with a user-facing message; the message is shown and the
                // step is not submitted.
                try {
                    ModelValidations.identificationClientValidation(context, identifierField.getText().toString());
                    ModelValidations.phoneValidation(context, phoneField.getText().toString());
                }
                catch (Exception e){
                    Dialogs.alertDialog(context, getString(R.string.erreur), e.getMessage());
                    return;
                }

                String phoneNumber = phoneField.getText().toString();
                // For +212 the number is kept in national form with a leading 0: "612345678"
                // becomes "0612345678", and "0612345678" is unchanged. For any other code the
                // prefix is prepended: "+33" and "612345678" give "+33612345678".
                if(countryPicker.getSelectedCountryCodeWithPlus().trim().equals("+212")) {
                    if (!phoneNumber.startsWith("0"))
                        phoneNumber = StringUtils.concat("0", phoneNumber);
                }
                else {
                    phoneNumber = countryPicker.getSelectedCountryCodeWithPlus().trim() + phoneNumber;
                }

                // Kept on the activity so later steps and callbacks can reach it.
                customerId = identifierField.getText().toString();
                Customer customer = new Customer();
                customer.setCustomerId(customerId);
                customer.setNumberPhone(phoneNumber);

                // The step-1 response is handled by MotDePasseOublieStepOneCallback.
                ApiService.createWithProgress(progressLayout, View.VISIBLE, IdentityServices.class)
                        .mdpOublieStep1Umnia(customer, null).enqueue(new MotDePasseOublieStepOneCallback(this));
                break;
            case 2:
                // An empty OTP is ignored with no message, unlike the empty answer in step 3.
                if(hasNoConnection() || TextUtils.isEmpty(otpField.getText()))
                    return;

                Otp otp = new Otp();
                otp.setValue(otpField.getText().toString());
                ApiService.createWithProgress(progressLayout, View.VISIBLE, IdentityServices.class)
                        .mdpOublieStep2Umnia(otp, AppConstants.X_TOKEN,null)
                        .enqueue(new MotDePasseOublieStepTwoCallback(this));
                break;
            case 3:
                if(hasNoConnection())
                    return;
                // An empty answer raises an error alert and sends nothing.
                if(TextUtils.isEmpty(answerField.getText())){
                    Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.erreur_reponse_vide));
                    return;
                }
                String answer = answerField.getText().toString();
                ApiService.createWithProgress(progressLayout, View.VISIBLE, IdentityServices.class)
                        .mdpOublieStep3Umnia(answer, AppConstants.X_TOKEN,null)
                        .enqueue(new ForgotPasswordStepThreeCallback(this));
                break;
            case 4:
                if(hasNoConnection())
                    return;

                try {
                    ModelValidations.passwordValidation(context,passwordField.getText().toString()
                            ,confirmationField.getText().toString());
                }
                catch (Exception e){
                    Dialogs.alertDialog(context, getString(R.string.erreur), e.getMessage());
                    // Only the confirmation is cleared on a failed check, so the user retypes it
                    // while the password stays.
                    confirmationField.setText("");
                    return;
                }

                // A second check that also receives the customer identifier, with its own error
                // message.
                if(!ModelValidations.isPasswordValid(passwordField.getText().toString()
                        , identifierField.getText().toString())){
                    Dialogs.alertDialog(context,getString(R.string.erreur)
                            ,getString(R.string.erreur_mot_passe_invalid));
                    return;
                }

                ForgotPasswordStepFOUR step4 = new ForgotPasswordStepFOUR();
                step4.setNewPassword(passwordField.getText().toString());
                step4.setConfirmPassword(confirmationField.getText().toString());

                // Both the password and the confirmation are sent; the boolean result goes to
                // MotDePasseOublieBooleanCallback.
                ApiService.createWithProgress(progressLayout, View.VISIBLE, IdentityServices.class)
                        .mdpOublieStep4Umnia(step4, AppConstants.X_TOKEN,null)
                        .enqueue(new MotDePasseOublieBooleanCallback(this));
                break;
            default:
                break;
        }
    }

    public void onClearOneClicked(View view) {
        EditText editText;
        if(passwordFieldSelected){
            editText = passwordField;
        }
        else {
            editText = confirmationField;
        }

        // Removes the last character of the selected field: "1234" becomes "123". An empty field
        // is left as is.
        if(!TextUtils.isEmpty(editText.getText())){
            String text = editText.getText().toString();
            editText.setText(text.substring(0, text.length() - 1));
        }
    }

    public void onClearAllClicked(View view) {
        // Clears only the selected field; the other one keeps its text.
        if(passwordFieldSelected){
            passwordField.setText("");
        }
        else {
            confirmationField.setText("");
        }
    }

    public void onPasswordClicked(View view) {
        passwordFieldSelected = true;
        updateFieldColors();
        AppTools.hideSoftKeyboard(MotDePasseOublieActivity.this);
        // The keypad slides open to the measured height only when it is hidden, so tapping while
        // it is open just switches the target field.
        if(keyboardLayout.getVisibility() != View.VISIBLE){
            CustomAnimation animation = new CustomAnimation(keyboardLayout,100,0);
            animation.setHeight(keyboardHeight);
            keyboardLayout.startAnimation(animation);


        }
    }

    /**
     * Same as onPasswordClicked, but it points the keypad at the confirmation field.
     */
    public void onConfirmationClicked(View view) {
        passwordFieldSelected = false;
        updateFieldColors();
        AppTools.hideSoftKeyboard(MotDePasseOublieActivity.this);
        if(keyboardLayout.getVisibility() != View.VISIBLE){
            CustomAnimation animation = new CustomAnimation(keyboardLayout,100,0);
            animation.setHeight(keyboardHeight);
            keyboardLayout.startAnimation(animation);
        }
    }

    /**
     * The selected field gets app_text_color2 for text and hint; the other field gets black text
     * and a grey hint.
     */
    public final void updateFieldColors() {
        if (passwordFieldSelected) {
            passwordField.setHintTextColor(getResources().getColor(R.color.app_text_color2));
            passwordField.setTextColor(getResources().getColor(R.color.app_text_color2));
            confirmationField.setTextColor(getResources().getColor(R.color.black));
            confirmationField.setHintTextColor(getResources().getColor(R.color.grey));
        } else {
            confirmationField.setHintTextColor(getResources().getColor(R.color.app_text_color2));
            confirmationField.setTextColor(getResources().getColor(R.color.app_text_color2));
            passwordField.setTextColor(getResources().getColor(R.color.black));
            passwordField.setHintTextColor(getResources().getColor(R.color.grey));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }

    // Shows the tutorial dialog with the given image
    public void showDetail(int idImage) {
        // Any dialog already under the "tuto" tag is removed before the new one is shown, so the
        // tag refers to the latest image.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("tuto");
        if (prev != null) {
            getSupportFragmentManager().beginTransaction().remove(prev).commit();
        }
        final TutoDialogFragment paymentDetails = TutoDialogFragment.newInstance();
        paymentDetails.setIdImage(idImage);
        paymentDetails.show(getSupportFragmentManager(), "tuto");
    }

    /**
     * From steps 1 to 3 this moves to the next step and shows it. At step 4 it shows the progress
     * layout and runs MotDePasseOublieRedirectTask after 1000 ms. The no-argument Handler binds to
     * the calling thread's Looper, so this must run on such a thread, such as the main thread.
     */
    public static void advanceStep(MotDePasseOublieActivity activity){
        if (activity.currentStep < 4) {
            activity.currentStep++;
            activity.showStep();
        }
        else {
            activity.progressLayout.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new MotDePasseOublieRedirectTask(activity), 1000);
        }
    }




}
