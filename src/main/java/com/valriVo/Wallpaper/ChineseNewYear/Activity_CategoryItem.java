/*
 * Loads the selected category's wallpapers into a grid under a banner. The options menu routes
 * remove-ads through an AdManager gate, which may show an interstitial before the billing action
 * runs.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CategoryItemActionHandler;
import app.dialog.CategoryItemClickListener;
import app.dialog.ItemInfo;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.util.AdManager;
import app.wallpaper.util.AppSettings;

/**
 * The wallpapers of the selected category.
 */
public class Activity_CategoryItem extends AppCompatActivity {
    public AdManager adManager;
    /**
     * Filled in place by WallpaperAdapter.load and indexed by openImage.
     */
    public List<ItemInfo> wallpapers = new ArrayList<>();

    public static void openImage(Activity_CategoryItem a, int position) {
        SlideImageActivity.open(a, a.wallpapers, position);
    }

    public static void launchBilling(Activity_CategoryItem a) {
        a.startActivity(new Intent(a, Activity_Billing.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_item);
        setTitle(AppSettings.selectedCategoryName);

        // Passing a listener is what makes AdManager preload an interstitial for this screen.
        adManager = new AdManager(this, new CategoryItemActionHandler(this));
        adManager.loadBanner((LinearLayout) findViewById(R.id.adView), (FrameLayout) findViewById(R.id.fl_adplaceholder));

        GridView grid = findViewById(R.id.lsv_items);
        grid.setOnItemClickListener(new CategoryItemClickListener(this));
        // With selectedCategoryId "12" the request goes to urlA + "/api.php?cat_id=12".
        WallpaperAdapter.load(grid, wallpapers, AppSettings.urlA + AppSettings.apiPath + AppSettings.categoryItemsQuery + AppSettings.selectedCategoryId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Only remove ads acts on this screen.
        menu.removeItem(R.id.menu_rateapp);
        menu.removeItem(R.id.menu_shareapp);
        // Hidden once ads are gone, or when the server config asks to hide it.
        menu.findItem(R.id.menu_noads).setVisible(!AppSettings.adsRemoved && !AppSettings.hideNoAdsItem);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_noads) {
            // Position 0 is passed since no grid item is involved; the action name is handed back
            // to the listener after the ad.
            adManager.showInterstitial(0, "Billing", true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
