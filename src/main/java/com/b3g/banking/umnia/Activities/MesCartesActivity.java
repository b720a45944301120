/*
 * Fetches the customer's cards and shows them in a pager, keeping the tab below and the activation
 * prompt in step with the card in view. MesCartesCardsCallback handles the card answer.
 * setupPager, which takes the screen as its argument, builds the pager from cards and picks the
 * first page and tab. Page changes go to CardPageChangeListener and CardActivationPageListener,
 * and tab changes to CardsTabCheckListener. getCurrentCard reads the card in view from the pager
 * position and the cards list.
 */
package com.b3g.banking.umnia.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.b3g.banking.umnia.Adapters.CartePager2Adapter;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Fragments.Blur.ActivationCarteDialogueFragement;
import com.b3g.banking.umnia.Fragments.Blur.ConfirmationRenouvellementDialogFragement;
import com.b3g.banking.umnia.Fragments.Cartes.ActionCarteFragment;
import com.b3g.banking.umnia.Fragments.Cartes.HistoriqueCarteFragment;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.CardServices;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

import app.listeners.CardActivationPageListener;
import app.listeners.CardPageChangeListener;
import app.listeners.CardsTabCheckListener;
import app.listeners.CartePagerClickListener;
import app.listeners.MesCartesCardsCallback;

/**
 * The customer's cards in a pager, under it the selected card's transactions (historique tab) or
 * its actions (actions tab). Opened from the home screen with the card tapped there ("CARD") and
 * "isAction" to open on the actions tab; a card not yet received or without its PIN shows the
 * activation prompt.
 */
public class MesCartesActivity extends BaseActivities {

    public ArrayList<Card> cards = new ArrayList<>();
    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public RadioGroup tabsGroup;
    public RadioButton historiqueRadio, actionsRadio;
    public ViewGroup layProgressBar, activationLayout;
    public FragmentManager fragmentManager;
    public HistoriqueCarteFragment historiqueFragment = new HistoriqueCarteFragment();
    public ActionCarteFragment actionFragment = new ActionCarteFragment();
    /** The card to show first (the "CARD" extra), or null for the first one. */
    public Card selectedCard;
    public boolean isAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_cartes);
        context = this;
        fragmentManager = getSupportFragmentManager();

        // Null when the caller passed no card; the pager then opens on the first one.
        selectedCard = getIntent().getParcelableExtra("CARD");
        isAction = getIntent().getBooleanExtra("isAction", false);

        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.pageIndicatorView);
        tabsGroup = findViewById(R.id.rg_tabs);
        historiqueRadio = findViewById(R.id.rbtn_historique);
        actionsRadio = findViewById(R.id.rbtn_actions);
        layProgressBar = findViewById(R.id.layout_progress);
        activationLayout = findViewById(R.id.activationLayout);
        // Stays hidden until showActivation checks the first card shown.
        activationLayout.setVisibility(View.GONE);

        viewPager.addOnPageChangeListener(new CardPageChangeListener(this));
        viewPager.addOnPageChangeListener(new CardActivationPageListener(this));
        tabsGroup.setOnCheckedChangeListener(new CardsTabCheckListener(this));

        // Stays visible until setupPager hides it.
        layProgressBar.setVisibility(View.VISIBLE);
        ApiService.initRetrofit().create(CardServices.class)
                .getCard(AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                .enqueue(new MesCartesCardsCallback(this));
    }

    /**
     * Builds the pager from the cards, shows the selected card and opens the tab asked for.
     */
    public static void setupPager(MesCartesActivity activity) {
        activity.layProgressBar.setVisibility(View.GONE);
        // The adapter is built over the screen's cards list, so pager positions index straight
        // into it.
        CartePager2Adapter adapter = new CartePager2Adapter(activity.context, activity.cards);
        adapter.setOnItemEventListener(new CartePagerClickListener());
        activity.viewPager.setAdapter(adapter);
        activity.pageIndicator.setCount(activity.cards.size());

        int position = 0;
        // Matches by card id, skipping cards with a null id; the last match wins. With ids A, B, C
        // and B selected, the position is 1. With no selected card or no match it stays 0.
        for (int i = 0; activity.selectedCard != null && i < activity.cards.size(); i++) {
            if (activity.cards.get(i).getCardID() != null && activity.cards.get(i).getCardID().equals(activity.selectedCard.getCardID())) {
                position = i;
            }
        }
        // false skips the scroll animation. The indicator and the activation prompt are set by
        // hand because moving to the page already current, such as 0, reports no page selection.
        activity.viewPager.setCurrentItem(position, false);
        activity.pageIndicator.setSelection(position);
        activity.showActivation();

        // Clearing first means the check listener always sees a change, even when the wanted tab
        // was already checked.
        activity.tabsGroup.clearCheck();
        (activity.isAction ? activity.actionsRadio : activity.historiqueRadio).setChecked(true);
    }

    /** The card shown in the pager, or null without cards. */
    public Card getCurrentCard() {
        // Relies on the pager having been built over cards, so the current item is a valid index
        // into it.
        return cards.isEmpty() ? null : cards.get(viewPager.getCurrentItem());
    }

    /** Shows the activation prompt while the current card or its PIN is not confirmed received. */
    public void showActivation() {
        Card card = getCurrentCard();
        // The prompt shows only when the card exists and isNewCard is true.
        activationLayout.setVisibility(card != null && card.isNewCard() ? View.VISIBLE : View.GONE);
    }

    public void onActivationClicked(View view) {
        ActivationCarteDialogueFragement.newInstance().show(fragmentManager, "ActivationCarteDialogueFragement");
    }

    public void onRenouvellementClicked(View view) {
        // Without cards there is no card to renew, so nothing opens.
        if (getCurrentCard() == null) return;
        ConfirmationRenouvellementDialogFragement dialog = ConfirmationRenouvellementDialogFragement.newInstance();
        dialog.setCard(getCurrentCard());
        // The dialog gets the page index along with the card.
        dialog.setCardPosition(viewPager.getCurrentItem());
        dialog.show(fragmentManager, ConfirmationRenouvellementDialogFragement.TAG);
    }

    public void onBackClicked(View view) {
        // Unlike the other screens, back just finishes, returning to whatever started this one.
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }
}
