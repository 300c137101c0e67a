package app.network;

import java.io.IOException;

import z7.D_2;
import z7.w_2;

/**
 * This {@link w_2} is used for cache handling.
 */
public class CacheControlInterceptor implements w_2 {

    @Override
    public D_2 a(a_2 chain) throws IOException {
        String cacheControl = chain.f().d("Cache-Control");
        D_2 response = chain.a(chain.f());

        if (cacheControl != null && cacheControl.contains("no-cache")) {
            return response;
        }

        // clear cache headers and set our own
        return response.e0()
                .s("Pragma")
                .k("Cache-Control", "public, max-age=1")
                .c();
    }
}
