package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * This {@link Interceptor} is used for cache handling.
 */
public class CacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String cacheControl = chain.request().header("Cache-Control");
        Response response = chain.proceed(chain.request());

        if (cacheControl != null && cacheControl.contains("no-cache")) {
            return response;
        }

        // clear cache headers and set our own
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=1")
                .build();
    }
}
