/*
 * Holds one banner entry as Gson maps it from JSON, extends the Sprinkles Model, and is marked for
 * Parceler. Its wrapper copies every field through a Parcel.
 */
package com.zalmetra.olseramobile.model;

import se.emilsjolander.sprinkles.Model;

@org.parceler.Parcel
public class Banner extends Model {

    @com.google.gson.annotations.SerializedName("id")
    long id;

    @com.google.gson.annotations.SerializedName("title")
    String title;

    /**
     * The link flag is kept as an int, so callers test its value instead of reading a boolean.
     */
    @com.google.gson.annotations.SerializedName("has_link")
    int hasLink;

    /**
     * The private fields from here down are read and set by name in the wrapper, so their names
     * are part of the parcel layout.
     */
    @com.google.gson.annotations.SerializedName("link_type_id")
    private String linkTypeId;

    @com.google.gson.annotations.SerializedName("link_url")
    private String linkUrl;

    @com.google.gson.annotations.SerializedName("link_id")
    private long linkId;

    @com.google.gson.annotations.SerializedName("photo_md")
    private String photoMD;

    @com.google.gson.annotations.SerializedName("photo_lg")
    private String photoLG;

    @com.google.gson.annotations.SerializedName("view_order")
    private int viewOrder;

    @com.google.gson.annotations.SerializedName("extra")
    private String extra;

    public long getId(){
        return this.id;
    }

    public String getTitle(){
        return this.title;
    }

    public int getHasLink() {
        return hasLink;
    }

    public String getLinkTypeId() {
        return linkTypeId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public long getLinkId() {
        return linkId;
    }

    public String getPhotoMD() {
        return photoMD;
    }

    public String getPhotoLG() {
        return photoLG;
    }

    public int getViewOrder() {
        return viewOrder;
    }

    public String getExtra() {
        return extra;
    }
}
