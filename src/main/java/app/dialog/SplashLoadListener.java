/*
 * Handles the result of the first splash load. On success it logs the end of stage s1, then runs
 * initAdSdks, applyFeatureFlags and checkForUpdate in that order. On failure it sets
 * secondaryFlag, copies the C url and suffix into the A fields, sets sourceMode to 0 and starts a
 * second SplashLoadTask that logs stage s2. If the second load also fails, a non-cancelable ERR01
 * dialog appears with a bracketed info string and the failure text.
 */
package app.dialog;

import android.app.AlertDialog;
import android.widget.Toast;

import com.valriVo.Wallpaper.ChineseNewYear.Activity_Splash;
import com.valriVo.Wallpaper.ChineseNewYear.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.callback.SplashLoadCallback;
import app.common.CloseButtonListener;
import app.wallpaper.util.AdManager;
import app.wallpaper.util.AppSettings;
import shared.wallpaper.task.SplashLoadTask;

public class SplashLoadListener implements SplashLoadCallback {

    public final Activity_Splash splash;

    public SplashLoadListener(Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onLoadStart() {
        splash.flowHelper.logStage("start", "s1");
    }

    @Override
    public void onLoadResult(final Boolean result) {
        // result is unboxed here, so a null value throws NullPointerException instead of taking
        // either branch.
        if (result) {
            splash.flowHelper.logStage("end", "s1");
            Activity_Splash.initAdSdks(splash);
            Activity_Splash.applyFeatureFlags(splash);
            Activity_Splash.checkForUpdate(splash);
        } else {
            splash.flowHelper.logStage("end", "s1");
            splash.secondaryFlag = true;
            // These fields are set before the second task is created, so code that reads urlA,
            // suffixA or sourceMode from now on sees the C values and mode 0.
            AppSettings.urlA = AppSettings.urlC;
            AppSettings.suffixA = AppSettings.suffixC;
            AppSettings.sourceMode = 0;
            // The task is kept on splash.secondaryLoadTask, so the activity holds a reference to
            // the running retry.
            splash.secondaryLoadTask = new SplashLoadTask(new SplashLoadCallback() {
                @Override
                public void onLoadStart() {
                    // The toast is built on flowHelper.context rather than on splash itself.
                    Toast.makeText(splash.flowHelper.context, "Connecting to server...", Toast.LENGTH_LONG).show();
                    splash.flowHelper.logStage("start", "s2");
                }

                @Override
                public void onLoadResult(Boolean result) {
                    splash.flowHelper.logStage("end", "s2");
                    if (result) {
                        // A successful retry runs the same three setup calls, in the same order,
                        // as a first-try success.
                        Activity_Splash.initAdSdks(splash);
                        Activity_Splash.applyFeatureFlags(splash);
                        Activity_Splash.checkForUpdate(splash);
                    } else {
                        final String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
                        // Joins the AppSettings info fields with suffixC into a bracketed string
                        // that is shown above the failure text.
                        final String additionalInfo = "[A" + AppSettings.infoLead + "." + AppSettings.infoFirst + AppSettings.infoSecond + AppSettings.infoThird + "." + AppSettings.infoFourth + AppSettings.suffixC + "." + AppSettings.infoFifth + ":" + AppSettings.infoSuffix + "]";
                        AdManager helper = splash.flowHelper;
                        String title = "ERR01: " + splash.getString(R.string.failed_server);
                        String message = additionalInfo + "\n" + splash.getString(R.string.failed_server_msg);
                        // THEME_HOLO_LIGHT picks the light Holo style for the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(helper.context, AlertDialog.THEME_HOLO_LIGHT);
                        // With cancel off, the back key and outside taps leave the dialog up; only
                        // the close button, handled by CloseButtonListener with the helper,
                        // responds.
                        builder.setCancelable(false);
                        builder.setTitle(title);
                        builder.setMessage(message);
                        builder.setPositiveButton(R.string.close, new CloseButtonListener(helper));
                        builder.create().show();
                    }
                }
            });
            splash.secondaryLoadTask.execute();
        }
    }
}
