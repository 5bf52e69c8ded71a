/*
 * Part of the stand-in for the in-app billing helper and store: no store is reached.
 */
package com.jalrora.irverb.billing;

public class Purchase {

    private final String sku;
    private final String packageName;

    public Purchase(String sku, String packageName) {
        this.sku = sku;
        this.packageName = packageName;
    }

    public String getSku() {
        return sku;
    }

    public String getPackageName() {
        return packageName;
    }
}
