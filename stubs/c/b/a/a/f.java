// Stand-in for the billing library's purchase: its product id.
package c.b.a.a;

import java.util.List;

public class f {

    public final String productId;

    public f(String productId) {
        this.productId = productId;
    }

    public String a() {
        return productId;
    }

    // The owned-purchases query result.
    public static class a_2 {
        public List<f> a;

        public a_2(List<f> a) {
            this.a = a;
        }
    }
}
