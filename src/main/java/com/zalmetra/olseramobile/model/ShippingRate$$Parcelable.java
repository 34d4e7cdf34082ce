/*
 * Wraps a ShippingRate so it can travel through an Android Parcel. writeToParcel writes a presence
 * marker and then the ten fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads the marker and the same fields back in that same order, and getParcel hands back
 * the wrapped rate. The read and write helpers must stay in step field for field, because a Parcel
 * carries no field names and one mismatch shifts every later value.
 */
package com.zalmetra.olseramobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ShippingRate$$Parcelable implements Parcelable, ParcelWrapper<ShippingRate> {

    /**
     * The wrapped rate. It may be null, and a null rate travels as a lone -1 marker.
     */
    private ShippingRate shippingRate$$0;

    /**
     * Android calls this to rebuild wrappers on the receiving side, so createFromParcel expects
     * exactly the stream that writeToParcel produced.
     */
    public static final Parcelable.Creator<ShippingRate$$Parcelable> CREATOR = new Creator<ShippingRate$$Parcelable>() {
        public ShippingRate$$Parcelable createFromParcel(Parcel parcel$$6) {
            return new ShippingRate$$Parcelable(parcel$$6);
        }

        public ShippingRate$$Parcelable[] newArray(int size) {
            return new ShippingRate$$Parcelable[size];
        }
    };

    public ShippingRate$$Parcelable(Parcel parcel$$7) {
        // A leading -1 means null was written and nothing follows. Any other marker, such as the 1
        // written for a present rate, leads to a full field read.
        shippingRate$$0 = parcel$$7.readInt() == -1 ? null : readShippingRate(parcel$$7);
    }

    public ShippingRate$$Parcelable(ShippingRate shippingRate$$1) {
        shippingRate$$0 = shippingRate$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$8, int flags) {
        if (shippingRate$$0 == null) {
            parcel$$8.writeInt(-1);
        } else {
            parcel$$8.writeInt(1);
            writeShippingRate(shippingRate$$0, parcel$$8, flags);
        }
    }

    private ShippingRate readShippingRate(Parcel parcel$$9) {
        // Builds a new rate by assigning fields directly, so fields are read in exactly the order
        // writeShippingRate writes them: three strings, two doubles, a string, a double, two
        // strings, then a double.
        ShippingRate shippingRate$$2 = new ShippingRate();
        shippingRate$$2.courierName = parcel$$9.readString();
        shippingRate$$2.etdDays = parcel$$9.readString();
        shippingRate$$2.typeName = parcel$$9.readString();
        shippingRate$$2.totalWeight = parcel$$9.readDouble();
        shippingRate$$2.totalTariff = parcel$$9.readDouble();
        shippingRate$$2.courierId = parcel$$9.readString();
        shippingRate$$2.tariff = parcel$$9.readDouble();
        shippingRate$$2.id = parcel$$9.readString();
        shippingRate$$2.type = parcel$$9.readString();
        shippingRate$$2.weightOfTariff = parcel$$9.readDouble();
        return shippingRate$$2;
    }

    private void writeShippingRate(ShippingRate shippingRate$$3, Parcel parcel$$10, int flags) {
        parcel$$10.writeString(shippingRate$$3.courierName);
        parcel$$10.writeString(shippingRate$$3.etdDays);
        parcel$$10.writeString(shippingRate$$3.typeName);
        parcel$$10.writeDouble(shippingRate$$3.totalWeight);
        parcel$$10.writeDouble(shippingRate$$3.totalTariff);
        parcel$$10.writeString(shippingRate$$3.courierId);
        parcel$$10.writeDouble(shippingRate$$3.tariff);
        parcel$$10.writeString(shippingRate$$3.id);
        parcel$$10.writeString(shippingRate$$3.type);
        parcel$$10.writeDouble(shippingRate$$3.weightOfTariff);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ShippingRate getParcel() {
        return shippingRate$$0;
    }
}
