package app.network;

import android.util.Log;

import y9.E_2;
import y9.b_2;
import y9.d_2;

public abstract class RequestCallback implements d_2 {

    private static final String LOG_TAG = "j";

    /**
     * Each failure reaches exactly one of onNetworkError or onError, and onError gets the
     * throwable as its cause.
     */
    @Override
    public void a(b_2 call, Throwable t) {
        Log.e(LOG_TAG, t.getMessage(), t);

        if (!call.i()) {
            onError(new Exception(t));
        } else {
            onNetworkError();
        }
    }

    @Override
    public void b(b_2 call, E_2 response) {
        if (response.f()) {
            onSuccess(response.a());
        } else {
            // got error response
            try {
                // throwOnError always throws, so every non-success response ends in onError.
                new ErrorResponseHandler(response).throwOnError();
            } catch (Exception exception) {
                onError(exception);
            }
        }
    }

    public abstract b_2 createCall(Object service);

    public abstract void onSuccess(Object data);

    public abstract void onNetworkError();

    public abstract void onError(Exception exception);
}
