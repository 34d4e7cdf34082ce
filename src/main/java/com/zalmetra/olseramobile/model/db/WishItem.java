/*
 * Sprinkles maps each WishItem to a wish_item row through its Column fields, and Gson reads the
 * same object from JSON through the SerializedName keys. The id and the creation date are never
 * set by callers: the id comes from the database or the JSON, and the date is stamped when the row
 * is first inserted. Callers build an item with the setters, then save it through Model.
 */
package com.zalmetra.olseramobile.model.db;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

/**
 * A line in the wishlist, stored in wish_item with the same columns as cart_item. Its combo
 * children live in wish_combo_item and are not saved with it.
 */
@Table("wish_item")
public class WishItem extends Model {
    /**
     * There is no setter. The value stays 0 on an item built with new until Sprinkles inserts the
     * row and fills in the generated key.
     */
    @SerializedName("id")
    @Key
    @AutoIncrement
    @Column("id")
    private long id;

    @SerializedName("product_id")
    @Column("product_id")
    private long productId;

    @SerializedName("name")
    @Column("name")
    private String name;

    @SerializedName("variant_id")
    @Column("variant_id")
    private long variantId;

    @SerializedName("variant_name")
    @Column("variant_name")
    private String variantName;

    @SerializedName("product_combo_id")
    @Column("product_combo_id")
    private long productComboId;

    @SerializedName("currency_id")
    @Column("currency_id")
    private String currencyId;

    @SerializedName("price")
    @Column("price")
    private double price;

    /**
     * The quantity is written through setQty and stored as a double, so a fractional amount such
     * as 0.5 is kept as it is.
     */
    @SerializedName("qty")
    @Column("qty")
    private double qty;

    @SerializedName("photo_url")
    @Column("photo_url")
    private String photoUrl;

    @SerializedName("weight")
    @Column("weight")
    private double weight;

    @SerializedName("extra")
    @Column("extra")
    private String extra;

    /**
     * Only beforeCreate sets this field in code. A created_date that Gson reads from JSON is
     * overwritten with the current time when the item is first saved.
     */
    @SerializedName("created_date")
    @Column("created_date")
    private java.util.Date createdDate;

    /**
     * This field has no Column, so Sprinkles neither stores nor loads it. It starts as an empty
     * list on objects built with new, so getComboItems is not null unless setComboItems or the
     * JSON gives null.
     */
    @SerializedName("comboitems")
    private List<WishComboItem> comboItems = new ArrayList<>();

    public long getId() {
        return id;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getVariantId() {
        return variantId;
    }

    public void setVariantId(long variantId) {
        this.variantId = variantId;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public long getProductComboId() {
        return productComboId;
    }

    public void setProductComboId(long productComboId) {
        this.productComboId = productComboId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The list is kept by reference, not copied. Later changes the caller makes to it show up in
     * this item.
     */
    public void setComboItems(List<WishComboItem> items) {
        this.comboItems = items;
    }

    /**
     * The live list is returned, so adding to it changes this item's combo children directly.
     */
    public List<WishComboItem> getComboItems() {
        return comboItems;
    }

    /**
     * Sprinkles calls this hook before an insert, not before an update. The date therefore records
     * the first save, and the base class's hook runs before the stamp is set.
     */
    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        this.createdDate = new Date();
    }
}
