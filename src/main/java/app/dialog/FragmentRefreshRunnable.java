/*
 * Runnable that resyncs the fragment's drawerToggle indicator with the drawer's open or closed
 * state. drawerToggle must be non-null by the time it runs.
 */
package app.dialog;

import com.valriVo.Wallpaper.ChineseNewYear.NavigationDrawerFragment;

public class FragmentRefreshRunnable implements Runnable {

    public final NavigationDrawerFragment fragment;

    public FragmentRefreshRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
