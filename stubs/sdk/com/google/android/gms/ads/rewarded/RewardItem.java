// Stand-in for the Google Mobile Ads SDK (not served here): see AdRequest.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
