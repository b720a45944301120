/*
 * Behaves like the Close listener: a click only dismisses the fragment given to the constructor,
 * so no screen is opened and nothing is sent.
 */
package blurlisteners;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.AlimentationDialogueFragement;

/**
 * "No" on the top-up offer: closes it.
 */
public final class AlimentationNoClickListener implements View.OnClickListener {
    public final AlimentationDialogueFragement fragment;

    public AlimentationNoClickListener(AlimentationDialogueFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
