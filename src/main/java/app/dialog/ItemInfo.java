package app.dialog;

/**
 * Plain mutable holder. All three fields start null and are never checked.
 */
public class ItemInfo {

    public String text1;
    public String text2;
    public String text3;
}
