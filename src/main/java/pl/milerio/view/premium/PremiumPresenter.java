/*
 * Presenter for the premium screen. start logs the screen, shows a loading message and requests
 * the premium offer. On success the view gets the products and price, switches to content, then
 * receives the stored premium's validity; failures go to showError. reload repeats start with the
 * context given at construction.
 */
package pl.milerio.view.premium;

import android.content.Context;

import java.io.IOException;

import app.network.ApiClient;
import app.network.RequestCallback;

import mvp.BasePresenter;

import presentation.PremiumView;

import pl.milerio.R;
import pl.milerio.base.MilerioApplication;
import pl.milerio.connection.ApiService;
import pl.milerio.connection.model.PremiumModel;
import pl.milerio.connection.model.PremiumsModel;
import pl.milerio.utils.AnalyticsUtils;

import retrofit2.Call;

public class PremiumPresenter extends BasePresenter<PremiumView> {

    private final boolean standalone;
    private final Context context;

    public PremiumPresenter(PremiumView view, boolean standalone, Context context) {
        super(view);
        this.standalone = standalone;
        this.context = context;
    }

    /**
     * Loading panel, then the offer and the stored premium's status, or the error panel.
     */
    public void start(Context context) {
        // standalone only changes the analytics screen name, which separates the two places the
        // screen appears.
        AnalyticsUtils.logScreen(standalone ? "Premium" : "Premium in main");
        view.showLoading(R.string.premium_loading);
        new ApiClient(context).createRequest(new RequestCallback() {
            @Override
            public Call createCall(Object service) {
                return ((ApiService) service).getPremiums();
            }

            @Override
            public void onSuccess(Object data) {
                PremiumsModel premiums = (PremiumsModel) data;
                view.showPremiumData(premiums.getProducts(), premiums, premiums.getPrice(), premiums.getCurrency());
                view.showContent();
                PremiumModel premium = MilerioApplication.getInstance().getUserSettings().getPremium();
                // A missing premium counts as not valid, so showPremiumStatus always receives a
                // plain boolean.
                view.showPremiumStatus(premium != null && premium.isValid());
            }

            @Override
            public void onNetworkError() {
                // A network failure becomes an IOException so the view handles every failure
                // through the same showError path.
                view.showError(new IOException("Network error"));
            }

            @Override
            public void onError(Exception exception) {
                view.showError(exception);
            }
        }, ApiService.class);
    }

    public void reload() {
        start(context);
    }
}
