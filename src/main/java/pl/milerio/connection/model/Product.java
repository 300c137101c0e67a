/*
 * Describes what the purchase screen buys. It is Serializable, so it can be put in an Intent extra
 * or Bundle.
 */
package pl.milerio.connection.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the purchase screen buys: jnId is the store product id.
 */
public class Product implements Serializable {

    private final String sku;
    private final int id;
    private final String name;
    private final String type;
    private final String jnId;
    /**
     * A raw List; serializing a Product needs every element to be Serializable as well.
     */
    private final List products;

    public Product(String sku, int id, String name, String type, String jnId, List products) {
        this.sku = sku;
        this.id = id;
        this.name = name;
        this.type = type;
        this.jnId = jnId;
        this.products = products;
    }

    public String getJnId() {
        return jnId;
    }
}
