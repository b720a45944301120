/*
 * Supplies city group headers to the section decoration of NosAgencesActivity's agency list,
 * reading displayedAgences by adapter position, which must be in range. The header is the trimmed
 * Arabic city name when the app language is "ar" and that name is non-empty; otherwise it is the
 * trimmed city.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.NosAgencesActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.BankAgencyVM;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

public final class NosAgencesSectionCallback implements CustomSectionItemDecoration.SectionCallback {
   public final NosAgencesActivity activity;

   public NosAgencesSectionCallback(NosAgencesActivity nosAgencesActivity) {
      this.activity = nosAgencesActivity;
   }

   @Override
   public CharSequence getSectionHeader(int position) {
      BankAgencyVM bankAgencyVM = this.activity.displayedAgences.get(position);
      if (AppConstants.getLanguage(this.activity.context).equals("ar")) {
         if (bankAgencyVM.getCityAR() != null && !bankAgencyVM.getCityAR().isEmpty()) {
            return bankAgencyVM.getCityAR().trim();
         }
         return bankAgencyVM.getCity().trim();
      }
      return bankAgencyVM.getCity().trim();
   }

   @Override
   public boolean isSection(int position) {
      boolean startsSection = true;
      if (position == 0) {
         return true;
      }
      BankAgencyVM bankAgencyVM = this.activity.displayedAgences.get(position);
      // Cities are compared trimmed and lowercased, so "Rabat " after "rabat" stays in the same
      // section, while row 0 always starts one.
      if (bankAgencyVM.getCity().trim().toLowerCase().equals(this.activity.displayedAgences.get(position - 1).getCity().trim().toLowerCase())) {
         startsSection = false;
      }
      return startsSection;
   }
}
