/*
 * Decides where date headers go in the card history list and what each header says, reading the
 * fragment's shared transactions list by adapter position. Virement items are grouped by their raw
 * date string. TransactionCard items are grouped by their transaction date after AppTools formats
 * it. A section starts at position 0 and wherever an item's date differs from the one just before
 * it.
 */
package app.card.ui;

import com.b3g.banking.umnia.Entities.Virement;
import com.b3g.banking.umnia.Fragments.Cartes.HistoriqueCarteFragment;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

import java.util.Objects;

public final class HistorySectionCallback implements CustomSectionItemDecoration.SectionCallback {
    public final HistoriqueCarteFragment fragment;

    public HistorySectionCallback(HistoriqueCarteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isSection(int position) {
        // Position 0 always opens a section, which also keeps the position - 1 lookup below in
        // range.
        if (position == 0) return true;
        Object currentPair = fragment.transactions.get(position);
        Object previousPair = fragment.transactions.get(position - 1);
        boolean result = true;
        if (currentPair instanceof Virement) {
            Virement current = (Virement) currentPair;
            // The previous item is cast to the same type as the current one, so neighbouring items
            // must share a type. An item of any other type keeps result true and always starts a
            // section.
            Virement previous = (Virement) previousPair;
            result = !Objects.equals(current.getDate(), previous.getDate());
        } else if (currentPair instanceof TransactionCard) {
            TransactionCard current = (TransactionCard) currentPair;
            TransactionCard previous = (TransactionCard) previousPair;
            String currentDate = AppTools.writeDateFormatDateString(current.getTransactionDate());
            String previousDate = AppTools.writeDateFormatDateString(previous.getTransactionDate());
            result = !currentDate.equals(previousDate);
        }
        return result;
    }

    @Override
    public final CharSequence getSectionHeader(int position) {
        Object currentPair = fragment.transactions.get(position);
        if (currentPair instanceof Virement) {
            Virement val = (Virement) currentPair;
            return val.getDate();
        } else if (currentPair instanceof TransactionCard) {
            TransactionCard val = (TransactionCard) currentPair;
            return AppTools.writeDateFormatDateString(val.getTransactionDate());
        }
        // Items of neither type get an empty header.
        return "";
    }
}
