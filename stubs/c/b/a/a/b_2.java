// Stand-in for the billing library's client: no store, no payment; nothing is owned unless a test calls ownForTest.
package c.b.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class b_2 extends a_2 {

    // Owned product ids; only ownForTest (a test's own call) adds to it.
    public static final Set<String> owned = new LinkedHashSet<>();

    public final g listener;

    public b_2(boolean enablePending, Context context, g listener) {
        this.listener = listener;
    }

    public static void ownForTest(String productId) {
        owned.add(productId);
    }

    public static void resetForTest() {
        owned.clear();
    }

    @Override
    public void b(c_2 listener) {
        listener.a(new e_2(0));
    }

    // Only in-app products exist here, so the type is not looked at.
    @Override
    public f.a_2 a(String type) {
        List<f> list = new ArrayList<>();
        for (String id : owned) {
            list.add(new f(id));
        }
        return new f.a_2(list);
    }

    // No payment is taken: an owned item answers 7 (already owned), any other 1 (not paid).
    @Override
    public e_2 c(Activity activity, String productId) {
        listener.g(new e_2(owned.contains(productId) ? 7 : 1), null);
        return new e_2(0);
    }
}
