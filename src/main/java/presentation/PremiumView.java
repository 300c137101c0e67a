/*
 * Callbacks a premium-offer screen implements so a presenter can switch it between loading,
 * content and error states, give it products with price and currency, and ask whether it runs as a
 * promo.
 */
package presentation;

import java.util.List;

import pl.milerio.connection.model.PremiumsModel;

public interface PremiumView {

    void showLoading(int resId);

    void showContent();

    void showError(Exception e);

    void showPremiumData(List productList, PremiumsModel premiumsModel, Double price, String currencyCode);

    void showPremiumStatus(boolean premiumActive);

    void handleStatusCode(int code);

    void hideProgress();

    boolean isPromo();
}
