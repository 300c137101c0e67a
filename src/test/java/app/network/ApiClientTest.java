/*
 * Robolectric tests that run ApiClient's request chain against a MockWebServer. Before each test,
 * the server's URL is written into the app's API base URL preference. The Probe Retrofit interface
 * gives the tests one GET endpoint. send and eTagOf issue requests through createRequest and
 * createEtagRequest and record whatever the callback gets in result. settle then runs the main
 * looper until that value appears. The tests cover headers, token refresh, per-request read
 * timeouts, response caching, mapping error statuses to exceptions, ETag delivery, EventBus
 * posting and multipart file parts.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import events.StatusEvent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import pl.milerio.AppTestCase;
import pl.milerio.base.MilerioApplication;
import pl.milerio.connection.exception.AuthenticationException;
import pl.milerio.connection.exception.MilerioResponseException;
import pl.milerio.connection.exception.WsException;
import pl.milerio.connection.model.TokenModel;
import pl.milerio.utils.UserSettings;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;

/**
 * ApiClient's chain against a scripted server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    interface Probe {
        @GET("probe")
        Call<ResponseBody> get(@HeaderMap Map<String, String> headers);

        @GET("probe")
        @Headers("Cache-Control: no-cache")
        ETagCall<ResponseBody> etag();
    }

    /**
     * Started in setUp and shut down in tearDown. It answers with queued responses in enqueue
     * order, and getRequestCount counts every request it received.
     */
    private final MockWebServer server = new MockWebServer();
    private UserSettings settings;
    /**
     * Written by the callbacks and by onStatus, and polled by settle. Each helper resets it to
     * null first, so a value left from an earlier request cannot end the next wait.
     */
    private Object result;
    /**
     * The client from the last send, kept so a test can reach its OkHttpClient by reflection.
     */
    private ApiClient client;

    @Before
    public void setUp() throws IOException {
        server.start();
        MilerioApplication app = MilerioApplication.getInstance();
        // Requests from the ApiClients built in the tests reach this server, which is what lets
        // them record and count requests.
        app.getPreferences().setApiBaseUrl(server.url("/").toString());
        settings = app.getUserSettings();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private void storeToken(String token) {
        // Gson fills a TokenModel from a one-field JSON object. The token is spliced in unescaped,
        // so it must not contain quotes.
        settings.setToken(new Gson().fromJson("{\"token\":\"" + token + "\"}", TokenModel.class));
    }

    /** Sends one probe request and waits for what its callback gets: a body or an exception. */
    private Object send(Map<String, String> headers) {
        result = null;
        client = new ApiClient(MilerioApplication.getInstance());
        client.createRequest(new RequestCallback() {
            @Override
            public Call createCall(Object service) {
                return ((Probe) service).get(headers);
            }

            @Override
            public void onSuccess(Object data) {
                try {
                    // string() reads the whole body and closes it. A read failure is stored as the
                    // result instead.
                    result = ((ResponseBody) data).string();
                } catch (IOException e) {
                    result = e;
                }
            }

            @Override
            public void onNetworkError() {
                // A fixed marker string, so tests can tell a network error apart from an exception
                // passed to onError.
                result = "network error";
            }

            @Override
            public void onError(Exception exception) {
                result = exception;
            }
        }, Probe.class);
        // Ends once any callback has stored something, and fails with AssertionError if nothing
        // arrives within settle's limit.
        AppTestCase.settle(() -> result != null);
        return result;
    }

    /**
     * Callback exceptions wrap the real failure, so tests check the cause. A non-exception result
     * makes this throw ClassCastException.
     */
    private static Throwable cause(Object result) {
        return ((Exception) result).getCause();
    }

    @Test
    public void sendsAcceptAndTheStoredTokenAsAuthorization() throws Exception {
        storeToken("abc");
        server.enqueue(new MockResponse().setBody("ok"));
        assertEquals("ok", send(Collections.emptyMap()));
        RecordedRequest request = server.takeRequest();
        assertEquals("application/vnd.learnapp.api-v1.24-app5.0.73-lang.it+json", request.getHeader("Accept"));
        assertEquals("abc+g" + settings.getAuthorizationSuffix(), request.getHeader("Authorization"));
    }

    @Test
    public void noAuthenticationSendsTheAnonymousHeaderAndNeverRefreshes() throws Exception {
        settings.setLogin("anna@example.com");
        settings.setAuthMethod(AuthInterceptor.AuthMethod.AUTH_METHOD_EMAIL);
        server.enqueue(new MockResponse().setResponseCode(401));
        assertEquals("Unknown or unhandled exception for response 401",
                ((Exception) send(Collections.singletonMap("No-Authentication", "true"))).getMessage());
        assertEquals(settings.getAnonymousAuthorizationHeader(), server.takeRequest().getHeader("Authorization"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void withoutCredentialsTheCallFailsUnsent() {
        Throwable cause = cause(send(Collections.emptyMap()));
        assertTrue(cause instanceof IOException);
        assertEquals("We have no credentials at this point.", cause.getMessage());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void unauthorizedReauthenticatesOnceWithTheStoredMethod() throws Exception {
        storeToken("stale");
        settings.setLogin("anna@example.com");
        settings.setPassword("secret1");
        settings.setAuthMethod(AuthInterceptor.AuthMethod.AUTH_METHOD_EMAIL);
        // The three queued responses answer, in order, the original call, the token request and
        // the retried call.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"code\":401,\"message\":\"Expired token\"}"));
        server.enqueue(new MockResponse().setBody("{\"token\":\"fresh\"}"));
        server.enqueue(new MockResponse().setBody("ok"));

        assertEquals("ok", send(Collections.emptyMap()));
        server.takeRequest();
        RecordedRequest tokenRequest = server.takeRequest();
        assertEquals("/api/auth/tokens", tokenRequest.getPath());
        // The credentials are form-encoded, so the @ in the login is sent as %40.
        assertEquals("login=anna%40example.com&password=secret1", tokenRequest.getBody().readUtf8());
        // Both the retried request and the stored header use the new token.
        assertEquals("fresh+g" + settings.getAuthorizationSuffix(), server.takeRequest().getHeader("Authorization"));
        assertEquals("fresh+g" + settings.getAuthorizationSuffix(), settings.getAuthorizationHeader());

        // The second round queues a 401, a successful refresh, then another 401. Refreshing only
        // once per call makes the second 401 the result, which takes the count from 3 to 6
        // requests.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setBody("{\"token\":\"again\"}"));
        server.enqueue(new MockResponse().setResponseCode(401));
        assertEquals("Unknown or unhandled exception for response 401",
                ((Exception) send(Collections.singletonMap("Cache-Control", "no-cache"))).getMessage());
        assertEquals(6, server.getRequestCount());

        // a refused refresh closes the token response, so its connection goes back to the pool
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"code\":400,\"message\":\"Wrong login or password\"}"));
        // A 400 from the token endpoint ends the refresh, and the cause carries Failed to
        // authenticate.
        assertEquals("Failed to authenticate", cause(send(Collections.singletonMap("Cache-Control", "no-cache"))).getMessage());
        // ApiClient's private retrofit field is read by reflection, and its callFactory is the
        // OkHttpClient that owns the connection pool.
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        assertEquals(1, ((OkHttpClient) ((Retrofit) retrofit.get(client)).callFactory()).connectionPool().idleConnectionCount());
    }

    @Test
    public void readTimeoutHeaderShortensThisRequestOnly() {
        storeToken("abc");
        server.enqueue(new MockResponse().setBody("late").setHeadersDelay(1, TimeUnit.SECONDS));
        assertTrue(cause(send(Collections.singletonMap("ReadTimeout", "200"))) instanceof SocketTimeoutException);
        server.enqueue(new MockResponse().setBody("late").setHeadersDelay(1, TimeUnit.SECONDS));
        assertEquals("late", send(Collections.emptyMap()));
    }

    @Test
    public void responsesAreCachedForASecondUnlessTheRequestSaysNoCache() {
        storeToken("abc");
        server.enqueue(new MockResponse().setBody("first").setHeader("Cache-Control", "no-store").setHeader("Pragma", "no-cache"));
        server.enqueue(new MockResponse().setBody("second"));
        assertEquals("first", send(Collections.emptyMap()));
        assertEquals("first", send(Collections.emptyMap()));
        assertEquals(1, server.getRequestCount());
        assertEquals("second", send(Collections.singletonMap("Cache-Control", "no-cache")));
        assertEquals(2, server.getRequestCount());
    }

    /**
     * Runs ErrorResponseHandler on a synthetic Retrofit error response with a JSON content type.
     * Returns the exception thrown, or null if throwOnError lets the response pass.
     */
    private static Exception thrownFor(int code, String body) {
        try {
            new ErrorResponseHandler(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body))).throwOnError();
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Test
    public void errorResponsesMapToExceptions() {
        String errorBody = "{\"code\":400,\"message\":\"Wrong login or password\"}";
        assertTrue(thrownFor(500, "") instanceof WsException);
        assertEquals("Wrong login or password", thrownFor(400, errorBody).getMessage());
        assertTrue(thrownFor(404, errorBody) instanceof MilerioResponseException);
        assertTrue(thrownFor(405, errorBody) instanceof MilerioResponseException);
        assertEquals("Unknown exception for 404", thrownFor(404, "").getMessage());
        assertEquals("Unknown exception for 400", thrownFor(400, "not json").getMessage());
        assertTrue(thrownFor(403, "") instanceof AuthenticationException);
        assertEquals("Unknown or unhandled exception for response 401", thrownFor(401, errorBody).getMessage());
    }

    /**
     * Starts the request and returns at once, while result is usually still null, so callers
     * settle afterwards. The flag decides whether error statuses reach onError or are posted to
     * EventBus.
     */
    private Object eTagOf(boolean shouldHandleErrorManually) {
        result = null;
        new ApiClient(MilerioApplication.getInstance()).createEtagRequest(new ETagRequestCallback() {
            @Override
            public ETagCall createCall(Object service) {
                return ((Probe) service).etag();
            }

            @Override
            public void onSuccess(Object data, String eTag) {
                result = eTag;
            }

            @Override
            public void onNetworkError() {
                result = "network error";
            }

            @Override
            public void onError(Exception exception) {
                result = exception;
            }
        }, Probe.class, shouldHandleErrorManually);
        return result;
    }

    /**
     * Fires only while the test has registered this instance, storing the posted status code where
     * settle can see it.
     */
    @Subscribe
    public void onStatus(StatusEvent event) {
        result = event.getStatusCode();
    }

    @Test
    public void eTagRequestsGiveTheETagAndPostUnhandledErrors() {
        storeToken("abc");
        // onSuccess receives the ETag header value with its quotes included.
        server.enqueue(new MockResponse().setBody("[]").setHeader("ETag", "\"v1\""));
        eTagOf(false);
        AppTestCase.settle(() -> result != null);
        assertEquals("\"v1\"", result);

        server.enqueue(new MockResponse().setResponseCode(500));
        // Registered only for the unhandled case, so the 500 arrives here as a StatusEvent code.
        EventBus.getDefault().register(this);
        eTagOf(false);
        AppTestCase.settle(() -> result != null);
        assertEquals(500, result);
        EventBus.getDefault().unregister(this);

        // With manual handling, the same 500 reaches onError as WsException, matching the 500
        // mapping above.
        server.enqueue(new MockResponse().setResponseCode(500));
        eTagOf(true);
        AppTestCase.settle(() -> result != null);
        assertTrue(result instanceof WsException);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void filePartsCompressImagesAndKeepOtherFiles() throws Exception {
        File image = File.createTempFile("photo", ".png");
        // The relative path resolves against the working directory, so the test must run from the
        // module root.
        Files.copy(Paths.get("src/main/res/drawable/parrot_premium.png"), image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        MultipartBody.Part imagePart = ApiClient.createFilePart("file", Uri.fromFile(image), MilerioApplication.getInstance());
        assertEquals("image/jpeg", imagePart.body().contentType().toString());
        assertTrue(imagePart.headers().get("Content-Disposition").endsWith("_compressed.jpg\""));

        File text = File.createTempFile("notes", ".txt");
        Files.write(text.toPath(), "hello".getBytes());
        MultipartBody.Part textPart = ApiClient.createFilePart("file", Uri.fromFile(text), MilerioApplication.getInstance());
        assertEquals("text/plain", textPart.body().contentType().toString());
        assertEquals(5, textPart.body().contentLength());
        assertNull(ApiClient.textBody(null));
    }
}
