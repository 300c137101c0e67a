package app.network;

import java.io.IOException;
import java.util.Locale;

import z7.B_2;
import z7.D_2;
import z7.w_2;

/**
 * Adds a versioned vendor media type as the Accept header of every request.
 */
public class AcceptHeaderInterceptor implements w_2 {

    private static String buildAcceptHeader() {

        // With these literals the value is
        // "application/vnd.learnapp.api-v1.24-app5.0.73-lang.it+json"; only %s is used, so the
        // locale does not change it.
        return String.format(
                Locale.getDefault(),
                "application/vnd.%s.api-v%s-app%s%s+json",
                "learnapp",
                "1.24",
                "5.0.73",
                "-lang.it");
    }

    @Override
    public D_2 a(a_2 chain) throws IOException {

        String acceptHeader =  buildAcceptHeader();
        B_2 acceptHeaderRequest = chain
                .f()
                .i()
                .a("Accept", acceptHeader)
                .b();

        return chain.a(acceptHeaderRequest);
    }
}
