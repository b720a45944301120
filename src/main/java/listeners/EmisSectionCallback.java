/*
 * Section rules for the issued cheques decoration, read straight from the fragment's cheques list.
 */
package listeners;

import com.b3g.banking.umnia.Fragments.ChequeLcn.EmisFragment;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

import java.util.Objects;

/**
 * Groups the issued cheques by date: a section starts wherever the date differs from the previous row's.
 */
public final class EmisSectionCallback implements CustomSectionItemDecoration.SectionCallback {
    public final EmisFragment fragment;

    public EmisSectionCallback(EmisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isSection(int position) {
        // Row 0 always opens a section, and Objects.equals treats two null dates as equal. Dates
        // A, A, B give sections at rows 0 and 2.
        return position == 0 || !Objects.equals(fragment.cheques.get(position).getDate(), fragment.cheques.get(position - 1).getDate());
    }

    @Override
    public CharSequence getSectionHeader(int position) {
        // The header is the row's date as stored, with no formatting.
        return fragment.cheques.get(position).getDate();
    }
}
