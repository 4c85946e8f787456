/*
 * Runs the startup screen. onCreate picks one of two URL sets for AppSettings and records version,
 * device and network details there. On the first run it hands a new client to
 * RemoveAdsBillingListener; on later runs it reads the saved ad-free flag. It then starts
 * SplashLoadTask. The rest of the flow runs through static helpers that take the activity as an
 * argument: initAdSdks, applyFeatureFlags, and checkForUpdate, which leads through the permission
 * request to checkConsentThenProceed and loadNextScreen. The main screen opens only from
 * AdManager's onItemAction callback, and most state is shared through static AppSettings fields.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.dialog.ConsentChangeListener;
import app.dialog.MoPubInitListener;
import app.dialog.RemoveAdsBillingListener;
import app.dialog.SplashLoadListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import c.b.a.a.e_2;
import c.b.a.a.f;
import c.b.a.a.g;
import c.d.b.a.a.o;
import c.d.b.a.e.a.ha;
import c.d.b.a.e.a.kg2;
import c.d.b.a.e.a.ma;
import c.d.b.a.e.a.nh2;
import c.d.b.a.e.a.r;
import c.d.b.a.e.a.sh;
import c.d.b.a.e.a.ui2;
import c.d.b.a.e.a.vi2;
import c.d.b.a.e.a.wi2;
import shared.wallpaper.task.SplashLoadTask;
import shared.wallpaper.callback.AdCallback;
import app.wallpaper.listener.CategoryItemListener;
import shared.wallpaper.callback.ConsentCallback;
import app.wallpaper.util.AdManager;
import app.wallpaper.util.AppSettings;
import shared.wallpaper.util.ConsentForm;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.internal.ads.zzzw;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.privacy.PersonalInfoManager;

import java.util.HashMap;
import java.util.List;

/**
 * Covers the deprecated platform calls used below: PreferenceManager, NetworkInfo,
 * PackageInfo.versionCode and Resources.getDrawable(int).
 */
@SuppressWarnings("deprecation")
public class Activity_Splash extends AppCompatActivity implements g, LifecycleObserver {

    public SharedPreferences prefs;
    /**
     * Read from "gg_firstrun", which defaults to true, so a fresh install takes the client path in
     * onCreate; the preference is cleared on that same run.
     */
    public boolean firstRun;
    /**
     * Built in onCreate before anything else uses it; its context serves the consent lookup and
     * the permission Toast, and it calls back onItemAction to leave the splash.
     */
    public AdManager flowHelper;

    /**
     * Set by checkForUpdate just before it opens Activity_Updated, so a later onItemAction
     * callback does not also start the main screen.
     */
    public boolean updateRequired = false;
    public boolean secondaryFlag = false;

    public SplashLoadTask loadTask;
    public SplashLoadTask secondaryLoadTask;

    /**
     * Set only by initAdSdks and unsubscribed in onDestroy; both stay null if initAdSdks never
     * ran, which is why onDestroy checks personalInfo first.
     */
    public PersonalInfoManager personalInfo;
    public ConsentChangeListener consentListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // The AdManager's first callback is the splash's exit point: whatever AdManager does after
        // showInterstitial ends in onItemAction.
        flowHelper = new AdManager(this,
                new CategoryItemListener() {
                    @Override
                    public void onItemAction(int position, String action) {
                        // An update screen already chosen by checkForUpdate wins; otherwise the
                        // main screen starts and finish() keeps Back from returning here.
                        if (!updateRequired) {
                            Intent i = new Intent(Activity_Splash.this, NavigationDrawerMain.class);
                            startActivity(i);
                            finish();
                        }
                    }

                    @Override
                    public void onMultiWindowChanged() {
                        // isInMultiWindowMode exists only from API 24, so on older devices
                        // AppSettings.multiWindowMode is left as it was.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            AppSettings.multiWindowMode = isInMultiWindowMode();
                        }
                    }
                },
                new AdCallback() {
                });

        // Observe app foreground/background changes
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // The first background follows AdManager's banner mode; onConfigurationChanged later
        // replaces it according to orientation.
        setSplashBackground(flowHelper.isBannerMode());

        prefs = PreferenceManager.getDefaultSharedPreferences(Activity_Splash.this);
        firstRun = prefs.getBoolean("gg_firstrun", true);

        // Only the resulting number matters: 0 and 1 select the first URL set, and any other value
        // selects the second.
        int variant = flowHelper.randomVariant(0, 3);

        boolean useServerA;

        switch (variant) {
            case 1:
            case 0:
                useServerA = true;
                break;
            default:
                useServerA = false;
                break;
        }

        // In both sets urlA and urlB share one URL and suffix, while urlC gets the other URL with
        // its matching suffix.
        if (useServerA) {
            AppSettings.urlA = "http://mobile-a.example";
            AppSettings.suffixA = ".P2";

            AppSettings.urlB = "http://mobile-a.example";
            AppSettings.urlC = "http://mobile-b.example";

            AppSettings.suffixB = ".P2";
            AppSettings.suffixC = ".J1";
        } else {
            AppSettings.urlA = "http://mobile-b.example";
            AppSettings.suffixA = ".J1";

            AppSettings.urlB = "http://mobile-b.example";
            AppSettings.urlC = "http://mobile-a.example";

            AppSettings.suffixB = ".J1";
            AppSettings.suffixC = ".P2";
        }

        // Get version code and version name
        try {
            // If the package lookup throws, every later assignment in this block is skipped,
            // including sdkVersion, countryIso and networkType, which then keep their previous
            // values.
            AppSettings.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            AppSettings.packageName = getApplicationContext().getPackageName();
            AppSettings.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            AppSettings.sdkVersion = Build.VERSION.SDK_INT;
            AppSettings.countryIso = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getNetworkCountryIso();
            updateNetworkType();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ((LinearLayout) findViewById(R.id.Ver)).setVisibility(View.GONE);

        // On the first run the activity itself is the client's listener, so its g method can store
        // "adFree". The first-run flag is cleared right away, so every later launch reads that
        // stored value instead.
        if (firstRun) {
            c.b.a.a.a_2 billingClient = new c.b.a.a.b_2(true, this, this);
            billingClient.b(new RemoveAdsBillingListener(this, billingClient));
            prefs.edit().putBoolean("gg_firstrun", false).apply();
        } else {
            AppSettings.adsRemoved = prefs.getBoolean("adFree", false);
        }

        // onCreate ends by starting the asynchronous load task; its listener is given this
        // activity.
        loadTask = new SplashLoadTask(new SplashLoadListener(this));
        loadTask.execute();
    }

    /**
     * Can be called more than once. The block below is guarded by a flag that is checked and set
     * under one lock, so a second call skips it, and a null context throws before any setup. A
     * RemoteException is only logged.
     */
    public static void initAdSdks(Activity_Splash splash) {
        Context applicationContext = splash.getApplicationContext();

        // Initialize the Google Mobile Ads SDK
        vi2 adsManager = vi2.c();
        synchronized (adsManager.a) {
            if (!adsManager.c_4) {
                if (applicationContext == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (ha.b == null) {
                        ha.b = new ha();
                    }
                    ha.b.b(applicationContext, "ca-app-pub-0000000000000000~0000000000");
                    adsManager.b(applicationContext);
                    adsManager.c_4 = true;
                    adsManager.b.g2(new ma());
                    adsManager.b.initialize();
                    nh2 client = adsManager.b;
                    ui2 statusListener = new ui2(adsManager, applicationContext);
                    client.p7("ca-app-pub-0000000000000000~0000000000", new c.d.b.a.c.b_2<>(statusListener));
                    if (adsManager.e.a != -1 || adsManager.e.b != -1) {
                        o requestConfiguration = adsManager.e;
                        try {
                            adsManager.b.W6(new zzzw(requestConfiguration));
                        } catch (RemoteException e) {
                            sh.A2("Unable to set request configuration parcel.", e);
                        }
                    }
                    r.a(applicationContext);
                    c.d.b.a.e.a.h<Boolean> initFlag = r.v2;
                    if (!kg2.j.f.a(initFlag).booleanValue() && !adsManager.a().endsWith("0")) {
                        sh.W2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.f = new wi2(adsManager);
                    }
                } catch (RemoteException e) {
                    sh.G2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Its ids come from AppSettings, so those fields must already be filled when this helper
        // runs.
        c.a.a.a_2.c(splash, null, AppSettings.extraAdAppId, AppSettings.extraAdZoneA, AppSettings.extraAdZoneB);

        // Only the exact string "NON_PERSONALIZED" saves "0"; any other value, including null,
        // saves "1", since equals is called on the literal.
        if ("NON_PERSONALIZED".equals(AppSettings.consentType)) {
            splash.flowHelper.saveConsent("0");
        } else {
            splash.flowHelper.saveConsent("1");
        }

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(AppSettings.mopubAdUnitId).build();
        MoPub.initializeSdk(splash, sdkConfiguration, new MoPubInitListener(splash));

        // The listener is kept in a field so onDestroy can unsubscribe it; it is only subscribed
        // when MoPub returns a non-null manager.
        ConsentChangeListener listener = splash.consentListener = new ConsentChangeListener(splash);
        splash.personalInfo = MoPub.getPersonalInformationManager();
        if (splash.personalInfo != null) {
            splash.personalInfo.subscribeConsentStatusChangeListener(listener);
        }
    }

    /**
     * Versions are compared by deleting letters and dots and parsing the remaining digits as one
     * integer, e.g. current "2.1" gives 21 and min "2.3" gives 23, so 21 < 23 opens the update
     * screen. A null or empty minimum, or an SDK below minSdkVersion, skips the check.
     */
    public static void checkForUpdate(Activity_Splash splash) {
        if (AppSettings.sdkVersion >= AppSettings.minSdkVersion) {
            String current = AppSettings.versionName;
            String min = AppSettings.minVersionName;

            if (min != null && !min.isEmpty()
                    && Integer.parseInt(current.replaceAll("[a-zA-Z.]", ""))
                    < Integer.parseInt(min.replaceAll("[a-zA-Z.]", ""))) {
                splash.updateRequired = true;
                splash.startActivity(new Intent(splash.getBaseContext(), Activity_Updated.class));
                splash.finish();
                // Returning here keeps the permission and consent steps from running once the
                // update screen is open.
                return;
            }
        }
        // The consent step starts here; a missing permission is asked for first and
        // onRequestPermissionsResult goes on with it.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.VIBRATE};
        // A single missing permission is enough to request all three under PERMISSION_ALL, and the
        // flow resumes in onRequestPermissionsResult.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(splash, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(splash, permissions, PERMISSION_ALL);
                return;
            }
        }
        splash.checkConsentThenProceed();
    }

    /**
     * The consent form is shown only on API 18 or later when the consent debug geography is EEA;
     * both branches end in loadNextScreen, the form's branch after onConsentDone.
     */
    public final void checkConsentThenProceed() {
        if (AppSettings.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2 && ConsentInformation.getInstance(flowHelper.context).debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA) {
            ConsentForm consentForm = new ConsentForm(this,
                    new ConsentCallback() {
                        @Override
                        public void onConsentDone() {
                            continueToNext(Activity_Splash.this);
                        }
                    });
            consentForm.show();
        } else {
            loadNextScreen();
        }
    }

    /**
     * Static entry point so the anonymous consent callback can reach the instance method.
     */
    public static void continueToNext(Activity_Splash splash) {
        splash.loadNextScreen();
    }

    //Load next screen
    public final void loadNextScreen() {
        // flagA counts only on Lollipop and later. In every other case the last argument is true.
        // The main screen opens from onItemAction, not here.
        if (AppSettings.flagA && AppSettings.sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            flowHelper.showInterstitial(0, "", false);
        } else {
            flowHelper.showInterstitial(0, "", true);
        }
    }

    @Override
    public void onDestroy() {
        // The consent listener holds this screen, so it is let go with it.
        if (personalInfo != null) {
            personalInfo.unsubscribeConsentStatusChangeListener(consentListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Any other response code leaves both the stored "adFree" flag and AppSettings.adsRemoved
     * untouched.
     */
    @Override
    public void g(e_2 result, List<f> list) {
        // Response code 7: the item is already owned
        if (result.a == 7) {
            prefs.edit().putBoolean("adFree", true).apply();
            AppSettings.adsRemoved = true;
        }
    }

    /**
     * Reads at most the first six characters: "0" turns a flag off and any other character turns
     * it on. A shorter string leaves the remaining flags unchanged and an empty one changes
     * nothing, e.g. "101" gives flagA true, flagB false and flagC true.
     */
    public static void applyFeatureFlags(Activity_Splash splash) {
        int length = AppSettings.flagString.length();
        for (int i = 0; i < length; i++) {
            switch (i) {
                case 0:
                    AppSettings.flagA = !AppSettings.flagString.substring(i, i + 1).equals("0");
                    break;
                case 1:
                    AppSettings.flagB = !AppSettings.flagString.substring(i, i + 1).equals("0");
                    break;
                case 2:
                    AppSettings.flagC = !AppSettings.flagString.substring(i, i + 1).equals("0");
                    break;
                case 3:
                    AppSettings.flagString.substring(i, i + 1).equals("0");
                    break;
                case 4:
                    AppSettings.flagD = !AppSettings.flagString.substring(i, i + 1).equals("0");
                    break;
                case 5:
                    AppSettings.flagE = !AppSettings.flagString.substring(i, i + 1).equals("0");
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_ALL:
                HashMap<String, Integer> perms = new HashMap<>();
                // Default every permission to granted
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.VIBRATE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(flowHelper.context, "Some Permission is Denied!\n Application will not work probably.", Toast.LENGTH_LONG).show();
                }
                checkConsentThenProceed();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Request code shared by checkForUpdate and onRequestPermissionsResult.
     */
    private static final int PERMISSION_ALL = 124;

    /**
     * Mobile data wins over Wi-Fi when both are connected or connecting. With neither, networkType
     * keeps its previous value, and a null NetworkInfo for a missing radio counts as not
     * connected.
     */
    public final void updateNetworkType() {
        ConnectivityManager conMan = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));

        NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null; //mobile check
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null; //wifi check

        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) { //mobile
            AppSettings.networkType = "m";
        } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) { //wifi
            AppSettings.networkType = "w";
        }
    }

    /**
     * true uses the banner background and false the plain splash drawable.
     */
    public final void setSplashBackground(boolean bannerBackground) {
        RelativeLayout relativeLayout = findViewById(R.id.RelativeLayout1);

        if (bannerBackground) {
            Drawable drawable = getResources().getDrawable(R.drawable.bg_banner);
            relativeLayout.setBackground(drawable);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.splash);
            relativeLayout.setBackground(drawable);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape or portrait leaves the current background in place.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                setSplashBackground(true);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                setSplashBackground(false);
                break;
        }
    }

    /**
     * Registered on ProcessLifecycleOwner, so this follows the whole app process going to the
     * background, not just this screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        AppSettings.inBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppSettings.inBackground = false;
    }
}
