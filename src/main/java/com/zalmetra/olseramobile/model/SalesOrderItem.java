/*
 * Holds one sales order line as read from JSON, with Gson filling each field from its
 * @SerializedName key. An order line can be a plain product variant or a combo; productComboId and
 * productComboName identify the combo, and products holds its component items. The Parceler
 * wrapper assigns the package-private fields directly. products is private, so the wrapper reaches
 * it through InjectionUtil. Getters expose every field read-only.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import se.emilsjolander.sprinkles.Model;

@Parcel
public class SalesOrderItem extends Model{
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
     * A primitive long, so it reads as 0 when the JSON has no product_combo_id key.
     */
    @SerializedName("product_combo_id")
    long productComboId;

    @SerializedName("product_combo_name")
    String productComboName;

    /**
     * Stored as a double, so fractional quantities are kept.
     */
    @SerializedName("qty")
    double qty;

    @SerializedName("price")
    double price;

    @SerializedName("fprice")
    String fPrice;

    @SerializedName("photo")
    String photo;

    /**
     * Private, unlike the other fields; the Parcel wrapper therefore reads and sets it
     * reflectively by the exact name "products", which must stay in step with any rename.
     */
    @SerializedName("products")
    private List<SalesOrderComboItem> products;

    public long getId() { return id; }

    public long getProductId() { return productId; }

    public String getProductName() { return productName; }

    public String getProductSKU() { return productSKU; }

    public long getProductVariantId() { return productVariantId; }

    public String getProductVariantName() { return productVariantName; }

    public String getProductVariantSKU() { return productVariantSKU; }

    public long getProductComboId() { return productComboId; }

    public String getProductComboName() { return productComboName; }

    public double getQty() { return qty; }

    public double getPrice() { return price; }

    public String getFPrice() { return fPrice; }

    public String getPhoto() { return photo; }

    /**
     * Returns the stored list itself, which may be null when products is absent from the JSON or
     * was parcelled as null.
     */
    public List<SalesOrderComboItem> getProducts() { return products; }
}
