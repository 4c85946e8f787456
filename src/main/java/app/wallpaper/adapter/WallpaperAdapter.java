/*
 * Grid adapter for wallpapers, plus the loader that fills it: load fetches JSON off the main
 * thread, refills the caller's list on the main thread and installs a fresh adapter over that same
 * list. The list object is shared with the caller, so click handlers that index into it see the
 * new items.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valriVo.Wallpaper.ChineseNewYear.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.dialog.ItemInfo;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.CategoryJsonFetcher;

/**
 * Lists wallpapers as thumbnails of each item's image file in its category.
 */
public class WallpaperAdapter extends ArrayAdapter<ItemInfo> {

    public WallpaperAdapter(Context context, List<ItemInfo> items) {
        super(context, R.layout.lsv_item_wallpaper, items);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }

    /**
     * Joins server, image path, category folder and file name; category 7 and file b.png give urlA
     * + "/images/7/b.png".
     */
    public static String imageUrl(String category, String image) {
        return AppSettings.urlA + AppSettings.imagePath + category + "/" + image;
    }

    /**
     * Fetches {"HDwallpaper":[{"cid","image"}, ...]} from url into items, then lists them in grid.
     */
    public static void load(final GridView grid, final List<ItemInfo> items, String url) {
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... args) {
                // Runs on a worker thread; the fetcher yields null on any failure.
                return CategoryJsonFetcher.fetch(args[0]);
            }

            @Override
            protected void onPostExecute(String result) {
                // The old items go first, so a failed fetch leaves the list empty rather than
                // stale.
                items.clear();
                try {
                    // A null body becomes "{}", which has no HDwallpaper key, so getJSONArray
                    // throws and the catch leaves the list empty.
                    JSONArray array = new JSONObject(result == null ? "{}" : result).getJSONArray("HDwallpaper");
                    // An entry missing cid or image throws and stops the loop, keeping the entries
                    // already added.
                    for (int i = 0; i < array.length(); i++) {
                        ItemInfo item = new ItemInfo();
                        item.categoryId = array.getJSONObject(i).getString("cid");
                        item.image = array.getJSONObject(i).getString("image");
                        items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new adapter is set even when the list is empty, so the grid always reflects
                // the cleared list.
                grid.setAdapter(new WallpaperAdapter(grid.getContext(), items));
            }
        }.execute(url);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.lsv_item_wallpaper, parent, false);
        }
        ItemInfo item = getItem(position);
        ((TextView) view.findViewById(R.id.text_item)).setText(item.image);
        ImageLoader.getInstance().displayImage(imageUrl(item.categoryId, item.image), (ImageView) view.findViewById(R.id.image_item));
        return view;
    }
}
