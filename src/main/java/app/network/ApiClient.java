/*
 * Builds the single Retrofit instance the app's services are created from. Gson gets custom
 * adapters for dates and several models, and OkHttp gets a 10 MiB response cache, an interceptor
 * chain and a network interceptor for cache headers. Results are delivered on the main thread.
 * Callers pass a callback that builds a call from the service proxy, and the call is enqueued with
 * that same callback. Static helpers build multipart bodies and resolve paths against the
 * configured base URL.
 */
package app.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import pl.milerio.connection.RestClientDateSerializer;
import pl.milerio.connection.deserializer.FlashcardDeserializer;
import pl.milerio.connection.deserializer.FolderDeserializer;
import pl.milerio.connection.deserializer.LanguageDeserializer;
import pl.milerio.connection.deserializer.LessonDeserializer;
import pl.milerio.connection.deserializer.PaymentDeserializer;
import pl.milerio.connection.model.FlashcardModel;
import pl.milerio.connection.model.FolderModel;
import pl.milerio.connection.model.LanguageModel;
import pl.milerio.connection.model.LessonModel;
import pl.milerio.connection.model.PaymentModel;
import pl.milerio.utils.FileCompressor;
import pl.milerio.utils.FileUtils;

import androidx.core.content.ContextCompat;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.milerio.base.MilerioApplication;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private final Retrofit retrofit;

    public ApiClient(Context context) {
        OkHttpClient okHttpClient;

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies, so the interceptor is added only when the
        // app is debuggable.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        GsonBuilder gsonBuilder = new GsonBuilder();

        // Each adapter applies to exactly that type; other types use Gson's default mapping.
        gsonBuilder.registerTypeAdapter(Date.class, new RestClientDateSerializer());
        gsonBuilder.registerTypeAdapter(FlashcardModel.class, new FlashcardDeserializer());
        gsonBuilder.registerTypeAdapter(LanguageModel.class, new LanguageDeserializer());
        gsonBuilder.registerTypeAdapter(LessonModel.class, new LessonDeserializer());
        gsonBuilder.registerTypeAdapter(FolderModel.class, new FolderDeserializer());
        gsonBuilder.registerTypeAdapter(PaymentModel.class, new PaymentDeserializer());

        Gson gson = gsonBuilder.create();

        File cacheDir = new File(context.getCacheDir(), "responses");
        Cache cache = new Cache(cacheDir, getCacheSize());

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // order in which interceptors are chained matters!
        okHttpClientBuilder.interceptors().add(new AuthInterceptor());
        // Application interceptors run in list order. Auth goes first, so its 401 retry passes
        // back through the Accept, logging and timeout interceptors. Logging sits after Auth and
        // Accept, so it records the headers they add. TimeoutInterceptor is last, so its
        // per-request timeouts govern the actual exchange.
        okHttpClientBuilder.interceptors().add(new AcceptHeaderInterceptor());
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            okHttpClientBuilder.interceptors().add(logInterceptor);
        }
        okHttpClientBuilder.interceptors().add(new TimeoutInterceptor());
        // Network interceptors sit below OkHttp's cache, so the Cache-Control header rewritten
        // there is the one the cache stores.
        okHttpClientBuilder.networkInterceptors().add(new CacheControlInterceptor());

        okHttpClient = okHttpClientBuilder
                .cache(cache)
                .build();

        ETagCallAdapterFactory callAdapterFactory = new ETagCallAdapterFactory(StatusReporter.create(context));

        // The base URL is read once here, so a later preference change only takes effect in a new
        // ApiClient.
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }

    /**
     * Null text gives a null body rather than an empty one; other text is sent with the
     * multipart/form-data media type.
     */
    public static RequestBody textBody(String text) {
        if (text == null) {
            return null;
        }
        return RequestBody.create(MultipartBody.FORM, text);
    }

    /**
     * Compression is tried only for files FileUtils marks as compressible; a null result or an
     * IOException keeps the original file. The MIME type and file name come from whichever file is
     * finally sent.
     */
    public static MultipartBody.Part createFilePart(String name, Uri uri, Context context) {
        File file = FileUtils.getFile(context, uri);

        if (FileUtils.isCompressible(file)) {
            try {
                File compressedFile = FileCompressor.compress(file);
                if (compressedFile != null) {
                    file = compressedFile;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse(FileUtils.getMimeType(file)), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
    }

    public static int getCacheSize() {
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        return 10 * 1024 * 1024; // 10 MiB
    }

    /**
     * The API base URL setting (default https://learnapp.example/).
     */
    public static String getBaseUrl() {
        return MilerioApplication.getInstance().getPreferences().getApiBaseUrl();
    }

    /**
     * Strips one leading slash, so base + "/api/x" and base + "api/x" give the same result; the
     * base is expected to end in "/". A null path throws.
     */
    public static String resolveUrl(String path) {
        return getBaseUrl() + (path.startsWith("/") ? path.substring(1, path.length()) : path);
    }

    /**
     * The call is enqueued before it is returned, so the caller gets a handle it can cancel.
     */
    public ETagCall createEtagRequest(ETagRequestCallback callback, Class restClient, boolean shouldHandleErrorManually) {
        ETagCall call = callback.createCall(createService(restClient));
        call.enqueue(callback, shouldHandleErrorManually);
        return call;
    }

    public Call createRequest(RequestCallback callback, Class restClient) {
        Call call = callback.createCall(createService(restClient));
        call.enqueue(callback);
        return call;
    }

    public Object createService(Class restClient) {
        return retrofit.create(restClient);
    }
}
