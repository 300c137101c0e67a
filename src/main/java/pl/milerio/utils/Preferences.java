/*
 * Typed access to the preferences file; the getters fall back to defaults when a key is unset.
 */
package pl.milerio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * App-wide settings, the API base URL among them.
 */
public class Preferences {

    private static final String KEY_API_BASE_URL = "api_base_url";
    private static final String KEY_OFFER_CLOSE_COUNT = "offer_close_count";
    private static final String KEY_OFFER_SHOWN_DATE = "offer_shown_date";

    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public String getApiBaseUrl() {
        // The default base URL applies until setApiBaseUrl stores another. A Retrofit base URL
        // must end with a slash.
        return preferences.getString(KEY_API_BASE_URL, "https://learnapp.example/");
    }

    public void setApiBaseUrl(String apiBaseUrl) {
        preferences.edit().putString(KEY_API_BASE_URL, apiBaseUrl).apply();
    }

    public int getOfferCloseCount() {
        // 0 when the offer has never been closed.
        return preferences.getInt(KEY_OFFER_CLOSE_COUNT, 0);
    }

    public void setOfferCloseCount(int count) {
        preferences.edit().putInt(KEY_OFFER_CLOSE_COUNT, count).apply();
    }

    public void setOfferShownDate(Date date) {
        // Stored as epoch milliseconds; a null date throws NullPointerException here.
        preferences.edit().putLong(KEY_OFFER_SHOWN_DATE, date.getTime()).apply();
    }
}
