/*
 * Loads the secret questions at creation through getQuestions; QuestionsCallback, given this
 * activity, fills the questions list and the spinner. On validation the spinner position is used
 * as an index into questions, so both must hold the same entries in the same order. The chosen
 * question's id, the trimmed answer and CUSTOMER_ID go to setUserSecrets, and
 * SecretResponseCallback handles the reply. Both calls are built with createWithProgress on
 * progressLayout.
 */
package com.b3g.banking.umnia.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.QuestionViewModel;
import com.b3g.banking.umnia.Models.UserSecretsModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.IdentityServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

import app.listeners.QuestionsCallback;
import app.listeners.SecretResponseCallback;

import java.util.ArrayList;

/**
 * Shown after a first login when the customer has no secret question yet: loads the questions
 * (QuestionsCallback fills the spinner), takes the chosen one and the answer, and saves them
 * (SecretResponseCallback then opens the home screen).
 */
public class QuestionSecretActivity extends BaseActivities {

    /**
     * Final, so anything holding this activity always sees the same list object; while it is
     * empty, validation stops with the failure alert.
     */
    public final ArrayList<QuestionViewModel> questions = new ArrayList<>();
    public Spinner questionSpinner;
    /** The row around the spinner; a tap on it opens the spinner. */
    public ViewGroup questionsLayout;
    public EditText answerField;
    public View progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_secret);
        init(this);

        questionSpinner = findViewById(R.id.spinner_question);
        questionsLayout = findViewById(R.id.lay_question);
        answerField = findViewById(R.id.edt_reponse);
        progressLayout = findViewById(R.id.layout_progress);

        IdentityServices ws = ApiService.createWithProgress(progressLayout, View.VISIBLE, IdentityServices.class);
        ws.getQuestions(AppConstants.X_TOKEN).enqueue(new QuestionsCallback(this));
    }

    // *** VALIDER CLICK
    public void onValiderClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        // Checked before the spinner is read, since questions.get on an empty list would throw.
        if (questions.isEmpty()) {
            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.echoue));
            return;
        }
        // The answer is trimmed first, so "   " counts as empty.
        if (TextUtils.isEmpty(answerField.getText().toString().trim())) {
            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.erreur_reponse_vide));
            return;
        }

        UserSecretsModel secret = new UserSecretsModel();
        secret.setClientId(AppConstants.CUSTOMER_ID);
        // The spinner position indexes the list, e.g. position 2 takes the id of the third
        // question.
        secret.setQuestionId(questions.get(questionSpinner.getSelectedItemPosition()).getId());
        // Trimmed the same way as in the check, so the saved answer carries no outer spaces.
        secret.setAnswer(answerField.getText().toString().trim());

        IdentityServices ws = ApiService.createWithProgress(progressLayout, View.VISIBLE, IdentityServices.class);
        ws.setUserSecrets(secret, AppConstants.X_TOKEN).enqueue(new SecretResponseCallback(this));
    }
}
