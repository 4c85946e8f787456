/*
 * Settings screen where the user chooses between personalized and non-personalized ads. onCreate
 * loads a banner, sets up the toolbar and attaches the switch listener, then calls
 * consentForm.load(). When the ConsentLoader reports onLoaded, updateConsentState sets the switch
 * and label from the status stored in ConsentInformation. Flipping the switch writes the matching
 * status to ConsentInformation and passes "1" or "0" and a boolean to the adManager field. Because
 * the listener is attached before load(), a setChecked call that changes the switch state fires
 * the listener, which writes the same status back.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.core.ads.ConsentLoader;
import app.wallpaper.util.AdManager;
import app.wallpaper.util.AppSettings;
import app.core.callback.ConsentCallback;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class Activity_Consent extends AppCompatActivity {

    public Toolbar toolbar;

    public ConsentLoader consentForm;
    public Switch consentSwitch;
    public TextView adTypeLabel;
    /**
     * This instance receives the consent changes from the switch listener; the banner in onCreate
     * is loaded through a separate local instance.
     */
    public AdManager adManager = new AdManager(this);


    @Override
    public void onBackPressed() {
        // Back always starts NavigationDrawerMain and finishes this screen, rather than returning
        // to whatever screen opened it.
        Intent intent = new Intent(this, NavigationDrawerMain.class);
        this.startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);

        AdManager adManager = new AdManager(this);

        // A null or empty banner unit id forces bannerSource to 0 before loadBanner reads the
        // shared settings.
        if (AppSettings.bannerUnitId == null || AppSettings.bannerUnitId.isEmpty()) {
            AppSettings.bannerSource = 0;
        }

        adManager.loadBanner(findViewById(R.id.adView),findViewById(R.id.fl_adplaceholder));

        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The toolbar's up arrow takes the same route as the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        consentForm = new ConsentLoader(this, new ConsentCallback() {
            @Override
            public void onLoaded() {
                updateConsentState(Activity_Consent.this);
            }
        });

        adTypeLabel = findViewById(R.id.text_consent_adtype);
        consentSwitch = findViewById(R.id.switch_consent);
        consentSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    adTypeLabel.setText("Show Personalized Ads");
                    ConsentInformation.getInstance(Activity_Consent.this).setConsentStatus(ConsentStatus.PERSONALIZED, "programmatic");

                    Activity_Consent.this.adManager.saveConsent("1");
                    Activity_Consent.this.adManager.setPersonalized(true);
                }
                else {
                    adTypeLabel.setText("Show Non-Personalized Ads");
                    ConsentInformation.getInstance(Activity_Consent.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED, "programmatic");

                    Activity_Consent.this.adManager.saveConsent("0");
                    Activity_Consent.this.adManager.setPersonalized(false);
                }
            }
        });

        consentForm.load();
    }

    /**
     * Static so the consent callback can reach the views through the activity it is given. Any
     * status other than PERSONALIZED, including UNKNOWN before the user has chosen, shows as
     * non-personalized.
     */
    public static void updateConsentState(Activity_Consent activity) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);

        ConsentStatus consentStatus = consentInformation.getConsentStatus();
        if (consentStatus == ConsentStatus.PERSONALIZED) {
            activity.consentSwitch.setChecked(true);
            activity.adTypeLabel.setText("Show Personalized Ads");
        }
        else {
            activity.consentSwitch.setChecked(false);
            activity.adTypeLabel.setText("Show Non-Personalized Ads");
        }
    }

}
