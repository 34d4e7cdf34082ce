/*
 * Gson fills these fields from a combo's pivot JSON by the SerializedName keys, and the getters
 * expose only the variant id, the variant name and the quantity. The quantity is a double, so
 * fractional amounts pass through unchanged.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

/**
 * How a product stands in a combo: its variant and quantity there.
 */
public class ProductComboPivot {
    @SerializedName("product_id")
    long productId;

    @SerializedName("product_variant_id")
    long productVariantId;

    @SerializedName("qty")
    double qty;

    @SerializedName("product_variant_name")
    String productVariantName;

    @SerializedName("product_variant_sku")
    String productVariantSKU;

    public long getProductVariantId() {
        return productVariantId;
    }

    public String getProductVariantName() {
        return productVariantName;
    }

    public double getQty() {
        return qty;
    }
}
