/*
 * Holds one combo component line as read from JSON. Gson fills each field from its @SerializedName
 * key, the Parceler wrappers set the package-private fields directly, and getters give read-only
 * access. SalesOrderItem keeps a list of these in its products field.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import se.emilsjolander.sprinkles.Model;

@Parcel
public class SalesOrderComboItem extends Model {
    @SerializedName("id")
    long id;

    @SerializedName("product_id")
    long productId;

    @SerializedName("product_name")
    String productName;

    @SerializedName("product_sku")
    String productSKU;

    @SerializedName("product_variant_id")
    long productVariantId;

    @SerializedName("product_variant_name")
    String productVariantName;

    @SerializedName("product_variant_sku")
    String productVariantSKU;

    /**
     * Quantity is a double, so fractional amounts are kept as they are.
     */
    @SerializedName("qty")
    double qty;

    public long getId() { return id; }

    public long getProductId() { return productId; }

    public String getProductName() { return productName; }

    public String getProductSKU() { return productSKU; }

    public long getProductVariantId() { return productVariantId; }

    public String getProductVariantName() { return productVariantName; }

    public String getProductVariantSKU() { return productVariantSKU; }

    public double getQty() { return qty; }
}
