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
 * Lists categories: text2 is the name, text3 the image in the category's folder (text1).
 */
public class CategoryAdapter extends ArrayAdapter<ItemInfo> {
    public final int layout;

    public CategoryAdapter(Context context, int layout, List<ItemInfo> items) {
        super(context, layout, items);
        this.layout = layout;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        ItemInfo item = getItem(position);
        ((TextView) view.findViewById(R.id.text_category)).setText(item.text2);
        ImageLoader.getInstance().displayImage(WallpaperAdapter.imageUrl(item.text1, item.text3),
                (ImageView) view.findViewById(R.id.image_category));
        return view;
    }
}
