/*
 * Click handler that finishes Activity_Main and then ends the whole process with System.exit(0),
 * so code after the exit call never runs.
 */
package app.dialog;

import android.view.View;

import com.valriVo.Wallpaper.ChineseNewYear.Activity_Main;

public class MainExitListener implements View.OnClickListener {

    public final Activity_Main activity;

    public MainExitListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        System.exit(0);
    }
}
