// Stand-in for the Google Mobile Ads SDK, which no registry here serves; there is no ad network,
// so every ad load fails (see RewardedAd). Only the members this app calls are here.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
