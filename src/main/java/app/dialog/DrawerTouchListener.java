/*
 * Drives the temporary touch highlight of a drawer row. A press sets the adapter's
 * highlightedPosition to this row, and a release or cancel clears it to INVALID_POSITION.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

public class DrawerTouchListener implements View.OnTouchListener {

    public final DrawerAdapter adapter;
    public final DrawerAdapter.DrawerViewHolder holder;

    public DrawerTouchListener(DrawerAdapter adapter, DrawerAdapter.DrawerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                DrawerAdapter.updateSelection(adapter, DrawerAdapter.INVALID_POSITION);
                // Returning false leaves the event unconsumed, so the row's click listener still
                // fires on release.
                return false;
            case MotionEvent.ACTION_DOWN:
                DrawerAdapter.updateSelection(adapter, holder.getLayoutPosition());
                return false;
            case MotionEvent.ACTION_MOVE:
                return false;
        }
        // Any action not listed above is reported as consumed.
        return true;
    }
}
