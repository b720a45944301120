/*
 * Hosts a flow screen. It applies the session language before any view is created, binds the step
 * and loader layouts into Session for the renderer, then asks ButtonEvents for the process's
 * initial info. A back press first steps back through the wizard pages counted in
 * Session.wizardPagesCounter and rebuilds each one. At page zero it requests the case's previous
 * step instead.
 */
package com.weltetix.mobile.flows.Rendrer;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.weltetix.mobile.R;

import java.util.Locale;

public class ProcessActivity extends AppCompatActivity {

    private Context context;
    private String language = "fr";

    @Override
    public void attachBaseContext(Context newBase) {

        // attachBaseContext runs before onCreate, so the locale has to be wrapped in here. A
        // missing map or a missing language key keeps the French default.
        if(Session.specificInputMap!=null && Session.specificInputMap.get("language")!=null){
            language = Session.specificInputMap.get("language");
        }
        if(language==null){
            language = "fr";
        }
        super.attachBaseContext(ContextUtils.updateLocale(newBase, new Locale(language)));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBackPressed() {
        if (Session.backEnabled) {
            // Inside a wizard, going back only moves to the previous page of the current step and
            // rebuilds it from the stored components, without any previousStep request.
            if (Session.wizardPagesCounter != 0) {
                Session.isbackButton = false;
                Session.wizardPagesCounter--;
                ProcessRenderer.initWizardbyFields(context, Session.stepContainer, Session.fichierJsonComponets);
            }else if (Session.wizardPagesCounter == 0) {
                // Clearing asynchroneDone makes further presses at page zero do nothing until
                // other code sets it back to true, so one back press sends one previousStep
                // request.
                if (Session.asynchroneDone) {
                    Session.asynchroneDone = false;
                    ProcessRenderer.showLoaderAndHideKeyboard(this);
                    ButtonEvents.previousStep(context, Session.caseId, Session.stepContainer);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for onBackPressed, which passes it to the renderer and to ButtonEvents.
        context = this;
        setContentView(R.layout.activity_process);
        Session.stepContainer = findViewById(R.id.maLayout);
        Session.stepContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        Session.loadingContainer = findViewById(R.id.relativeLayoutId);
        Session.loadingContainer.setBackgroundColor(Color.parseColor("#ffffff"));

        if(Session.specificInputMap!=null && Session.specificInputMap.get("language")!=null){
            language = Session.specificInputMap.get("language");
            // Codes other than ar, fr and en leave ProcessRenderer.defaultLanguage unchanged.
            switch (language) {
                case "ar":
                    ProcessRenderer.defaultLanguage = ProcessRenderer.DefaultLanguage.ARABIC;
                    break;
                case "fr":
                    ProcessRenderer.defaultLanguage = ProcessRenderer.DefaultLanguage.FRENCH;
                    break;
                case "en":
                    ProcessRenderer.defaultLanguage = ProcessRenderer.DefaultLanguage.DEFAULT;
                    break;
            }
        }
        ButtonEvents.getOnInitInfo(context, Session.processId);

    }
}
