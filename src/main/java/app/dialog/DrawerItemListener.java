/*
 * Callback that receives the position of a tapped drawer row.
 */
package app.dialog;

public interface DrawerItemListener {
    void onItemSelected(int position);
}
