// Stand-in for the Google ads SDK's adapter-creator object passed at start-up.
package c.d.b.a.e.a;

public class ma {
}
