/*
 * Robolectric tests of the screens reached after the splash: the category list in
 * NavigationDrawerMain, the Activity_CategoryItem grid, SlideImageActivity with its play,
 * favorite, zoom and set-wallpaper items, and the latest and favorites lists. Each test serves its
 * own categories through AppHost and opens the first screen directly. It then follows navigation
 * by taking the next intent the application started and opening it with open. Checks read list
 * texts, toasts, interstitial loaded flags, AppSettings statics and CategoryDatabase rows. Image
 * loads that finish off the main thread are awaited with waitFor.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.dialog.CategoryListFragment;
import app.wallpaper.database.CategoryDatabase;
import app.wallpaper.util.AppSettings;

/**
 * Jobs 6 to 12: categories, category wallpapers, slide show, zoom, set as wallpaper, latest and
 * favorites, each against a server stand-in with its own data.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {
    /**
     * Base URLs of the two servers. AppSettings.urlA is expected to start at A and to move to B
     * when A's host fails.
     */
    static final String A = "http://mobile-a.example", B = "http://mobile-b.example";

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * Serves an empty JSON config with one category per name; the tests show each served category
     * holds an image named 1.png.
     */
    static void serve(String... categories) throws Exception {
        AppHost.serve(AppHost.data("{}", categories));
    }

    /**
     * Checks first, then sleeps 50 ms and idles, for up to 100 rounds (about 5 seconds). The final
     * assertTrue makes a timeout fail the test instead of passing silently.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Robolectric removes the intent it returns, so consecutive calls give consecutive started
     * activities, and null once none is left.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idles after setup so that work posted while the activity starts has run before the
        // caller asserts.
        AppHost.idle();
        return activity;
    }

    static NavigationDrawerMain drawer() {
        // A null intent is enough here: on setup the drawer shows the category list as its current
        // fragment.
        return open(NavigationDrawerMain.class, null);
    }

    static SlideImageActivity slide(String... images) {
        String[] categories = new String[images.length];
        // Every image is given the category Lanterns, so each name is looked up under that
        // category's served images.
        Arrays.fill(categories, "Lanterns");
        return open(SlideImageActivity.class, new Intent(RuntimeEnvironment.getApplication(), SlideImageActivity.class)
                .putExtra(SlideImageActivity.EXTRA_IMAGES, images).putExtra(SlideImageActivity.EXTRA_CATEGORIES, categories));
    }

    static void assertSlideShow(Intent intent, int position, String... images) {
        assertEquals(SlideImageActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing position fail the check instead of matching 0.
        assertEquals(position, intent.getIntExtra(SlideImageActivity.EXTRA_POSITION, -1));
        assertArrayEquals(images, intent.getStringArrayExtra(SlideImageActivity.EXTRA_IMAGES));
    }

    @Test
    public void categoriesAreStoredListedAndOpenThroughTheInterstitial() throws Exception {
        serve("Dragons", "Lanterns");
        NavigationDrawerMain main = drawer();
        CategoryListFragment fragment = (CategoryListFragment) main.currentFragment;
        // The category request goes first to server A's api.php, page 1.
        assertEquals(A + "/api.php?categories&cpage=1", AppSettings.categoryUrl);
        assertEquals(List.of("Dragons", "Lanterns"), AppHost.texts(fragment.categoryList));
        // Reads the stored rows straight from the fragment's database, to check what was saved as
        // well as what was shown.
        Cursor rows = fragment.database.getReadableDatabase().rawQuery("SELECT catid, catname, catimage FROM Category", null);
        assertTrue(rows.moveToLast());
        // The last row is the last served category: its id and name are both Lanterns and its
        // image is 1.png.
        assertEquals("Lanterns Lanterns 1.png", rows.getString(0) + " " + rows.getString(1) + " " + rows.getString(2));
        rows.close();

        // Marks the interstitial as loaded by hand. A click that shows the ad clears the flag,
        // which is how the assertions tell the ad was used.
        fragment.adHelper.interstitial.loaded = true;
        shadowOf(fragment.categoryList).performItemClick(1);
        assertFalse(fragment.adHelper.interstitial.loaded);
        assertEquals(Activity_CategoryItem.class.getName(), started().getComponent().getClassName());
        assertEquals("Lanterns", AppSettings.selectedCategoryId);

        // categoryAdDisabled opens the category without the loaded ad
        AppSettings.categoryAdDisabled = true;
        fragment.adHelper.interstitial.loaded = true;
        shadowOf(fragment.categoryList).performItemClick(0);
        // The flag stays set, so the ad was skipped, yet the category still opened and its name
        // was stored.
        assertTrue(fragment.adHelper.interstitial.loaded);
        assertEquals(Activity_CategoryItem.class.getName(), started().getComponent().getClassName());
        assertEquals("Dragons", AppSettings.selectedCategoryName);
    }

    @Test
    public void emptyCategoryAnswerSwitchesServerOnceThenToasts() throws Exception {
        // A's host fails, so the fragment moves to server B with suffix .J1 and lists what B
        // returns, with no toast.
        AppHost.serve(AppHost.data("{}", "Dragons"), "mobile-a.example");
        CategoryListFragment fragment = (CategoryListFragment) drawer().currentFragment;
        assertEquals(B, AppSettings.urlA);
        assertEquals(".J1", AppSettings.suffixA);
        assertEquals(List.of("Dragons"), AppHost.texts(fragment.categoryList));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Both hosts now fail: urlA ends on A with suffix .P2, the empty answer is shown only as a
        // toast, and the list stays empty.
        AppHost.serve(AppHost.data("{}", "Dragons"), "mobile-a.example", "mobile-b.example");
        fragment = (CategoryListFragment) drawer().currentFragment;
        assertEquals(A, AppSettings.urlA);
        assertEquals(".P2", AppSettings.suffixA);
        assertEquals("No data found from web!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment.categoryList.getCount());
    }

    @Test
    public void categoryWallpapersOpenTheSlideShowAndBilling() throws Exception {
        Path data = AppHost.data("{}", "Dragons", "Lanterns");
        // Copies Lanterns/1.png to 2.png in the served data, so the Lanterns category has two
        // wallpapers for the grid.
        Files.copy(data.resolve("images/Lanterns/1.png"), data.resolve("images/Lanterns/2.png"));
        AppHost.serve(data);
        // With imageAdEnabled set, opening a wallpaper goes through the category screen's
        // interstitial, whose loaded flag the click clears.
        AppSettings.imageAdEnabled = true;
        // Position 1 is Lanterns; the intent it starts is then opened as the category screen.
        shadowOf(((CategoryListFragment) drawer().currentFragment).categoryList).performItemClick(1);
        Activity_CategoryItem screen = open(Activity_CategoryItem.class, started());
        assertEquals("Lanterns", screen.getTitle());
        AdapterView<?> grid = screen.findViewById(R.id.lsv_items);
        assertEquals(List.of("1.png", "2.png"), AppHost.texts(grid));

        screen.adManager.interstitial.loaded = true;
        shadowOf(grid).performItemClick(1);
        assertFalse(screen.adManager.interstitial.loaded);
        // Clicking position 1 starts the slide show at index 1 with every grid name, in grid
        // order.
        assertSlideShow(started(), 1, "1.png", "2.png");

        shadowOf(screen).clickMenuItem(R.id.menu_noads);
        assertEquals(Activity_Billing.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void slideShowLoadsPagesAndTellsAFailedLoad() throws Exception {
        serve("Lanterns");
        // missing.png is not among the served files, so its page fails while the page for 1.png
        // loads.
        SlideImageActivity screen = slide("1.png", "missing.png");
        View page = screen.viewPager.getChildAt(0);
        ImageView image = page.findViewById(R.id.slide_image);
        // Waits for both the first page's drawable and the failure toast. The toast comes from the
        // second page, which the ViewPager builds next to the first.
        waitFor(() -> image.getDrawable() != null && "Input/Output error".equals(ShadowToast.getTextOfLatestToast()));
        // After a finished load the image is shown and the progress bar is gone.
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, ((ProgressBar) page.findViewById(R.id.slide_progress)).getVisibility());
    }

    @Test
    public void autoPlayStopsAtTheLastImage() throws Exception {
        serve("Lanterns");
        SlideImageActivity screen = slide("1.png", "1.png");
        shadowOf(screen).clickMenuItem(R.id.menu_play);
        // Six seconds of main-looper time lets auto play move one page; with two pages that step
        // reaches the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertTrue(screen.autoPlaying);
        // Another six seconds at the last image stops play and shows a toast, and the page stays
        // at index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(screen.autoPlaying);
        assertEquals("Last Image Auto Play Stoped", ShadowToast.getTextOfLatestToast());
        assertEquals(0x7f0800ac, shadowOf(screen.optionsMenu.getItem(0).getIcon()).getCreatedFromResId());
        assertEquals(1, screen.viewPager.getCurrentItem());
    }

    @Test
    public void favoriteIsAddedThenRemoved() throws Exception {
        serve("Lanterns");
        SlideImageActivity screen = slide("1.png");
        // A second CategoryDatabase on the same context reads the table that the slide show writes
        // to.
        CategoryDatabase database = new CategoryDatabase(screen);
        // The favorite item toggles: the first click adds the image with its Lanterns category,
        // and the second click removes it.
        shadowOf(screen).clickMenuItem(R.id.menu_favorite);
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(database.isFavorite("Lanterns", "1.png"));
        shadowOf(screen).clickMenuItem(R.id.menu_favorite);
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        assertFalse(database.isFavorite("Lanterns", "1.png"));
    }

    @Test
    public void zoomShowsTheImageWithBannerAndCloses() throws Exception {
        serve("Lanterns");
        // Banner settings the zoom screen reads: source 1 with a unit id places exactly one view
        // in its ad placeholder.
        AppSettings.bannerSource = 1;
        AppSettings.bannerUnitId = "unit";
        SlideImageActivity screen = slide("1.png");
        shadowOf(screen).clickMenuItem(R.id.menu_zoom);
        PinchZoom zoom = open(PinchZoom.class, started());
        ImageView image = zoom.findViewById(R.id.IMAGEID);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(1, ((android.view.ViewGroup) zoom.findViewById(R.id.fl_adplaceholder)).getChildCount());
        zoom.closeButton.performClick();
        assertTrue(zoom.isFinishing());
    }

    @Test
    public void setAsWallpaperSetsTheLoadedImage() throws Exception {
        serve("Lanterns");
        SlideImageActivity screen = slide("1.png");
        shadowOf(screen).clickMenuItem(R.id.menu_setwallpaper);
        SetAsWallpaperActivity set = open(SetAsWallpaperActivity.class, started());
        // The button is pressed only after the loaded image is a BitmapDrawable, so there is a
        // bitmap to set.
        waitFor(() -> set.wallpaperImage.getDrawable() instanceof BitmapDrawable);
        set.findViewById(R.id.button_setwallpaper).performClick();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        // Robolectric's wallpaper manager keeps the bitmap set for the system screen, so a
        // non-null value shows the set went through.
        assertNotNull(shadowOf(WallpaperManager.getInstance(set)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void latestListsTheServersWallpapersAndOpensTheSlideShow() throws Exception {
        serve("Dragons", "Lanterns");
        NavigationDrawerMain main = drawer();
        // Drawer item 0 shows the latest wallpapers; idle lets the list fill.
        main.onItemSelected(0);
        AppHost.idle();
        AdapterView<?> grid = main.findViewById(R.id.lsv_wallpapers);
        // Two entries: one 1.png for each served category.
        assertEquals(2, grid.getCount());
        shadowOf(grid).performItemClick(1);
        Intent slide = started();
        assertSlideShow(slide, 1, "1.png", "1.png");
        // Compared as sets, because the order of categories in the latest list is not asserted.
        assertEquals(Set.of("Dragons", "Lanterns"), Set.of(slide.getStringArrayExtra(SlideImageActivity.EXTRA_CATEGORIES)));
    }

    @Test
    public void favoritesListTheSavedWallpapersAndOpenTheSlideShow() throws Exception {
        serve("Lanterns");
        // Saves 1.png as a favorite through the slide show, so the favorites list has one entry.
        shadowOf(slide("1.png")).clickMenuItem(R.id.menu_favorite);
        NavigationDrawerMain main = drawer();
        // Drawer item 1 shows the favorites; the image saved above is the only entry.
        main.onItemSelected(1);
        AppHost.idle();
        AdapterView<?> grid = main.findViewById(R.id.lsv_wallpapers);
        assertEquals(List.of("1.png"), AppHost.texts(grid));
        shadowOf(grid).performItemClick(0);
        assertSlideShow(started(), 0, "1.png");
    }
}
