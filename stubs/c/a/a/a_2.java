// Stand-in for the second ad network's configure call: only records its arguments.
package c.a.a;

import android.app.Activity;

public class a_2 {

    public static Activity activity;
    public static String options;
    public static String appId;
    public static String zoneA;
    public static String zoneB;

    public static void c(Activity activity, String options, String appId, String zoneA, String zoneB) {
        a_2.activity = activity;
        a_2.options = options;
        a_2.appId = appId;
        a_2.zoneA = zoneA;
        a_2.zoneB = zoneB;
    }
}
