/*
 * Carries a SubLink through an Android Parcel. writeToParcel puts a presence marker and then
 * view_order, name and id. The Parcel constructor, reached through CREATOR, reads them back in the
 * same int, string, long order. The two helpers must list fields identically, or every later value
 * is misread.
 */
package com.zalmetra.olseramobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SubLink$$Parcelable implements Parcelable, ParcelWrapper<SubLink> {

    private SubLink subLink$$0;

    public static final Creator<SubLink$$Parcelable> CREATOR = new Creator<SubLink$$Parcelable>() {
        public SubLink$$Parcelable createFromParcel(Parcel parcel$$21) {
            return new SubLink$$Parcelable(parcel$$21);
        }

        public SubLink$$Parcelable[] newArray(int size) {
            return new SubLink$$Parcelable[size];
        }
    };

    public SubLink$$Parcelable(Parcel parcel$$22) {
        // -1 marks a null SubLink; any other marker value leads to reading the three fields.
        subLink$$0 = parcel$$22.readInt() == -1 ? null : readSubLink(parcel$$22);
    }

    public SubLink$$Parcelable(SubLink subLink$$1) {
        subLink$$0 = subLink$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$23, int flags) {
        // Null is written as the -1 marker alone, with no field data after it.
        if (subLink$$0 == null) {
            parcel$$23.writeInt(-1);
        } else {
            parcel$$23.writeInt(1);
            writeSubLink(subLink$$0, parcel$$23, flags);
        }
    }

    private SubLink readSubLink(Parcel parcel$$24) {
        SubLink subLink$$2 = new SubLink();
        subLink$$2.view_order = parcel$$24.readInt();
        subLink$$2.name = parcel$$24.readString();
        subLink$$2.id = parcel$$24.readLong();
        return subLink$$2;
    }

    private void writeSubLink(SubLink subLink$$3, Parcel parcel$$25, int flags) {
        parcel$$25.writeInt(subLink$$3.view_order);
        parcel$$25.writeString(subLink$$3.name);
        parcel$$25.writeLong(subLink$$3.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SubLink getParcel() {
        return subLink$$0;
    }
}
