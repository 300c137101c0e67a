/*
 * Gson target for the api/premiums response. Gson fills the fields by reflection, and code reads
 * them through the getters.
 */
package pl.milerio.connection.model;

import java.util.List;

/**
 * The premium offer: its description rows, store products, yearly price and flags.
 */
public class PremiumsModel {

    private int id;
    private String name;
    private String jnId;
    private List<String> descList;
    private List<String> products;
    /**
     * A boxed Double, so a missing price stays null, and unboxing that null throws
     * NullPointerException.
     */
    private Double price;
    private String currency;
    private boolean subscription;
    private boolean forever;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getJnId() {
        return jnId;
    }

    public List<String> getDescList() {
        return descList;
    }

    public List<String> getProducts() {
        return products;
    }

    public Double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Reads the subscription flag; the getter name differs from the field name.
     */
    public boolean hasSubscription() {
        return subscription;
    }

    public boolean isForever() {
        return forever;
    }
}
