/*
 * Holds process-wide static fields that screens read and write directly, with no locking and no
 * saving of their own. An adapter sets the tapped-item fields before its detail screen starts, and
 * that screen reads them from here. The coin balance lives here in memory, while FileDownloadTask
 * subtracts prices from it and stores the result under "Settings"/"id".
 */
package config;

/**
 * App-wide settings and shared state. The ad settings (network, switches, unit ids, keywords) are
 * read-only defaults. The coin balance, the coin-mode flag and the item that a list hands to its
 * detail screen are written at run time.
 */
public class AdConfig {
    /** Where the lists fetch the catalogue document. Points at this machine. */
    public static String dataUrl = "http://127.0.0.1:8765/skin_craft.json";

    /**
     * Starts at zero in each process. A download in coin mode lowers it by that download's price.
     */
    public static int coins = 0;
    /** "1" once the splash has run: downloads and installs then cost coins. */
    public static String coinMode = "1";

    // the tapped item, set by the adapters and read by the detail screens
    public static String addonName, zipUrl, mcpackUrl, pageUrl;
    public static String appName, mapUrl, webUrl;
    public static String skinName, skinUrl;

    /**
     * These string switches use "1" for on and "0" for off, as coinMode does. FileDownloadTask
     * tests coinMode with equals("1").
     */
    public static String adNetwork = "ADMOB";
    public static String selectedAdNetwork = "ADMOB";
    public static String backupAdNetwork = "ADMOB";
    public static String rewardType = "ALIEN-V";
    public static String showRewards = "1";
    public static String redirectEnabled = "0";
    public static String redirectUrl = "";
    public static String storageCheck = "1";
    public static String permissionFlag = "1";
    public static String facebookEnabled = "0";
    public static String adsEnabled = "1", adEnabled = "1", adSwitch = "1", bannerType = "1";

    /**
     * The ad unit ids and keywords start empty. Several names are close to each other (bannerId,
     * bannerid, bannerUnitId, primaryBannerId), so a change has to go to the exact field its
     * reader uses.
     */
    public static String admobAppId = "", admobBannerId = "", bannerId = "", primaryBannerId = "", bannerUnitId = "";
    public static String fallbackBannerId = "", backupBannerId = "", facebookBannerId = "";
    public static String interstitialId = "", interstitialUnitId = "", backupInterstitialId = "";
    public static String nativeUnitId = "", managerAdId = "", popupAdId = "";
    public static String AppOpenId = "", adUnitId = "", bannerid = "", bannerid2 = "", interId = "", interId2 = "", NativeId = "";
    public static String keyword1 = "", keyword2 = "", keyword3 = "", keyword4 = "", keyword5 = "";
    public static String adKeyword1 = "", adKeyword2 = "", adKeyword3 = "", adKeyword4 = "";
    public static String adExtra1 = "", adExtra2 = "", adExtra3 = "", adExtra4 = "", adExtra5 = "";
    public static String adParamA = "", adParamB = "", adParamC = "", adParamD = "", adParamE = "";
    public static String bannerExtra1 = "", bannerExtra2 = "", bannerExtra3 = "", bannerExtra4 = "", bannerExtra5 = "";
    public static String bannerOption1 = "", bannerOption2 = "", bannerOption3 = "", bannerOption4 = "", bannerOption5 = "";

    /** Whether telemetry reports may be queued. */
    public static boolean enabled = true;

    /**
     * Returns the same flag as the public field enabled, so setting either changes what callers
     * see.
     */
    public static boolean isEnabled() {
        return enabled;
    }
}
