package com.zalmetra.olseramobile.model.db;

import com.google.gson.annotations.SerializedName;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

/**
 * A product group row stored in the product_group table, mapped from JSON under the same names as
 * the columns. Top-level groups have parent_id 0.
 */
@Table("product_group")
public class ProductGroup extends Model {
    @SerializedName("id")
    @Key
    @Column("id")
    private long id;

    @SerializedName("store_id")
    @Column("store_id")
    private long storeId;

    @SerializedName("parent_id")
    @Column("parent_id")
    private long parentId;

    @SerializedName("name")
    @Column("name")
    private String name;

    @SerializedName("view_order")
    @Column("view_order")
    private int viewOrder;

    @SerializedName("extra")
    @Column("extra")
    private String extra;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
