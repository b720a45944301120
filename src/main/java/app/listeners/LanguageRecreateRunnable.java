package app.listeners;

import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Tools.Enums;

/**
 * Recreates the main activity and sets the layout direction to match the stored language.
 */
public final class LanguageRecreateRunnable implements Runnable {
   public final MainActivity activity;

   public LanguageRecreateRunnable(MainActivity mainActivity) {
      this.activity = mainActivity;
   }

   @Override
   public void run() {
      this.activity.recreate();
      if (this.activity.session.getLanguage().equals(Enums.LANGUAGE.ARABIC.toString())) {
         // Direction 1 is right-to-left, for Arabic; 0 is left-to-right for every other language.
         this.activity.getWindow().getDecorView().setLayoutDirection(1);
         return;
      }
      this.activity.getWindow().getDecorView().setLayoutDirection(0);
   }
}
