/*
 * Loads the signed-in user's profile for a ProfileView through ApiClient, using a fresh client for
 * each call. The Retrofit call comes from ApiService.getUserProfile. A successful body is cast to
 * UserProfileModel and passed to showUserProfile. A network failure becomes an IOException and,
 * like every other failure, reaches the view's onError, so the view handles a single error path.
 */
package presentation;

import java.io.IOException;

import app.network.ApiClient;
import app.network.RequestCallback;

import mvp.BasePresenter;

import pl.milerio.base.MilerioApplication;
import pl.milerio.connection.ApiService;
import pl.milerio.connection.model.UserProfileModel;

import retrofit2.Call;

public class BuyPremiumPresenter extends BasePresenter<ProfileView> {

    public BuyPremiumPresenter(ProfileView view) {
        super(view);
    }

    public void loadUserProfile() {
        new ApiClient(MilerioApplication.getInstance()).createRequest(new RequestCallback() {
            @Override
            public Call createCall(Object service) {
                return ((ApiService) service).getUserProfile();
            }

            @Override
            public void onSuccess(Object data) {
                view.showUserProfile((UserProfileModel) data);
            }

            @Override
            public void onNetworkError() {
                // The callback reports a network failure without an exception, so one is built
                // here to fit ProfileView's single error method.
                view.onError(new IOException("Network error"));
            }

            @Override
            public void onError(Exception exception) {
                view.onError(exception);
            }
        }, ApiService.class);
    }
}
