/*
 * Holds an id, name, group, subgroup, stock flag and stock quantity. Gson fills the
 * package-private fields from JSON, and VariantGroup$$Parcelable copies them through a Parcel.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import se.emilsjolander.sprinkles.Model;

@Parcel
@SuppressWarnings("unused")
public class VariantGroup extends Model {

    @SerializedName("id")
    long id;

    @SerializedName("name")
    String name;

    @SerializedName("group")
    String group;

    @SerializedName("subgroup")
    String subgroup;

    /**
     * Kept as a Boolean so an absent in_stock key stays null rather than becoming false;
     * getInStock can therefore return null.
     */
    @SerializedName("in_stock")
    Boolean inStock;

    @SerializedName("stock_qty")
    double stockQty;

    public long getId() {
        return id;
    }

    public String getName(){
        return name;
    }

    public String getGroup(){
        return group;
    }

    public String getSubGroup() {
        return subgroup;
    }

    public Boolean getInStock() {
        return inStock;
    }

    public double getStockQty() {
        return stockQty;
    }

}
