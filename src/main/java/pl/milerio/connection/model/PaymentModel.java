package pl.milerio.connection.model;

/**
 * A paid store purchase, posted to the API.
 */
public class PaymentModel {

    private String productId;
    private String orderId;
    private String purchaseToken;

    public PaymentModel(String productId, String orderId, String purchaseToken) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }
}
