/*
 * Routes category-item actions back to Activity_CategoryItem: "Image" opens the image at the given
 * position, "Billing" starts billing, and any other action name is ignored.
 */
package app.dialog;

import android.os.Build;

import com.valriVo.Wallpaper.ChineseNewYear.Activity_CategoryItem;
import app.wallpaper.listener.CategoryItemListener;
import app.wallpaper.util.AppSettings;

public class CategoryItemActionHandler implements CategoryItemListener {
    public final Activity_CategoryItem activity;

    public CategoryItemActionHandler(Activity_CategoryItem activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiWindowChanged() {
        // isInMultiWindowMode exists only from API N, so on older devices the global
        // multiWindowMode keeps its previous value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppSettings.multiWindowMode = activity.isInMultiWindowMode();
        }
    }

    @Override
    public void onItemAction(int position, String action) {
        switch (action) {
            case "Image":
                Activity_CategoryItem.openImage(activity, position);
                break;
            case "Billing":
                Activity_CategoryItem.launchBilling(activity);
                break;
        }
    }
}
