/*
 * Binds a list of NamedIcon entries to drawer rows, each showing the name with its icon drawn on
 * the left. A row is shaded selected_gray when it is the selectedPosition or the
 * highlightedPosition. Each holder gets a DrawerTouchListener and a DrawerClickListener. The touch
 * listener moves the highlight through updateSelection while a finger is down. The click listener
 * reports the tapped row to the optional DrawerItemListener.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valriVo.Wallpaper.ChineseNewYear.R;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter {

    /**
     * Means no highlighted row; updateSelection skips any negative position when refreshing.
     */
    public static final int INVALID_POSITION = -1;

    public DrawerItemListener listener;

    public List<NamedIcon> items;
    /**
     * Defaults to 0, so row 0 is shaded until this field is changed; nothing in this class assigns
     * it.
     */
    public int selectedPosition;
    public int highlightedPosition = INVALID_POSITION;

    public DrawerAdapter(List<NamedIcon> items) {
        this.items = items;
    }

    // Moves the touch highlight and refreshes the old and new rows
    public static void updateSelection(DrawerAdapter adapter, int newSelection) {
        // The old value is read before it is overwritten so both rows get rebound; e.g. moving
        // from 2 to 5 refreshes rows 2 and 5, while 2 to -1 refreshes only row 2.
        int oldSelection = adapter.highlightedPosition;
        adapter.highlightedPosition = newSelection;
        if (oldSelection >= 0) {
            adapter.notifyItemChanged(oldSelection);
        }
        if (newSelection >= 0) {
            adapter.notifyItemChanged(newSelection);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_row, parent, false);
        DrawerViewHolder holder = new DrawerViewHolder(view);
        // Listeners are attached once per holder and read its layout position at event time, so
        // recycled holders report the row they currently show.
        holder.itemView.setOnTouchListener(new DrawerTouchListener(this, holder));
        holder.itemView.setOnClickListener(new DrawerClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DrawerViewHolder holder = (DrawerViewHolder) viewHolder;
        holder.label.setText(items.get(position).name);
        holder.label.setCompoundDrawablesWithIntrinsicBounds(items.get(position).icon, null, null, null);
        // Either condition shades the row, so the selected row stays gray even while another row
        // is highlighted.
        if (selectedPosition == position || highlightedPosition == position) {
            holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.selected_gray));
        } else {
            // The transparent color is set explicitly because a recycled view may still carry the
            // gray from the row it showed before.
            holder.itemView.setBackgroundColor(0x0);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty drawer instead of a NullPointerException.
        return items != null ? items.size() : 0;
    }

    public static class DrawerViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public DrawerViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_name);
        }
    }
}
