/*
 * Reads the rewarded ad unit id from the app's string resources.
 */
package pl.milerio.utils;

import android.content.Context;

import pl.milerio.R;

public final class AdUtils {

    private AdUtils() {
    }

    public static String getRewardedAdUnitId(Context context) {
        return context.getString(R.string.rewarded_ad_unit_id);
    }
}
