// Stand-in for Google Play Billing's BillingClient, which no registry here serves. There is no
// store: every purchase flow ends unpaid (USER_CANCELED) unless a test has called
// payNextPurchaseForTest. Only the members this app calls are here.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    private static boolean payNextPurchase;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * For tests only: the next purchase flow ends paid.
     */
    public static void payNextPurchaseForTest() {
        payNextPurchase = true;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Reports the flow's outcome to the PurchasesUpdatedListener before it returns.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (payNextPurchase) {
            payNextPurchase = false;
            Purchase purchase = new Purchase("GPA.stand-in." + UUID.randomUUID(), UUID.randomUUID().toString());
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
