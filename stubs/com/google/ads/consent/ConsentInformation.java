// Stand-in for the consent SDK's ConsentInformation: keeps the status in preferences.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {

    public static ConsentInformation instance;

    public Context context;
    /**
     * Here this is a plain public field with no test-device check. The real SDK sets it through
     * setDebugGeography and honours it only on devices added as test devices.
     */
    public DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

    public static ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public ConsentStatus getConsentStatus() {
        String name = context.getSharedPreferences("consent_info", Context.MODE_PRIVATE)
                .getString("consent_status", ConsentStatus.UNKNOWN.name());
        return ConsentStatus.valueOf(name);
    }

    // The source ("programmatic" etc.) is not kept.
    public void setConsentStatus(ConsentStatus status, String source) {
        context.getSharedPreferences("consent_info", Context.MODE_PRIVATE)
                .edit().putString("consent_status", status.name()).apply();
    }
}
