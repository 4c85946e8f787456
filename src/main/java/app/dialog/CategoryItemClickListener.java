/*
 * Handles taps on category items: with image ads enabled the tap goes to the interstitial through
 * adManager, passing the position and the "Image" action that CategoryItemActionHandler maps to
 * openImage; otherwise the image opens directly.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.valriVo.Wallpaper.ChineseNewYear.Activity_CategoryItem;
import app.wallpaper.util.AppSettings;

public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity_CategoryItem activity;

    public CategoryItemClickListener(Activity_CategoryItem activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppSettings.imageAdEnabled) {
            activity.adManager.showInterstitial(position, "Image", true);
        } else {
            Activity_CategoryItem.openImage(activity, position);
        }
    }
}
