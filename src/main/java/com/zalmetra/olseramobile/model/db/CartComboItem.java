/*
 * Maps one component of a combo cart line to a row of the cart_combo_item table through Sprinkles,
 * and to JSON through Gson, where each serialized name matches its column name. A row is tied to
 * its parent cart line only by cartItemId. Order.recalculate reloads the rows for a line by that
 * column and hands them to CartItem. CartItem keeps them in memory and changes their quantity or
 * deletes them with asynchronous Sprinkles calls.
 */
package com.zalmetra.olseramobile.model.db;

import com.google.gson.annotations.SerializedName;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("cart_combo_item")
public class CartComboItem extends Model {
    /**
     * Because of AutoIncrement the database assigns this key when the row is first inserted;
     * before that it holds the Java default of 0.
     */
    @SerializedName("id")
    @Key
    @AutoIncrement
    @Column("id")
    private long id;

    /**
     * Id of the parent CartItem. Order.recalculate selects rows whose cart_item_id equals the cart
     * item's id, so this must hold the saved parent's id before this row is saved, or the row will
     * not be found again.
     */
    @SerializedName("cart_item_id")
    @Column("cart_item_id")
    private long cartItemId;

    @SerializedName("product_id")
    @Column("product_id")
    private long productId;

    @SerializedName("product_name")
    @Column("product_name")
    private String productName;

    @SerializedName("variant_id")
    @Column("variant_id")
    private long variantId;

    @SerializedName("variant_name")
    @Column("variant_name")
    private String variantName;

    /**
     * Stored as a double, so fractional quantities survive the round trip;
     * CartItem.updateComboItemQty overwrites it and saves asynchronously.
     */
    @SerializedName("qty")
    @Column("qty")
    private double qty;

    @SerializedName("photo_url")
    @Column("photo_url")
    String photoUrl;

    /**
     * Free-form text that is only stored and passed through here; nothing in this class reads it.
     */
    @SerializedName("extra")
    @Column("extra")
    private String extra;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(long cartItemId) {
        this.cartItemId = cartItemId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public long getVariantId() {
        return variantId;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantId(long variantId) {
        this.variantId = variantId;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }
}
