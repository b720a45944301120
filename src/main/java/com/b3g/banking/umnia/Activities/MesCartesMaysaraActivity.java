/*
 * Asks CardRepository for the customer's Maysara cards, with this activity as the CardDelegate
 * that receives the answer, and fills a ViewPager and its dot indicator with them. Until that
 * answer arrives, the progress layout is shown and the three tab buttons cannot be clicked. On
 * success the list is swapped in place, the tabs are enabled and the history tab is checked
 * afresh, which goes through CardsTabCheckedListener. The page and tab listeners are handed this
 * activity and reach its public fields, getSelectedCard and onCardSelected, which updates whatever
 * fragment is in R.id.container.
 */
package com.b3g.banking.umnia.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.b3g.banking.umnia.Adapters.CarteMaysaraPagerAdapter;
import com.b3g.banking.umnia.Fragments.CartesMaysara.ActionsMaysaraFragment;
import com.b3g.banking.umnia.Fragments.CartesMaysara.HistoriquesMaysaraFragment;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Cards.CardDelegate;
import com.b3g.banking.umnia.Repositories.Cards.CardRepository;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

import app.listeners.CardsTabCheckedListener;
import app.listeners.MaysaraCardPageListener;

/**
 * The customer's Maysara prepaid cards in a pager, under it the selected card's history, its
 * actions (block, oppose) or its recharge from an account, one tab each.
 */
public class MesCartesMaysaraActivity extends BaseActivities implements CardDelegate {

    /**
     * Backing list of the pager. The adapter is given this same instance, and getSelectedCard
     * indexes it with the pager's current item, so the list is refilled in place rather than
     * reassigned.
     */
    public ArrayList<Card> cards = new ArrayList<>();
    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public RadioGroup tabsGroup;
    public RadioButton historiqueRadio, actionsRadio, rechargeRadio;
    public ViewGroup layProgressBar;
    public FragmentManager fragmentManager;
    /**
     * Created in onCreate with this activity as its delegate; the CardDelegate callbacks below are
     * where its answers land.
     */
    public CardRepository cardRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_cartes_maysara);
        context = this;
        fragmentManager = getSupportFragmentManager();

        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.pageIndicatorView);
        tabsGroup = findViewById(R.id.rg_tabs);
        historiqueRadio = findViewById(R.id.rbtn_historique);
        actionsRadio = findViewById(R.id.rbtn_actions);
        rechargeRadio = findViewById(R.id.rbtn_recharge);
        layProgressBar = findViewById(R.id.layout_progress);

        viewPager.addOnPageChangeListener(new MaysaraCardPageListener(this));
        tabsGroup.setOnCheckedChangeListener(new CardsTabCheckedListener(this));
        // Tabs start unclickable so that no tab can be chosen while there are no cards and
        // getSelectedCard would return null.
        setRadioButtonClickActive(false);

        layProgressBar.setVisibility(View.VISIBLE);
        cardRepository = new CardRepository(context, this);
        // Asynchronous: the result comes back through onSuccessGetCards or onFailedGetCards, and
        // both hide the progress layout shown just above.
        cardRepository.getAllMaysaraCards();
    }

    /** The card shown in the pager, or null without cards. */
    public Card getSelectedCard() {
        // Pager positions match list indexes because the adapter is built over this same list; for
        // example, page 2 returns cards.get(2).
        return cards.isEmpty() ? null : cards.get(viewPager.getCurrentItem());
    }

    /** Lets the tabs be switched (true) or holds them while no card is loaded. */
    public void setRadioButtonClickActive(boolean active) {
        historiqueRadio.setClickable(active);
        actionsRadio.setClickable(active);
        rechargeRadio.setClickable(active);
    }

    /** Shows the newly selected card in the tab on screen. */
    public void onCardSelected() {
        pageIndicator.setSelection(viewPager.getCurrentItem());
        // Only the fragment now in the container is updated: history reloads its data, actions
        // re-reads the card, and any other fragment has onResume called directly. With no fragment
        // shown, nothing happens.
        Fragment shown = fragmentManager.findFragmentById(R.id.container);
        if (shown instanceof HistoriquesMaysaraFragment) {
            ((HistoriquesMaysaraFragment) shown).refreshData();
        } else if (shown instanceof ActionsMaysaraFragment) {
            ((ActionsMaysaraFragment) shown).initCarteData();
        } else if (shown != null) {
            shown.onResume();
        }
    }

    @Override
    public void onSuccessGetCards(ArrayList<Card> cards) {
        layProgressBar.setVisibility(View.GONE);
        // Cleared and refilled so that the list the adapter and getSelectedCard read stays the
        // same object.
        this.cards.clear();
        this.cards.addAll(cards);
        viewPager.setAdapter(new CarteMaysaraPagerAdapter(context, this.cards));
        // Indicator dots follow the card count; zero cards gives zero dots, and getSelectedCard
        // then returns null.
        pageIndicator.setCount(this.cards.size());
        setRadioButtonClickActive(true);
        // Calling clearCheck first makes the following setChecked a real change, so the tab
        // listener fires even when history was already checked, for example on a second successful
        // load.
        tabsGroup.clearCheck();
        historiqueRadio.setChecked(true);
    }

    @Override
    public void onFailedGetCards(String errorMessage) {
        layProgressBar.setVisibility(View.GONE);
        // The tabs stay unclickable after a failure, because only the success path enables them.
        Dialogs.alertDialog(context, errorMessage);
    }

    /**
     * Just closes this screen. The view argument is not read, so onBackPressed can pass null.
     */
    public void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }

    /**
     * The remaining CardDelegate callbacks have empty bodies; of this interface, only the
     * card-list load is handled by this activity.
     */
    @Override
    public void onSuccessExecute() {
    }

    @Override
    public void onFailedExecute() {
    }

    @Override
    public void onSuccessPreUpdate() {
    }

    @Override
    public void onFailedPreUpdate() {
    }

    @Override
    public void onSuccessPreupdateCardDeliveryFlag() {
    }

    @Override
    public void onFailedPreupdateCardDeliveryFlag() {
    }

    @Override
    public void onSuccessPostupdateCardDeliveryFlag() {
    }

    @Override
    public void onFailedPostupdateCardDeliveryFlag(String errorMessage) {
    }

    @Override
    public void onFailedPostupdatePINDeliveryFlag(String errorMessage) {
    }

    @Override
    public void onSucessPostupdatePINDeliveryFlag() {
    }

    @Override
    public void onFailedPreupdatePINDeliveryFlag() {
    }

    @Override
    public void onSucessPreupdatePINDeliveryFlag() {
    }

    @Override
    public void onSucessPostupdateRenewalFlag() {
    }

    @Override
    public void onFailedPostupdateRenewalFlag(String errorMessage) {
    }

    @Override
    public void onSucessPrePINRecalcul() {
    }

    @Override
    public void onFailedPrePINRecalcul() {
    }

    @Override
    public void onSuccessGetMaysaraCardHistory(Card card, ArrayList<TransactionCard> historics) {
    }

    @Override
    public void onFailedGetMaysaraCardHistory(Card card, String errorMessage) {
    }

    @Override
    public void onSucessPostPINRecalcul() {
    }

    @Override
    public void onFailedPostPINRecalcul(String errorMessage) {
    }

    @Override
    public void onPreRechargeSuccess() {
    }

    @Override
    public void onPreRechargeFailed(String message) {
    }

    @Override
    public void onPostRechargeSuccess() {
    }

    @Override
    public void onPostRechargeFailed(String message) {
    }
}
