/*
 * Forwards a tap on a drawer row to the adapter's current DrawerItemListener, passing the row's
 * layout position at click time.
 */
package app.dialog;

import android.view.View;

public class DrawerClickListener implements View.OnClickListener {

    public final DrawerAdapter adapter;
    public final DrawerAdapter.DrawerViewHolder holder;

    public DrawerClickListener(DrawerAdapter adapter, DrawerAdapter.DrawerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each click, so one assigned after the rows were created still
        // gets taps; when none is set the tap is ignored.
        DrawerItemListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(holder.getLayoutPosition());
        }
    }
}
