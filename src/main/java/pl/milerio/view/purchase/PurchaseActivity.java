/*
 * Screen opened with a product: it starts a billing connection, launches the store's flow for the
 * product's JnId and waits for onPurchasesUpdated. A successful first purchase is sent to the API
 * through PaymentCallback. Success logs an analytics event and opens the success screen, while any
 * failure shows a toast. Each branch of onPurchasesUpdated and both payment results end by
 * finishing this activity. PaymentCallback is public and static, so SubscriptionOfferPresenter
 * reuses the same payment posting.
 */
package pl.milerio.view.purchase;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import app.network.ApiClient;
import app.network.RequestCallback;

import events.BuyPremiumEvent;

import resources.styleable.BaseActivity;
import resources.styleable.BaseIntentBuilder;

import pl.milerio.R;
import pl.milerio.base.MilerioApplication;
import pl.milerio.connection.ApiService;
import pl.milerio.connection.model.PaymentModel;
import pl.milerio.connection.model.PremiumModel;
import pl.milerio.connection.model.Product;
import pl.milerio.utils.AnalyticsUtils;
import pl.milerio.utils.AnalyticsUtils.AnalyticsScreen;
import pl.milerio.utils.ToastUtils;
import pl.milerio.view.premium.BuyPremiumSuccessfulActivity;

/**
 * Runs the store's purchase flow for a product; a paid purchase is posted and the premium stored.
 */
public class PurchaseActivity extends BaseActivity implements PurchasesUpdatedListener {

    /**
     * Intent extra keys shared by PurchaseIntentBuilder and the reads in this activity.
     */
    private static final String EXTRA_PRODUCT = "EXTRA_PRODUCT";
    private static final String EXTRA_VALID_TO = "EXTRA_VALID_TO";
    private static final String EXTRA_PROMO = "EXTRA_PROMO";
    private static final String EXTRA_SCREEN = "EXTRA_SCREEN";

    public static class PurchaseIntentBuilder extends BaseIntentBuilder {
        public PurchaseIntentBuilder(Product product, Date validTo, boolean promo, AnalyticsScreen screen, Context context) {
            super(context, PurchaseActivity.class);
            // The product and the screen are read back with getSerializableExtra and cast, so they
            // travel as Serializable extras.
            putExtra(EXTRA_PRODUCT, product);
            putExtra(EXTRA_VALID_TO, validTo);
            putExtra(EXTRA_PROMO, promo);
            putExtra(EXTRA_SCREEN, screen);
        }
    }

    /**
     * Posts a payment; the premium that comes back is stored and BuyPremiumEvent posted before
     * onPremiumStored.
     */
    public abstract static class PaymentCallback extends RequestCallback {
        private final PaymentModel payment;

        public PaymentCallback(PaymentModel payment) {
            this.payment = payment;
        }

        @Override
        public retrofit2.Call createCall(Object service) {
            // The call is built from the payment fixed at construction, so each callback instance
            // posts the same payment.
            return ((ApiService) service).postPayment(payment);
        }

        @Override
        public void onSuccess(Object data) {
            MilerioApplication.getInstance().getUserSettings().setPremium((PremiumModel) data);
            EventBus.getDefault().post(new BuyPremiumEvent());
            onPremiumStored();
        }

        @Override
        public void onNetworkError() {
            // Network failures are forwarded to the subclass's onError, so subclasses handle every
            // failure in one place.
            onError(new IOException("Network error"));
        }

        public abstract void onPremiumStored();
    }

    private Product product;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_boilerplate;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTitle(R.string.purchase_title);
        // The product is read before the connection starts because both the flow launch and the
        // later payment use its JnId.
        product = (Product) getIntent().getSerializableExtra(EXTRA_PRODUCT);
        BillingClient billingClient = BillingClient.newBuilder(this).setListener(this).build();
        billingClient.startConnection(result -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // The store flow is keyed by JnId, the same id that is later sent as the payment's
                // product.
                billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSku(product.getJnId()).build());
            } else {
                // A failed connection is passed to onPurchasesUpdated with no purchases, which
                // reuses its toast-and-finish path.
                onPurchasesUpdated(result, null);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Any non-OK code, a user cancel included, or a null or empty list ends with the short
        // error toast.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null || purchases.isEmpty()) {
            ToastUtils.show(this, R.string.purchase_error, Toast.LENGTH_SHORT);
            finish();
            return;
        }
        Purchase purchase = purchases.get(0);
        // Only the first purchase is reported, paired with the product id taken from the intent.
        PaymentModel payment = new PaymentModel(product.getJnId(), purchase.getOrderId(), purchase.getPurchaseToken());
        new ApiClient(this).createRequest(new PaymentCallback(payment) {
            @Override
            public void onPremiumStored() {
                // The screen extra records where the purchase began for the analytics event.
                AnalyticsUtils.logEvent((AnalyticsScreen) getIntent().getSerializableExtra(EXTRA_SCREEN),
                        AnalyticsUtils.AnalyticsAction.CLICK, "Bought", "premium_bought", null);
                // The success screen is started before finish, so the user lands on it rather than
                // on the screen that opened this one.
                startActivity(new BuyPremiumSuccessfulActivity.IntentBuilder(PurchaseActivity.this));
                finish();
            }

            @Override
            public void onError(Exception exception) {
                AnalyticsUtils.logException(exception);
                // A failed payment post shows the long toast, while a failed store purchase shows
                // the short one.
                ToastUtils.show(PurchaseActivity.this, R.string.purchase_error, Toast.LENGTH_LONG);
                finish();
            }
        }, ApiService.class);
    }
}
