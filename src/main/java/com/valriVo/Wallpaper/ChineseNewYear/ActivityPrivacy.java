/*
 * Screen that shows a bundled privacy page in a WebView and offers one button leading to the
 * consent activity.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The privacy text, and the way to the ad consent screen.
 */
public class ActivityPrivacy extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ((WebView) findViewById(R.id.privacy_text)).loadUrl("file:///android_asset/privacy.html");
        findViewById(R.id.button_consent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen stays on the back stack, so Back returns here.
                startActivity(new Intent(ActivityPrivacy.this, Activity_Consent.class));
            }
        });
    }
}
