/*
 * Persists the signed-in user's session in a private SharedPreferences file and builds the
 * Authorization header values from it. A stored token is what marks the user as logged in. An
 * installation id is made once and appended to both the signed-in and the anonymous header. The
 * premium is stored as JSON through a Gson that uses the API date format.
 */
package pl.milerio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.UUID;

import app.network.AuthInterceptor.AuthMethod;

import pl.milerio.connection.RestClientDateSerializer;
import pl.milerio.connection.model.PremiumModel;
import pl.milerio.connection.model.TokenModel;

/**
 * The signed-in user's credentials, token and premium.
 */
public class UserSettings {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_AUTH_METHOD = "auth_method";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_FIREBASE_TOKEN = "firebase_token";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_INSTALLATION = "installation";
    private static final String KEY_PREMIUM = "premium";

    private final SharedPreferences preferences;
    /**
     * Uses the same date adapter as the API, so a stored validTo reads back as written. Its
     * pattern has only whole seconds, so milliseconds are dropped.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new RestClientDateSerializer()).create();

    public UserSettings(Context context) {
        preferences = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE);
    }

    public static class MissingCredentialsException extends Exception {
        public MissingCredentialsException() {
            super("No token is stored");
        }
    }

    /**
     * The stored token followed by "+g" and the authorization suffix.
     */
    public String getAuthorizationHeader() throws MissingCredentialsException {
        String token = preferences.getString(KEY_TOKEN, null);
        // With no token stored the method throws a checked exception, so callers must handle the
        // signed-out case.
        if (token == null) {
            throw new MissingCredentialsException();
        }
        // Example: token abc and installation id X give abc+gX.
        return token + "+g" + getAuthorizationSuffix();
    }

    /**
     * Works without a token: the word anonymous takes the token's place before the same suffix.
     */
    public String getAnonymousAuthorizationHeader() {
        return "anonymous+g" + getAuthorizationSuffix();
    }

    /**
     * This installation's id, made on first use.
     */
    public String getAuthorizationSuffix() {
        String installation = preferences.getString(KEY_INSTALLATION, null);
        // The first call makes a random UUID and stores it; later calls return that same value for
        // as long as the file keeps it.
        if (installation == null) {
            installation = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_INSTALLATION, installation).apply();
        }
        return installation;
    }

    public AuthMethod getAuthMethod() {
        return AuthMethod.fromNameOrNull(preferences.getString(KEY_AUTH_METHOD, null));
    }

    public void setAuthMethod(AuthMethod authMethod) {
        // Stored by enum name, so renaming a constant leaves the stored name unmatched.
        preferences.edit().putString(KEY_AUTH_METHOD, authMethod.name()).apply();
    }

    public void setToken(TokenModel token) {
        // SharedPreferences treats putString with null as a removal, so a token whose value is
        // null signs the user out.
        preferences.edit().putString(KEY_TOKEN, token.getToken()).apply();
    }

    public boolean isLoggedIn() {
        // Only the token counts; a stored login or password does not make the user logged in.
        return preferences.getString(KEY_TOKEN, null) != null;
    }

    public String getLogin() {
        return preferences.getString(KEY_LOGIN, null);
    }

    public void setLogin(String login) {
        preferences.edit().putString(KEY_LOGIN, login).apply();
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void setPassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).apply();
    }

    public String getFirebaseToken() {
        return preferences.getString(KEY_FIREBASE_TOKEN, null);
    }

    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public PremiumModel getPremium() {
        // With nothing stored, Gson's fromJson returns null for the null string, so callers get
        // null.
        return gson.fromJson(preferences.getString(KEY_PREMIUM, null), PremiumModel.class);
    }

    public void setPremium(PremiumModel premium) {
        // A null premium is written as the JSON text null, and getPremium reads that back as null.
        preferences.edit().putString(KEY_PREMIUM, gson.toJson(premium)).apply();
    }
}
