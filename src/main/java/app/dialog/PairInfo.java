/*
 * Plain holder of two public text fields.
 */
package app.dialog;

public class PairInfo {

    public String text1;
    public String text2;
}
