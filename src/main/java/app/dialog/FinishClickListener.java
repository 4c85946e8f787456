/*
 * Click listener that closes the PinchZoom activity it was built with by calling finish on any
 * click.
 */
package app.dialog;

import android.view.View;

import com.valriVo.Wallpaper.ChineseNewYear.PinchZoom;

public class FinishClickListener implements View.OnClickListener {
    public final PinchZoom activity;

    public FinishClickListener(PinchZoom activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
