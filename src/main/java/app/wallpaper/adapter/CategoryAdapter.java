/*
 * Adapter for the category list: each row shows an ItemInfo's categoryName and loads its image
 * through the shared ImageLoader, with the same URL rule as wallpapers.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valriVo.Wallpaper.ChineseNewYear.R;

import java.util.List;

import app.dialog.ItemInfo;

/**
 * Lists categories by name, with the image in the category's folder.
 */
public class CategoryAdapter extends ArrayAdapter<ItemInfo> {
    public final int layout;

    public CategoryAdapter(Context context, int layout, List<ItemInfo> items) {
        super(context, layout, items);
        this.layout = layout;
        // Sets up the ImageLoader singleton before any getView asks it to display; the other image
        // screens repeat the same call.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a null view is inflated; a recycled row is refilled, with attachToRoot false
        // because the list adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        ItemInfo item = getItem(position);
        ((TextView) view.findViewById(R.id.text_category)).setText(item.categoryName);
        // categoryId is the folder and image the file name, so id 3 with image a.jpg loads urlA +
        // "/images/3/a.jpg".
        ImageLoader.getInstance().displayImage(WallpaperAdapter.imageUrl(item.categoryId, item.image),
                (ImageView) view.findViewById(R.id.image_category));
        return view;
    }
}
