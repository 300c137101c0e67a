package app.network;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.text.TextUtils;

import java.io.IOException;

import z7.B_2;
import z7.D_2;
import z7.w_2;

public class TimeoutInterceptor implements w_2 {

    @Override
    public D_2 a(a_2 chain) throws IOException {

        B_2 request = chain.f();

        int connectTimeout = chain.i();
        int readTimeout = chain.c();
        int writeTimeout = chain.d();

        // Values are milliseconds, e.g. "ReadTimeout: 30000" means 30 s for this request only;
        // absent or empty headers keep the chain's current timeouts.
        String connectTimeoutValue = request.d("ConnectTimeout");
        String readTimeoutValue = request.d("ReadTimeout");
        String writeTimeoutValue = request.d("WriteTimeout");

        // A non-numeric value throws NumberFormatException out of the interceptor.
        if (!TextUtils.isEmpty(connectTimeoutValue)) {
            connectTimeout = Integer.valueOf(connectTimeoutValue);
        }
        if (!TextUtils.isEmpty(readTimeoutValue)) {
            readTimeout = Integer.valueOf(readTimeoutValue);
        }
        if (!TextUtils.isEmpty(writeTimeoutValue)) {
            writeTimeout = Integer.valueOf(writeTimeoutValue);
        }

        return chain
                .e(connectTimeout, MILLISECONDS)
                .h(readTimeout, MILLISECONDS)
                .b(writeTimeout, MILLISECONDS)
                .a(request);
    }
}
