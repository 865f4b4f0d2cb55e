// Stand-in for the ad wrapper's MapResultHandler, which places a loaded native ad (the ads SDK is not served).
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

/** Would place a loaded native ad in the layout; the stand-in loads none, so it is never called. */
public class MapResultHandler implements NativeAd.OnNativeAdLoadedListener {
    /**
     * The activity and layout are not kept, and the listener interface declares no method here, so
     * nothing can be handed an ad.
     */
    public MapResultHandler(Activity activity, ViewGroup layout) {
    }
}
