// Stand-in for the Google ads SDK's feature flag: holds its default value.
package c.d.b.a.e.a;

public class h<T> {

    public final T value;

    public h(T defaultValue) {
        this.value = defaultValue;
    }
}
