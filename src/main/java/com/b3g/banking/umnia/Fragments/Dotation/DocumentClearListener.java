/*
 * Clears one captured document photo on a NewDotationFragment when a dialog button is pressed. It
 * removes the slot from the fragment's capturedPhotos, then hides that slot's delete control and
 * blanks its image. It writes straight into the fragment's public view fields, so those views must
 * already exist when the button is pressed.
 */
package com.b3g.banking.umnia.Fragments.Dotation;

import android.content.DialogInterface;
import android.view.View;

import com.b3g.banking.umnia.R;

public final class DocumentClearListener implements DialogInterface.OnClickListener {
    public final NewDotationFragment fragment;
    /**
     * The slot is fixed at construction, so each dialog gets its own listener bound to exactly one
     * photo.
     */
    public final NewDotationFragment.PhotoSlot slot;

    public DocumentClearListener(NewDotationFragment fragment, NewDotationFragment.PhotoSlot slot) {
        this.fragment = fragment;
        this.slot = slot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The slot is removed from the stored photos before the views are reset, so the data and
        // the screen agree once the click is handled.
        fragment.capturedPhotos.remove(slot);
        // Each case pairs one slot with its own delete control and image view. A slot with no case
        // here would only be dropped from capturedPhotos and its views would stay as they were.
        switch (slot) {
            case TOURISTIQUE_RECTO:
                fragment.touristRectoDelete.setVisibility(View.GONE);
                // Setting the transparent colour resource replaces the old photo instead of
                // leaving it on screen.
                fragment.touristRectoImage.setImageResource(R.color.transparent);
                break;

            case TOURISTIQUE_VERSO:
                fragment.touristVersoDelete.setVisibility(View.GONE);
                fragment.touristVersoImage.setImageResource(R.color.transparent);
                break;
            case TOURISTIQUE_PASSPORT:
                fragment.touristPassportDelete.setVisibility(View.GONE);
                fragment.touristPassportImage.setImageResource(R.color.transparent);
                break;
            case DTS_RECTO:
                fragment.dtsRectoDelete.setVisibility(View.GONE);
                fragment.dtsRectoImage.setImageResource(R.color.transparent);
                break;

            case DTS_VERSO:
                fragment.dtsVersoDelete.setVisibility(View.GONE);
                fragment.dtsVersoImage.setImageResource(R.color.transparent);
                break;
            case DTS_RECEPISSE:
                fragment.dtsRecepisseDelete.setVisibility(View.GONE);
                fragment.dtsRecepisseImage.setImageResource(R.color.transparent);
                break;
        }
    }
}
