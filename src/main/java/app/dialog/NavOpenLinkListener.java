/*
 * Click handler that opens AppSettings.linkUrl through an ACTION_VIEW intent, letting the system
 * pick an app for the URL.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.wallpaper.util.AppSettings;

import com.valriVo.Wallpaper.ChineseNewYear.NavigationDrawerMain;

public class NavOpenLinkListener implements View.OnClickListener {

    public final NavigationDrawerMain activity;

    public NavOpenLinkListener(NavigationDrawerMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The URL is read at click time, so a later change to AppSettings.linkUrl affects the next
        // tap.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.linkUrl)));
    }
}
