package app.network;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit call whose error responses can go to EventBus instead of the callback.
 */
public class ETagCall<T> {

    private final Call<T> call;
    private final Executor callbackExecutor;
    private final StatusReporter statusReporter;

    ETagCall(Call<T> call, Executor callbackExecutor, StatusReporter statusReporter) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
        this.statusReporter = statusReporter;
    }

    /**
     * Enqueues the call. Unless errors are handled manually, an unsuccessful response posts a
     * StatusEvent and never reaches the callback.
     */
    public void enqueue(Callback<T> callback, boolean shouldHandleErrorManually) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callbackExecutor.execute(() -> {
                    if (!response.isSuccessful() && !shouldHandleErrorManually) {
                        statusReporter.postStatus(response.code());
                    } else {
                        callback.onResponse(call, response);
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callbackExecutor.execute(() -> callback.onFailure(call, t));
            }
        });
    }
}
