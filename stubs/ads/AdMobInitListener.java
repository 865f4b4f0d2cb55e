// Stand-in for the ad wrapper's AdMobInitListener (the ads SDK is not served).
package ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Told when the ads SDK has started; the stand-in SDK never calls it. */
public class AdMobInitListener implements OnInitializationCompleteListener {
}
