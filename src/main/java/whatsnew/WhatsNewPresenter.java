/*
 * Fetches the what's-new list as soon as the view is bound, through an ETag-aware request. A
 * successful body goes to the view as a list of WhatsNewModel, and its ETag is only logged.
 * Network failures are passed into the callback's own onError, so they log and show the view's
 * load error just like other failures.
 */
package whatsnew;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import app.network.ApiClient;
import app.network.ETagCall;
import app.network.ETagRequestCallback;

import mvp.BasePresenter;

import pl.milerio.base.MilerioApplication;
import pl.milerio.connection.ApiService;
import pl.milerio.connection.model.WhatsNewModel;

public class WhatsNewPresenter extends BasePresenter<WhatsNewView> {

    public WhatsNewPresenter(WhatsNewView view) {
        super(view);
    }

    /**
     * Loads the list; an error status goes to EventBus as a StatusEvent.
     */
    @Override
    public void onViewBound() {
        new ApiClient(MilerioApplication.getInstance()).createEtagRequest(new ETagRequestCallback() {
            @Override
            public ETagCall createCall(Object service) {
                return ((ApiService) service).getWhatsNew();
            }

            @Override
            public void onSuccess(Object data, String eTag) {
                Log.d("WhatsNewPresenter", "What's new, ETag " + eTag);
                // The cast is unchecked: at runtime only List is verified, so an item of another
                // type fails later, when the view reads it.
                view.showNews((List<WhatsNewModel>) data);
            }

            @Override
            public void onNetworkError() {
                // This resolves to the callback's onError just below, not to a presenter method.
                onError(new IOException("Network error"));
            }

            @Override
            public void onError(Exception exception) {
                Log.e("WhatsNewPresenter", "Loading failed", exception);
                view.showLoadError();
            }
        }, ApiService.class, false);
    }
}
