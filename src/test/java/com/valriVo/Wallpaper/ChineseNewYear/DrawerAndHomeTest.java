/*
 * Robolectric tests for the drawer screen and the home screen. They cover row texts, icons and
 * highlight colors, which fragment each row shows, the drawer's first-open behavior, the options
 * menu, the rate-link fallback, and the exit dialog with its house ad or banner. setUp serves the
 * sample data and turns ads on with a complete house ad and banner, so each test starts with every
 * ad shown and switches pieces off itself. Started activities are read from the application's
 * queue, one intent per next() call.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import com.google.android.gms.ads.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog.AboutFragment;
import app.dialog.CategoryListFragment;
import app.wallpaper.ui.main.FavoriteFragment;
import app.wallpaper.ui.main.LatestFragment;
import app.wallpaper.util.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndHomeTest {
    /**
     * These are written into AppSettings in setUp so the rate and share intents can be compared
     * with known values.
     */
    static final String STORE = "http://store.example/app", MARKET = "market://details?id=app";
    static final String LINK = "http://ads.example/more", LEARNED = "navigation_drawer_learned";
    /**
     * Expected share text: a fixed line, the app name in quotes, then the store URL.
     */
    static final String SHARE = "Try this app:\n\"Chinese New Year Wallpapers\"\n" + STORE;
    static Application app;
    SharedPreferences prefs;
    /**
     * Background color of the selected row; other rows have color 0.
     */
    int gray;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        app = RuntimeEnvironment.getApplication();
        AppHost.serve(new File("stubs/wallpaperserver/data").toPath());
        AppSettings.storeUrl = STORE;
        AppSettings.marketUrl = MARKET;
        AppSettings.exitAdsEnabled = true;
        AppSettings.houseAdTitle = "More";
        AppSettings.houseAdBody = "Body";
        AppSettings.linkUrl = LINK;
        AppSettings.bannerUnitId = "unit";
        AppSettings.bannerSource = 1;
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        gray = app.getColor(R.color.selected_gray);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * Idles after setup so pending fragment transactions and the drawer's opening have run before
     * the test looks.
     */
    static NavigationDrawerMain drawer() {
        NavigationDrawerMain a = Robolectric.buildActivity(NavigationDrawerMain.class).setup().get();
        AppHost.idle();
        return a;
    }

    static Activity_Main home() {
        return Robolectric.buildActivity(Activity_Main.class).setup().get();
    }

    static TextView row(NavigationDrawerMain a, int i) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would throw here.
        return (TextView) a.drawerFragment.recyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    static Fragment content(Activity a) {
        return a.getFragmentManager().findFragmentById(R.id.container);
    }

    static int color(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    static Intent next() {
        // Takes the next started intent off the queue, or returns null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    static String started() {
        return next().getComponent().getClassName();
    }

    static String shared() {
        // Share goes through a chooser; the real share intent travels in its EXTRA_INTENT.
        return ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static Dialog exit(Activity a, boolean house) {
        // Which kind of exit dialog a back press shows can change from press to press. This loop
        // presses up to 64 times, dismissing each dialog whose ads_box presence doesn't match
        // house, and throws an AssertionError if none does.
        for (int i = 0; i < 64; i++) {
            a.onBackPressed();
            Dialog d = ShadowDialog.getLatestDialog();
            if ((d.findViewById(R.id.ads_box) != null) == house) {
                return d;
            }
            d.dismiss();
        }
        throw new AssertionError();
    }

    static int adArea(Activity a, boolean house) {
        return exit(a, house).findViewById(R.id.dialog_ads).getVisibility();
    }

    @Test
    public void drawerStartsOpenWithFiveRowsAndCategories() {
        NavigationDrawerMain a = drawer();
        String[] names = {"Latest", "Favorite", "Categories", "Privacy", "About"};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], row(a, i).getText().toString());
            assertNotNull(row(a, i).getCompoundDrawables()[0]);
            // Only Categories, at index 2, starts highlighted, matching the content shown first.
            assertEquals(i == 2 ? gray : 0, color(row(a, i)));
        }
        assertTrue(content(a) instanceof CategoryListFragment);
        assertTrue(a.drawerFragment.isDrawerOpen());
        // While the drawer is open, the toolbar menu is empty and the navigation icon sits at full
        // arrow progress.
        assertEquals(0, a.toolbar.getMenu().size());
        assertEquals(1f, ((DrawerArrowDrawable) a.toolbar.getNavigationIcon()).getProgress(), 0f);
    }

    @Test
    public void drawerTapSwapsContentByIndexAndHighlightsRows() {
        NavigationDrawerMain a = drawer();
        // Index 3 is Privacy, which starts an activity instead of showing a fragment, so the
        // sequence below never uses it.
        Class<?>[] types = {LatestFragment.class, FavoriteFragment.class, CategoryListFragment.class, null, AboutFragment.class};
        int previous = 2;
        for (int i : new int[] {0, 1, 4, 4, 2}) {
            Fragment before = content(a);
            row(a, i).performClick();
            AppHost.idle();
            Fragment shown = content(a);
            assertTrue(types[i].isInstance(shown));
            // Tapping 4 twice checks that reselecting the shown row keeps the same fragment
            // instance and its highlight.
            assertTrue(i != previous || before == shown);
            assertEquals(gray, color(row(a, i)));
            assertEquals(previous == i ? gray : 0, color(row(a, previous)));
            previous = i;
        }
        // Privacy leaves the content on Categories, the last row shown.
        row(a, 3).performClick();
        assertEquals(ActivityPrivacy.class.getName(), started());
        assertTrue(content(a) instanceof CategoryListFragment);

        // A press highlights row 0 on touch down and the cancel clears it, without any change of
        // selection.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL}) {
            row(a, 0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
            AppHost.idle();
            assertEquals(action == MotionEvent.ACTION_DOWN ? gray : 0, color(row(a, 0)));
        }
    }

    @Test
    public void categoriesArrivingAfterTheScreenIsGoneAreDropped() {
        List<Runnable> loads = new ArrayList<>();
        // Collects background runnables instead of running them, so they finish only after the
        // screen is destroyed; the fragment must ignore the late result and keep categoryAdapter
        // null.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<NavigationDrawerMain> screen = Robolectric.buildActivity(NavigationDrawerMain.class).setup();
        CategoryListFragment categories = (CategoryListFragment) content(screen.get());
        screen.pause().stop().destroy();
        loads.forEach(Runnable::run);
        AppHost.idle();
        assertNull(categories.categoryAdapter);
    }

    @Test
    public void drawerStopsOpeningOnceTheUserOpenedIt() {
        NavigationDrawerMain a = drawer();
        View view = a.drawerFragment.drawerView;
        // Closing the drawer brings up the menu. Opening it by hand hides the menu again and saves
        // LEARNED, and a new drawer screen then starts closed.
        a.drawerFragment.drawerLayout.closeDrawer(view, false);
        AppHost.idle();
        assertTrue(a.toolbar.getMenu().size() > 0);
        a.drawerFragment.drawerLayout.openDrawer(view, false);
        AppHost.idle();
        assertEquals(0, a.toolbar.getMenu().size());
        assertTrue(prefs.getBoolean(LEARNED, false));
        assertFalse(drawer().drawerFragment.isDrawerOpen());
    }

    @Test
    public void optionsMenuRemovesAdsSharesAndRates() {
        NavigationDrawerMain a = drawer();
        // The no-ads item clears a loaded interstitial's flag before billing starts.
        a.adHelper.interstitial.loaded = true;
        shadowOf(a).clickMenuItem(R.id.menu_noads);
        assertFalse(a.adHelper.interstitial.loaded);
        assertEquals(Activity_Billing.class.getName(), started());
        shadowOf(a).clickMenuItem(R.id.menu_shareapp);
        assertEquals(SHARE, shared());
        shadowOf(a).clickMenuItem(R.id.menu_rateapp);
        assertEquals(MARKET, next().getDataString());
    }

    @Test
    public void noAdsItemHiddenWhenRemovedOrHidden() {
        // LEARNED keeps the drawer closed so the menu is inflated; then hideNoAdsItem and
        // adsRemoved each hide the no-ads item.
        prefs.edit().putBoolean(LEARNED, true).commit();
        assertTrue(drawer().toolbar.getMenu().findItem(R.id.menu_noads).isVisible());
        AppSettings.hideNoAdsItem = true;
        assertFalse(drawer().toolbar.getMenu().findItem(R.id.menu_noads).isVisible());
        AppSettings.hideNoAdsItem = false;
        AppSettings.adsRemoved = true;
        NavigationDrawerMain a = drawer();
        assertFalse(a.toolbar.getMenu().findItem(R.id.menu_noads).isVisible());
        // Clicking the hidden item anyway shows a toast and starts nothing.
        shadowOf(a).clickMenuItem(R.id.menu_noads);
        assertEquals("You already Purchased Ads Removal. ^_^", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void rateFallsBackToStoreUrlWhenNoAppTakesMarket() {
        // checkActivities makes startActivity fail for unresolved intents. Only the store URL has
        // a handler, so the market intent fails and both screens fall back to STORE.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser.example";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        shadowOf(drawer()).clickMenuItem(R.id.menu_rateapp);
        assertEquals(STORE, next().getDataString());
        home().findViewById(R.id.button_rateapp).performClick();
        assertEquals(STORE, next().getDataString());
    }

    @Test
    public void exitDialogShowsHouseAdOrBannerAndNoCancels() {
        // For both screens and both dialog kinds: the house ad shows its title and body and opens
        // LINK on a tap, the banner kind holds an AdView, and No closes the dialog without
        // finishing the screen.
        for (Activity a : new Activity[] {drawer(), home()}) {
            for (boolean house : new boolean[] {true, false}) {
                Dialog d = exit(a, house);
                assertEquals(View.VISIBLE, d.findViewById(R.id.dialog_ads).getVisibility());
                if (house) {
                    assertEquals(List.of("More", "Body"), AppHost.texts(d.findViewById(R.id.ads_box)));
                    d.findViewById(R.id.ads_box).performClick();
                    assertEquals(LINK, next().getDataString());
                } else {
                    assertTrue(((ViewGroup) d.findViewById(R.id.fl_adplaceholder)).getChildAt(0) instanceof AdView);
                }
                d.findViewById(R.id.button_no).performClick();
                assertFalse(d.isShowing() || a.isFinishing());
            }
        }
    }

    @Test
    public void exitAdAreaHiddenWhenAdsOffOrHouseAdIncomplete() {
        for (Activity a : new Activity[] {drawer(), home()}) {
            // A missing title and a missing link each hide the ad area of the house-ad dialog.
            AppSettings.houseAdTitle = null;
            assertEquals(View.GONE, adArea(a, true));
            AppSettings.houseAdTitle = "More";
            AppSettings.linkUrl = null;
            assertEquals(View.GONE, adArea(a, true));
            AppSettings.linkUrl = LINK;
            for (boolean removed : new boolean[] {true, false}) {
                // Sets both flags to the same value: true removes ads, false turns exit ads off,
                // and either one hides the ad area in both dialog kinds.
                AppSettings.adsRemoved = AppSettings.exitAdsEnabled = removed;
                assertEquals(View.GONE, adArea(a, true));
                assertEquals(View.GONE, adArea(a, false));
            }
            // Turns exit ads back on for the next screen; adsRemoved is already false from the
            // last pass.
            AppSettings.exitAdsEnabled = true;
        }
    }

    @Test
    public void homeScreenGalleryPrivacyRateShare() {
        // Cleared so the assertion below shows that the home screen initializes the ads SDK.
        MobileAds.initialized = false;
        AppSettings.galleryAdEnabled = true;
        Activity_Main h = home();
        assertTrue(MobileAds.initialized);
        // With galleryAdEnabled on, the gallery button clears the loaded flag before starting the
        // drawer; with it off, the flag stays set.
        h.adManager.interstitial.loaded = true;
        h.findViewById(R.id.button_gallery).performClick();
        assertFalse(h.adManager.interstitial.loaded);
        assertEquals(NavigationDrawerMain.class.getName(), started());
        AppSettings.galleryAdEnabled = false;
        h.adManager.interstitial.loaded = true;
        h.findViewById(R.id.button_gallery).performClick();
        assertTrue(h.adManager.interstitial.loaded);
        assertEquals(NavigationDrawerMain.class.getName(), started());
        h.findViewById(R.id.button_privacy).performClick();
        assertEquals(ActivityPrivacy.class.getName(), started());
        h.findViewById(R.id.button_rateapp).performClick();
        assertEquals(MARKET, next().getDataString());
        h.findViewById(R.id.button_share).performClick();
        assertEquals(SHARE, shared());
    }
}
