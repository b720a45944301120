/*
 * Recreates MainActivity so its views are rebuilt, then sets the current window's decor view
 * layout direction from the session language.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Tools.Enums;

public final class LanguageRecreateRunnable implements Runnable {
   public final MainActivity activity;

   public LanguageRecreateRunnable(MainActivity mainActivity) {
      this.activity = mainActivity;
   }

   @Override
   public void run() {
      this.activity.recreate();
      if (this.activity.session.getLanguage().equals(Enums.LANGUAGE.ARABIC.toString())) {
         // Right-to-left for Arabic; left-to-right for every other language.
         this.activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
         return;
      }
      this.activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
   }
}
