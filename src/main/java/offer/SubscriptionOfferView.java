/*
 * Callbacks a subscription offer screen receives: price, progress, errors and the purchase result.
 */
package offer;

import pl.milerio.connection.model.PriceModel;

public interface SubscriptionOfferView {

    void showPrice(PriceModel price);

    void showProgress();

    void showError();

    void onPurchaseSuccess();

    void onFailure(Exception e);
}
