/*
 * Robolectric tests for the About, privacy, consent and billing screens. Each test starts from
 * AppHost.reset with a local server that serves empty settings and one Lanterns category. The
 * consent tests check that a status change reaches all three stores at once: ConsentInformation,
 * AppSettings.consentType and the "consent" preference as "1" or "0". The billing tests check that
 * an owned product sets AppSettings.adsRemoved and the "adFree" preference, and that a freshly
 * built screen then hides its banner.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.dialog.AboutFragment;
import app.wallpaper.util.AppSettings;
import c.b.a.a.b_2;

@RunWith(RobolectricTestRunner.class)
public class AboutConsentBillingTest {

    @Before
    public void setUp() throws Exception {
        // Reset must come first: it restores AppSettings and clears the consent instance before
        // serve starts the server.
        AppHost.reset();
        AppHost.serve(AppHost.data("{}", "Lanterns"));
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static ConsentInformation consent() {
        return ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
    }

    static AboutFragment about() {
        NavigationDrawerMain main = Robolectric.buildActivity(NavigationDrawerMain.class).setup().get();
        // Drawer index 4 is About; idling commits the fragment transaction so findFragmentById
        // finds it.
        main.onItemSelected(4);
        AppHost.idle();
        return (AboutFragment) main.getFragmentManager().findFragmentById(R.id.container);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsVersionTimingsDisclaimerAndSwitchesConsent() {
        // These are set before the screen is built, so its texts show these values.
        AppSettings.versionName = "1.0";
        AppSettings.connectionLabel = "s2";
        AppSettings.primaryConnectionValue = 1.5;
        AppSettings.secondaryConnectionValue = 0.25;
        consent().setConsentStatus(ConsentStatus.NON_PERSONALIZED, "test");
        AboutFragment about = about();
        View root = about.getView();

        assertEquals("Version 1.0.P2G", text(root, R.id.text_version));
        assertEquals("[s2] Connect", text(root, R.id.text_conn0));
        assertEquals("1.5", text(root, R.id.text_conn1));
        assertEquals("0.25", text(root, R.id.text_conn2));
        assertTrue(shadowOf(about.disclaimerView).getLastLoadDataWithBaseURL().data.contains("Disclaimer"));
        assertFalse(about.consentSwitch.isChecked());
        // Opening About has already written the non-personalized status to the preference, before
        // any click.
        assertEquals("0", prefs().getString("consent", null));

        // One click flips the switch, and the label, consent SDK, consentType, preference and
        // helper must all follow it.
        about.consentSwitch.performClick();
        assertEquals("Show Personalized Ads", text(root, R.id.text_consent_adtype));
        assertEquals(ConsentStatus.PERSONALIZED, consent().getConsentStatus());
        assertEquals("PERSONALIZED", AppSettings.consentType);
        assertEquals("1", prefs().getString("consent", null));
        assertTrue(about.consentHelper.personalized);
    }

    @Test
    public void aboutShowsAnUnknownStatusAsPersonalized() {
        // No status was set and reset dropped the consent instance, so the unknown status is shown
        // checked and saved as personalized.
        AboutFragment about = about();
        assertTrue(about.consentSwitch.isChecked());
        assertEquals(ConsentStatus.PERSONALIZED, consent().getConsentStatus());
        assertEquals("1", prefs().getString("consent", null));
    }

    @Test
    public void privacyShowsItsPageAndOpensTheConsentScreen() throws Exception {
        ActivityPrivacy privacy = Robolectric.buildActivity(ActivityPrivacy.class).setup().get();
        assertEquals("file:///android_asset/privacy.html", shadowOf(privacy.<android.webkit.WebView>findViewById(R.id.privacy_text)).getLastLoadedUrl());
        privacy.findViewById(R.id.button_consent).performClick();
        // run follows the started intent and returns the consent activity it built.
        assertTrue(AppHost.run(privacy) instanceof Activity_Consent);
    }

    @Test
    public void consentScreenShowsAndSavesTheStatusAndUpGoesToTheDrawer() {
        // Set before building, so the screen opens with the switch on.
        consent().setConsentStatus(ConsentStatus.PERSONALIZED, "test");
        Activity_Consent screen = Robolectric.buildActivity(Activity_Consent.class).setup().get();
        assertTrue(screen.consentSwitch.isChecked());
        assertEquals("Show Personalized Ads", screen.adTypeLabel.getText().toString());
        assertEquals("PERSONALIZED", AppSettings.consentType);

        screen.consentSwitch.performClick();
        assertEquals("Show Non-Personalized Ads", screen.adTypeLabel.getText().toString());
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent().getConsentStatus());
        assertEquals("0", prefs().getString("consent", null));
        assertFalse(screen.adManager.personalized);

        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, which includes its navigation (up)
        // button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NavigationDrawerMain.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Builds a consent screen with a banner unit configured and reports whether its adView is
     * visible, so a billing test can see whether ad removal took effect.
     */
    static boolean bannerShown() {
        AppSettings.bannerUnitId = "unit";
        AppSettings.bannerSource = 1;
        Activity next = Robolectric.buildActivity(Activity_Consent.class).setup().get();
        return next.findViewById(R.id.adView).getVisibility() == View.VISIBLE;
    }

    @Test
    public void anUnpaidPurchaseShowsAMessageAndLeavesAdsOn() {
        Activity_Billing billing = Robolectric.buildActivity(Activity_Billing.class).setup().get();
        // Without ownForTest on the product the purchase fails, so nothing is stored and the
        // banner still shows.
        billing.findViewById(R.id.button_buy).performClick();
        assertEquals("Purchase not completed", billing.status.getText().toString());
        assertFalse(AppSettings.adsRemoved);
        assertFalse(prefs().contains("adFree"));
        assertTrue(bannerShown());
    }

    @Test
    public void anOwnedItemRemovesAdsOnPurchaseAndOnOpening() {
        Activity_Billing billing = Robolectric.buildActivity(Activity_Billing.class).setup().get();
        // Marks the product owned before the click, so the purchase succeeds.
        b_2.ownForTest(Activity_Billing.PRODUCT_ID);
        billing.findViewById(R.id.button_buy).performClick();
        assertTrue(AppSettings.adsRemoved);
        assertTrue(prefs().getBoolean("adFree", false));
        assertFalse(bannerShown());

        // Clears the flag and only opens the billing screen again, checking that opening alone
        // restores it from the owned product.
        AppSettings.adsRemoved = false;
        Robolectric.buildActivity(Activity_Billing.class).setup();
        assertTrue(AppSettings.adsRemoved);
    }

    @Test
    public void theSplashFindsAnOwnedItemOnFirstRun() throws Exception {
        // Swaps in the full sample data; serve first stops the server that setUp started.
        AppHost.serve(new File("stubs/wallpaperserver/data").toPath());
        b_2.ownForTest(Activity_Billing.PRODUCT_ID);
        // The splash flow runs on to the drawer and must find the owned product on the way, with
        // no purchase click.
        Activity screen = AppHost.run(Robolectric.buildActivity(Activity_Splash.class).setup().get());
        assertTrue(screen instanceof NavigationDrawerMain);
        assertTrue(AppSettings.adsRemoved);
        assertTrue(prefs().getBoolean("adFree", false));
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
    }
}
