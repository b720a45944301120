/*
 * Drives the login screen. A custom digit keypad types into the identifier field or the password
 * field, chosen by isPasswordActive. onConnexionClicked validates both fields and sends a Login
 * model to IdentityServices through Retrofit, and LoginResponseCallback handles the reply.
 * onCreate fills the identifier from intent extras or from the stored connected user, and keeps
 * that user's radical so the masked field text is not sent. Each onResume wipes the session
 * globals, the caches, the stored user and the password field, and recreates the screen if the
 * session language changed elsewhere.
 */
package com.b3g.banking.umnia.Activities.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.AboutActivity;
import com.b3g.banking.umnia.Activities.ActivationCompteActivity;
import com.b3g.banking.umnia.Activities.AideAssistanceActivity;
import com.b3g.banking.umnia.Activities.BaseActivities;
import com.b3g.banking.umnia.Activities.CGUActivity;
import com.b3g.banking.umnia.Activities.ContactezNousActivity;
import com.b3g.banking.umnia.Activities.MotDePasseOublieActivity;
import com.b3g.banking.umnia.Activities.NosAgencesActivity;
import com.b3g.banking.umnia.Adapters.LanguageAppAdapter;
import com.b3g.banking.umnia.ButtonActionsLogic.ButtonActions;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Constants.FlowConfig;
import com.b3g.banking.umnia.Entities.Language;
import com.b3g.banking.umnia.Entities.User;
import com.b3g.banking.umnia.Fragments.Blur.TutoDialogFragment;
import com.b3g.banking.umnia.Models.Login;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.IdentityServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Validitions.ModelValidations;
import com.b3g.banking.umnia.Widgets.CustomAnimation;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecFaceMatchingHandler;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecOCRBillingHandler;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecOCRHandler;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecSelfieHandler;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.google.android.material.navigation.NavigationView;

import app.login.listeners.HideViewRunnable;
import app.login.listeners.LanguageChangeListener;
import app.login.listeners.LoginResponseCallback;
import app.login.listeners.NavigationSelectListener;
import app.login.listeners.ShowDetailClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class LoginActivity extends BaseActivities {

    //region vars
    public static final int ZERO_VALUE = 0;

    public ViewGroup keyboardLayout, languageLayout;
    public DrawerLayout drawerLayout;
    public EditText identifierField, passwordField;
    public TextView languageText;
    public ArrayList<Language> languages = new ArrayList<>();
    public LanguageAppAdapter languageAdapter;
    public RecyclerView recyclerView;

    /**
     * When true, keypad digits, clear and backspace act on passwordField; when false, on
     * identifierField. It starts true, so the keypad first targets the password.
     */
    public boolean isPasswordActive = true;
    /**
     * language holds the session language read in onCreate so that onResume can spot a change.
     * radical is non-null only when the identifier came from the stored user, and then login sends
     * it instead of the field text.
     */
    public String language, newToken, radical = null;
    //endregion

    //region override methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppTools.changeStatusBarColorTo(this, R.color.white);

        setContentView(R.layout.activity_login);

        init(this);

        language = session.getLanguage();
        // The token is read from private preferences; if none is stored, the fixed fallback text
        // is kept and later passed to the flow by onEERClicked.
        newToken = getSharedPreferences("FCM_TOKEN", Context.MODE_PRIVATE).getString("fb", "failed to get token");

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        languageText = (TextView) findViewById(R.id.txt_language);
        keyboardLayout = (ViewGroup) findViewById(R.id.layout_keyboard);
        identifierField = (EditText) findViewById(R.id.edt_identifiant);
        passwordField = (EditText) findViewById(R.id.edt_password);
        languageLayout = (ViewGroup) findViewById(R.id.lay_select_lang);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //region code
        Language.defaultData(context, languages);
        // Arabic shows a fixed Arabic glyph; any other language shows its code upper-cased, so
        // "fr" becomes "FR".
        if (session.getLanguage().equals(Enums.LANGUAGE.ARABIC.toString()))
            languageText.setText("ع");
        else
            languageText.setText(session.getLanguage().toUpperCase());
        languageAdapter = new LanguageAppAdapter(context, languages);
        recyclerView.setAdapter(languageAdapter);
        languageAdapter.setOnDataChangeListener(new LanguageChangeListener(LoginActivity.this));

        hideLoader();

        ImageView imageView = (ImageView) findViewById(R.id.imagepop);
        imageView.setOnClickListener(new ShowDetailClickListener(LoginActivity.this));

        // RECEIVE CREDENTIALS FROM SIGNUP OR FORGOT PASSWORD
        if (getIntent().getExtras() != null) {
            // Any extras bundle takes this branch. The stored user is not read here, so radical
            // stays null and login validates and sends the typed identifier.
            String radicalExtra = getIntent().getStringExtra("RADICAL");
            String passwordExtra = getIntent().getStringExtra("RADICAL_PASSWORD");

            // The activation extra wins. When both extras are set, only the radical extra fills
            // the field and only the activation alert is shown.
            if (!TextUtils.isEmpty(radicalExtra)) {
                identifierField.setText(radicalExtra);

                Dialogs.alertDialog(context,
                        getString(R.string.success_activation),
                        getString(R.string.success_activation_account));
            } else if (!TextUtils.isEmpty(passwordExtra)) {
                identifierField.setText(passwordExtra);

                Dialogs.alertDialog(context,
                        getString(R.string.recuperation_de_mot_de_passe),
                        getString(R.string.success_changement_de_mot_de_passe));
            }
        } else {
            // Reached only when the intent carries no extras at all.
            User user = new DataSettings(context).getConnectedUserObject();

            // IF CONNECTED USER
            if (user != null) {
                // The full radical is kept for login while the field shows only the text from
                // AppTools.cachePartOfText. This is why onRadicalClicked clears radical before the
                // user types.
                radical = user.getRadical();
                identifierField.setText(AppTools.cachePartOfText(radical, 2, 2));
            }
        }

        // ITEM LISTENER
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationSelectListener(LoginActivity.this));

        ((TextView) findViewById(R.id.btnClear)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.btnClearOne)).setTextColor(getResources().getColor(R.color.white));

        // Posting to the view runs the runnable on the UI thread after the current work, once the
        // layout is attached.
        keyboardLayout.post(new HideViewRunnable(LoginActivity.this));

        AppTools.initKeyboardNumbers(this);
        //endregion
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // This runs on the first show and on every return to this screen, so each visit starts
        // from a cleared session state.
        super.onResume();

        // *** IF ROOTED DEVICE WE BLOCK THE APP
        if (AppConfig.blockRootDevice)
            checkForRootedDevice();

        // IF ALREADY OPENED
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        languageLayout.setVisibility(View.GONE);
        session.setAppPaused(-1L);
        // Cleared here, then read as apiToken when onConnexionClicked builds the request.
        AppConstants.X_TOKEN = null;

        AppConstants.checkAlimentation = true;

        // **** REMOVE USER OBJECT FROM MEMORY ****
        DataSettings dataSettings = new DataSettings(context);
        dataSettings.removeDataObject();

        // **** REMOVE ALL CACHES
        AppCaches.clearAll();

        AppConstants.CUSTOMER_ID = null;
        AppConstants.CONNECTED_USER = null;
        AppConstants.isFirstOpen = true;
        // The password never survives leaving the screen, but the identifier text is kept.
        passwordField.setText("");

        hideLoader();
        keyboardLayout.setVisibility(View.GONE);
        hideLoader();

        // language was captured in onCreate, and recreate reruns onCreate, which reads it again,
        // so each language change causes only one restart.
        if (!language.equals(session.getLanguage())) {
            language = session.getLanguage();
            restartWithLanguage();
        }
    } // End onResume()

    @Override
    public void onBackPressed() {
        // Back presses close things in this order: the language panel, then the drawer, then the
        // app. While the loader is shown, a back press does nothing.
        if (languageLayout.getVisibility() == View.VISIBLE) {
            languageLayout.setVisibility(View.GONE);
        } else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!isLoaderDisplayed()) {
            // Finishes every activity in the task, moves the task to the background and ends the
            // process.
            finishAffinity();
            moveTaskToBack(true);
            System.exit(0);
        }
    }
    //endregion

    //region private methods
    public final void updateFieldColors() {
        // The active field gets black text with a grey hint; the inactive field uses
        // app_text_color2 for both its text and its hint.
        if (isPasswordActive) {
            passwordField.setHintTextColor(getResources().getColor(R.color.app_text_color2));
            passwordField.setTextColor(getResources().getColor(R.color.app_text_color2));
            identifierField.setTextColor(getResources().getColor(R.color.black));
            identifierField.setHintTextColor(getResources().getColor(R.color.grey));
        } else {
            identifierField.setHintTextColor(getResources().getColor(R.color.app_text_color2));
            identifierField.setTextColor(getResources().getColor(R.color.app_text_color2));
            passwordField.setTextColor(getResources().getColor(R.color.black));
            passwordField.setHintTextColor(getResources().getColor(R.color.grey));
        }
    }

    public final void restartWithLanguage() {
        languageLayout.setVisibility(View.GONE);
        showLoader();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        // After a 600 ms pause with the loader showing, the activity is recreated. The window
        // layout direction is then set to right-to-left for Arabic and left-to-right for any other
        // language.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recreate();

                if (session.getLanguage().equals(Enums.LANGUAGE.ARABIC.toString())) {
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                } else {
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }
            }
        }, 600); // delay in milliseconds
    }

    public final void hideKeyboardAndShowLayout() {
        updateFieldColors();
        // The system keyboard is hidden because input comes from the on-screen digit layout.
        AppTools.hideSoftKeyboard(this);
        // The CustomAnimation plays only while the keypad is not visible, so repeated taps on a
        // field don't replay it.
        if (keyboardLayout.getVisibility() != View.VISIBLE) {
            CustomAnimation anim = new CustomAnimation(keyboardLayout, 100, 0);
            keyboardLayout.startAnimation(anim);
        }
    }
    //endregion

    //region events
    // *** CONFIRMER ICON
    public void onRadicalClicked(View view) {
        //for opening keyboard
        radical = null;
        // radical was just cleared, so login will now validate and send whatever is typed here.
        // The field is emptied only when switching over from the password, which also drops any
        // masked text.
        if (isPasswordActive) {
            isPasswordActive = false;
            identifierField.setText("");
        }
        hideKeyboardAndShowLayout();
    }

    public void onMotDePasseOublieClicked(View view) {
        Intent intent = new Intent(context, MotDePasseOublieActivity.class);
        startActivity(intent);
    }

    // *** VALIDATE LANGUAGE
    public void onLayoutLangClicked(View view) {
        languageLayout.setVisibility(View.GONE);
    }

    // *** MON MOT DE PASS ICON
    public void onPasswordClicked(View view) {
        //for opening keyboard
        if (!isPasswordActive) {
            // Switching to the password empties it; tapping again while it is already active keeps
            // the digits typed so far.
            isPasswordActive = true;
            passwordField.setText("");
        }
        hideKeyboardAndShowLayout();
    }

    // *** CLEAR ICON CLICK
    public void onClearAllClicked(View view) {
        // Acts only on the field the keypad currently targets.
        EditText edt = isPasswordActive ? passwordField : identifierField;
        edt.setText("");
    }

    // *** BACK ICON CLICK
    public void onClearOneClicked(View view) {
        EditText edt = isPasswordActive ? passwordField : identifierField;
        // The empty check keeps substring from getting an end index of -1; for example, "4821"
        // becomes "482".
        if (!TextUtils.isEmpty(edt.getText())) {
            String password = edt.getText().toString();
            edt.setText(password.substring(0, password.length() - 1));
        }
    }

    // *** CONNECT ACTION
    public void onConnexionClicked(View view) {

        AppTools.hideSoftKeyboard(this);
        // When offline, an alert is shown and the method stops before validation or the loader.
        if (!AppTools.isOnline(context)) {
            Dialogs.alertDialog(context, getString(R.string.connexion), getString(R.string.non_connexion));
            return;
        }

        // Validations
        try {
            // Identifier rules are checked only for typed input, and a stored radical skips them.
            // The password is always checked. The message of any thrown exception becomes the
            // failure alert text.
            if (radical == null)
                ModelValidations.identificationClientValidation(context, identifierField.getText().toString());
            ModelValidations.passwordValidation(context, passwordField.getText().toString());
        } catch (Exception e) {
            Dialogs.alertDialog(context, getString(R.string.echoue), e.getMessage());
            return;
        }

        // Start Entity
        Login model = new Login();
        // The stored radical wins over the field, which may show only its masked form.
        model.setUserName(radical == null ? identifierField.getText().toString() : radical);
        model.setPassword(passwordField.getText().toString());
        model.setClientSecret("YOUR_CLIENT_SECRET");
        model.setClientId("YOUR_CLIENT_ID");

        AppTools.showAppLog("LoginActivity", "sendLoginRequest");

        // Send Request
        showLoader();
        String apiToken = AppConstants.X_TOKEN;
        String language = AppConstants.getLanguage(context);
        // The call is enqueued, so this method returns at once with the loader still shown.
        // LoginResponseCallback receives both the activity and the model that was sent.
        ApiService.initRetrofit().create(IdentityServices.class).login(model, apiToken, language)
                .enqueue(new LoginResponseCallback(this, model));
    }

    // *** MA BANQUE CLICKED
    public void onMaBanqueClicked(View view) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    // *** AIDE ASSISTANCE CLICKED
    public void onAideAssistanceClicked(View view) {
        startActivity(new Intent(context, AideAssistanceActivity.class).putExtra("FROM", Enums.FROM_ACTIVITY.LOGIN.toString()));
    }

    // *** NOSE AGENCES CLICKED
    public void onNosAgencesClicked(View view) {
        Intent intent = new Intent(context, NosAgencesActivity.class);
        // Like the About, Contact, CGU and account activation screens, this screen is told through
        // FROM that it was opened from LOGIN.
        intent.putExtra("FROM", Enums.FROM_ACTIVITY.LOGIN.toString());
        startActivity(intent);
    }

    /**
     * Assigns the four static handlers on ProcessRenderer first. It then starts the flow with
     * FlowConfig's process id and URLs, the custom data and ButtonActions.
     */
    public void onEERClicked(View view) {
        //region GemadecOCRHandler
        ProcessRenderer.ocrHandler = new GemadecOCRHandler();
        //endregion

        // GemadecOCRBillingHandler
        ProcessRenderer.ocrBillingHandler = new GemadecOCRBillingHandler();

        //region Selfie Handler
        ProcessRenderer.selfieHandler = new GemadecSelfieHandler();
        //endregion

        //region FaceMatchingHandler
        ProcessRenderer.faceMatchingHandler = new GemadecFaceMatchingHandler();
        //endregion

        //region prepare custom data
        HashMap<String, String> customData = new HashMap<String, String>();
        // newToken may be the fallback text set in onCreate when no token was stored.
        customData.put("fcm_token", newToken);
        customData.put("language", session.getLanguage());
        //endregion

        ProcessRenderer.StartProcess(context, FlowConfig.FLOW_PROCESS_ID, FlowConfig.FLOW_BASE_URL, FlowConfig.FLOW_RESOURCE_BASE_URL, customData, null, new ButtonActions());
    }

    public void onAboutClicked(View view) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("FROM", Enums.FROM_ACTIVITY.LOGIN.toString());
        startActivity(intent);
    }

    // **** CONTACT CLICKED
    public void onContactezNousClicked(View view) {
        Intent intent = new Intent(context, ContactezNousActivity.class);
        intent.putExtra("FROM", Enums.FROM_ACTIVITY.LOGIN.toString());
        startActivity(intent);
    }

    public void onCGUClicked(View view) {
        Intent intent = new Intent(context, CGUActivity.class);
        intent.putExtra("FROM", Enums.FROM_ACTIVITY.LOGIN.toString());
        startActivity(intent);
    }

    // **** ACTIVATION COMPTE
    public void onActivationdeCompteClicked(View view) {
        Intent intent = new Intent(context, ActivationCompteActivity.class);
        intent.putExtra("FROM", Enums.FROM_ACTIVITY.LOGIN.toString());
        startActivity(intent);
    }

    // **** NUMBERS CLICK
    public void onNumberClicked(View view) {
        // The tapped key's own text is appended; for example, password "12" plus key "3" gives
        // "123".
        if (isPasswordActive) {
            passwordField.setText(passwordField.getText() + ((TextView) view).getText().toString());
        } else {
            identifierField.setText(identifierField.getText() + ((TextView) view).getText().toString());
        }
        updateFieldColors();
    }

    public void onLangueClicked(View view) {
        languageLayout.setVisibility(View.VISIBLE);
    }

    //endregion

    //region FLOW MODE TYPE

    public void showDetail(int idImage) {
        // Any earlier dialog with the "tuto" tag is removed first, so only one is shown under that
        // tag.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("tuto");
        if (prev != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(prev).commit();
        }
        TutoDialogFragment tutoDialogFragment = TutoDialogFragment.newInstance();
        // The image id is set on the fragment before it is shown.
        tutoDialogFragment.setIdImage(idImage);
        tutoDialogFragment.show(getSupportFragmentManager(), "tuto");
    }

    //endregion FLOW MODE TYPE
}
