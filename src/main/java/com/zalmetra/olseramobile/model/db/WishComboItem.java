/*
 * Maps one combo component tied to a wish item to a row of the wish_combo_item table through
 * Sprinkles, and to JSON through Gson, where each serialized name equals its column name. It has
 * the same fields as the cart combo component except that the parent link is wishItemId. It is a
 * plain record of getters and setters with no logic.
 */
package com.zalmetra.olseramobile.model.db;

import com.google.gson.annotations.SerializedName;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("wish_combo_item")
public class WishComboItem extends Model {
    /**
     * Because of AutoIncrement the database assigns this key on first insert; until then it holds
     * the Java default of 0.
     */
    @SerializedName("id")
    @Key
    @AutoIncrement
    @Column("id")
    private long id;

    /**
     * Id of the parent wish item. This is the only link from the row to its parent, so it must be
     * set before saving.
     */
    @SerializedName("wish_item_id")
    @Column("wish_item_id")
    private long wishItemId;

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
     * A double, so fractional quantities are stored as given, with no range check here.
     */
    @SerializedName("qty")
    @Column("qty")
    private double qty;

    @SerializedName("photo_url")
    @Column("photo_url")
    String photoUrl;

    /**
     * Free-form text that this class only stores and passes through.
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

    public long getWishItemId() {
        return wishItemId;
    }

    public void setWishItemId(long wishItemId) {
        this.wishItemId = wishItemId;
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
