/*
 * Moves a VariantGroup through an Android Parcel. writeToParcel writes a presence marker and then
 * the six fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back the same way. Because inStock is a nullable Boolean, it gets its own marker, so null, true
 * and false all survive the round trip.
 */
package com.zalmetra.olseramobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class VariantGroup$$Parcelable implements Parcelable, ParcelWrapper<VariantGroup> {

    private VariantGroup variantGroup$$0;

    public static final Creator<VariantGroup$$Parcelable> CREATOR = new Creator<VariantGroup$$Parcelable>() {
        public VariantGroup$$Parcelable createFromParcel(Parcel parcel$$35) {
            return new VariantGroup$$Parcelable(parcel$$35);
        }

        public VariantGroup$$Parcelable[] newArray(int size) {
            return new VariantGroup$$Parcelable[size];
        }
    };

    /**
     * A leading -1 marks a null group with nothing after it.
     */
    public VariantGroup$$Parcelable(Parcel parcel$$36) {
        variantGroup$$0 = parcel$$36.readInt() == -1 ? null : readVariantGroup(parcel$$36);
    }

    public VariantGroup$$Parcelable(VariantGroup variantGroup$$1) {
        variantGroup$$0 = variantGroup$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$37, int flags) {
        if (variantGroup$$0 == null) {
            parcel$$37.writeInt(-1);
        } else {
            parcel$$37.writeInt(1);
            writeVariantGroup(variantGroup$$0, parcel$$37, flags);
        }
    }

    private VariantGroup readVariantGroup(Parcel parcel$$38) {
        VariantGroup variantGroup$$2 = new VariantGroup();
        variantGroup$$2.subgroup = parcel$$38.readString();
        variantGroup$$2.name = parcel$$38.readString();
        variantGroup$$2.stockQty = parcel$$38.readDouble();
        // Nested null marker for inStock: a negative value means null. Otherwise one more int
        // follows, and only 1 reads as true.
        int int$$1 = parcel$$38.readInt();
        variantGroup$$2.inStock = int$$1 < 0 ? null : parcel$$38.readInt() == 1;
        variantGroup$$2.id = parcel$$38.readLong();
        variantGroup$$2.group = parcel$$38.readString();
        return variantGroup$$2;
    }

    private void writeVariantGroup(VariantGroup variantGroup$$3, Parcel parcel$$39, int flags) {
        parcel$$39.writeString(variantGroup$$3.subgroup);
        parcel$$39.writeString(variantGroup$$3.name);
        parcel$$39.writeDouble(variantGroup$$3.stockQty);
        // inStock takes one int when null (-1) and two when set, for example 1 then 0 for false.
        // The reader relies on this to know whether a second int is present.
        if (variantGroup$$3.inStock == null) {
            parcel$$39.writeInt(-1);
        } else {
            parcel$$39.writeInt(1);
            parcel$$39.writeInt(variantGroup$$3.inStock.booleanValue() ? 1 : 0);
        }
        parcel$$39.writeLong(variantGroup$$3.id);
        parcel$$39.writeString(variantGroup$$3.group);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public VariantGroup getParcel() {
        return variantGroup$$0;
    }
}
