/*
 * Image-loader callback for SetAsWallpaperActivity that puts the finished bitmap into its
 * wallpaperImage view.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.valriVo.Wallpaper.ChineseNewYear.SetAsWallpaperActivity;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class WallpaperImageListener implements ImageLoadingListener {
    public final SetAsWallpaperActivity activity;

    public WallpaperImageListener(SetAsWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    /**
     * Start, cancel and failure are ignored, so after a failed load the view keeps whatever it
     * showed before and no error reaches the user.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.activity.wallpaperImage.setImageBitmap(bitmap);
    }
}
