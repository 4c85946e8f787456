/*
 * Update-required screen opened by the splash when the installed version is below the minimum. Its
 * one button opens AppSettings.storeUrl and falls back to marketUrl when no app can handle the
 * first link.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.util.AppSettings;

public class Activity_Updated extends AppCompatActivity {
    public Button updateButton;

    @Override
    public void onBackPressed() {
        // Leaving here closes the screen and moves the task to the back, so Back never returns to
        // the finished splash.
        finish();
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated);

        updateButton = findViewById(R.id.button_updated);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.storeUrl)));
                } catch (ActivityNotFoundException anf) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.marketUrl)));
                }
            }
        });
    }
}
