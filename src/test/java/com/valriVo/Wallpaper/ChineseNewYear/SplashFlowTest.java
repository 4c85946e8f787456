/*
 * Robolectric tests of the launch path through Activity_Splash. Each test builds the data AppHost
 * serves (a config JSON plus category names), launches the splash, and lets AppHost.run carry the
 * flow on to the activity it ends on. That activity is checked against NavigationDrawerMain,
 * Activity_Updated, or the splash itself when a dialog holds it there. Assertions read what the
 * flow leaves behind: the static AppSettings fields, default shared preferences, toasts and
 * dialogs. AppHost.reset runs before every test and AppHost.stop after it.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import app.wallpaper.util.AppSettings;

/**
 * Jobs 1 and 2: the splash from the launcher activity, and the update screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * Base config: a flagString of six '0's, minVersionName 1.0 and minSdkVersion 16. With it and
     * one category the flow reaches the drawer. The update-screen test changes only the version
     * inside it.
     */
    static final String CONFIG = "{\"flagString\":\"000000\",\"minVersionName\":\"1.0\",\"minSdkVersion\":16}";

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * Creates, starts and resumes the splash, then returns whatever activity AppHost.run ends on,
     * so callers test that activity's type rather than assume the splash.
     */
    static Activity launch() throws Exception {
        return AppHost.run(Robolectric.buildActivity(Activity_Splash.class).setup().get());
    }

    @Test
    public void settingsLoadReachesDrawer() throws Exception {
        AppHost.serve(AppHost.data(CONFIG, "Lanterns"));
        assertTrue(launch() instanceof NavigationDrawerMain);
        // storeUrl is the Play Store details link built from the application's package name; the
        // update screen opens this same value.
        assertEquals("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName(), AppSettings.storeUrl);
    }

    @Test
    public void ownedRemoveAdsIsSavedOnFirstRunAndReadLater() throws Exception {
        AppHost.serve(AppHost.data(CONFIG, "Lanterns"));
        // Puts the product id in the billing stub's static owned set, so the first launch's
        // owned-purchases query returns it.
        c.b.a.a.b_2.ownForTest("fest_cny2_remove_ads");
        Activity screen = launch();
        assertTrue(AppSettings.adsRemoved);
        // The first launch stores the answer under adFree in default shared preferences; the
        // second launch relies on that saved value.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("adFree", false));

        // A later launch asks billing no more: it reads the saved value.
        c.b.a.a.b_2.resetForTest();
        // Cleared first, so a true value at the next assertion can only come from the saved
        // preference, because owned is empty by now.
        AppSettings.adsRemoved = false;
        launch();
        assertTrue(AppSettings.adsRemoved);
    }

    @Test
    public void failingServerRetriesOnTheOther() throws Exception {
        // The task waits until the server pair is picked, so the host in use is the one that fails.
        List<Runnable> held = new ArrayList<>();
        // Every AsyncTask started while the splash sets up is held in the list instead of run,
        // until forEach below replays it.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        Activity splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // Read before the run: once urlA's host fails, urlA and suffixA are expected to take these
        // urlC and suffixC values.
        String otherUrl = AppSettings.urlC, otherSuffix = AppSettings.suffixC;
        AppHost.serve(AppHost.data(CONFIG, "Lanterns"), AppSettings.urlA.substring("http://".length()));
        // From here on, any task that is started runs at once on the calling thread, so nothing
        // else needs replaying.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        held.forEach(Runnable::run);

        assertTrue(AppHost.run(splash) instanceof NavigationDrawerMain);
        assertEquals("Connecting to server...", ShadowToast.getTextOfLatestToast());
        assertEquals(otherUrl, AppSettings.urlA);
        assertEquals(otherSuffix, AppSettings.suffixA);
    }

    @Test
    public void bothServersFailingShowsErr01AndCloseFinishes() throws Exception {
        // Both hosts are given as failing and no category is served, so no request can succeed.
        AppHost.serve(AppHost.data(CONFIG), "mobile-a.example", "mobile-b.example");
        Activity splash = launch();
        assertTrue(splash instanceof Activity_Splash);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("ERR01: "));
        // The error dialog alone does not finish the splash; its positive button does, once idle
        // has run the posted work.
        assertFalse(splash.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void higherMinVersionOpensUpdateScreen() throws Exception {
        // String.replace changes every "1.0", but CONFIG holds it only in minVersionName, so only
        // that value becomes 1.1b.
        AppHost.serve(AppHost.data(CONFIG.replace("1.0", "1.1b")));
        Activity updated = launch();
        assertTrue(updated instanceof Activity_Updated);

        updated.findViewById(R.id.button_updated).performClick();
        // Takes the intent that the button click started off the shadow's queue.
        Intent store = shadowOf(updated).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppSettings.storeUrl, store.getDataString());

        updated.onBackPressed();
        assertTrue(updated.isFinishing());
    }

    @Test
    public void featureFlagStringRules() {
        // All flags start true, so a flag the string clears shows as false and a flag it skips
        // stays true.
        AppSettings.flagA = AppSettings.flagB = AppSettings.flagC = AppSettings.flagD = AppSettings.flagE = true;
        // By index: 0 goes to flagA, 1 to flagB and 2 to flagC, so '0', '1', '0' give false, true,
        // false.
        AppSettings.flagString = "0100";
        // Called directly with null and without any launch; the flags are read from
        // AppSettings.flagString.
        Activity_Splash.applyFeatureFlags(null);
        // Position 3 sets nothing; flagD and flagE lie past the end and keep their value.
        assertFalse(AppSettings.flagA);
        assertTrue(AppSettings.flagB);
        assertFalse(AppSettings.flagC);
        assertTrue(AppSettings.flagD);
        assertTrue(AppSettings.flagE);

        // Traced: 'x' at index 0 turns flagA back on, so a character other than '0' reads as on
        // there. The '0's at 1 and 2 clear flagB and flagC, '1' at 4 sets flagD, and '0' at 5
        // clears flagE. The last three characters reach no flag asserted here.
        AppSettings.flagString = "x00010111";
        Activity_Splash.applyFeatureFlags(null);
        assertTrue(AppSettings.flagA);
        assertFalse(AppSettings.flagB || AppSettings.flagC);
        assertTrue(AppSettings.flagD);
        assertFalse(AppSettings.flagE);
    }

    @Test
    public void eeaConsentFormSavesAnswerThenOpensDrawer() throws Exception {
        ConsentInformation consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
        // With the geography set to EEA, the splash stops on a consent dialog instead of going on
        // to the drawer.
        consent.debugGeography = DebugGeography.DEBUG_GEOGRAPHY_EEA;
        AppHost.serve(AppHost.data(CONFIG, "Lanterns"));
        Activity splash = launch();
        assertTrue(splash instanceof Activity_Splash);

        // The negative button chooses non-personalized ads. The status is saved through
        // ConsentInformation, and "0" is saved under the consent preference.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent.getConsentStatus());
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(splash).getString("consent", null));
        // Running the flow on from the same splash now reaches the drawer.
        assertTrue(AppHost.run(splash) instanceof NavigationDrawerMain);
    }
}
