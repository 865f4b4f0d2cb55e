// Stand-in for the ad wrapper's AdViewHolder (the ads SDK is not served).
package ads;

import com.google.android.gms.ads.AdView;

/** Holds the banner view shared by the main screen. */
public class AdViewHolder {
    /**
     * Nothing here assigns it, so it stays null until other code sets it.
     */
    public static AdView adView;
}
