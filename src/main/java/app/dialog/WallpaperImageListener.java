package app.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.valriVo.Wallpaper.ChineseNewYear.SetAsWallpaperActivity;

import c.j.a.b.m.b_2;
import c.j.a.b.m.d_2;

public class WallpaperImageListener implements d_2 {
    public final SetAsWallpaperActivity activity;

    public WallpaperImageListener(SetAsWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(String str, View view) {
    }

    @Override
    public void d(String str, View view) {
    }

    @Override
    public void c(String str, View view, b_2 failReason) {
    }

    /**
     * Only this callback acts: it puts the received bitmap into the activity's wallpaperImage. The
     * other three callbacks are left empty.
     */
    @Override
    public void a(String str, View view, Bitmap bitmap) {
        this.activity.wallpaperImage.setImageBitmap(bitmap);
    }
}
