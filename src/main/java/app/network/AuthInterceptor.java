package app.network;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import pl.milerio.base.MilerioApplication;
import pl.milerio.connection.model.TokenModel;
import pl.milerio.utils.UserSettings;

import z7.B_2;
import z7.C_2;
import z7.D_2;
import z7.s_2;
import z7.w_2;

public class AuthInterceptor implements w_2 {

    private static final String LOG_TAG = "c";

    private final UserSettings userSettings = MilerioApplication.getInstance().getUserSettings();
    private final Gson gson = new Gson();

    /**
     * Never throws for missing credentials: without a logged-in user the anonymous header is used
     * instead.
     */
    public static Map createAuthHeaders(UserSettings userSettings) {
        Map headers = new HashMap();
        try {
            headers.put("Authorization", userSettings.getAuthorizationHeader());
        } catch (UserSettings.MissingCredentialsException e) {
            headers.put("Authorization", userSettings.getAnonymousAuthorizationHeader());
        }
        return headers;
    }

    @Override
    public D_2 a(a_2 chain) throws IOException {
        B_2 currentRequest = chain.f();

        // Requests carrying a No-Authentication header always get the anonymous header and return
        // directly, so they never take the 401 refresh below.
        if (currentRequest.d("No-Authentication") != null) {
            // do not authenticate authentication token requests.
            return chain.a(currentRequest.i()
                    .a("Authorization", userSettings.getAnonymousAuthorizationHeader())
                    .b());
        }

        String authHeader;
        // Without credentials the request is not sent at all; the call fails with this
        // IOException.
        try {
            authHeader = userSettings.getAuthorizationHeader();
        } catch (UserSettings.MissingCredentialsException e) {
            Log.e(LOG_TAG, "We have no credentials at this point.", e);
            throw new IOException("We have no credentials at this point.", e);
        }

        B_2 request = currentRequest.i()
                .a("Authorization", authHeader)
                .b();

        D_2 response = chain.a(request);

        // Only a 401 triggers a token refresh, and only once: the retried request's result is
        // returned unchecked, so a second 401 reaches the caller.
        if (!response.Z() && response.E() == 401) {
            return reauthenticate(chain, request);
        }

        return response;
    }

    /**
     * Fetches a new token with the stored auth method, saves it and resends the request with the
     * new Authorization header. Throws IOException when no method is stored or the token request
     * fails.
     */
    private D_2 reauthenticate(a_2 chain, B_2 upcomingRequest) throws IOException {
        AuthMethod authMethod = userSettings.getAuthMethod();

        if (authMethod == null) {
            throw new IOException("Re-authentication failed, because authentication method is not known");
        }

        String url = authMethod.getUrl();
        C_2 body = authMethod.buildBody(userSettings);

        B_2 tokenRequest = new B_2.a_2()
                .q(url)
                .i(body)
                .b();

        D_2 response = chain.a(tokenRequest);
        if (!response.Z()) {
            Log.e(LOG_TAG, "Re-authentication failed: " + response.E ());
            throw new IOException("Failed to authenticate");
        }

        String responseText = response.d().X();
        TokenModel accessTokenModel = gson.fromJson(responseText, TokenModel.class);
        Log.d(LOG_TAG, "Re-authentication successful");

        userSettings.setToken(accessTokenModel);

        String accessToken = accessTokenModel.getToken();
        String authHeader = accessToken + "+g" + userSettings.getAuthorizationSuffix();

        B_2 request = upcomingRequest.i()
                .j("Authorization")
                .a("Authorization", authHeader)
                .b();

        return chain.a(request);
    }

    /**
     * Each method names its token endpoint and the form fields it posts; reauthenticate uses
     * whichever one userSettings holds.
     */
    public enum AuthMethod {
        AUTH_METHOD_EMAIL {
            @Override
            public C_2 buildBody(UserSettings userSettings) {
                s_2.a_2 bodyBuilder = new s_2.a_2()
                        .a("login", userSettings.getLogin())
                        .a("password", userSettings.getPassword());
                // The firebase field is sent only when a Firebase token is stored.
                if (userSettings.getFirebaseToken() != null) {
                    bodyBuilder.a("firebase", userSettings.getFirebaseToken());
                }
                return bodyBuilder.c();
            }

            @Override
            public String getUrl() {
                return "https://learnapp.example/api/auth/tokens";
            }
        },

        AUTH_METHOD_FACEBOOK {
            @Override
            public C_2 buildBody(UserSettings userSettings) {
                s_2.a_2 bodyBuilder = new s_2.a_2()
                        .a("accessToken", userSettings.getAccessToken());
                if (userSettings.getFirebaseToken() != null) {
                    bodyBuilder.a("firebase", userSettings.getFirebaseToken());
                }
                return bodyBuilder.c();
            }

            @Override
            public String getUrl() {
                return "https://learnapp.example/api/auth/facebook";
            }
        },

        AUTH_METHOD_GOOGLE {
            @Override
            public C_2 buildBody(UserSettings userSettings) {
                s_2.a_2 bodyBuilder = new s_2.a_2()
                        .a("accessToken", userSettings.getAccessToken());
                if (userSettings.getFirebaseToken() != null) {
                    bodyBuilder.a("firebase", userSettings.getFirebaseToken());
                }
                return bodyBuilder.c();
            }

            @Override
            public String getUrl() {
                return "https://learnapp.example/api/auth/google";
            }
        };

        public abstract C_2 buildBody(UserSettings userSettings);

        public abstract String getUrl();

        /**
         * An unknown name makes valueOf throw IllegalArgumentException and a null name
         * NullPointerException; both give null.
         */
        public static AuthMethod fromNameOrNull(String name) {
            try {
                return valueOf(name);
            } catch (Exception ignored) {
                return null;
            }
        }
    }
}
