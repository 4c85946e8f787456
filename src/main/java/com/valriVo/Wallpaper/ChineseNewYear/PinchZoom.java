/*
 * Image viewer: onCreate loads a banner, reads parallel arrays of image ids and categories plus a
 * position from the launching intent, and shows the selected image in a ZoomableImageView through
 * Universal Image Loader. The close button gets a FinishClickListener, and the home action is
 * routed to onBackPressed.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.util.AdManager;
import app.wallpaper.util.AppSettings;
import app.dialog.FinishClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class PinchZoom extends AppCompatActivity {
    public int position;
    public Button closeButton;
    public String[] imageIds;
    public String[] imageCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinch_zoom);

        AdManager adHelper = new AdManager(this);

        // A missing or empty banner unit id sets the shared bannerSource to 0 before loadBanner
        // runs, which also affects later screens reading AppSettings.
        if (AppSettings.bannerUnitId == null || AppSettings.bannerUnitId.isEmpty()){
            AppSettings.bannerSource = 0;
        }
        adHelper.loadBanner(findViewById(R.id.adView), findViewById(R.id.fl_adplaceholder));

        final ZoomableImageView imageView = findViewById(R.id.IMAGEID);
        closeButton = findViewById(R.id.btnClose);
        Intent intent = getIntent();

        // Both arrays must contain the position as a valid index; the position defaults to 0 when
        // the intent has none.
        imageIds = intent.getStringArrayExtra("ZOOM_IMAGE_URL");
        imageCategories = intent.getStringArrayExtra("ZOOM_IMAGE_CATEGORY");
        position = intent.getIntExtra("POSITION_ID", 0);

        // Init runs on every onCreate so the singleton is set up before displayImage uses it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // Example: category "red" and id "12.jpg" append "red/12.jpg" to urlA + imagePath.
        ImageLoader.getInstance().displayImage(AppSettings.urlA + AppSettings.imagePath + imageCategories[position] + "/" + imageIds[position], new ImageViewAware(imageView), null, new SimpleImageLoadingListener(), null);
        closeButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
