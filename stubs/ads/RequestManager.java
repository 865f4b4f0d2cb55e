// Stand-in for the ad wrapper's RequestManager, the banner's ad listener (the ads SDK is not served).
package ads;

import com.google.android.gms.ads.AdListener;

/** Listens to the main screen's banner; the stand-in loads no ad, so it is never called. */
public class RequestManager extends AdListener {
}
