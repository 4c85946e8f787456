// Stand-in for the billing library's purchase listener.
package c.b.a.a;

import java.util.List;

public interface g {
    void g(e_2 result, List<f> purchases);
}
