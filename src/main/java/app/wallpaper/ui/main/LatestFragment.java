/*
 * Builds the grid once in onCreateView, wires taps to the slide show and then calls load, which
 * subclasses may replace. The wallpapers field is the one list that both the adapter and the tap
 * handler index into.
 */
package app.wallpaper.ui.main;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.valriVo.Wallpaper.ChineseNewYear.R;
import com.valriVo.Wallpaper.ChineseNewYear.SlideImageActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ItemInfo;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.util.AppSettings;

/**
 * The newest wallpapers from the server; a tap opens the slide show there.
 */
public class LatestFragment extends Fragment {
    /**
     * Filled in place by WallpaperAdapter.load; subclasses may swap in another list.
     */
    public List<ItemInfo> wallpapers = new ArrayList<>();
    public GridView grid;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallpaper_list, container, false);
        grid = rootView.findViewById(R.id.lsv_wallpapers);
        emptyText = rootView.findViewById(R.id.text_empty);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field at tap time, so the position indexes whatever list the grid
                // currently shows.
                SlideImageActivity.open(getActivity(), wallpapers, position);
            }
        });
        // Called after grid is assigned, since the loader needs it to install the adapter.
        load();
        return rootView;
    }

    public void load() {
        // Requests urlA + "/api.php?latest" and fills wallpapers in place.
        WallpaperAdapter.load(grid, wallpapers, AppSettings.urlA + AppSettings.apiPath + AppSettings.latestQuery);
    }
}
