/*
 * A model holding two image URLs, mapped from JSON by Gson and parceled by its wrapper.
 */
package com.zalmetra.olseramobile.model;

import se.emilsjolander.sprinkles.Model;

@org.parceler.Parcel
public class Photo extends Model {

    @com.google.gson.annotations.SerializedName("url2")
    String url2;
    @com.google.gson.annotations.SerializedName("url")
    String url;

    public String getUrl() {
        return url;
    }

    public String getUrl2() {
        return url2;
    }
}
