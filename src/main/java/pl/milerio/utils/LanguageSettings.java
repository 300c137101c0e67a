/*
 * Keeps the onboarding choices in a private SharedPreferences file; both getters return null until
 * a value is set.
 */
package pl.milerio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The language pair ("learning=own", e.g. "es=en") and level chosen in onboarding.
 */
public class LanguageSettings {

    private static final String KEY_LANGUAGE_PAIR = "language_pair";
    private static final String KEY_LEVEL = "level";

    private final SharedPreferences preferences;

    public LanguageSettings(Context context) {
        preferences = context.getSharedPreferences("language_settings", Context.MODE_PRIVATE);
    }

    public String getLanguagePair() {
        // Null means onboarding has not chosen a pair yet, which LocaleUtils.useDefaultAccent
        // checks.
        return preferences.getString(KEY_LANGUAGE_PAIR, null);
    }

    public void setLanguagePair(String languagePair) {
        // apply writes to disk asynchronously, but the next getLanguagePair already sees the new
        // value in memory.
        preferences.edit().putString(KEY_LANGUAGE_PAIR, languagePair).apply();
    }

    public String getLevel() {
        return preferences.getString(KEY_LEVEL, null);
    }

    public void setLevel(String level) {
        preferences.edit().putString(KEY_LEVEL, level).apply();
    }
}
