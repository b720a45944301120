/*
 * Shows two switch images for the card selected in the host MesCartesMaysaraActivity: a block
 * switch that mirrors the card's blocked flag, and an opposition switch that always starts off.
 * Touch handlers are attached to the switches only when a card is selected at view creation. The
 * fragment is the CardDelegate of its own CardRepository. When an execute call succeeds, it hides
 * the host's progress overlay and opens CardActionActivity with the BLOCK action. onAttach must
 * run before onCreateView, because the view code reads the host activity; the fragment lifecycle
 * guarantees that order.
 */
package com.b3g.banking.umnia.Fragments.CartesMaysara;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Activities.CardActionActivity;
import com.b3g.banking.umnia.Activities.MesCartesMaysaraActivity;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Cards.CardDelegate;
import com.b3g.banking.umnia.Repositories.Cards.CardRepository;

import java.util.ArrayList;

import listeners.BlockToggleListener;
import listeners.OppositionToggleListener;

public class ActionsMaysaraFragment extends Fragment implements CardDelegate {

    /**
     * Set in onAttach by casting the context, and every selected-card lookup in this fragment goes
     * through it.
     */
    public MesCartesMaysaraActivity activity;

    public static final int DEFAULT_CODE = 0;

    public ImageView blockToggle;
    public ImageView oppositionToggle;

    public Context context;

    public CardRepository cardRepository;

    /**
     * Does nothing when no card is selected. Otherwise the launched screen receives the action
     * type, the selected card, and the marker "MAYSARA" under the key FROM.
     */
    public final void startCardAction(CardActionActivity.TYPE_ACTION typeAction) {

        if (activity.getSelectedCard() != null) {
            Intent intent = new Intent(context, CardActionActivity.class);
            intent.putExtra("TYPE_ACTION", typeAction);
            intent.putExtra("CARD", activity.getSelectedCard());
            intent.putExtra("FROM", "MAYSARA");
            startActivity(intent);
        }
    }

    /**
     * Must run after both switch views are found, because it writes their images. With no selected
     * card it returns and leaves the layout's default images.
     */
    public void initCarteData() {

        if (activity.getSelectedCard() == null) {
            return;
        }

        // A blocked card shows the on image and an unblocked card the off image, so the switch
        // reflects the server-side state each time the view is built.
        blockToggle.setImageResource(activity.getSelectedCard().isBlocked() ? R.drawable.swithc_on : R.drawable.swithc_off);

        oppositionToggle.setImageResource(R.drawable.swithc_off);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        // Passing this makes the repository report its results through the CardDelegate callbacks
        // below.
        cardRepository = new CardRepository(context, this);

        // Throws ClassCastException if the fragment is attached to any activity other than
        // MesCartesMaysaraActivity.
        activity = (MesCartesMaysaraActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_actions_maysara, container, false);

        blockToggle = v.findViewById(R.id.toggle_blocage);
        oppositionToggle = v.findViewById(R.id.toggle_opposition);

        initCarteData();

        // The selection is checked only once, here. If no card was selected when the view was
        // built, both switches stay without touch handling until the view is recreated.
        if (activity.getSelectedCard() != null) {
            blockToggle.setOnTouchListener(new BlockToggleListener(this));
        }

        if (activity.getSelectedCard() != null) {
            oppositionToggle.setOnTouchListener(new OppositionToggleListener(this));
        }

        return v;
    }

    @Override
    public void onSuccessExecute() {

        // Hides the host overlay before the new screen opens. The action passed is BLOCK for every
        // successful execute.
        activity.layProgressBar.setVisibility(View.GONE);

        startCardAction(CardActionActivity.TYPE_ACTION.BLOCK);
    }

    @Override
    public void onFailedExecute() {
        // Failure only removes the overlay and shows no message.
        activity.layProgressBar.setVisibility(View.GONE);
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
    public void onPreRechargeSuccess() {

    }

    @Override
    public void onPreRechargeFailed(String errorMessage) {

    }

    @Override
    public void onPostRechargeSuccess() {

    }

    @Override
    public void onPostRechargeFailed(String errorMessage) {

    }

    @Override
    public void onSuccessGetCards(ArrayList<Card> cards) {

    }

    @Override
    public void onFailedGetCards(String errorMessage) {

    }

    @Override
    public void onSuccessGetMaysaraCardHistory(Card card, ArrayList<TransactionCard> transactions) {

    }

    @Override
    public void onFailedGetMaysaraCardHistory(Card card, String errorMessage) {

    }

    @Override
    public void onSucessPrePINRecalcul() {

    }

    @Override
    public void onFailedPrePINRecalcul() {

    }

    @Override
    public void onSucessPostPINRecalcul() {

    }

    @Override
    public void onFailedPostPINRecalcul(String errorMessage) {

    }

    @Override
    public void onSucessPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onFailedPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onSucessPostupdatePINDeliveryFlag() {

    }

    @Override
    public void onFailedPostupdatePINDeliveryFlag(String errorMessage) {

    }

    @Override
    public void onSucessPostupdateRenewalFlag() {

    }

    @Override
    public void onFailedPostupdateRenewalFlag(String errorMessage) {

    }

}
