/*
 * Stand-in for Play Billing's SkuDetails (see BillingClient). The stand-in has no store listing,
 * so it knows no price.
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

    public String getPrice() {
        return "";
    }
}
