/*
 * Dialog button listener that only dismisses its dialog; the card toggle confirmation uses it as
 * the cancel action.
 */
package app.card.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
