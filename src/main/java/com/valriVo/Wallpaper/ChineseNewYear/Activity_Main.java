/*
 * Home screen with gallery, rate, privacy and share buttons. initViews inflates the layout,
 * creates the adManager field with a CategoryItemListener, loads a banner and wires the buttons to
 * onClick. Gallery and privacy taps do not navigate directly: they pass an action string to
 * showInterstitial, and navigation happens when onItemAction receives "gallery" or "privacy" and
 * calls openGallery or openPrivacy. Back shows an exit dialog that has two layouts, and its ad
 * area depends on flags in AppSettings. AppSettings is static state shared with the rest of the
 * app, and this class writes multiWindowMode and bannerSource into it.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.listener.CategoryItemListener;
import app.wallpaper.util.AdManager;
import app.wallpaper.util.AppSettings;
import app.dialog.DialogDismissListener;
import app.dialog.MainExitListener;
import app.dialog.OpenLinkListener;
import app.lib.ads.AdsInitializer;

public class Activity_Main extends AppCompatActivity implements View.OnClickListener {

    public Button galleryButton;
    public Button rateButton; 
    public Button privacyButton; 
    public Button shareButton; 
    public AdManager adManager;

    /**
     * Runs from both onCreate and onConfigurationChanged. Each run replaces the content view, so
     * the buttons are looked up again and relistened, and the adManager field is replaced by a new
     * instance.
     */
    public final void initViews() {
        setContentView(R.layout.activity_main);

        // The action strings handled here must match those passed to showInterstitial in onClick; an
        // unmatched string does nothing.
        adManager = new AdManager(this, new CategoryItemListener() {
            @Override
            public void onItemAction(int position, String action) {
                switch(action) {
                    case "gallery":
                        openGallery(Activity_Main.this);
                        break;
                    case "privacy":
                        openPrivacy(Activity_Main.this);
                        break;
                }
            }

            @Override
            public void onMultiWindowChanged() {
                // isInMultiWindowMode exists only from API 24; on older devices multiWindowMode
                // keeps whatever value it already had.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (isInMultiWindowMode())
                        AppSettings.multiWindowMode = true;
                    else
                        AppSettings.multiWindowMode = false;
                }
            }
        });

        // This local instance has no listener and only loads the banner, while the field keeps the
        // instance that routes actions.
        AdManager adManager = new AdManager(this);

        if (AppSettings.bannerUnitId == null || AppSettings.bannerUnitId.isEmpty()) {
            AppSettings.bannerSource = 0;
        }

        adManager.loadBanner(findViewById(R.id.adView),findViewById(R.id.fl_adplaceholder));

        galleryButton = findViewById(R.id.button_gallery);
        rateButton = findViewById(R.id.button_rateapp);
        privacyButton = findViewById(R.id.button_privacy);
        shareButton= findViewById(R.id.button_share);

        galleryButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * Static helpers that take the activity so the anonymous listener can call them. The gallery
     * intent is built with the application context, and the privacy intent with the activity.
     */
    public static void openGallery(Activity_Main main) {
        Intent intent = new Intent(main.getApplicationContext(), NavigationDrawerMain.class);
        main.startActivity(intent);
    }

    public static void openPrivacy(Activity_Main main) {
        Intent intent = new Intent(main, ActivityPrivacy.class);
        main.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        // A layoutType of 0 picks the plain exit dialog, and any other value picks the variant
        // with a banner slot.
        int layoutType = adManager.randomVariant(0, 1);

        dialog.setContentView(layoutType == 0
                ? R.layout.custom_exit_dialog
                : R.layout.custom_exit_dialog_banner);

        Button yesButton = dialog.findViewById(R.id.button_yes);
        Button noButton = dialog.findViewById(R.id.button_no);
        yesButton.setOnClickListener(new MainExitListener(this));
        noButton.setOnClickListener(new DialogDismissListener(this, dialog));

        RelativeLayout dialogAds = dialog.findViewById(R.id.dialog_ads);
        // The ad area is hidden when ads are removed or exit ads are off. Otherwise the banner
        // layout loads a banner, and the plain layout shows a house ad only when houseAdTitle and
        // linkUrl are both non-null.
        if(!AppSettings.adsRemoved && AppSettings.exitAdsEnabled) {
            if (layoutType != 0) {
                LinearLayout adView = dialog.findViewById(R.id.adView);
                FrameLayout adPlaceholder = dialog.findViewById(R.id.fl_adplaceholder);
                adManager.loadBanner(adView, adPlaceholder);
            }
            else if(AppSettings.houseAdTitle != null && AppSettings.linkUrl != null) {
                TextView adTitle = dialog.findViewById(R.id.text_ads_title);
                TextView adBody = dialog.findViewById(R.id.text_ads_body);
                LinearLayout adsBox = dialog.findViewById(R.id.ads_box);
                adTitle.setText(AppSettings.houseAdTitle);
                adBody.setText(AppSettings.houseAdBody);
                adsBox.setOnClickListener(new OpenLinkListener(this));
            }
            else {
                dialogAds.setVisibility(View.GONE);
            }
        }
        else {
            dialogAds.setVisibility(View.GONE);
        }
        dialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilding the views lets the layout pick up resources for the new configuration without
        // recreating the activity.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        AdsInitializer.initialize(this);
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch(v.getId()) {
            case R.id.button_gallery:
                // Gallery shows an interstitial only when galleryAdEnabled is set, but privacy
                // always passes true. In both cases the action string comes back through
                // onItemAction.
                adManager.showInterstitial(0, "gallery", AppSettings.galleryAdEnabled);
                break;
            case R.id.button_privacy:
                adManager.showInterstitial(0, "privacy", true);
                break;
            case R.id.button_rateapp:
                // marketUrl is tried first. If no installed app can open it, the
                // ActivityNotFoundException leads to storeUrl in a browser, and a failure there is
                // not caught.
                try {
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.marketUrl));
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(AppSettings.storeUrl));
                    startActivity(i);
                }
                break;
            case R.id.button_share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Marks the chosen share target so it is cleared from this task when the task is
                // reset.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // The text is three lines: the share_app string, the app name wrapped in double
                // quotes, and storeUrl.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app)+ "\n" + "\"" + getResources().getString(R.string.app_name) + "\"" + "\n" + AppSettings.storeUrl);

                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                break;
        }
    }
}
