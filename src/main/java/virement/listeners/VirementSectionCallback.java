/*
 * Marks where date sections begin in the fragment's transfer list and supplies each section's
 * header. Both methods read the fragment's current list, so positions must be valid indexes into
 * it.
 */
package virement.listeners;

import com.b3g.banking.umnia.Fragments.Virement.HistoriqueOptionsVirementFragment;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

import java.util.Objects;

public final class VirementSectionCallback implements CustomSectionItemDecoration.SectionCallback
{
	public final HistoriqueOptionsVirementFragment fragment;

	public VirementSectionCallback(HistoriqueOptionsVirementFragment fragment) {this.fragment = fragment;}

	// A new section starts wherever the date differs from the previous item's
	@Override public boolean isSection(int position)
	{
		// Position 0 short-circuits, so index -1 is never read, and Objects.equals lets null dates
		// compare. Dates A, A, B start sections at 0 and 2.
		return (position == 0) || !Objects.equals(fragment.virements.get(position)
		                                             .getDate(), fragment.virements.get(position - 1)
		                                                                             .getDate());
	}

	@Override public CharSequence getSectionHeader(int position)
	{
		// The header text is the item's own date, the same value that isSection compares.
		return fragment.virements.get(position).getDate();
	}
}
