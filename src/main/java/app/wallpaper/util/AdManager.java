/*
 * Per-screen ad helper: the constructor preloads an interstitial only for screens that pass a
 * CategoryItemListener, and showInterstitial then either shows it or runs the action directly.
 * Every ad request built here follows the personalized override or, failing that, the saved
 * consent preference. logStage times named stages and publishes the results through AppSettings.
 */
package app.wallpaper.util;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Random;

import app.wallpaper.listener.CategoryItemListener;
import shared.wallpaper.callback.AdCallback;

/**
 * The app's one ad helper: banner, interstitial gate, consent for ad requests and stage timings.
 */
public class AdManager {
    public final Activity context;
    public final CategoryItemListener listener;
    public final AdCallback adCallback;
    /**
     * Stays null without a listener or when ads are removed; isAdReady checks for that.
     */
    public InterstitialAd interstitial;
    /**
     * What the next ad request asks for; null until set, then the saved consent decides.
     */
    public Boolean personalized;
    /**
     * Start times in milliseconds, keyed by stage name.
     */
    public final HashMap<String, Long> stageStarts = new HashMap<>();

    public AdManager(Activity context) {
        this(context, null, null);
    }

    public AdManager(Activity context, CategoryItemListener listener) {
        this(context, listener, null);
    }

    public AdManager(Activity context, CategoryItemListener listener, AdCallback adCallback) {
        this.context = context;
        this.listener = listener;
        this.adCallback = adCallback;
        // Only a screen that gates actions needs an interstitial.
        if (listener != null && !AppSettings.adsRemoved) {
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(AppSettings.bannerUnitId);
            interstitial.loadAd(buildRequest());
        }
    }

    /**
     * A number from min to max, both included.
     */
    public int randomVariant(int min, int max) {
        // max must not be below min, since nextInt needs a positive bound; with min 2 and max 4,
        // nextInt(3) gives 0 to 2, so the result is 2, 3 or 4.
        return min + new Random().nextInt(max - min + 1);
    }

    /**
     * Shows the interstitial when asked, ads are not removed, the app is in the foreground and
     * one is loaded; the action runs once, when the ad closes or at once.
     */
    public void showInterstitial(final int position, final String action, boolean showAd) {
        // listener must be set, which the one-argument constructor does not do.
        listener.onMultiWindowChanged();
        if (showAd && !AppSettings.adsRemoved && !AppSettings.inBackground && isAdReady()) {
            // The action moves to onAdClosed, so it runs only after the user dismisses the ad.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    listener.onItemAction(position, action);
                }
            });
            interstitial.show();
        } else {
            // Without a shown ad the action runs immediately instead.
            listener.onItemAction(position, action);
        }
    }

    public boolean isAdReady() {
        return interstitial != null && interstitial.isLoaded();
    }

    public boolean isBannerMode() {
        // Any nonzero bannerSource from the server config turns banners on.
        return AppSettings.bannerSource != 0;
    }

    /**
     * Puts a banner into the placeholder, or hides both views when ads are removed or no banner
     * unit is set.
     */
    public void loadBanner(LinearLayout adView, FrameLayout placeholder) {
        // Both the outer view and the placeholder are hidden, and no banner is created.
        if (AppSettings.adsRemoved || !isBannerMode()) {
            adView.setVisibility(View.GONE);
            placeholder.setVisibility(View.GONE);
            return;
        }
        AdView banner = new AdView(context);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(AppSettings.bannerUnitId);
        // Clearing first keeps repeated calls from stacking banners in the placeholder.
        placeholder.removeAllViews();
        placeholder.addView(banner);
        banner.loadAd(buildRequest());
    }

    /**
     * Keeps the consent: "1" personalized, "0" non-personalized.
     */
    public void saveConsent(String consent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("consent", consent).apply();
    }

    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
    }

    public AdRequest buildRequest() {
        // The explicit flag wins; otherwise only a saved "0" means non-personalized, and a missing
        // preference defaults to "1", personalized.
        boolean asPersonalized = personalized != null ? personalized
                : !"0".equals(PreferenceManager.getDefaultSharedPreferences(context).getString("consent", "1"));
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!asPersonalized) {
            Bundle extras = new Bundle();
            // npa set to "1" in the AdMob extras marks the request as non-personalized.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    /**
     * Times a stage: at "end" of s1 or s2 the seconds since its "start" are kept for About.
     */
    public void logStage(String event, String stage) {
        long now = System.currentTimeMillis();
        if ("start".equals(event)) {
            stageStarts.put(stage, now);
            return;
        }
        Long start = stageStarts.get(stage);
        // Any event other than "start" ends the stage; started at 1000 ms and ended at 3500 ms
        // gives 2.5, and an unstarted stage gives 0.
        double seconds = start == null ? 0 : (now - start) / 1000.0;
        if ("s1".equals(stage)) {
            AppSettings.primaryConnectionValue = seconds;
        } else if ("s2".equals(stage)) {
            AppSettings.secondaryConnectionValue = seconds;
        }
        // Set for every ended stage, including names other than s1 and s2, whose seconds are
        // otherwise dropped.
        AppSettings.connectionLabel = stage;
    }

    public void showMessage(View view, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
