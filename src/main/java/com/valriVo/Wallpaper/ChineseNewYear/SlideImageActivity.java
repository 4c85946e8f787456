/*
 * Pager-based slide show over parallel arrays of image names and category ids, passed in through
 * the intent by open. The current page index chooses which pair the menu acts on: favorite toggles
 * a row in the database, zoom and set-as-wallpaper start other screens, and play schedules a
 * runnable on the handler. That runnable is removed both when play is turned off and when the
 * activity is destroyed.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

import app.dialog.AutoSlideRunnable;
import app.dialog.ImageLoadListener;
import app.dialog.ItemInfo;
import app.wallpaper.adapter.WallpaperAdapter;
import app.wallpaper.database.CategoryDatabase;
import app.wallpaper.util.AdManager;

/**
 * Full images one page each, with auto play, favorite, zoom and set as wallpaper.
 */
public class SlideImageActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGES = "SLIDE_IMAGES";
    public static final String EXTRA_CATEGORIES = "SLIDE_CATEGORIES";
    public static final String EXTRA_POSITION = "SLIDE_POSITION";

    public String[] images;
    public String[] categories;
    public Runnable autoPlayRunnable;
    public Handler handler = new Handler();
    /**
     * Start page from the intent; the pager's current item, not this field, drives the menu
     * actions.
     */
    public int position;
    public ViewPager viewPager;
    /**
     * Number of pages, equal to the length of both arrays.
     */
    public int imageCount;
    /**
     * Built without a listener, so it preloads no interstitial; it is used here only for
     * showMessage.
     */
    public AdManager messageHelper;
    public View rootView;
    public Menu optionsMenu;
    /**
     * True while an auto-play runnable is pending; the play item toggles on it.
     */
    public boolean autoPlaying;

    /**
     * Opens the slide show of items at position.
     */
    public static void open(Activity a, List<ItemInfo> items, int position) {
        // Splits the items into images and categories at matching indexes, so index i in both
        // arrays describes the same wallpaper.
        String[] images = new String[items.size()];
        String[] categories = new String[items.size()];
        for (int i = 0; i < images.length; i++) {
            images[i] = items.get(i).image;
            categories[i] = items.get(i).categoryId;
        }
        a.startActivity(new Intent(a, SlideImageActivity.class).putExtra(EXTRA_IMAGES, images)
                .putExtra(EXTRA_CATEGORIES, categories).putExtra(EXTRA_POSITION, position));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_image);
        rootView = findViewById(R.id.slide_root);
        viewPager = findViewById(R.id.viewpager);
        messageHelper = new AdManager(this);

        images = getIntent().getStringArrayExtra(EXTRA_IMAGES);
        categories = getIntent().getStringArrayExtra(EXTRA_CATEGORIES);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // The categories array is taken to have the same length, which open guarantees.
        imageCount = images.length;

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        viewPager.setAdapter(new ImageAdapter());
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.slide_menu, menu);
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read once so every action targets the page showing at tap time.
        int current = viewPager.getCurrentItem();
        switch (item.getItemId()) {
            case R.id.menu_play:
                if (autoPlaying) {
                    onAutoPlayStopped();
                } else {
                    autoPlaying = true;
                    item.setIcon(R.drawable.ic_pause);
                    // The first slide comes 6 seconds after play is tapped; the field keeps the
                    // runnable so it can be removed later.
                    handler.postDelayed(autoPlayRunnable = new AutoSlideRunnable(this), 6000);
                }
                return true;
            case R.id.menu_favorite:
                CategoryDatabase database = new CategoryDatabase(this);
                // Toggles: a stored pair is removed, an absent one added, each with a matching
                // toast.
                if (database.isFavorite(categories[current], images[current])) {
                    database.removeFavorite(categories[current], images[current]);
                    messageHelper.showMessage(rootView, "Removed from favorites");
                } else {
                    database.addFavorite(categories[current], images[current]);
                    messageHelper.showMessage(rootView, "Added to favorites");
                }
                database.close();
                return true;
            case R.id.menu_zoom:
                // Passes the whole arrays plus the current index rather than a single URL.
                startActivity(new Intent(this, PinchZoom.class).putExtra("ZOOM_IMAGE_URL", images)
                        .putExtra("ZOOM_IMAGE_CATEGORY", categories).putExtra("POSITION_ID", current));
                return true;
            case R.id.menu_setwallpaper:
                // Passes the full URL built from the current pair.
                startActivity(new Intent(this, SetAsWallpaperActivity.class)
                        .putExtra(SetAsWallpaperActivity.EXTRA_URL, WallpaperAdapter.imageUrl(categories[current], images[current])));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends auto play: no pending slide, the play icon back.
     */
    public void onAutoPlayStopped() {
        // Cancels a pending slide; a null runnable, before play was ever started, removes nothing.
        handler.removeCallbacks(autoPlayRunnable);
        // Assumes the play item is the first item of slide_menu.
        optionsMenu.getItem(0).setIcon(R.drawable.ic_play);
        autoPlaying = false;
    }

    @Override
    public void onDestroy() {
        // Keeps a scheduled slide from running after the activity is gone.
        handler.removeCallbacks(autoPlayRunnable);
        super.onDestroy();
    }

    public class ImageAdapter extends PagerAdapter {
        public final SlideImageActivity outer = SlideImageActivity.this;

        @Override
        public int getCount() {
            return imageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates its own view; attachToRoot is false because addView below
            // attaches it.
            View page = getLayoutInflater().inflate(R.layout.slide_page, container, false);
            ProgressBar progressBar = page.findViewById(R.id.slide_progress);
            // The progress bar goes to the listener along with this adapter, while the image loads
            // into the page's image view.
            ImageLoader.getInstance().displayImage(WallpaperAdapter.imageUrl(categories[position], images[position]),
                    (ImageView) page.findViewById(R.id.slide_image), new ImageLoadListener(this, progressBar));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned, so pages the pager drops leave
            // the container.
            container.removeView((View) object);
        }
    }
}
