/*
 * Copies the consent SDK's stored status into shared settings, then signals the callback, all
 * synchronously inside load.
 */
package app.core.ads;

import android.app.Activity;

import com.google.ads.consent.ConsentInformation;

import app.core.callback.ConsentCallback;
import app.wallpaper.util.AppSettings;

/**
 * Reads the stored consent status for the consent screen, then reports onLoaded.
 */
public class ConsentLoader {
    public final Activity activity;
    public final ConsentCallback callback;

    public ConsentLoader(Activity activity, ConsentCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void load() {
        // Written before onLoaded so the callback can read it; name() keeps the enum constant's
        // name as a string.
        AppSettings.consentType = ConsentInformation.getInstance(activity).getConsentStatus().name();
        callback.onLoaded();
    }
}
