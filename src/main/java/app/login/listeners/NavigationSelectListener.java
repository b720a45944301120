/*
 * Handles a tap on a navigation drawer item of the login screen by marking the item checked and
 * closing all drawers. Returning true tells NavigationView to display the item as selected.
 */
package app.login.listeners;

import android.view.MenuItem;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.google.android.material.navigation.NavigationView;

public final class NavigationSelectListener implements NavigationView.OnNavigationItemSelectedListener {
    public final LoginActivity loginActivity;

    public NavigationSelectListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override // com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
            menuItem.setChecked(true);
            this.loginActivity.drawerLayout.closeDrawers();
            return true;
    }
}
