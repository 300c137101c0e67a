// Stand-in for Google Play Billing (not served here): see BillingClient.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);
}
