/*
 * Holds one shipping option for a courier. Gson fills the package-private fields from the
 * snake_case JSON keys named in SerializedName, and the getters expose them read-only.
 * ShippingRate$$Parcelable reads and writes the same fields directly to move a rate through a
 * Parcel. The class also extends the Sprinkles Model base type.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import se.emilsjolander.sprinkles.Model;

@Parcel
public class ShippingRate extends Model {

    public String getId() {
        return this.id;
    }

    public String getCourierId() {
        return this.courierId;
    }

    public String getCourierName() {
        return this.courierName;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getEtdDays() {
        return this.etdDays;
    }

    public double getTariff() {
        return this.tariff;
    }

    public double getWeightOfTariff() {
        return this.weightOfTariff;
    }

    public double getTotalWeight() {
        return this.totalWeight;
    }

    public double getTotalTariff() {
        return this.totalTariff;
    }

    @SerializedName("id")
    String id;

    @SerializedName("courier_id")
    String courierId;

    @SerializedName("courier_name")
    String courierName;

    @SerializedName("type")
    String type;

    @SerializedName("type_name")
    String typeName;

    @SerializedName("etd_days")
    String etdDays;

    /**
     * Doubles stay 0 when their JSON key is absent, so a missing tariff cannot be told apart from
     * a zero tariff.
     */
    @SerializedName("tariff")
    double tariff;

    @SerializedName("weight_of_tariff")
    double weightOfTariff;

    @SerializedName("total_weight")
    double totalWeight;

    @SerializedName("total_tariff")
    double totalTariff;


}
