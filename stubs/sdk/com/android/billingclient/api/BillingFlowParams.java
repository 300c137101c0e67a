// Stand-in for Google Play Billing (not served here): see BillingClient.
package com.android.billingclient.api;

public class BillingFlowParams {

    /**
     * Nothing here reads this sku, whereas real Play Billing launches a purchase for it.
     */
    private final String sku;

    private BillingFlowParams(String sku) {
        this.sku = sku;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String sku;

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku);
        }
    }
}
