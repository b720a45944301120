/*
 * Section rules for the chequebook requests decoration, read straight from the fragment's
 * chequiers list.
 */
package listeners;

import com.b3g.banking.umnia.Fragments.ChequeLcn.HistoriqueLcnFragment;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

import java.util.Objects;

/**
 * Groups the chequebook requests by date: a section starts wherever the date differs from the previous row's.
 */
public final class HistoriqueSectionCallback implements CustomSectionItemDecoration.SectionCallback {
    public final HistoriqueLcnFragment fragment;

    public HistoriqueSectionCallback(HistoriqueLcnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isSection(int position) {
        // Row 0 always opens a section, and Objects.equals treats two null dates as equal. Dates
        // A, B, B give sections at rows 0 and 1.
        return position == 0 || !Objects.equals(fragment.chequiers.get(position).getDate(), fragment.chequiers.get(position - 1).getDate());
    }

    @Override
    public CharSequence getSectionHeader(int position) {
        // The header is the row's date as stored, with no formatting.
        return fragment.chequiers.get(position).getDate();
    }
}
