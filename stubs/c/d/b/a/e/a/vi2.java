// Stand-in for the Google ads SDK's start-up settings manager: keeps the state the splash sets.
package c.d.b.a.e.a;

import android.content.Context;

import c.d.b.a.a.o;

public class vi2 {

    public static vi2 instance;

    public final Object a = new Object();
    public boolean c_4;
    public nh2 b;
    public o e = new o();
    public wi2 f;

    public static vi2 c() {
        if (instance == null) {
            instance = new vi2();
        }
        return instance;
    }

    // Sets b to a local client that only records what it was given.
    public void b(Context context) {
        if (b == null) {
            b = new Client();
        }
    }

    public String a() {
        return "19.0.0";
    }

    public static class Client implements nh2 {
        public boolean initialized;
        public String appId;

        public void g2(ma m) {
        }

        public void initialize() {
            initialized = true;
        }

        public void p7(String appId, c.d.b.a.c.b_2<?> wrapper) {
            this.appId = appId;
        }

        public void W6(com.google.android.gms.internal.ads.zzzw config) {
        }
    }
}
