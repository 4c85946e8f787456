// Stand-in for the billing library's result: the response code (0 OK, 1 user cancelled, 7 item already owned).
package c.b.a.a;

public class e_2 {

    public int a;

    public e_2(int a) {
        this.a = a;
    }
}
