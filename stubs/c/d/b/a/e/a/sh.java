// Stand-in for the Google ads SDK's log helper: writes to android.util.Log.
package c.d.b.a.e.a;

import android.util.Log;

public class sh {

    public static void A2(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }

    public static void W2(String msg) {
        Log.w("Ads", msg);
    }

    public static void G2(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }
}
