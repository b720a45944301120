/*
 * Section-header callback that groups the fragment's favorites list by category, comparing
 * categories trimmed and lower-cased but showing headers only trimmed, in their original case.
 */
package app.ui.billing;

import com.b3g.banking.umnia.Fragments.PaiementFacture.MesFavorisFragment;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

public final class MyFavorisSectionCallback implements CustomSectionItemDecoration.SectionCallback {
    public final MesFavorisFragment mesFavorisFragment;

    public MyFavorisSectionCallback(MesFavorisFragment mesFavorisFragment) {
        this.mesFavorisFragment = mesFavorisFragment;
    }

    @Override
    public final boolean isSection(int position) {
        if (position == 0) {
            return true;
        }
        FavoritBills favoritBills = this.mesFavorisFragment.favorites.get(position);
        FavoritBills favoritBills2 = this.mesFavorisFragment.favorites.get(position - 1);
        // XOR with true negates the match, so a new section starts only when categories differ;
        // for example "Water " and "water" stay in one section.
        return favoritBills.getCategory().trim().toLowerCase().equals(favoritBills2.getCategory().trim().toLowerCase()) ^ true;
    }

    @Override
    public final CharSequence getSectionHeader(int position) {
        return this.mesFavorisFragment.favorites.get(position).getCategory().trim();
    }
}
