/*
 * Section-header callback that groups the fragment's factures list by insertion date, as formatted
 * by AppTools.writeDateFormatDateString; each header shows that formatted date.
 */
package app.ui.billing;

import com.b3g.banking.umnia.Fragments.PaiementFacture.HistoryBillingFragment;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

public final class HistoryBillingSectionCallback implements CustomSectionItemDecoration.SectionCallback {
    public final HistoryBillingFragment historyBillingFragment;

    public HistoryBillingSectionCallback(HistoryBillingFragment fragment) {
        this.historyBillingFragment = fragment;
    }

    @Override
    public final boolean isSection(int position) {
        // Position 0 always starts a section; after that a header appears only when the formatted
        // date differs from the previous item's, so two items dated the same day share one header.
        return position == 0 || !AppTools.writeDateFormatDateString(this.historyBillingFragment.factures.get(position).getInsertionDate()).equals(AppTools.writeDateFormatDateString(this.historyBillingFragment.factures.get(position - 1).getInsertionDate()));
    }

    @Override
    public final CharSequence getSectionHeader(int position) {
        return AppTools.writeDateFormatDateString(this.historyBillingFragment.factures.get(position).getInsertionDate());
    }
}
