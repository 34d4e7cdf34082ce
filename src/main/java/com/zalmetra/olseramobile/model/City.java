package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the server's city list, picked in the address screens.
 */
public class City {
    @SerializedName("id")
    long id;

    @SerializedName("name")
    String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
