package app.listeners;

import com.b3g.banking.umnia.Activities.VirementHistoriqueActivity;
import com.b3g.banking.umnia.Models.TransferHistoryVM;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

/**
 * A section callback for the virement historique list.
 */
public final class VirementHistoriqueSectionCallback implements CustomSectionItemDecoration.SectionCallback {
    /* Current activity */
    public final VirementHistoriqueActivity activity;

    /**
     * Constructor with parameter.
     * @param activity
     */
    public VirementHistoriqueSectionCallback(VirementHistoriqueActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns whether a specific item is a section or not.
     *
     * @param position The adapter position of the child item that is
     *                 in question.
     * @return True if the item is a section, and false otherwise.
     */
    @Override
    public boolean isSection(int position) {
        // The first item always starts a section.
        if (position == 0) {
            return true;
        } else {
            // Only valid for positions 1 to size minus 1 of transfers; a new section starts when
            // the formatted date differs from the previous item's.
            TransferHistoryVM header = activity.transfers.get(position);
            TransferHistoryVM prevHeader = activity.transfers.get(position - 1);
            try {
                String headerString = AppTools.writeDateFormatDateString(header.getOperationDate());
                String prevHeaderString = AppTools.writeDateFormatDateString(prevHeader.getOperationDate());
                return !headerString.equals(prevHeaderString);
            } catch (Exception e) {
                // When formatting fails the comparison falls back to reference identity, so equal
                // but distinct date objects still open a new section.
                return header.getOperationDate() != prevHeader.getOperationDate();
            }
        }
    }

    /**
     * Gets the section header for the item that is located in the adapter
     * position.
     *
     * @param position The adapter position of the child item that is in
     *                 question.
     * @return The section title that will be used to decorate the row.
     */
    @Override
    public CharSequence getSectionHeader(int position) {
        TransferHistoryVM header = activity.transfers.get(position);
        // Must use the same formatting as isSection so headers match the grouping.
        return AppTools.writeDateFormatDateString(header.getOperationDate());
    }
}
