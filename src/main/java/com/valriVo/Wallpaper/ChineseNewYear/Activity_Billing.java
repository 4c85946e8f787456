/*
 * Connects the billing client on create, removes ads at once if the product is already owned, and
 * starts a purchase from the buy button, with results coming back to g. Removing ads sets both the
 * shared flag and a saved preference.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.wallpaper.util.AppSettings;
import c.b.a.a.a_2;
import c.b.a.a.b_2;
import c.b.a.a.c_2;
import c.b.a.a.e_2;
import c.b.a.a.f;
import c.b.a.a.g;

/**
 * Buys the remove-ads item, or finds it already owned.
 */
public class Activity_Billing extends AppCompatActivity implements g {
    /**
     * Used both when buying and when matching returned purchases.
     */
    public static final String PRODUCT_ID = "fest_cny2_remove_ads";

    public a_2 client;
    public TextView status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        status = findViewById(R.id.billing_status);

        client = new b_2(true, this, this);
        client.b(new c_2() {
            @Override
            public void a(e_2 result) {
                // Result code 0 together with a matching entry in the inapp list counts as owned,
                // so ads go without a new purchase.
                if (result.a == 0 && owns(client.a("inapp").a)) {
                    removeAds();
                }
            }

            @Override
            public void b() {
            }
        });

        findViewById(R.id.button_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                client.c(Activity_Billing.this, PRODUCT_ID);
            }
        });
    }

    // Purchase answer: 0 with the item bought, 7 already owned; anything else changes nothing.
    @Override
    public void g(e_2 result, List<f> purchases) {
        if (result.a == 7 || (result.a == 0 && owns(purchases))) {
            removeAds();
        } else {
            status.setText("Purchase not completed");
        }
    }

    /**
     * A null or empty list gives false; only an exact match of a() with PRODUCT_ID counts.
     */
    public static boolean owns(List<f> purchases) {
        if (purchases != null) {
            for (f purchase : purchases) {
                if (PRODUCT_ID.equals(purchase.a())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void removeAds() {
        AppSettings.adsRemoved = true;
        // The in-memory flag is lost with the process, so the adFree preference also keeps the
        // choice on disk.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("adFree", true).apply();
        status.setText("Ads removed");
    }
}
