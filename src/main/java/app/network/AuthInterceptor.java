/*
 * Attaches an Authorization header to each request. Requests carrying a "No-Authentication" header
 * get the anonymous header. All other requests get the stored header, or fail with an IOException
 * when no credentials exist. A 401 triggers one token request through the stored AuthMethod, saves
 * the new token and replays the original request once with a rebuilt header. AuthMethod supplies
 * each login flavour's token URL and form body.
 */
package app.network;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import pl.milerio.base.MilerioApplication;
import pl.milerio.connection.model.TokenModel;
import pl.milerio.utils.UserSettings;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    private static final String LOG_TAG = AuthInterceptor.class.getSimpleName();

    /**
     * Taken from the application singleton when the interceptor is built and shared with the rest
     * of the app, so token updates here are visible elsewhere.
     */
    private final UserSettings userSettings = MilerioApplication.getInstance().getUserSettings();
    private final Gson gson = new Gson();

    /**
     * Same choice as intercept(), but missing credentials fall back to the anonymous header
     * instead of failing.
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
    public Response intercept(Chain chain) throws IOException {
        Request currentRequest = chain.request();

        // The marker header is forwarded unchanged; only its presence matters, and no 401 handling
        // happens on this path.
        if (currentRequest.header("No-Authentication") != null) {
            // do not authenticate authentication token requests.
            return chain.proceed(currentRequest.newBuilder()
                    .addHeader("Authorization", userSettings.getAnonymousAuthorizationHeader())
                    .build());
        }

        String authHeader;
        try {
            authHeader = userSettings.getAuthorizationHeader();
        } catch (UserSettings.MissingCredentialsException e) {
            Log.e(LOG_TAG, "We have no credentials at this point.", e);
            // An IOException thrown from an interceptor fails the call, so it reaches the
            // callbacks' onFailure.
            throw new IOException("We have no credentials at this point.", e);
        }

        Request request = currentRequest.newBuilder()
                .addHeader("Authorization", authHeader)
                .build();

        Response response = chain.proceed(request);

        // Only 401 triggers a refresh. The first response is closed before the retry so its
        // connection is released.
        if (!response.isSuccessful() && response.code() == 401) {
            response.close();
            return reauthenticate(chain, request);
        }

        return response;
    }

    /**
     * The token request goes through chain.proceed, so the inner interceptors handle it but this
     * one does not, and a failure there is not retried. The replayed request's result is returned
     * whatever its status, so a second 401 ends here.
     */
    private Response reauthenticate(Chain chain, Request upcomingRequest) throws IOException {
        AuthMethod authMethod = userSettings.getAuthMethod();

        if (authMethod == null) {
            throw new IOException("Re-authentication failed, because authentication method is not known");
        }

        String url = authMethod.getUrl();
        RequestBody body = authMethod.buildBody(userSettings);

        Request tokenRequest = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Response response = chain.proceed(tokenRequest);
        if (!response.isSuccessful()) {
            Log.e(LOG_TAG, "Re-authentication failed: " + response.code());
            response.close();
            throw new IOException("Failed to authenticate");
        }

        // string() reads the whole body and closes it.
        String responseText = response.body().string();
        TokenModel accessTokenModel = gson.fromJson(responseText, TokenModel.class);
        Log.d(LOG_TAG, "Re-authentication successful");

        userSettings.setToken(accessTokenModel);

        String accessToken = accessTokenModel.getToken();
        // For example, token "abc" and suffix "xyz" give "abc+gxyz".
        String authHeader = accessToken + "+g" + userSettings.getAuthorizationSuffix();

        // The old header is removed first so the replay carries only the new one.
        Request request = upcomingRequest.newBuilder()
                .removeHeader("Authorization")
                .addHeader("Authorization", authHeader)
                .build();

        return chain.proceed(request);
    }

    /**
     * Each constant pairs the token endpoint URL with the form fields that endpoint gets, built
     * from the current UserSettings.
     */
    public enum AuthMethod {
        AUTH_METHOD_EMAIL {
            @Override
            public RequestBody buildBody(UserSettings userSettings) {
                FormBody.Builder bodyBuilder = new FormBody.Builder()
                        .add("login", userSettings.getLogin())
                        .add("password", userSettings.getPassword());
                // The firebase field is sent only when a token exists; the same rule holds for
                // every method.
                if (userSettings.getFirebaseToken() != null) {
                    bodyBuilder.add("firebase", userSettings.getFirebaseToken());
                }
                return bodyBuilder.build();
            }

            @Override
            public String getUrl() {
                // Resolved on each call, so the current base URL preference is used.
                return ApiClient.resolveUrl("api/auth/tokens");
            }
        },

        AUTH_METHOD_FACEBOOK {
            @Override
            public RequestBody buildBody(UserSettings userSettings) {
                FormBody.Builder bodyBuilder = new FormBody.Builder()
                        .add("accessToken", userSettings.getAccessToken());
                if (userSettings.getFirebaseToken() != null) {
                    bodyBuilder.add("firebase", userSettings.getFirebaseToken());
                }
                return bodyBuilder.build();
            }

            @Override
            public String getUrl() {
                return ApiClient.resolveUrl("api/auth/facebook");
            }
        },

        AUTH_METHOD_GOOGLE {
            @Override
            public RequestBody buildBody(UserSettings userSettings) {
                FormBody.Builder bodyBuilder = new FormBody.Builder()
                        .add("accessToken", userSettings.getAccessToken());
                if (userSettings.getFirebaseToken() != null) {
                    bodyBuilder.add("firebase", userSettings.getFirebaseToken());
                }
                return bodyBuilder.build();
            }

            @Override
            public String getUrl() {
                return ApiClient.resolveUrl("api/auth/google");
            }
        };

        public abstract RequestBody buildBody(UserSettings userSettings);

        public abstract String getUrl();

        /**
         * valueOf is case-sensitive and throws for unknown or null names, both caught here:
         * "AUTH_METHOD_GOOGLE" gives the constant, while "google" or null gives null.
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
