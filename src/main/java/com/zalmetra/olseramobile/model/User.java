/*
 * Holds a customer profile read from JSON. Gson maps each snake_case key in SerializedName onto a
 * package-private field, and the getters return those values unchanged. No value is derived or
 * checked here. A missing key leaves null for strings and 0 for the long ids.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class User {

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    /**
     * Like the other long ids, customerTypeId reads 0 when its key is absent, so an absent value
     * cannot be told apart from a zero that was sent.
     */
    public long getCustomerTypeId() {
        return customerTypeId;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    /**
     * countryId is a String while the state, city and subdistrict ids are longs, so the location
     * ids are not all of one type and cannot be compared uniformly.
     */
    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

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

    public long getSubdistrictId() {
        return subdistrictId;
    }

    public String getSubdistrictName() {
        return subdistrictName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    @SerializedName("id")
    long id;

    @SerializedName("name")
    String name;

    @SerializedName("company")
    String company;

    @SerializedName("customer_type_id")
    long customerTypeId;

    @SerializedName("customer_type_name")
    String customerTypeName;

    @SerializedName("email")
    String email;

    @SerializedName("phone")
    String phone;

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

    @SerializedName("subdistrict_id")
    long subdistrictId;

    @SerializedName("subdistrict_name")
    String subdistrictName;

    @SerializedName("postal_code")
    String postalCode;

}
