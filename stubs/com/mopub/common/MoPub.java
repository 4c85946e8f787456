// Stand-in for the MoPub SDK entry point: start-up finishes at once, no network.
package com.mopub.common;

import android.content.Context;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {

    public static PersonalInfoManager personalInfoManager;

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        personalInfoManager = new PersonalInfoManager();
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }

    // Null until initializeSdk has run.
    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
