/*
 * One static call that starts the Mobile Ads SDK with the application context rather than the
 * activity.
 */
package app.lib.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ads SDK for the home screen.
 */
public class AdsInitializer {
    public static void initialize(Activity activity) {
        MobileAds.initialize(activity.getApplicationContext());
    }
}
