/*
 * Reacts to consent status changes by reading the splash activity's personalInfo and calling
 * shouldShowConsentDialog on it when it is set. The old status, the new status and the collection
 * flag are all ignored.
 */
package app.dialog;

import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.valriVo.Wallpaper.ChineseNewYear.Activity_Splash;

public class ConsentChangeListener implements ConsentStatusChangeListener {

    public final Activity_Splash splash;

    public ConsentChangeListener(Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onConsentStateChange(ConsentStatus oldConsentStatus, ConsentStatus newConsentStatus, boolean canCollectPersonalInformation) {
        PersonalInfoManager personalInfo = splash.personalInfo;
        // When personalInfo is null the change is dropped without any call.
        if (personalInfo != null) {
            personalInfo.shouldShowConsentDialog();
        }
    }
}
