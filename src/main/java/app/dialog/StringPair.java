/*
 * Mutable label and value pair; both fields stay null until assigned.
 */
package app.dialog;

public class StringPair {
    public String label;
    public String value;
}
