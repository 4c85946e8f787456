// Stand-in for the Google ads SDK's MobileAds: records that it was initialized.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
