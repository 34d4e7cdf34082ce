/*
 * Represents one line of a cart order, stored in the cart_item table through Sprinkles and
 * exchanged as JSON through Gson. Its price, weight and qty feed Order.recalculate, which
 * multiplies each by qty and sums the results across the order. A line with productComboId above
 * zero is a combo, and its components live in the cart_combo_item table. recalculate loads them
 * into comboItems, and the helper methods look up, requantify or delete components, persisting
 * each change asynchronously. The beforeCreate hook stamps createdDate on first insert.
 */
package com.zalmetra.olseramobile.model.db;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.DynamicColumn;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("cart_item")
public class CartItem extends Model {

    /**
     * Assigned by the database on insert. CartComboItem.cartItemId stores this value, so combo
     * rows can only be linked to this line after it has been saved.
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

    /**
     * Not a stored column. DynamicColumn makes Sprinkles fill it only when a query returns a
     * column named count, so it stays 0 otherwise, and no setter exists.
     */
    @DynamicColumn(value = "count")
    private int count;

    /**
     * A value above 0 marks this line as a combo; that is the exact test Order.recalculate uses
     * before querying cart_combo_item.
     */
    @SerializedName("product_combo_id")
    @Column("product_combo_id")
    private long productComboId;

    @SerializedName("currency_id")
    @Column("currency_id")
    String currencyId;

    /**
     * Unit price. Order.recalculate adds price times qty to the order amount; for example, 12000
     * with qty 2 adds 24000.
     */
    @SerializedName("price")
    @Column("price")
    double price;

    @SerializedName("qty")
    @Column("qty")
    private double qty;

    @SerializedName("photo_url")
    @Column("photo_url")
    String photoUrl;

    /**
     * Unit weight. Order.recalculate adds weight times qty to the order's total weight; for
     * example, 250 with qty 2 adds 500.
     */
    @SerializedName("weight")
    @Column("weight")
    double weight;

    @SerializedName("extra")
    @Column("extra")
    private String extra;

    /**
     * Has no setter; it is written only by beforeCreate.
     */
    @SerializedName("created_date")
    @Column("created_date")
    private java.util.Date createdDate;

    /**
     * Has no Column annotation, so it is not stored in cart_item and exists only in memory and in
     * JSON under comboitems. It starts as an empty list, so lookups and adds work before anything
     * is loaded.
     */
    @SerializedName("comboitems")
    private List<CartComboItem> comboItems = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getVariantId() {
        return variantId;
    }

    public void setVariantId(long variantId) {
        this.variantId = variantId;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public String getVariantName() {
        return variantName;
    }

    public long getProductComboId() {
        return productComboId;
    }

    public void setProductComboId(long productComboId) {
        this.productComboId = productComboId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyId() {
        return this.currencyId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return this.price;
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

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeight() {
        return this.weight;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public int getCount() {
        return count;
    }

    public void setComboItems(List<CartComboItem> items) {
        this.comboItems = items;
    }

    public List<CartComboItem> getComboItems() {
        return comboItems;
    }

    /**
     * Linear search by database id that returns the first component whose id matches, or null when
     * none does.
     */
    public CartComboItem getComboItemById(long itemId) {
        CartComboItem foundItem = null;
        for (int i = 0; i < comboItems.size(); i++) {
            if (itemId == comboItems.get(i).getId()) {
                foundItem = comboItems.get(i);
                break;
            }
        }
        return foundItem;
    }

    /**
     * Only appends to the in-memory list; the component is not saved here.
     */
    public void addComboItem(CartComboItem item) {
        comboItems.add(item);
    }

    /**
     * Unknown ids are ignored. For a match, the new quantity takes effect in memory at once, while
     * the database write runs asynchronously.
     */
    public void updateComboItemQty(long itemId, double qty) {
        CartComboItem foundItem = getComboItemById(itemId);
        if (foundItem != null) {
            foundItem.setQty(qty);
            foundItem.saveAsync();
        }
    }

    /**
     * Starts the asynchronous row delete and removes the same instance from the list; an unknown
     * id changes nothing.
     */
    public void removeComboItem(long id) {
        CartComboItem foundItem = getComboItemById(id);
        if (foundItem != null) {
            foundItem.deleteAsync();
            comboItems.remove(foundItem);
        }
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    /**
     * Sprinkles runs this hook only before inserting a new row, so createdDate records the first
     * save and later updates keep it.
     */
    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        this.createdDate = new Date();
    }
}
