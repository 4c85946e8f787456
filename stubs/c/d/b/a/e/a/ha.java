// Stand-in for the Google ads SDK's app-id holder: records the app id.
package c.d.b.a.e.a;

import android.content.Context;

public class ha {

    public static ha b;

    public String appId;

    public void b(Context context, String appId) {
        this.appId = appId;
    }
}
