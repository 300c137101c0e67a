/*
 * Lets one request override the client's connect, read and write timeouts through
 * "ConnectTimeout", "ReadTimeout" and "WriteTimeout" headers holding milliseconds; a missing or
 * empty header keeps the chain's current value. The headers stay on the request sent to the
 * server.
 */
package app.network;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();

        String connectTimeoutValue = request.header("ConnectTimeout");
        String readTimeoutValue = request.header("ReadTimeout");
        String writeTimeoutValue = request.header("WriteTimeout");

        // A non-numeric value makes Integer.valueOf throw NumberFormatException, which escapes
        // intercept. For example, ReadTimeout "30000" gives a 30-second read timeout while the
        // other two keep their defaults.
        if (!TextUtils.isEmpty(connectTimeoutValue)) {
            connectTimeout = Integer.valueOf(connectTimeoutValue);
        }
        if (!TextUtils.isEmpty(readTimeoutValue)) {
            readTimeout = Integer.valueOf(readTimeoutValue);
        }
        if (!TextUtils.isEmpty(writeTimeoutValue)) {
            writeTimeout = Integer.valueOf(writeTimeoutValue);
        }

        // Each with* call returns a new chain, so the overrides apply only to this request.
        return chain
                .withConnectTimeout(connectTimeout, MILLISECONDS)
                .withReadTimeout(readTimeout, MILLISECONDS)
                .withWriteTimeout(writeTimeout, MILLISECONDS)
                .proceed(request);
    }
}
