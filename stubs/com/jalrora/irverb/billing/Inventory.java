/*
 * Part of the stand-in for the in-app billing helper and store: no store is reached.
 */
package com.jalrora.irverb.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    void add(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /** The owned purchase of the sku, or null. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
