// Stand-in for the billing library's connection listener.
package c.b.a.a;

public interface c_2 {
    // Connected, with the result.
    void a(e_2 result);

    // Disconnected.
    void b();
}
