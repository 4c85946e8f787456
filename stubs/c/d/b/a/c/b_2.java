// Stand-in for the Google SDK's object wrapper.
package c.d.b.a.c;

public class b_2<T> {

    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
