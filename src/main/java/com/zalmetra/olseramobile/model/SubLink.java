/*
 * Holds a named entry with an id and a view order. Gson fills it from JSON, and
 * SubLink$$Parcelable carries it through a Parcel via its package-private fields.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import se.emilsjolander.sprinkles.Model;

@Parcel
public class SubLink extends Model {

    @SerializedName("id")
    long id;

    @SerializedName("view_order")
    int view_order;

    @SerializedName("name")
    String name;

    public long getId() {
        return id;
    }

    public String getName(){
        return name;
    }

    public int getViewOrder(){
        return view_order;
    }

}
