package com.valriVo.Wallpaper.ChineseNewYear;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.common.AdManager;
import app.wallpaper.common.AppSettings;
import app.dialog.FinishClickListener;
import c.j.a.b.d_2;
import c.j.a.b.e_2;
import c.j.a.b.m.k;
import c.j.a.b.q.c_2;

/**
 * Shows one image full screen with a banner ad and a close button.
 */
public class PinchZoom extends AppCompatActivity {
    public int position;
    public Button closeButton;
    public String[] ImageId;
    public String[] ImageCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinch_zoom);

        AdManager adHelper = new AdManager(this);

        // A missing or empty ad unit id resets the global provider to 0 before the banner is
        // shown. The change outlives this screen.
        if (AppSettings.adUnitId == null || AppSettings.adUnitId.isEmpty()){
            AppSettings.adProvider = 0;
        }
        adHelper.showBanner((LinearLayout) findViewById(R.id.adView), (FrameLayout) findViewById(R.id.fl_adplaceholder));

        final ZoomableImageView imageView = findViewById(R.id.IMAGEID);
        closeButton = findViewById(R.id.btnClose);
        Intent intent = getIntent();

        // Both extras must be parallel arrays with an entry at position; position defaults to 0.
        ImageId = intent.getStringArrayExtra("ZOOM_IMAGE_URL");
        ImageCategory = intent.getStringArrayExtra("ZOOM_IMAGE_CATEGORY");
        position = intent.getIntExtra("POSITION_ID", 0);

        d_2.b().c(e_2.a(getApplicationContext()));
        // Example: category "red" and id "12.jpg" append "red/12.jpg" to serverUrl + imagePath.
        d_2.b().a(AppSettings.serverUrl + AppSettings.imagePath + ImageCategory[position] + "/" + ImageId[position], new c_2(imageView), null, new k(), null);
        closeButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves exactly like Back.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
