/*
 * Shows a form for one family member and saves it through FamilyMemberRepository, either as a new
 * member or as an update of the one in the static familyMermber. Edit mode needs both the MEMBER
 * extra and a non-null static member; the form is then filled from it, and saving changes that
 * same object. The repository answers through FamilyMemberDelegate: either success closes the
 * screen, while a failure shows the message. The static field is cleared in onDestroy, so a later
 * opening never edits a stale member.
 */
package com.b3g.banking.umnia.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.Dotation.FamilyMermber;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.FamilyMember.FamilyMemberDelegate;
import com.b3g.banking.umnia.Repositories.FamilyMember.FamilyMemberRepository;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Session;

import java.util.ArrayList;

/**
 * Adds a member to the user's family circle, or, with the extra MEMBER, edits the member handed
 * over in {@link #familyMermber}.
 */
public class FamilyMemberCreationActivity extends BaseActivities implements FamilyMemberDelegate {

    /** The member to edit, set by the caller before it starts this screen with MEMBER. */
    public static FamilyMermber familyMermber;

    public FamilyMemberRepository memberRepository;
    public boolean editing;
    public EditText firstNameInput, lastNameInput, birthDateInput, cinInput, passportInput;
    public RadioGroup typeGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_creation);
        init();
        memberRepository = new FamilyMemberRepository(this, this);
        firstNameInput = findViewById(R.id.edt_prenom);
        lastNameInput = findViewById(R.id.edt_nom);
        birthDateInput = findViewById(R.id.edt_date_naissance);
        cinInput = findViewById(R.id.edt_cin);
        passportInput = findViewById(R.id.edt_passeport);
        typeGroup = findViewById(R.id.rg_type_membre);
        // Spouse is the default type; edit mode overrides it below.
        typeGroup.check(R.id.rbtn_conjoint);

        // Both are needed: the extra alone with a null member would throw on the getters below,
        // and a member without the extra opens in add mode.
        editing = getIntent().getBooleanExtra("MEMBER", false) && familyMermber != null;
        ((TextView) findViewById(R.id.txt_title)).setText(editing ? R.string.modifier_membre : R.string.ajouter_membre);
        if (editing) {
            firstNameInput.setText(familyMermber.getFirstName());
            lastNameInput.setText(familyMermber.getLastName());
            birthDateInput.setText(familyMermber.getAnniversaryDate());
            cinInput.setText(familyMermber.getNumCIN());
            passportInput.setText(familyMermber.getNumPasseport());
            // Type 0 means child and any other value spouse, matching the mapping used when
            // saving.
            typeGroup.check(familyMermber.getType() == 0 ? R.id.rbtn_enfant : R.id.rbtn_conjoint);
        }
    }

    /** Saves the member; the names are required. */
    public void onSaveClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        // Trimmed, so names made only of spaces count as empty.
        String firstName = firstNameInput.getText().toString().trim();
        String lastName = lastNameInput.getText().toString().trim();
        if (firstName.isEmpty() || lastName.isEmpty()) {
            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.champs_obligatoires));
            return;
        }
        // In edit mode the static member itself is changed, so the new values stay in that object
        // even if the update fails.
        FamilyMermber member = editing ? familyMermber : new FamilyMermber();
        member.setTierId(AppConstants.CUSTOMER_ID);
        member.setFirstName(firstName);
        member.setLastName(lastName);
        // The birth date, CIN and passport are saved as typed, possibly empty; none of them is
        // checked here.
        member.setAnniversaryDate(birthDateInput.getText().toString().trim());
        member.setNumCIN(cinInput.getText().toString().trim());
        member.setNumPasseport(passportInput.getText().toString().trim());
        // Child is saved as 0 and anything else as 1.
        member.setType(typeGroup.getCheckedRadioButtonId() == R.id.rbtn_enfant ? 0 : 1);
        // The loader is hidden again in each delegate callback.
        showLoader();
        if (editing) {
            memberRepository.updateMember(member);
        } else {
            memberRepository.newMember(member);
        }
    }

    @Override
    public void onSuccessNewMember() {
        hideLoader();
        finish();
    }

    @Override
    public void onSuccessActionMember() {
        hideLoader();
        finish();
    }

    @Override
    public void onFailedMember(String message, ERROR_TYPE type) {
        hideLoader();
        // A null message falls back to the generic failure text.
        Dialogs.alertDialog(context, getString(R.string.erreur), message == null ? getString(R.string.echoue) : message);
    }

    @Override
    public void onSuccessGetMembers(ArrayList<FamilyMermber> familyMermbers) {
    }

    public void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the screen is gone. This also runs on a configuration change, after which
        // the recreated screen finds no member and opens in add mode.
        familyMermber = null;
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
}
