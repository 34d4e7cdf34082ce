/*
 * Holds one product variant as read from JSON. Gson fills each field from the key named in its
 * @SerializedName. The Parceler wrapper in this package assigns and reads these package-private
 * fields directly. Read-only getters expose every field, and prices are kept both as doubles and
 * as separate String fields.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import se.emilsjolander.sprinkles.Model;

@Parcel
public class ProductVariant extends Model {
    @SerializedName("id")
    long id;

    @SerializedName("name")
    String name;

    @SerializedName("sku")
    String sku;

    @SerializedName("photo_url")
    String photoUrl;

    @SerializedName("currency_id")
    String currencyId;

    @SerializedName("market_price")
    double marketPrice;

    @SerializedName("fmarket_price")
    String fMarketPrice;

    @SerializedName("sell_price")
    double sellPrice;

    @SerializedName("fsell_price")
    String fSellPrice;

    @SerializedName("save_percent")
    double savePercent;

    @SerializedName("in_stock")
    boolean inStock;

    @SerializedName("stock_qty")
    double stockQty;

    /**
     * May be null or empty; the wrapper keeps the two cases apart.
     */
    @SerializedName("names")
    List<String> names;

    public long getId() { return id; }

    public String getName() { return name; }

    /**
     * Returns the sku field.
     */
    public String getSKU() { return sku; }

    public String getPhotoUrl() { return photoUrl; }

    public String getCurrencyId() { return currencyId; }

    public double getMarketPrice() { return marketPrice; }

    public String getFMarketPrice() { return fMarketPrice; }

    public double getSellPrice() { return sellPrice; }

    public String getFSellPrice() { return fSellPrice; }

    public double getSavePercent() { return savePercent; }

    public boolean getInStock() { return inStock; }

    public double getStockQty() { return stockQty; }

    /**
     * Returns the stored list itself, so callers can modify the variant's names through it.
     */
    public List<String> getNames() { return names; }
}
