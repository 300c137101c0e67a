/*
 * connect builds the billing client once, starts its connection and, whatever the outcome, loads
 * the offer price from the API with the promo flag. launchPurchase starts the store flow once the
 * client is connected and the price is loaded. The client reports back through onPurchasesUpdated,
 * which posts the first purchase as a payment and tells the view of success or failure. price is
 * shared state: it names the product both for the launch and for the payment.
 */
package pl.milerio.view.promo;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.io.IOException;
import java.util.List;

import app.network.ApiClient;
import app.network.RequestCallback;

import mvp.BasePresenter;

import offer.SubscriptionOfferView;

import pl.milerio.connection.ApiService;
import pl.milerio.connection.model.PaymentModel;
import pl.milerio.connection.model.PriceModel;
import pl.milerio.view.purchase.PurchaseActivity;

import retrofit2.Call;

/**
 * Connects to the store, loads the offer price (the promo one when enabled) and buys it.
 */
public class SubscriptionOfferPresenter extends BasePresenter<SubscriptionOfferView> implements PurchasesUpdatedListener {

    private final boolean enablePromo;
    /**
     * Set on each connect and used by every later API request, so connect must run before a price
     * load or a purchase update.
     */
    private Context context;
    private BillingClient billingClient;
    private boolean connected;
    private PriceModel price;

    public SubscriptionOfferPresenter(SubscriptionOfferView view, boolean enablePromo) {
        super(view);
        this.enablePromo = enablePromo;
    }

    public void connect(Context context) {
        this.context = context;
        if (billingClient == null) {
            // The client is built only on the first connect; later calls reuse it and just start
            // the connection again.
            billingClient = BillingClient.newBuilder(context).setListener(this).build();
        }
        billingClient.startConnection(result -> {
            // The price is loaded even when the store connection fails; only launchPurchase checks
            // connected.
            connected = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
            loadPrice();
        });
    }

    private void loadPrice() {
        new ApiClient(context).createRequest(new RequestCallback() {
            @Override
            public Call createCall(Object service) {
                return ((ApiService) service).getOfferPrice(enablePromo);
            }

            @Override
            public void onSuccess(Object data) {
                price = (PriceModel) data;
                view.showPrice(price);
            }

            @Override
            public void onNetworkError() {
                view.onFailure(new IOException("Network error"));
            }

            @Override
            public void onError(Exception exception) {
                view.onFailure(exception);
            }
        }, ApiService.class);
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Null while not connected or before the price, which names the product, has loaded.
     */
    public BillingResult launchPurchase(Activity activity) {
        if (!connected || price == null) {
            return null;
        }
        return billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(price.getProductId()).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A cancelled or failed purchase, or an OK result with no purchases, ends in showError
        // without contacting the API.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null || purchases.isEmpty()) {
            view.showError();
            return;
        }
        view.showProgress();
        // Only the first purchase is reported, and the product id comes from the loaded price
        // rather than from the purchase.
        Purchase purchase = purchases.get(0);
        PaymentModel payment = new PaymentModel(price.getProductId(), purchase.getOrderId(), purchase.getPurchaseToken());
        // The shared PaymentCallback posts the payment; its onNetworkError forwards to onError, so
        // the single override below covers network failures too.
        new ApiClient(context).createRequest(new PurchaseActivity.PaymentCallback(payment) {
            @Override
            public void onPremiumStored() {
                view.onPurchaseSuccess();
            }

            @Override
            public void onError(Exception exception) {
                view.showError();
            }
        }, ApiService.class);
    }
}
