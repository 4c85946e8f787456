/*
 * Main drawer screen: onCreate wires the toolbar, an AdManager whose callback opens the billing
 * screen, and the drawer fragment's view, layout, toggle and first-launch opening. Drawer picks
 * arrive through onItemSelected, which swaps a tagged fragment into R.id.container, reusing one
 * the fragment manager already holds under that tag, or starts the privacy screen. Back press
 * shows an exit dialog whose ad area depends on AppSettings flags and a random layout choice. The
 * options menu rates the app, requests an interstitial for ad removal or shares the store link,
 * and is not inflated while the drawer is open.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.wallpaper.listener.CategoryItemListener;
import app.wallpaper.util.AdManager;
import app.wallpaper.util.AppSettings;
import app.dialog.AboutFragment;
import app.dialog.CategoryListFragment;
import app.dialog.DrawerItemListener;
import app.wallpaper.ui.main.FavoriteFragment;
import app.dialog.FragmentRefreshRunnable;
import app.wallpaper.ui.main.LatestFragment;
import app.dialog.NavDialogDismissListener;
import app.dialog.NavDrawerToggle;
import app.dialog.NavExitListener;
import app.dialog.NavOpenLinkListener;

public class NavigationDrawerMain extends AppCompatActivity implements DrawerItemListener {
    /**
     * Created in onCreate and used by onBackPressed and the menu handlers, so those depend on
     * onCreate having run first.
     */
    public AdManager adHelper;
    public Toolbar toolbar;
    public NavigationDrawerFragment drawerFragment;
    /**
     * Holds the fragment last placed in the container by onItemSelected; a privacy selection
     * leaves it unchanged.
     */
    public android.app.Fragment currentFragment;

    /**
     * Builds the intent from the application context; the AdManager callback calls this for every
     * onItemAction, whatever position or action it passes.
     */
    public static void openBilling(NavigationDrawerMain activity) {
        Intent intent = new Intent(activity.getApplicationContext(), Activity_Billing.class);
        activity.startActivity(intent);
    }

    @Override
    public void onItemSelected(int position) {
        // Positions map as 0 latest, 1 favorite, 2 categories, 3 privacy, 4 about, and any other
        // value does nothing; each fragment case looks up its tag first so a fragment already in
        // the manager is reused rather than duplicated.
        switch (position) {
            case 4: // About
                currentFragment = getFragmentManager().findFragmentByTag("fragment_about");
                if (currentFragment == null) {
                    currentFragment = new AboutFragment();
                }
                getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_about").commit();
                break;

            case 0: // Latest
                currentFragment = getFragmentManager().findFragmentByTag("fragment_latest");
                if (currentFragment == null) {
                    currentFragment = new LatestFragment();
                }
                getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_latest").commit();
                break;

            case 2: // Categories
                currentFragment = getFragmentManager().findFragmentByTag("fragment_category");
                if (currentFragment == null) {
                    currentFragment = new CategoryListFragment();
                    ((CategoryListFragment) currentFragment).page = "1";
                }
                getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_category").commit();

                break;

            case 1: // Favorite
                currentFragment = getFragmentManager().findFragmentByTag("fragment_favorite");
                if (currentFragment == null) {
                    currentFragment = new FavoriteFragment();
                }
                getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "fragment_favorite").commit();
                break;

            case 3: // Privacy
                // Privacy opens a separate activity, so the container keeps its current fragment.
                startActivity(new Intent(this, ActivityPrivacy.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        int layoutType = adHelper.randomVariant(0, 1);
        // 0 shows the house ad layout, anything else the banner layout
        dialog.setContentView(layoutType == 0 ? R.layout.custom_exit_dialog : R.layout.custom_exit_dialog_banner);

        // Both exit layouts must contain button_no, button_yes and dialog_ads, since these lookups
        // are used without null checks.
        final Button no = dialog.findViewById(R.id.button_no);
        Button yes = dialog.findViewById(R.id.button_yes);
        yes.setOnClickListener(new NavExitListener(this));
        no.setOnClickListener(new NavDialogDismissListener(this, dialog));
        RelativeLayout dialogAds = dialog.findViewById(R.id.dialog_ads);

        // Removed or disabled exit ads hide the whole ad area whichever layout was chosen.
        if (AppSettings.adsRemoved || !AppSettings.exitAdsEnabled) {
            dialogAds.setVisibility(View.GONE);
        } else {
            if (layoutType != 0) {
                adHelper.loadBanner(dialog.findViewById(R.id.adView), dialog.findViewById(R.id.fl_adplaceholder));
            } else if (AppSettings.houseAdTitle != null && AppSettings.linkUrl != null) {
                TextView textTitle = dialog.findViewById(R.id.text_ads_title);
                TextView textBody = dialog.findViewById(R.id.text_ads_body);
                LinearLayout adsBox = dialog.findViewById(R.id.ads_box);
                textTitle.setText(AppSettings.houseAdTitle);
                textBody.setText(AppSettings.houseAdBody);
                adsBox.setOnClickListener(new NavOpenLinkListener(this));
            } else {
                // A house layout with no title or link hides the area instead of showing an empty
                // box.
                dialogAds.setVisibility(View.GONE);
            }

        }
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The callback saves multi-window state only on API 24 and up, where isInMultiWindowMode
        // exists, and ignores onItemAction's arguments.
        adHelper = new AdManager(this, new CategoryItemListener() {
            @Override
            public void onMultiWindowChanged() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppSettings.multiWindowMode = isInMultiWindowMode();
                }
            }

            @Override
            public void onItemAction(int position, String action) {
                openBilling(NavigationDrawerMain.this);
            }
        });
        drawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);
        DrawerLayout drawerLayout = findViewById(R.id.drawer);
        // The drawer view is the parent of the fragment's container, the view that openDrawer and
        // closeDrawer move.
        drawerFragment.drawerView = (View) drawerFragment.getActivity().findViewById(R.id.fragment_drawer).getParent();
        drawerFragment.drawerLayout = drawerLayout;
        drawerLayout.setStatusBarBackgroundColor(drawerFragment.getResources().getColor(R.color.myPrimaryDarkColor));
        drawerFragment.drawerToggle = new NavDrawerToggle(drawerFragment, drawerFragment.getActivity(), drawerFragment.drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // Opens the drawer only on a first run: the user has not learned the drawer and the
        // fragment was not restored from saved state.
        if (!drawerFragment.learnedDrawer && !drawerFragment.restoredFromState) {
            drawerFragment.drawerLayout.openDrawer(drawerFragment.drawerView, true);
        }
        // Posting defers the fragment refresh until the drawer layout has processed its pending
        // work.
        drawerFragment.drawerLayout.post(new FragmentRefreshRunnable(drawerFragment));
        drawerFragment.drawerLayout.setDrawerListener(drawerFragment.drawerToggle);
        // The first-launch drawer opened above stays open; only a drawer open otherwise is closed.
        if (drawerFragment.isDrawerOpen() && (drawerFragment.learnedDrawer || drawerFragment.restoredFromState)) {
            drawerFragment.drawerLayout.closeDrawer(drawerFragment.drawerView, true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_rateapp:
                try {
                    // Tries the market URL first and falls back to the store URL when no activity
                    // handles it; the fallback start has no catch of its own.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.marketUrl)));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.storeUrl)));
                }
                return true;

            case R.id.menu_noads:

                if (!AppSettings.adsRemoved) {
                    // Ad removal is reached through an interstitial request tagged "Billing"
                    // rather than by opening billing directly.
                    adHelper.showInterstitial(0, "Billing", true);
                } else {
                    Toast.makeText(adHelper.context, "You already Purchased Ads Removal. ^_^", Toast.LENGTH_LONG).show();
                }

                return true;
            case R.id.menu_shareapp:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // When the task is reset, the flag clears the activity the share target opens.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // Example: share_app "Try this", app_name "Wallpapers" give "Try
                // this\n\"Wallpapers\"\n", and the store URL is appended after it.
                String shareText = getResources().getString(R.string.share_app) + "\n\"" + getResources().getString(R.string.app_name) + "\"\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + AppSettings.storeUrl);
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With the drawer open the app menu is not inflated, so its items stay hidden until the
        // menu is rebuilt with the drawer closed.
        if (drawerFragment.isDrawerOpen()) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.main, menu);
        if (AppSettings.adsRemoved || AppSettings.hideNoAdsItem) {
            // Index 0 is hidden under the ad-removal flags, so whatever item comes first in
            // R.menu.main is the one hidden.
            menu.getItem(0).setVisible(false);
        }
        return true;
    }
}
