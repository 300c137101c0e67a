/*
 * A Retrofit callback that routes every outcome to exactly one abstract hook. A 2xx response
 * passes its body to onSuccess. Other statuses become exceptions through ErrorResponseHandler and
 * go to onError. Transport failures go to onError, or to onNetworkError when the call was
 * cancelled.
 */
package app.network;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RequestCallback implements Callback {

    private static final String LOG_TAG = RequestCallback.class.getSimpleName();

    @Override
    public void onFailure(Call call, Throwable t) {
        Log.e(LOG_TAG, t.getMessage(), t);

        // Cancellation is reported as onNetworkError; every other failure is wrapped in an
        // Exception.
        if (!call.isCanceled()) {
            onError(new Exception(t));
        } else {
            onNetworkError();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            // got error response
            try {
                // This always throws, so onSuccess is never reached for a non-2xx status.
                new ErrorResponseHandler(response).throwOnError();
            } catch (Exception exception) {
                onError(exception);
            }
        }
    }

    public abstract Call createCall(Object service);

    public abstract void onSuccess(Object data);

    public abstract void onNetworkError();

    public abstract void onError(Exception exception);
}
