/*
 * Static helpers that format screen, action and exception events into Logcat lines under the
 * Analytics tag.
 */
package pl.milerio.utils;

import android.os.Bundle;
import android.util.Log;

/**
 * Analytics go to the log.
 */
public final class AnalyticsUtils {

    private static final String TAG = "Analytics";

    public enum AnalyticsScreen {
        PREMIUM, OFFER_7_DAYS, UNLOCK_PREMIUM
    }

    public enum AnalyticsAction {
        SHOW, CLICK
    }

    private AnalyticsUtils() {
    }

    public static void logEvent(AnalyticsScreen screen, AnalyticsAction action, String label, String name, Bundle params) {
        // Example: PREMIUM, CLICK, label buy, name tap and no params give "tap: PREMIUM CLICK
        // 'buy'". A null label prints as null.
        Log.i(TAG, name + ": " + screen + " " + action + " '" + label + "'" + (params == null ? "" : " " + params));
    }

    public static void logException(Exception e) {
        Log.e(TAG, "Exception", e);
    }

    public static void logScreen(String screen) {
        Log.i(TAG, "Screen: " + screen);
    }
}
