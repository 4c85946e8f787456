/*
 * Static fields only, with no synchronization, so every screen reads and writes the same values
 * for the life of the process; the defaults here hold only until a screen overwrites them.
 */
package app.wallpaper.util;

/**
 * The app's settings, shared by every screen. The splash fills the server pair and the device
 * info, the splash load task fills the values that the server's config sends, and the screens
 * fill the rest as they run.
 */
public class AppSettings {

    // Server paths and queries (the wallpaper server's API)
    public static String apiPath = "/api.php";
    public static String settingsQuery = "?settings";
    public static String categoryQuery = "?categories";
    public static String categoryItemsQuery = "?cat_id=";
    public static String latestQuery = "?latest";
    public static String imagePath = "/images/";

    // Server in use (A), primary (B) and the other one (C), with their codes
    public static String urlA, urlB, urlC;
    public static String suffixA, suffixB, suffixC;
    public static int sourceMode;

    // App and device
    public static int versionCode;
    public static String packageName;
    public static String versionName;
    public static int sdkVersion;
    public static String countryIso;
    public static String networkType;
    public static boolean multiWindowMode;
    /**
     * Checked by AdManager.showInterstitial, which skips the ad while this is true.
     */
    public static boolean inBackground;

    // Ads and purchase
    public static boolean adsRemoved;
    public static boolean adReady;
    /**
     * Holds the consent status's enum name as written by ConsentLoader.
     */
    public static String consentType;

    // From the server's config
    public static String flagString = "";
    public static boolean flagA, flagB, flagC, flagD, flagE;
    public static String minVersionName;
    public static int minSdkVersion;
    public static String bannerUnitId;
    /**
     * Nonzero turns banner mode on in AdManager.isBannerMode.
     */
    public static int bannerSource;
    public static boolean exitAdsEnabled;
    public static boolean galleryAdEnabled;
    public static boolean imageAdEnabled;
    public static boolean categoryAdDisabled;
    public static boolean hideNoAdsItem;
    public static String houseAdTitle;
    public static String houseAdBody;
    public static String linkUrl;
    public static String extraAdAppId;
    public static String extraAdZoneA;
    public static String extraAdZoneB;
    public static String mopubAdUnitId;
    public static String marketUrl;
    public static String storeUrl;

    // Parts of the ERR01 dialog's info line
    public static String infoLead = "", infoFirst = "", infoSecond = "", infoThird = "";
    public static String infoFourth = "", infoFifth = "", infoSuffix = "";

    // Stage timings kept by AdManager.logStage, shown by About
    public static String connectionLabel;
    /**
     * Seconds between a stage's start and end, as computed by AdManager.logStage; 0 when no start
     * was recorded.
     */
    public static double primaryConnectionValue;
    public static double secondaryConnectionValue;

    // Categories
    public static String categoryUrl;
    /**
     * The category screen reads the id for its fetch URL and the name for its title.
     */
    public static String selectedCategoryId;
    public static String selectedCategoryName;
}
