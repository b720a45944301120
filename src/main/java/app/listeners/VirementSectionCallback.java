/*
 * Section callback for the transfers list: a position starts a new section when it is the first or
 * its date text differs from the previous transfer's, and its header is that date.
 */
package app.listeners;

import android.text.TextUtils;

import com.b3g.banking.umnia.Activities.MesVirementActivity;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

public final class VirementSectionCallback implements CustomSectionItemDecoration.SectionCallback {
    public final MesVirementActivity virementActivity;

    @Override
    public boolean isSection(int position) {
        // For dates A, A, B, positions 0 and 2 start sections; TextUtils.equals treats two null
        // dates as equal.
        return position == 0 || !TextUtils.equals(virementActivity.transfers.get(position).getDate(), virementActivity.transfers.get(position - 1).getDate());

    }

    @Override
    public CharSequence getSectionHeader(int position) {
        return virementActivity.transfers.get(position).getDate();
    }

    public VirementSectionCallback(MesVirementActivity virementActivity) {
        this.virementActivity = virementActivity;
    }
}
