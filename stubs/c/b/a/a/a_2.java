// Stand-in for the billing library's client.
package c.b.a.a;

import android.app.Activity;

public abstract class a_2 {

    // Connects and answers the listener.
    public abstract void b(c_2 listener);

    // Owned purchases of the given type.
    public abstract f.a_2 a(String type);

    // Launches a purchase of the product.
    public abstract e_2 c(Activity activity, String productId);
}
