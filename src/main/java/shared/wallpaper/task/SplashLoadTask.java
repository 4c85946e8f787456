/*
 * Fetches the settings JSON from urlA in the background and copies the first entry of its
 * HDwallpaper array into static AppSettings fields, which the rest of the app reads. The callback
 * gets onLoadStart on the UI thread before the fetch and onLoadResult with true or false after it.
 * Readers of AppSettings should therefore wait for that result.
 */
package shared.wallpaper.task;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.SplashLoadCallback;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.CategoryJsonFetcher;

/**
 * Loads the app's settings from the server in use (urlA) and reports whether that worked.
 */
public class SplashLoadTask extends AsyncTask<Void, Void, Boolean> {
    public final SplashLoadCallback callback;

    public SplashLoadTask(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        callback.onLoadStart();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        String body = CategoryJsonFetcher.fetch(AppSettings.urlA + AppSettings.apiPath + AppSettings.settingsQuery);
        // A failed or empty fetch returns false before any AppSettings field is written.
        if (body == null || body.isEmpty()) {
            return false;
        }
        try {
            // Only this line can throw: a missing key or an empty array goes to the catch, so
            // either every field below is written or none is.
            JSONObject c = new JSONObject(body).getJSONArray("HDwallpaper").getJSONObject(0);
            AppSettings.flagString = c.optString("flagString");
            AppSettings.minVersionName = c.optString("minVersionName");
            AppSettings.minSdkVersion = c.optInt("minSdkVersion");
            AppSettings.bannerUnitId = c.optString("bannerUnitId");
            AppSettings.bannerSource = c.optInt("bannerSource");
            AppSettings.exitAdsEnabled = c.optBoolean("exitAdsEnabled");
            AppSettings.galleryAdEnabled = c.optBoolean("galleryAdEnabled");
            AppSettings.imageAdEnabled = c.optBoolean("imageAdEnabled");
            AppSettings.categoryAdDisabled = c.optBoolean("categoryAdDisabled");
            AppSettings.hideNoAdsItem = c.optBoolean("hideNoAdsItem");
            // These three fall back to null when absent, and the exit dialog hides its house ad
            // when the title or the link is null.
            AppSettings.houseAdTitle = c.optString("houseAdTitle", null);
            AppSettings.houseAdBody = c.optString("houseAdBody", null);
            AppSettings.linkUrl = c.optString("linkUrl", null);
            AppSettings.extraAdAppId = c.optString("extraAdAppId");
            AppSettings.extraAdZoneA = c.optString("extraAdZoneA");
            AppSettings.extraAdZoneB = c.optString("extraAdZoneB");
            AppSettings.mopubAdUnitId = c.optString("mopubAdUnitId");
            // Both store links come from packageName, not from the response.
            AppSettings.marketUrl = "market://details?id=" + AppSettings.packageName;
            AppSettings.storeUrl = "https://play.google.com/store/apps/details?id=" + AppSettings.packageName;
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        callback.onLoadResult(result);
    }
}
