/*
 * A Retrofit callback that routes every outcome to exactly one abstract hook. A 2xx response
 * passes the body and the ETag header value, which is null when absent. Other statuses go through
 * ErrorResponseHandler to onError. Transport failures go to onError or onNetworkError depending on
 * cancellation. Subclasses also build the ETagCall from the service proxy.
 */
package app.network;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ETagRequestCallback implements Callback {

    private static final String LOG_TAG = RequestCallback.class.getSimpleName();

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.e(LOG_TAG, t.getMessage(), t);

        // A cancelled call goes to onNetworkError; any other failure is wrapped and sent to
        // onError.
        if (!call.isCanceled()) {
            onError(new Exception(t));
        } else {
            onNetworkError();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            onSuccess(response.body(), response.headers().get("ETag"));
        } else {
            // got error response
            try {
                // throwOnError throws for every status, so each non-2xx response ends in onError
                // with the mapped exception.
                new ErrorResponseHandler(response).throwOnError();
            } catch (Exception exception) {
                onError(exception);
            }
        }
    }

    public abstract ETagCall createCall(Object service);

    public abstract void onSuccess(Object data, String eTag);

    public abstract void onNetworkError();

    public abstract void onError(Exception exception);
}
