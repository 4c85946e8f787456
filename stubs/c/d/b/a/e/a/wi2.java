// Stand-in for the Google ads SDK's fallback initialization status.
package c.d.b.a.e.a;

public class wi2 {

    public final vi2 manager;

    public wi2(vi2 manager) {
        this.manager = manager;
    }
}
