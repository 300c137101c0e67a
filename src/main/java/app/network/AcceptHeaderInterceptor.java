/*
 * Sets the Accept header of each outgoing request to a versioned vendor JSON media type, rebuilt
 * on every call from fixed strings.
 */
package app.network;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds a versioned vendor media type as the Accept header of every request.
 */
public class AcceptHeaderInterceptor implements Interceptor {

    private static String buildAcceptHeader() {

        // The four arguments fill the placeholders in order, so the value ends in
        // "-app5.0.73-lang.it+json"; all are strings, so the locale does not change it.
        return String.format(
                Locale.getDefault(),
                "application/vnd.%s.api-v%s-app%s%s+json",
                "learnapp",
                "1.24",
                "5.0.73",
                "-lang.it");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        String acceptHeader = buildAcceptHeader();
        // addHeader appends, so any Accept header the request already carries is kept next to this
        // one.
        Request acceptHeaderRequest = chain
                .request()
                .newBuilder()
                .addHeader("Accept", acceptHeader)
                .build();

        return chain.proceed(acceptHeaderRequest);
    }
}
