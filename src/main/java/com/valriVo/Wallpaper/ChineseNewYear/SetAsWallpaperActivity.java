/*
 * Displays the image whose URL arrives in EXTRA_URL and, on a button tap, hands the shown bitmap
 * to WallpaperManager.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;

import app.dialog.WallpaperImageListener;

/**
 * Shows one image and sets it as the device wallpaper.
 */
public class SetAsWallpaperActivity extends AppCompatActivity {
    /**
     * Intent key for a full image URL, such as one from WallpaperAdapter.imageUrl.
     */
    public static final String EXTRA_URL = "WALLPAPER_URL";

    public ImageView wallpaperImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_wallpaper);
        wallpaperImage = findViewById(R.id.wallpaperImage);

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // The ImageLoader is initialized first, since displayImage needs a configured instance.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra(EXTRA_URL), wallpaperImage, new WallpaperImageListener(this));

        findViewById(R.id.button_setwallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Default message for when nothing, or a non-bitmap drawable, is shown yet.
                String message = "Image not loaded yet";
                // Until loading finishes the view holds no BitmapDrawable, so a tap then only
                // shows the default message.
                if (wallpaperImage.getDrawable() instanceof BitmapDrawable) {
                    try {
                        WallpaperManager.getInstance(SetAsWallpaperActivity.this)
                                .setBitmap(((BitmapDrawable) wallpaperImage.getDrawable()).getBitmap());
                        message = "Wallpaper set";
                    } catch (IOException e) {
                        // Failure to set the wallpaper shows the exception's message instead.
                        message = e.getMessage();
                    }
                }
                Toast.makeText(SetAsWallpaperActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
