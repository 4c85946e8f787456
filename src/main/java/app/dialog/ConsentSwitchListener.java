/*
 * Forwards each toggle of the About screen's consent switch to AboutFragment.applyConsentStatus,
 * mapping checked to PERSONALIZED and unchecked to NON_PERSONALIZED, and logs the new state under
 * "aaa-consent".
 */
package app.dialog;

import android.util.Log;
import android.widget.CompoundButton;

import com.google.ads.consent.ConsentStatus;

public class ConsentSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AboutFragment fragment;

    public ConsentSwitchListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("aaa-consent", isChecked + "");
        fragment.applyConsentStatus(isChecked ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
    }
}
