/*
 * Drawer toggle for NavigationDrawerFragment that rebuilds the host activity's options menu each
 * time the drawer opens or closes. On the first open it also sets the fragment's learnedDrawer
 * flag and stores navigation_drawer_learned as true in the default shared preferences.
 */
package app.dialog;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

import com.valriVo.Wallpaper.ChineseNewYear.NavigationDrawerFragment;

public class NavDrawerToggle extends ActionBarDrawerToggle {

    public final NavigationDrawerFragment drawerFragment;

    public NavDrawerToggle(NavigationDrawerFragment drawerFragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int open, int close) {
        super(activity, drawerLayout, toolbar, open, close);
        this.drawerFragment = drawerFragment;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // A fragment that is not added has no activity to refresh, so getActivity() would be null
        // here and the menu update is skipped.
        if (!this.drawerFragment.isAdded()) {
            return;
        }
        this.drawerFragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (!this.drawerFragment.isAdded()) {
            return;
        }
        // Remember that the user has opened the drawer once
        if (!this.drawerFragment.learnedDrawer) {
            this.drawerFragment.learnedDrawer = true;
            // The in-memory flag is set first, so later opens skip this write even before the
            // asynchronous apply has finished.
            PreferenceManager.getDefaultSharedPreferences(this.drawerFragment.getActivity()).edit().putBoolean("navigation_drawer_learned", true).apply();
        }
        // Makes the activity rebuild its menu so it matches the drawer's new state.
        this.drawerFragment.getActivity().invalidateOptionsMenu();
    }
}
