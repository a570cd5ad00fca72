/*
 * Stand-in for Play Billing's SkuDetails (see BillingClient): it knows its product's sku.
 */
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
