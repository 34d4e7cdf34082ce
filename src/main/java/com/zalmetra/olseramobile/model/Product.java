/*
 * Holds one product as it arrives in JSON, with Gson mapping each key named in @SerializedName
 * onto a field, and the Parceler @Parcel annotation marking the class for parcel copying through
 * Product$$Parcelable. Fields are package-private and the class has only the implicit no-argument
 * constructor, which lets Product$$Parcelable in the same package create an instance and assign
 * every field directly. Callers read values through getters, and photoUrl is the only field with a
 * setter.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Product {
    @SerializedName("id")
    long id;

    @SerializedName("store_id")
    long storeId;

    @SerializedName("name")
    String name;

    @SerializedName("sku")
    String sku;

    @SerializedName("is_preorder")
    boolean isPreorder;

    @SerializedName("brand_name")
    String brand_name;

    @SerializedName("condition_name")
    String condition_name;

    @SerializedName("description")
    String description;

    /**
     * Kept as an int rather than a boolean, and parceled as a raw int with no marker.
     */
    @SerializedName("track_inventory")
    int trackInventory;

    @SerializedName("in_stock")
    boolean inStock;

    @SerializedName("stock_qty")
    double stockQty;

    @SerializedName("hold_qty")
    double holdQty;

    @SerializedName("photo_url")
    String photoUrl;

    @SerializedName("product_group_id")
    long productGroupId;

    @SerializedName("product_group_name")
    String productGroupName;

    @SerializedName("currency_id")
    String currencyId;

    @SerializedName("market_price")
    double marketPrice;

    /**
     * A String-typed counterpart held in addition to the double marketPrice; each is parceled
     * separately.
     */
    @SerializedName("fmarket_price")
    String fMarketPrice;

    @SerializedName("sell_price")
    double sellPrice;

    @SerializedName("fsell_price")
    String fSellPrice;

    @SerializedName("save_percent")
    double savePercent;

    @SerializedName("has_variant")
    boolean hasVariant;

    @SerializedName("variant_label")
    String variantLabel;

    @SerializedName("weight")
    double weight;

    /**
     * Gson matches the key string exactly as written here, "reviwer_rating", not the field name.
     */
    @SerializedName("reviwer_rating")
    double reviewerRating;

    @SerializedName("share_url")
    String shareUrl;

    /**
     * List fields stay null when the key is absent from the JSON, and the parcel layout keeps null
     * and empty lists distinct.
     */
    @SerializedName("photos")
    List<Photo> photos;

    @SerializedName("variant_types")
    List<String> variantTypes;

    @SerializedName("variants")
    List<ProductVariant> variants;

    /**
     * Related items are full Product objects, so parceling one product also parcels each related
     * product recursively.
     */
    @SerializedName("relateds")
    List<Product> relateds;

    @SerializedName("variantsgroup")
    List<VariantGroup> variantsgroup;

    @SerializedName("variantsgroupsub")
    List<VariantGroup> variantsgroupsub;

    @SerializedName("variantsgroupsubsub")
    List<VariantGroup> variantsgroupsubsub;

    /**
     * A single nested object rather than a list; it stays null when the key is absent.
     */
    @SerializedName("pivot")
    ProductComboPivot pivot;

    public long getId() { return id; }

    public long getStoreId() { return storeId; }

    public String getName() { return name; }

    public String getSKU() {
        return sku;
    }

    public String getBrandName() {
        return brand_name;
    }

    public String getConditionName() {
        return condition_name;
    }

    public String getDescription() {
        return description;
    }

    public int getTrackInventory() {
        return trackInventory;
    }

    public boolean getIsPreOrder() {
        return isPreorder;
    }

    public boolean getInStock() {
        return inStock;
    }

    public double getStockQty() {
        return stockQty;
    }

    public double getHoldQty() {
        return holdQty;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * The only mutator; it changes the URL that a later writeToParcel carries.
     */
    public void setPhotoUrl(String url) {
        this.photoUrl = url;
    }

    public long getProductGroupId() {
        return productGroupId;
    }

    public String getProductGroupName() {
        return productGroupName;
    }

    public String getCurrencyId() { return currencyId; }

    public double getMarketPrice() { return marketPrice; }

    public String getFMarketPrice() { return fMarketPrice; }

    public double getSellPrice() { return sellPrice; }

    public String getFSellPrice() { return fSellPrice; }

    public double getSavePercent() { return savePercent; }

    public boolean getHasVariant() { return hasVariant; }

    public String getVariantLabel() { return variantLabel; }

    public double getWeight() { return weight; }

    public double getReviewerRating() { return reviewerRating; }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this product and
     * in anything later parceled from it.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    public List<String> getVariantTypes() {
        return variantTypes;
    }

    public List<ProductVariant> getVariants() {
        return variants;
    }

    public List<Product> getRelateds() {
        return relateds;
    }

    public List<VariantGroup> getVariantsGroup() {
        return variantsgroup;
    }

    public List<VariantGroup> getVariantsGroupSub() {
        return variantsgroupsub;
    }

    public List<VariantGroup> getVariantsGroupSubSub() {
        return variantsgroupsubsub;
    }

    public ProductComboPivot getPivot() {
        return pivot;
    }

}
