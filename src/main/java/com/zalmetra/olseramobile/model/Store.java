/*
 * Plain holder for a store's profile as read from JSON. Gson maps each snake_case key named in
 * SerializedName onto a package-private field, and the getters only return those values. Nothing
 * is computed or validated here, so a missing key leaves its field at the Java default: null for
 * strings and 0 for numbers.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Store {

    public long getId() {
        return id;
    }

    public String getName(){
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public String getAddress() {
        return address;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * stateId and cityId are numeric while countryId is a String, so callers comparing location
     * ids must handle the two kinds differently.
     */
    public long getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public String getLocationLat() {
        return locationLat;
    }

    public String getLocationLon() {
        return locationLon;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    /**
     * The currency separator, decimal point and decimal-digit values are all returned as raw
     * strings; nothing here parses or checks them.
     */
    public String getCurrencyThousandsSep() {
        return currencyThousandsSep;
    }

    public String getCurrencyDecPoint() {
        return currencyDecPoint;
    }

    public String getCurrencyDecDigit() {
        return currencyDecDigit;
    }

    public String getTaxName() {
        return taxName;
    }

    /**
     * The rate is returned exactly as the JSON held it; nothing here converts or bounds it.
     */
    public double getTaxRate() {
        return taxRate;
    }

    /**
     * These flag-like settings are ints rather than booleans, so callers must decide how to read
     * them, and an absent key yields 0.
     */
    public int getDropshipEnabled() {
        return dropshipEnabled;
    }

    public int getShippingSelfPickup() {
        return shippingSelfPickup;
    }

    public String getChatWhatsapp() {
        return chatWhatsapp;
    }

    public int getBlockedCustomerRegistration() {
        return blockedCustomerRegistration;
    }

    public int getSigninRequired() {
        return signinRequired;
    }

    public int getAllowCustomerViewStock() {
        return allowCustomerViewStock;
    }

    @SerializedName("id")
    long id;

    @SerializedName("name")
    String name;

    @SerializedName("logo")
    String logo;

    @SerializedName("email")
    String email;

    @SerializedName("phone_1")
    String phone1;

    @SerializedName("phone_2")
    String phone2;

    @SerializedName("phone_3")
    String phone3;

    @SerializedName("address")
    String address;

    @SerializedName("country_id")
    String countryId;

    @SerializedName("country_name")
    String countryName;

    @SerializedName("state_id")
    long stateId;

    @SerializedName("state_name")
    String stateName;

    @SerializedName("city_id")
    long cityId;

    @SerializedName("city_name")
    String cityName;

    @SerializedName("postal_code")
    String postalCode;

    @SerializedName("shipping_code")
    String shippingCode;

    /**
     * Coordinates are kept as strings, so any numeric use needs parsing by the caller, and a
     * missing key gives null.
     */
    @SerializedName("location_lat")
    String locationLat;

    @SerializedName("location_lon")
    String locationLon;

    @SerializedName("currency_id")
    String currencyId;

    @SerializedName("currency_name")
    String currencyName;

    @SerializedName("currency_thousands_sep")
    String currencyThousandsSep;

    @SerializedName("currency_dec_point")
    String currencyDecPoint;

    @SerializedName("currency_dec_digit")
    String currencyDecDigit;

    @SerializedName("tax_name")
    String taxName;

    @SerializedName("tax_rate")
    double taxRate;

    /**
     * The JSON key is drop_ship_enabled, with an underscore between drop and ship, unlike the
     * field name.
     */
    @SerializedName("drop_ship_enabled")
    int dropshipEnabled;

    @SerializedName("shipping_self_pickup")
    int shippingSelfPickup;

    @SerializedName("chat_whatsapp")
    String chatWhatsapp;

    @SerializedName("blocked_customer_registration")
    int blockedCustomerRegistration;

    @SerializedName("signin_required")
    int signinRequired;

    @SerializedName("allow_customer_view_stock")
    int allowCustomerViewStock;

}
