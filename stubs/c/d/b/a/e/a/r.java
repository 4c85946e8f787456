// Stand-in for the Google ads SDK's flag registry.
package c.d.b.a.e.a;

import android.content.Context;

public class r {

    public static h<Boolean> v2 = new h<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
