/*
 * Hosts the allowance screen's two tabs and owns the family-member list that both of them display.
 * onCreate creates the repository with this activity as its delegate, then checks the travel
 * button, which passes control to the tab listener. Every member fetch ends in
 * onSuccessGetMembers, whether it follows a resume or a member action. That method refills the
 * shared list in place and asks whichever tab fragment has a view to redraw from it. A failure
 * hides the loader, and only a failed member action shows the server's message.
 */
package com.b3g.banking.umnia.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import com.b3g.banking.umnia.Fragments.Dotation.CercleFamilialFragment;
import com.b3g.banking.umnia.Fragments.Dotation.NewDotationFragment;
import com.b3g.banking.umnia.Models.Dotation.FamilyMermber;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.FamilyMember.FamilyMemberDelegate;
import com.b3g.banking.umnia.Repositories.FamilyMember.FamilyMemberRepository;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Session;

import java.util.ArrayList;

import app.listeners.AjouterDotationCheckedListener;

/**
 * Requests a new allowance (tourism, DTS or family) and manages the family members it may be
 * asked for, in two tabs; both read the member list held here.
 */
public class AjouterDotationActivity extends BaseActivities implements FamilyMemberDelegate {

    public FragmentManager fragmentManager;
    public FamilyMemberRepository memberRepository;
    /**
     * Final and refilled with clear and addAll, so every holder of this reference sees each new
     * fetch without needing a new list.
     */
    public final ArrayList<FamilyMermber> familyMemberArrayList = new ArrayList<>();
    /**
     * Both fragments are created once with the activity and reused, so isAdded and getView tell
     * later callbacks whether each tab is on screen.
     */
    public final NewDotationFragment newDotationFragment = new NewDotationFragment();
    public final CercleFamilialFragment cercleFamilialFragment = new CercleFamilialFragment();
    public View layProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajouter_dotation);
        init();
        layProgress = findViewById(R.id.layout_progress);
        fragmentManager = getSupportFragmentManager();
        // This activity implements FamilyMemberDelegate, so the repository's answers come back to
        // the callbacks below.
        memberRepository = new FamilyMemberRepository(this, this);

        RadioGroup tabs = findViewById(R.id.rg_dotation);
        tabs.setOnCheckedChangeListener(new AjouterDotationCheckedListener(this));
        // The check is made after the listener is attached, so the initial selection reaches the
        // listener like a tap would.
        tabs.check(R.id.rbtn_voyage);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
        // A member created or changed on the member screen shows up on return.
        memberRepository.getAllMembers();
    }

    /** Empties the back stack of tab fragments before another tab is shown. */
    public final void clearFragments() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and the immediate variant
        // runs synchronously, so the next tab starts from an empty stack.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onSuccessGetMembers(ArrayList<FamilyMermber> familyMermbers) {
        familyMemberArrayList.clear();
        familyMemberArrayList.addAll(familyMermbers);
        // Both checks are needed: a fragment can be added before its view exists, and an answer
        // can arrive after its tab was replaced.
        if (cercleFamilialFragment.isAdded() && cercleFamilialFragment.getView() != null) {
            cercleFamilialFragment.initData();
        }
        if (newDotationFragment.isAdded() && newDotationFragment.getView() != null) {
            newDotationFragment.initMemberData();
        }
    }

    @Override
    public void onSuccessNewMember() {
    }

    @Override
    public void onSuccessActionMember() {
        layProgress.setVisibility(View.GONE);
        // Refetches the list so both tabs reflect the change; the loader is hidden first.
        memberRepository.getAllMembers();
    }

    @Override
    public void onFailedMember(String message, ERROR_TYPE type) {
        layProgress.setVisibility(View.GONE);
        // Failed list fetches stay silent; only a failed member action that carries a message
        // shows a dialog.
        if (type == ERROR_TYPE.ACTION_MEMBER && message != null) {
            Dialogs.alertDialog(context, message);
        }
        // Redraws the member tab from the last fetched list, which a failure leaves unchanged.
        if (cercleFamilialFragment.isAdded() && cercleFamilialFragment.getView() != null) {
            cercleFamilialFragment.initData();
        }
    }

    public void onBackClicked(View view) {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppInactiveSession.activityPaused(new Session(this));
    }
}
