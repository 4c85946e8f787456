/*
 * Click handler that cancels the dialog it was built with. The Activity_Main reference is stored,
 * but onClick never reads it.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.valriVo.Wallpaper.ChineseNewYear.Activity_Main;

public class DialogDismissListener implements View.OnClickListener {

    public final Activity_Main activity;
    public final Dialog dialog;

    public DialogDismissListener(Activity_Main activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancel rather than dismiss also runs any cancel listener set on the dialog before it
        // closes.
        dialog.cancel();
    }
}
