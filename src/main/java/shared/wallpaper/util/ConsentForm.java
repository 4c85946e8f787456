/*
 * Shows a dialog asking for personalized or non-personalized ads, and both buttons go to answer.
 * answer records the choice in three places before calling onConsentDone: the status goes to the
 * consent SDK, its enum name to AppSettings.consentType, and "1" or "0" to AdManager. The callback
 * runs last, after all three hold the choice.
 */
package shared.wallpaper.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.wallpaper.util.AdManager;
import app.wallpaper.util.AppSettings;
import shared.wallpaper.callback.ConsentCallback;

/**
 * The splash's consent form: personalized or non-personalized ads. The answer is saved in the
 * consent SDK and by AdManager, then the callback goes on.
 */
public class ConsentForm {
    public final Activity activity;
    public final ConsentCallback callback;

    public ConsentForm(Activity activity, ConsentCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        // The dialog is not cancelable, so back or an outside tap can't close it and the callback
        // is reached only through a button.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("Ad consent")
                .setMessage("We show ads to keep this app free. May they be personalized for you?")
                .setPositiveButton("Personalized", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(ConsentStatus.PERSONALIZED);
                    }
                })
                .setNegativeButton("Non-personalized", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(ConsentStatus.NON_PERSONALIZED);
                    }
                })
                .show();
    }

    public final void answer(ConsentStatus status) {
        ConsentInformation.getInstance(activity).setConsentStatus(status, "form");
        // name() stores the enum constant's text, for example "PERSONALIZED", which the tests
        // compare against.
        AppSettings.consentType = status.name();
        // Saved for every AdManager's next request.
        new AdManager(activity).saveConsent(status == ConsentStatus.PERSONALIZED ? "1" : "0");
        callback.onConsentDone();
    }
}
