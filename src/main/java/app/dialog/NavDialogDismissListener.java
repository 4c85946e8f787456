/*
 * Click handler that cancels the dialog passed at construction. The NavigationDrawerMain reference
 * is kept, but onClick does not use it.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.valriVo.Wallpaper.ChineseNewYear.NavigationDrawerMain;

public class NavDialogDismissListener implements View.OnClickListener {

    public final NavigationDrawerMain activity;
    public final Dialog dialog;

    public NavDialogDismissListener(NavigationDrawerMain activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancel also runs any cancel listener set on the dialog before it closes.
        dialog.cancel();
    }
}
