// Stand-in for the Google Mobile Ads SDK (not served here): see AdRequest.
package com.google.android.gms.ads;

/**
 * b(): the ad was dismissed; e(): it failed to show.
 */
public abstract class FullScreenContentCallback {

    public void b() {
    }

    public void e() {
    }
}
