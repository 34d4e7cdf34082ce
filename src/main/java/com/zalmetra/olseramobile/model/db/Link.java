/*
 * Holds one link entry belonging to a store, persisted in the link table through Sprinkles and
 * read from or written to JSON through Gson with the same names as the columns. It is a plain
 * record of getters and setters with no logic of its own.
 */
package com.zalmetra.olseramobile.model.db;

import com.google.gson.annotations.SerializedName;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("link")
public class Link extends Model {
    /**
     * Marked Key without AutoIncrement, so the database does not generate it; it must be set from
     * the caller or the JSON data before saving.
     */
    @SerializedName("id")
    @Key
    @Column("id")
    private long id;

    /**
     * Store this link belongs to, kept as a plain number with no lookup here.
     */
    @SerializedName("store_id")
    @Column("store_id")
    private long storeId;

    @SerializedName("title")
    @Column("title")
    private String title;

    /**
     * Kept as text, unlike the numeric ids in this class.
     */
    @SerializedName("link_type_id")
    @Column("link_type_id")
    private String linkTypeId;

    @SerializedName("link_url")
    @Column("link_url")
    private String linkUrl;

    @SerializedName("link_id")
    @Column("link_id")
    private long linkId;

    @SerializedName("extra")
    @Column("extra")
    private String extra;

    /**
     * Plain int column; this class does not sort or validate by it.
     */
    @SerializedName("view_order")
    @Column("view_order")
    private int viewOrder;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkTypeId() {
        return linkTypeId;
    }

    public void setLinkTypeId(String linkTypeId) {
        this.linkTypeId = linkTypeId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getLinkId() {
        return linkId;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setViewOrder(int viewOrder) {
        this.viewOrder = viewOrder;
    }

    public int getViewOrder() {
        return this.viewOrder;
    }
}
