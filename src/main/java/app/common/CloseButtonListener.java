/*
 * Dialog button handler that dismisses the dialog and then finishes the activity held by the given
 * AdManager.
 */
package app.common;

import android.app.Activity;
import android.content.DialogInterface;

import app.wallpaper.util.AdManager;

/**
 * The Close button of the splash's ERR01 dialog: it closes the splash.
 */
public class CloseButtonListener implements DialogInterface.OnClickListener {
    public final AdManager helper;

    public CloseButtonListener(AdManager helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // AdManager.context is declared as Activity, so the cast on the next line always holds.
        dialog.dismiss();
        ((Activity) helper.context).finish();
    }
}
