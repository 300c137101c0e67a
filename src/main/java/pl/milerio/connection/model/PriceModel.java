package pl.milerio.connection.model;

/**
 * An offer price in minor units (999 is 9.99), its period ("month" or "year") and store product.
 */
public class PriceModel {

    private Long price;
    private String currency;
    private String period;
    private String productId;

    public Long getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPeriod() {
        return period;
    }

    public String getProductId() {
        return productId;
    }
}
