// Stand-in for the Google ads SDK's initialization status listener.
package c.d.b.a.e.a;

import android.content.Context;

public class ui2 {

    public final vi2 manager;
    public final Context context;

    public ui2(vi2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }
}
