/*
 * Tells the section decoration of the accounts screen where date headers go in the activity's
 * operations list and what each header says. A header starts at position 0 and wherever an item's
 * date differs from the date of the item before it.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.MesComptesActivity;
import com.b3g.banking.umnia.Entities.Virement;
import com.b3g.banking.umnia.Models.Operation;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

import java.util.Objects;

public final class MesComptesSectionCallback implements CustomSectionItemDecoration.SectionCallback {
    public final MesComptesActivity activity;

    @Override
    public boolean isSection(final int itemPos) {

        if (itemPos == 0) {
            return true;
        }

        final Object obj = activity.operations.get(itemPos);
        final Object objBefore = activity.operations.get(itemPos - 1);

        // Transfers compare dates with Objects.equals, so two null dates share a section. The
        // previous item is cast to the same type.
        if (obj instanceof Virement) {
            return !Objects.equals(((Virement)obj).getDate(), ((Virement) objBefore).getDate());
        }

        if (obj instanceof Operation) {
            // Operations call equals on the current item's date, so a null date there throws.
            return !((Operation)obj).getTransactionDate().equals(((Operation) objBefore).getTransactionDate());
        }

        // Items of any other type always start a new section.
        return true;
    }

    @Override
    public CharSequence getSectionHeader(final int position) {

        // Positions past the end of the list get an empty header instead of an index exception.
        if (activity.operations.size() > position) {
            Object obj = activity.operations.get(position);

            if (obj instanceof Virement) {
                return ((Virement) obj).getDate();
            }

            if (obj instanceof Operation) {
                return AppTools.writeDateFormatDateString(((Operation) obj).getTransactionDate());
            }
        }

        return "";
    }

    public MesComptesSectionCallback(MesComptesActivity activity) {
        this.activity = activity;
    }
}
