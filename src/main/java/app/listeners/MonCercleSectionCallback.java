/*
 * Supplies section headers for the operations list on the circle screen. A new section starts at
 * position 0 and wherever an item's date differs from the date of the previous item, and each
 * header is that item's date.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.MonCercleActivity;
import com.b3g.banking.umnia.Entities.Virement;
import com.b3g.banking.umnia.Models.Operation;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

import java.util.Objects;

public final class MonCercleSectionCallback implements CustomSectionItemDecoration.SectionCallback {
    public final MonCercleActivity activity;

    @Override
    public boolean isSection(final int itemPos) {

        if (itemPos == 0) {
            return true;
        }

        final Object obj = activity.operations.get(itemPos);
        final Object objBefore = activity.operations.get(itemPos - 1);

        // Transfers compare dates null-safely with Objects.equals. The previous item is cast to
        // the same type as the current one.
        if (obj instanceof Virement) {
            return !Objects.equals(((Virement)obj).getDate(), ((Virement) objBefore).getDate());
        }

        // Operations call equals on the current date, which must therefore be non-null.
        if (obj instanceof Operation) {
            return !((Operation)obj).getTransactionDate().equals(((Operation) objBefore).getTransactionDate());
        }

        // Any other item type always starts a section.
        return true;
    }

    @Override
    public CharSequence getSectionHeader(final int position) {
        // There is no bounds check here, so callers must pass a position inside the operations
        // list.
        Object obj = activity.operations.get(position);

        if (obj instanceof Virement) {
            return ((Virement) obj).getDate();
        } else if (obj instanceof Operation) {
            return AppTools.writeDateFormatDateString(((Operation) obj).getTransactionDate());
        } else {
            return "";
        }
    }

    public MonCercleSectionCallback(MonCercleActivity activity) {
        this.activity = activity;
    }
}
