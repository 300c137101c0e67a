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

import y9.F_2;

import z7.C_2;
import z7.x_2;
import z7.y_2;
import z7.z_2;

public class ApiClient {

    private final F_2 retrofit;

    public ApiClient(Context context) {
        z_2 okHttpClient;

        N7.a_2 logInterceptor = new N7.a_2();
        logInterceptor.e(N7.a_2.a_3.BODY);

        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.c(Date.class, new RestClientDateSerializer());
        gsonBuilder.c(FlashcardModel.class, new FlashcardDeserializer());
        gsonBuilder.c(LanguageModel.class, new LanguageDeserializer());
        gsonBuilder.c(LessonModel.class, new LessonDeserializer());
        gsonBuilder.c(FolderModel.class, new FolderDeserializer());
        gsonBuilder.c(PaymentModel.class, new PaymentDeserializer());

        Gson gson = gsonBuilder.create();

        // Responses are cached in a "responses" folder under the app cache dir, up to
        // getCacheSize() bytes.
        File cacheDir = new File(context.getCacheDir(), "responses");
        z7.c_2 cache = new z7.c_2(cacheDir, getCacheSize());

        z_2.a_2 okHttpClientBuilder = new z_2.a_2();

        // order in which interceptors are chained matters!
        okHttpClientBuilder.G().add(new AuthInterceptor());
        okHttpClientBuilder.G().add(new AcceptHeaderInterceptor());
        // Bodies are logged only for debuggable builds.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            okHttpClientBuilder.G().add(logInterceptor);
        }
        okHttpClientBuilder.G().add(new TimeoutInterceptor());
        okHttpClientBuilder.H().add(new CacheControlInterceptor());

        okHttpClient = okHttpClientBuilder
                .b(cache)
                .a();

        h8.e callAdapterFactory = new h8.e(h8.b_2.c(context));

        retrofit = new F_2.b_2()
                .c("https://learnapp.example/")
                .a(callAdapterFactory)
                .b(z9.a_2.f(gson))
                .g(okHttpClient)
                .e();
    }

    /**
     * Null in gives null out rather than an empty body.
     */
    public static C_2 textBody(String text) {
        if (text == null) {
            return null;
        }
        return C_2.e(y_2.l, text);
    }

    /**
     * If compression fails or yields no file, the original is sent; the part's file name and MIME
     * type come from the file actually sent.
     */
    public static y_2.c_2 createFilePart(String name, Uri uri, Context context) {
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

        C_2 requestFile = C_2.d(x_2.g(FileUtils.getMimeType(file)), file);
        return y_2.c_2.b(name, file.getName(), requestFile);
    }

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public static int getCacheSize() {
        return 10 * 1024 * 1024; // 10 MiB
    }

    public static String resolveUrl(String path) {
        return "https://learnapp.example/" + (path.startsWith("/") ? path.substring(1, path.length()) : path);
    }

    public h8.d_2 createEtagRequest(ETagRequestCallback callback, Class restClient, boolean shouldHandleErrorManually) {
        h8.d_2 call = callback.createCall(createService(restClient));
        call.a(callback, shouldHandleErrorManually);
        return call;
    }

    /**
     * A new service proxy is built for every request, and the call is handed the callback before
     * it is returned.
     */
    public y9.b_2 createRequest(RequestCallback callback, Class restClient) {
        y9.b_2 call = callback.createCall(createService(restClient));
        call.X(callback);
        return call;
    }

    public Object createService(Class restClient) {
        return retrofit.c(restClient);
    }
}
