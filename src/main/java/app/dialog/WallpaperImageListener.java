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
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
    }

    /**
     * Only this callback acts: it puts the received bitmap into the activity's wallpaperImage. The
     * other three callbacks are left empty.
     */
    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        this.activity.wallpaperImage.setImageBitmap(bitmap);
    }
}
