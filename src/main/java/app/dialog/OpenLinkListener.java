/*
 * Click handler that opens AppSettings.linkUrl from Activity_Main through an ACTION_VIEW intent.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.wallpaper.util.AppSettings;

import com.valriVo.Wallpaper.ChineseNewYear.Activity_Main;

public class OpenLinkListener implements View.OnClickListener {

    public final Activity_Main activity;

    public OpenLinkListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // linkUrl is parsed on each click, so its value when the user taps is the one opened.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.linkUrl)));
    }
}
