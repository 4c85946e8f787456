/*
 * Reuses the Latest grid and tap handling, but fills it from the local database on every resume
 * instead of from the server.
 */
package app.wallpaper.ui.main;

import android.view.View;

import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.database.CategoryDatabase;

/**
 * The saved favorites, in the same grid as Latest.
 */
public class FavoriteFragment extends LatestFragment {

    // Favorites are read in onResume instead, so changes made in the slide show appear.
    @Override
    public void load() {
    }

    @Override
    public void onResume() {
        super.onResume();
        CategoryDatabase database = new CategoryDatabase(getActivity());
        // Replacing the field matters: the inherited tap handler reads it at tap time, so it opens
        // the favorites list.
        wallpapers = database.getFavorites();
        database.close();
        grid.setAdapter(new WallpaperAdapter(getActivity(), wallpapers));
        emptyText.setVisibility(wallpapers.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
