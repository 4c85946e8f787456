/*
 * Click handler that finishes NavigationDrawerMain and then ends the whole process with
 * System.exit(0).
 */
package app.dialog;

import android.view.View;

import com.valriVo.Wallpaper.ChineseNewYear.NavigationDrawerMain;

public class NavExitListener implements View.OnClickListener {

    public final NavigationDrawerMain activity;

    public NavExitListener(NavigationDrawerMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        System.exit(0);
    }
}
