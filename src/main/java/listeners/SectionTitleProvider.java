/*
 * Section rules for the card history decoration, built from each transaction's date after
 * formatting.
 */
package listeners;

import com.b3g.banking.umnia.Fragments.CartesMaysara.HistoriquesMaysaraFragment;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

/**
 * Groups the Maysara card history by day: a section starts where the day changes, under the
 * day as its title.
 */
public final class SectionTitleProvider implements CustomSectionItemDecoration.SectionCallback {
    public final HistoriquesMaysaraFragment fragment;

    public SectionTitleProvider(HistoriquesMaysaraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isSection(int position) {
        // Rows are compared on the formatted text, so two transactions whose dates format alike
        // share a section. Each call formats both rows again.
        return position == 0 || !getSectionHeader(position).equals(getSectionHeader(position - 1));
    }

    @Override
    public CharSequence getSectionHeader(int position) {
        // The header is the AppTools-formatted transaction date, not the raw value.
        return AppTools.writeDateFormatDateString(fragment.transactions.get(position).getTransactionDate());
    }
}
