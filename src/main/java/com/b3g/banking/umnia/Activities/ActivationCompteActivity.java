/*
 * Runs a four-step account activation wizard, with `currentStep` (1 to 4) choosing which step
 * layout is shown and what the next button does. Step 1 sends the client identifier, phone number
 * and operator; step 2 sends the OTP; step 3 only checks locally that a secret answer was typed;
 * step 4 validates the password and sends the question, answer and password. Requests run through
 * `IdentityServices` with `progressLayout` as the busy indicator, and their results go to callback
 * objects given this activity. Step 4 hides the system keyboard and uses an on-screen digit pad,
 * and `passwordMode` decides which password field the pad writes into.
 */
package com.b3g.banking.umnia.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.db.StringUtils;
import app.listeners.ActivationCodeTextWatcher;
import app.listeners.ActivationCompteCallback;
import app.listeners.ActivationStep3Callback;
import app.listeners.ActivationCompteClickListener;
import app.listeners.ActivationCompteDetailClickListener;
import app.listeners.ActivationCompteTouchDismisser;
import app.listeners.ActivationCompteTouchListener;
import app.listeners.ActivationStep2Callback;
import app.listeners.ScrollToBottomRunnable;
import app.listeners.SelectedCountryTextWatcher;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Fragments.Blur.TutoDialogFragment;
import com.b3g.banking.umnia.Models.CheckUser;
import com.b3g.banking.umnia.Models.Otp;
import com.b3g.banking.umnia.Models.QuestionViewModel;
import com.b3g.banking.umnia.Models.SecretsModel;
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

import java.util.ArrayList;

public class ActivationCompteActivity extends BaseActivities {


    /**
     * Goes from 1 to 4; `updateStepLayout` and `onContinuerClicked` both switch on it, and
     * `goToNextStep` only raises it while it is below 4.
     */
    public int currentStep = 1;

    public EditText identifierInput; // client_id
    public EditText phoneInput; // telephone
    public Spinner operatorSpinner; // operateur
    public CountryCodePicker countryCodePicker;

    public CustomOTP otpInput;

    /**
     * Empty when the screen opens, so `setupQuestionSpinner` at creation gives the question
     * spinner no items; `goToStep4` only reads a question id when the list is non-empty.
     */
    public ArrayList<QuestionViewModel> questions = new ArrayList<>();
    public EditText answerInput;

    public EditText passwordInput;
    public EditText confirmationInput;
    public Spinner questionSpinner;
    public ViewGroup keyboardLayout;
    /**
     * Stands in until step 4 measures the real digit-pad height after layout; the pad animations
     * in `onPasswordClicked` and `onConfirmationClicked` use it.
     */
    public int keyboardHeight = 100;
    public TextView nextButtonText;
    /**
     * True means the digit pad writes into `passwordInput`, false means into `confirmationInput`;
     * the number and clear handlers and `updateFieldColors` all read it.
     */
    public boolean passwordMode = true;

    public ViewGroup step1Layout, step2Layout, step3Layout, step4Layout, questionsLayout;

    public ImageView step2Image, step3Image, step4Image;

    /**
     * Set in step 1 from the identifier field and passed to the login screen as the "RADICAL"
     * extra once step 4 completes.
     */
    public String clientId = null;

    public ViewGroup progressLayout;
    public ScrollView scrollView;

    /**
     * Marks the field the pad is writing into with `app_text_color2` for text and hint, and shows
     * the other field in black with a grey hint, so the user can see which field takes digits.
     */
    public final void updateFieldColors() {

        if (passwordMode) {
            passwordInput.setHintTextColor(getResources().getColor(R.color.app_text_color2));
            passwordInput.setTextColor(getResources().getColor(R.color.app_text_color2));
            confirmationInput.setTextColor(getResources().getColor(R.color.black));
            confirmationInput.setHintTextColor(getResources().getColor(R.color.grey));
        } else {
            confirmationInput.setHintTextColor(getResources().getColor(R.color.app_text_color2));
            confirmationInput.setTextColor(getResources().getColor(R.color.app_text_color2));
            passwordInput.setTextColor(getResources().getColor(R.color.black));
            passwordInput.setHintTextColor(getResources().getColor(R.color.grey));
        }

    }

    public ViewGroup nextButtonLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppTools.changeStatusBarColorTo(this, R.color.color_bar);
        setContentView(R.layout.activity_activation_compte);
        context = this;

        identifierInput = findViewById(R.id.edt_identifiant);
        countryCodePicker = findViewById(R.id.ccp);
        phoneInput = findViewById(R.id.edt_phone);
        operatorSpinner = findViewById(R.id.spinner_operateurs);

        otpInput = findViewById(R.id.edt_otp);
        TextView otpDescription = findViewById(R.id.txt_description_otp);

        answerInput = findViewById(R.id.edt_answer);
        passwordInput = findViewById(R.id.edt_password);
        confirmationInput = findViewById(R.id.edt_confirmation);
        keyboardLayout = findViewById(R.id.layout_keyboard);
        scrollView = findViewById(R.id.scrollView);
        // Posted so the scroll runs after the first layout pass, when the scroll view has a height
        // to scroll to.
        scrollView.post(new ScrollToBottomRunnable(this));
        step1Layout = findViewById(R.id.lay_step1);
        step2Layout = findViewById(R.id.lay_step2);
        step3Layout = findViewById(R.id.lay_step3);
        step4Layout = findViewById(R.id.lay_step4);
        step2Image = findViewById(R.id.img_step2);
        step3Image = findViewById(R.id.img_step3);
        step4Image = findViewById(R.id.img_step4);
        nextButtonLayout = findViewById(R.id.btnNext);
        nextButtonText = findViewById(R.id.txtNext);
        questionSpinner = findViewById(R.id.spinner_questions);
        questionsLayout = findViewById(R.id.lay_questions);
        progressLayout = findViewById(R.id.layout_progress);
        // Hidden at start; request calls made through `ApiService.createWithProgress` receive this
        // view with `View.VISIBLE`, and `onBackClicked` ignores presses while it is visible.
        progressLayout.setVisibility(View.GONE);
        Dialog popup = new Dialog(this);
        popup.setContentView(R.layout.custompupup);

        ImageView detail = findViewById(R.id.imgpop);

        detail.setOnClickListener(new ActivationCompteDetailClickListener(this));

        // Chooses the picker language from the app language: "ar" gives Arabic, any other value
        // gives French.
        countryCodePicker.changeDefaultLanguage((AppConstants.getLanguage(context).equals("ar")) ? CountryCodePicker.Language.ARABIC : CountryCodePicker.Language.FRENCH);
        countryCodePicker.setContentColor(getResources().getColor(R.color.app_text_color));
        countryCodePicker.setTypeFace(AppTools.appTextTypeFace(context, AppConstants.getLanguage(context).equals("ar") ? Enums.LANGUAGE.ARABIC : Enums.LANGUAGE.FRANCE));
        final TextView textView_selectedCountry = findViewById(R.id.textView_selectedCountry);
        textView_selectedCountry.addTextChangedListener(new SelectedCountryTextWatcher(this, textView_selectedCountry));

        // Must run after every step view and step image above has been looked up, since it sets
        // all of them.
        updateStepLayout();

        String[] operateurs = getResources().getStringArray(R.array.operateur);
        ArrayAdapter adapterOperateurs = new ArrayAdapter(context, R.layout.item_spinner_dropdown, operateurs);
        operatorSpinner.setAdapter(adapterOperateurs);
        operatorSpinner.setOnTouchListener(new ActivationCompteTouchListener(this));
        operatorSpinner.setOnTouchListener(new ActivationCompteTouchDismisser(this));

        // Runs while `questions` is still empty, so the question spinner starts with no entries.
        setupQuestionSpinner();

        CustomOTP otp = otpInput;
        if (otp != null) {
            otp.addTextChangedListener(new ActivationCodeTextWatcher(this));
        }
        // Fills the identifier and phone fields from intent extras after the views exist.
        setExtraData();
    }


    /**
     * Removes any dialog already shown under the "tuto" tag before showing a new one, so at most
     * one tutorial dialog is added with that tag.
     */
    public void showDetail(int image) {

        Fragment prev = getSupportFragmentManager().findFragmentByTag("tuto");
        if (prev != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(prev)
                    .commit();
        }

        TutoDialogFragment dialog = TutoDialogFragment.newInstance();
        dialog.setIdImage(image);
        dialog.show(getSupportFragmentManager(), "tuto");
    }

    /**
     * Always hides the soft keyboard; returns true and shows an alert when there is no connection,
     * so each step method can stop with a single check.
     */
    public final boolean showOfflineAlertIfNeeded() {
        AppTools.hideSoftKeyboard(this);
        if (!AppTools.isOnline(context)) {
            Dialogs.alertDialog(context, getString(R.string.connexion), getString(R.string.non_connexion));
            return true;
        }
        return false;
    }

    /**
     * Hides all four step layouts and turns off the three step images first, then turns on the
     * current step and the images of every step up to it; step 1 has no image. Example: at step 3
     * the images for steps 2 and 3 are on and the image for step 4 is off.
     */
    public final void updateStepLayout() {

        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.GONE);
        step3Layout.setVisibility(View.GONE);
        step4Layout.setVisibility(View.GONE);

        step2Image.setImageResource(R.drawable.step_off);
        step3Image.setImageResource(R.drawable.step_off);
        step4Image.setImageResource(R.drawable.step_off);



        nextButtonLayout.setVisibility(View.VISIBLE);
        nextButtonText.setText(getString(R.string.continuer));

        switch (currentStep) {

            case 1:

                step1Layout.setVisibility(View.VISIBLE);

                break;
            case 2:

                step2Layout.setVisibility(View.VISIBLE);
                step2Image.setImageResource(R.drawable.step_on);
                // The next button is hidden during the OTP step; the OTP field gets focus and the
                // soft keyboard.
                nextButtonLayout.setVisibility(View.GONE);
                otpInput.requestFocus();
                AppTools.showSoftKeyboard(this);

                break;
            case 3:

                step3Layout.setVisibility(View.VISIBLE);
                step2Image.setImageResource(R.drawable.step_on);
                step3Image.setImageResource(R.drawable.step_on);

                break;
            case 4:

                step4Layout.setVisibility(View.VISIBLE);
                step2Image.setImageResource(R.drawable.step_on);
                step3Image.setImageResource(R.drawable.step_on);
                step4Image.setImageResource(R.drawable.step_on);

                nextButtonText.setText(getString(R.string.confirmer));


                // Step 4 enters passwords with the on-screen digit pad, so the system keyboard is
                // closed.
                AppTools.hideSoftKeyboard(this);
                // Posted so the pad has been laid out and has a real height; that height is saved
                // for the show animation before the pad is hidden.
                keyboardLayout.post(new Runnable() {
                    @Override
                    public void run() {

                        keyboardHeight = keyboardLayout.getHeight();

                        keyboardLayout.setVisibility(View.GONE);
                    }
                });

                AppTools.initKeyboardNumbers(this);

                break;

        }

        // Posted so the scroll to the bottom happens after the visibility changes above have been
        // laid out.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Builds the spinner labels from each question's value in list order, so a spinner position
     * matches the index in `questions` used by `goToStep4`.
     */
    public final void setupQuestionSpinner() {

        String[] qustions = new String[questions.size()];

        for (int i = 0; i < questions.size(); i++) {
            qustions[i] = questions.get(i).getValue();
        }

        ArrayAdapter adapterOperateurs = new ArrayAdapter(context, R.layout.item_spinner_dropdown, qustions);
        questionSpinner.setAdapter(adapterOperateurs);
        questionSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppTools.hideSoftKeyboard(ActivationCompteActivity.this);
                return false;
            }
        });

        AppTools.hideSoftKeyboard(this);
        // Tapping the question area is handled by `ActivationCompteClickListener` with this
        // activity.
        questionsLayout.setOnClickListener(new ActivationCompteClickListener(this));

    }

    // CHECK USER ENROLMENT
    private void checkUserEnrollment() {

        // Step 1: check the connection, then the identifier and phone format, then the operator,
        // and only then build and send the request.
        if (showOfflineAlertIfNeeded()) return;

        try {
            ModelValidations.identificationClientValidation(context, identifierInput.getText().toString());
            ModelValidations.phoneValidation(context, phoneInput.getText().toString());
        } catch (Exception e) {
            // The validators report problems by throwing, and the exception message is shown to
            // the user as it is.
            Dialogs.alertDialog(context, getString(R.string.erreur), e.getMessage());
            return;
        }

        // A position of 0 or less counts as no operator chosen, so the first entry of the operator
        // list cannot be sent.
        if (operatorSpinner.getSelectedItemPosition() <= 0) {
            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.erreur_operateur_vide));
            return;
        }

        String phone = phoneInput.getText().toString();

        // For "+212" the number is kept local and given a leading 0 if it lacks one, for example
        // "612345678" becomes "0612345678"; for any other code the code is put in front, for
        // example "+33" and "612345678" give "+33612345678".
        if (countryCodePicker.getSelectedCountryCodeWithPlus().trim().equals("+212")) //MOROCCO
        {

            if (!phone.startsWith("0")) {

                phone = StringUtils.concat("0", phone);

            }

        } else {
            phone = countryCodePicker.getSelectedCountryCodeWithPlus().trim() + phone;
        }

        // Kept for the login screen that opens after step 4.
        clientId = identifierInput.getText().toString();

        CheckUser checkUser = new CheckUser();
        checkUser.setCustomerId(identifierInput.getText().toString());
        checkUser.setPhoneNumber(phone);
        checkUser.setOperator(operatorSpinner.getSelectedItem().toString());

        IdentityServices ws = ApiService.createWithProgress(progressLayout, View.VISIBLE, IdentityServices.class);
        // `ActivationCompteCallback` receives the step 1 response with this activity.
        ws.activateStep1(checkUser, AppConstants.X_TOKEN).enqueue(new ActivationCompteCallback(this));
    }


    // STEP 2 => OTP
    private void goToStep2() {

        if (showOfflineAlertIfNeeded()) return;

        // Sends whatever the OTP field holds; no length or content check is made here.
        Otp otp = new Otp();
        otp.setValue(otpInput.getText().toString());


        IdentityServices ws = ApiService.createWithProgress(progressLayout, View.VISIBLE, IdentityServices.class);
        ws.activateStep2(otp, AppConstants.X_TOKEN).enqueue(new ActivationStep2Callback(this));
    }


    // STEP 3
    private void goToStep3() {

        if (showOfflineAlertIfNeeded()) return;

        // Step 3 makes no request: a non-empty answer is enough to move to step 4, and the answer
        // is sent later by `goToStep4`.
        if (TextUtils.isEmpty(answerInput.getText())) {
            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.erreur_reponse_vide));
            return;
        }

        goToNextStep();
    }

    // STEP 4
    private void goToStep4() {

        if (showOfflineAlertIfNeeded()) return;

        try {
            ModelValidations.passwordValidation(context, passwordInput.getText().toString(), confirmationInput.getText().toString());
        } catch (Exception e) {
            Dialogs.alertDialog(context, getString(R.string.erreur), e.getMessage());
            // Only the confirmation field is cleared after a failed check; the password stays.
            confirmationInput.setText("");
            return;
        }


        // A second check that looks at the password together with the client identifier.
        boolean passwordValid = ModelValidations.isPasswordValid(passwordInput.getText().toString(), identifierInput.getText().toString());

        if (!passwordValid) {
            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.erreur_mot_passe_invalid));
            return;
        }

        SecretsModel secretsModel = new SecretsModel();
        if (questions != null) {
            if (questions.size() > 0) {
                // The spinner position picks the question from `questions` by index, which matches
                // the label order built in `setupQuestionSpinner`.
                secretsModel.setQuestion(questions.get(questionSpinner.getSelectedItemPosition()).getId());
            }
        }
        secretsModel.setAnswer(answerInput.getText().toString());
        secretsModel.setPassword(passwordInput.getText().toString());
        // The client identifier is what goes into the email field of the request.
        secretsModel.setEmail(identifierInput.getText().toString());
        secretsModel.setPhoneOperator(operatorSpinner.getSelectedItem().toString());


        IdentityServices ws = ApiService.createWithProgress(progressLayout, View.VISIBLE, IdentityServices.class);
        // Step 4 is sent through the service's `activateStep3` call; `ActivationStep3Callback`
        // receives the response.
        ws.activateStep3(secretsModel, AppConstants.X_TOKEN).enqueue(new ActivationStep3Callback(this));
    }

    public void onCGUClicked(View v) {
        startActivity(new Intent(context, CGUActivity.class).putExtra("FROM", Enums.FROM_ACTIVITY.ACTIVATION.toString()));
        // The activation screen is finished, so its entered data is not kept when the terms screen
        // opens.
        finish();
    }


    // LAYOUT OPERATEUR ONCLICK
    public void onLayOperateurClicked(View v) {
        AppTools.hideSoftKeyboard(this);
        operatorSpinner.performClick();
    }


    /**
     * The system back button takes the same path as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    // BACK ONCLICK
    public void onBackClicked(View v) {

        // Back does nothing while a request is showing its progress view.
        if (progressLayout.getVisibility() == View.VISIBLE) return;

        // After step 1 the user must confirm giving up before going to login; at step 1 login
        // opens straight away.
        if (currentStep > 1) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(getString(R.string.abandonner_activation_compte));
            builder.setPositiveButton(context.getString(R.string.oui), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
            });
            builder.setNegativeButton(context.getString(R.string.non), new DismissClickListener());

            builder.create().show();

        } else {
            startActivity(new Intent(context, LoginActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

    // CONFIRM ONCLICK
    public void onContinuerClicked(View v) {

        // Sends the next-button press to the action of the current step; values other than 1 to 4
        // do nothing.
        switch (currentStep) {
            case 1:

                checkUserEnrollment();

                break;
            case 2:

                goToStep2();

                break;
            case 3:

                goToStep3();

                break;
            case 4:

                goToStep4();

                break;

        }

    }

    // GO TO NEXT STEP
    public final void goToNextStep() {

        // Below 4 it only moves forward and redraws; at 4 the activation is complete, so the
        // progress view is shown and after 1000 ms login opens with the client identifier in a new
        // task that replaces this one.
        if (currentStep < 4) {

            currentStep++;

            updateStepLayout();

        } else {

            progressLayout.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("RADICAL", clientId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    finish();
                }
            }, 1000);

        }

    }


    // ONCLICK ON NUMBER KEY
    public void onNumberClicked(View v) {

        // The tapped view's text is the digit to add, and it is appended to the active field, for
        // example "12" plus a tap on "3" gives "123".
        EditText focusedInput = passwordMode ? passwordInput : confirmationInput;

        String value = focusedInput.getText().toString() + ((TextView) v).getText().toString();
        focusedInput.setText(value);
        updateFieldColors();
    }

    // ONCLICK ON CLEAR ONE NUMBER KEY
    public void onClearOneClicked(View v) {

        EditText focusedInput = passwordMode ? passwordInput : confirmationInput;

        // An empty field returns early, so the substring below always has at least one character
        // to remove.
        if (TextUtils.isEmpty(focusedInput.getText())) return;

        String value = focusedInput.getText().toString();
        value = value.substring(0, value.length() - 1);
        focusedInput.setText(value);
    }

    // ONCLICK ON CLEAR ALL CLEAR BUTTON
    public void onClearAllClicked(View v) {

        if (passwordMode) {
            passwordInput.setText("");
        } else {
            confirmationInput.setText("");
        }
    }

    // ONCLICK ON PASSWORD INPUT
    public void onPasswordClicked(View v) {
        // Switching into password mode clears the password field, so its value is always retyped;
        // staying in the same mode keeps it.
        if (!passwordMode) {
            passwordMode = true;
            passwordInput.setText("");
        }
        updateFieldColors();

        AppTools.hideSoftKeyboard(this);

        // The pad is only animated back in when it is hidden, using the height measured when step
        // 4 opened.
        if (keyboardLayout.getVisibility() != View.VISIBLE) {

            CustomAnimation a = new CustomAnimation(keyboardLayout, 100, 0);
            a.setHeight(keyboardHeight);
            keyboardLayout.startAnimation(a);

        }

    }

    // ONCLICK ON CONFIRMATION INPUT
    public void onConfirmationClicked(View v) {
        // Switching into confirmation mode clears the confirmation field; clicking again while
        // already in that mode keeps the typed value.
        if (passwordMode) {
            passwordMode = false;
            confirmationInput.setText("");
        }
        updateFieldColors();

        AppTools.hideSoftKeyboard(this);

        if (keyboardLayout.getVisibility() != View.VISIBLE) {

            CustomAnimation a = new CustomAnimation(keyboardLayout, 100, 0);
            a.setHeight(keyboardHeight);
            keyboardLayout.startAnimation(a);

        }
    }

    public void onAideAssistanceClicked(View v) {
        // No "FROM" extra is sent, so back on that screen only finishes it and returns here.
        startActivity(new Intent(context, AideAssistanceActivity.class));
    }

    public void onQuestionButtonClicked(View v) {
        Dialogs.alertDialog(context, "", getString(R.string.password_format_alert));
    }


    @Override
    public void onPause() {
        super.onPause();
        Session session = new Session(this);
        AppInactiveSession.activityPaused(session);
    }

    /**
     * Both extras are optional; blank values leave the fields empty. Anything up to and including
     * the first ")" is removed from the phone number, and spaces are removed, for example "(x)61
     * 23" becomes "6123".
     */
    public void setExtraData() {

        if (getIntent().getExtras() != null) {
            String clientId = getIntent().getStringExtra("client_id");
            String phoneNum = getIntent().getStringExtra("telephone");
            // A missing phone extra makes `contains` throw here; the empty catch swallows it and
            // the null check below then skips the field.
            try {
                if (phoneNum.contains(")")) {
                    phoneNum = phoneNum.substring(phoneNum.indexOf(")") + 1);
                }
            } catch (Exception e) {

            }
            if (clientId != null && !clientId.trim().isEmpty()) {
                identifierInput.setText(clientId);
            }
            if (phoneNum != null && !phoneNum.trim().isEmpty()) {
                phoneInput.setText(phoneNum.replaceAll(" ", ""));
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }

    public static final int INITIAL_VALUE = 0;

}
