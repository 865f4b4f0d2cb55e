// Stand-in for the ad wrapper's SkinDownloadCallback, the native ad loader's listener (the ads SDK is not served).
package ads;

import com.google.android.gms.ads.AdListener;

/** Listens to the native ad loader; the stand-in loads no ad, so it is never called. */
public class SkinDownloadCallback extends AdListener {
}
