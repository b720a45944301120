/*
 * Reacts to a drawer menu selection in MainActivity by marking the item checked and closing the
 * drawers. Returning true tells NavigationView to display the item as selected; no screen change
 * happens here.
 */
package app.listeners;

import android.view.MenuItem;

import com.b3g.banking.umnia.Activities.MainActivity;
import com.google.android.material.navigation.NavigationView;

public final class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
   public final MainActivity activity;

   public MainNavigationListener(MainActivity mainActivity) {
      this.activity = mainActivity;
   }

   @Override
   public boolean onNavigationItemSelected(MenuItem menuItem) {
      menuItem.setChecked(true);
      this.activity.drawerLayout.closeDrawers();
      return true;
   }
}
