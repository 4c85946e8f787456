// Stand-in for the Google ads SDK's holder of the flag reader.
package c.d.b.a.e.a;

public class kg2 {

    public static kg2 j = new kg2();

    public final Flags f = new Flags();

    public static class Flags {
        public <T> T a(h<T> flag) {
            return flag.value;
        }
    }
}
