/*
 * Applies the language picked in MainActivity's language list: position 1 means Arabic, and any
 * other position means French. If the choice differs from the session language, it is saved and
 * MainActivity.clearCachesAndClose is called. If it matches, the selection layout is just hidden.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Adapters.LanguageAppAdapter;
import com.b3g.banking.umnia.Tools.Enums;

public final class LanguageListener implements LanguageAppAdapter.OnDataChangeListener {
   public final MainActivity activity;

   public LanguageListener(MainActivity mainActivity) {
      this.activity = mainActivity;
   }

   @Override
   public void onDataChanged(int position) {
      if (position == 1) {
         if (!this.activity.session.getLanguage().equals(Enums.LANGUAGE.ARABIC.toString())) {
            this.activity.session.setLanguage(Enums.LANGUAGE.ARABIC);
            MainActivity.clearCachesAndClose(this.activity);
            return;
         }
         this.activity.languageSelectLayout.setVisibility(View.GONE);
         return;
      }
      // Reached for position 0 or any other value except 1, all of which are treated as French.
      if (!this.activity.session.getLanguage().equals(Enums.LANGUAGE.FRANCE.toString())) {
         this.activity.session.setLanguage(Enums.LANGUAGE.FRANCE);
         MainActivity.clearCachesAndClose(this.activity);
         return;
      }
      this.activity.languageSelectLayout.setVisibility(View.GONE);
   }

   @Override
   public void showDetail(Object object) {
   }
}
