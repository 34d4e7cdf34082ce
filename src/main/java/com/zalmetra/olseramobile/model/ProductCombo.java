/*
 * Holds a product combo as filled from JSON by Gson, whose @SerializedName keys map snake_case
 * keys onto these members, and as moved between Android components by ProductCombo$$Parcelable.
 * Fields are package-private, so that class, in the same package, reads and writes them directly,
 * while getters expose them elsewhere. photoUrl is the only field with a setter. The lists are
 * returned as held, so callers share them with this object.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProductCombo {
    @SerializedName("stock_qty")
    double stockQty;
    @SerializedName("items")
    List<Product> items;
    @SerializedName("id")
    long id;
    @SerializedName("weight")
    double weight;
    @SerializedName("name")
    String name;
    @SerializedName("save_percent")
    double savePercent;
    @SerializedName("fmarket_price")
    String fMarketPrice;
    /**
     * The key string decides which JSON field fills this value, so it must match the incoming key
     * exactly as spelled here.
     */
    @SerializedName("reviwer_rating")
    double reviewerRating;
    @SerializedName("description")
    String description;
    @SerializedName("track_inventory")
    boolean trackInventory;
    @SerializedName("currency_id")
    String currencyId;
    @SerializedName("in_stock")
    boolean inStock;
    @SerializedName("market_price")
    double marketPrice;
    @SerializedName("fsell_price")
    String fSellPrice;
    @SerializedName("is_preorder")
    boolean isPreorder;
    @SerializedName("photo_url")
    String photoUrl;
    @SerializedName("sell_price")
    double sellPrice;
    @SerializedName("share_url")
    String shareUrl;
    @SerializedName("store_id")
    long storeId;
    @SerializedName("photos")
    List<Photo> photos;

    /**
     * The no-argument constructor is what readProductCombo calls before setting each field.
     */
    public ProductCombo() {
    }

    public long getId() {
        return this.id;
    }

    public long getStoreId() {
        return this.storeId;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean getTrackInventory() {
        return this.trackInventory;
    }

    public boolean getIsPreOrder() {
        return this.isPreorder;
    }

    public boolean getInStock() {
        return this.inStock;
    }

    public double getStockQty() {
        return this.stockQty;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getCurrencyId() {
        return this.currencyId;
    }

    public double getMarketPrice() {
        return this.marketPrice;
    }

    public String getFMarketPrice() {
        return this.fMarketPrice;
    }

    public double getSellPrice() {
        return this.sellPrice;
    }

    public String getFSellPrice() {
        return this.fSellPrice;
    }

    public double getSavePercent() {
        return this.savePercent;
    }

    public double getWeight() {
        return this.weight;
    }

    public double getReviewerRating() {
        return this.reviewerRating;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public List<Photo> getPhotos() {
        return this.photos;
    }

    /**
     * Returns null when the JSON or parcel carried no items list.
     */
    public List<Product> getItems() {
        return this.items;
    }
}
