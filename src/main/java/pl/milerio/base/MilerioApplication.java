/*
 * Holds the process-wide settings objects, which are built once in onCreate. Other code reaches
 * them through the static getInstance.
 */
package pl.milerio.base;

import android.app.Application;

import com.squareup.picasso.Picasso;

import pl.milerio.utils.LanguageSettings;
import pl.milerio.utils.Preferences;
import pl.milerio.utils.UserSettings;

public class MilerioApplication extends Application {

    private static MilerioApplication instance;

    private UserSettings userSettings;
    private Preferences preferences;
    private LanguageSettings languageSettings;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the settings are built; getInstance returns null until onCreate has run.
        instance = this;
        userSettings = new UserSettings(this);
        preferences = new Preferences(this);
        languageSettings = new LanguageSettings(this);
        try {
            // Picasso's setSingletonInstance throws IllegalStateException when a singleton already
            // exists, and the catch keeps that from ending onCreate.
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // a process keeps its first instance
        }
    }

    public static MilerioApplication getInstance() {
        return instance;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public LanguageSettings getLanguageSettings() {
        return languageSettings;
    }
}
