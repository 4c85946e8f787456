/*
 * SDK initialization callback that holds the splash activity. onInitializationFinished is empty,
 * so the end of initialization starts no further step here.
 */
package app.dialog;

import com.mopub.common.SdkInitializationListener;
import com.valriVo.Wallpaper.ChineseNewYear.Activity_Splash;

public class MoPubInitListener implements SdkInitializationListener {

    public final Activity_Splash splash;

    public MoPubInitListener(Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onInitializationFinished() {
    }
}
