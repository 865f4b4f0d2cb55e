// Stand-in for the Facebook mediation adapter of Google Mobile Ads (not served).
package com.google.ads.mediation.facebook;

/** Names the Facebook adapter that request extras are meant for. */
public class FacebookAdapter {
}
