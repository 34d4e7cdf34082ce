/*
 * Wraps a Photo as an Android Parcelable. writeToParcel writes a -1 or 1 marker and then url2
 * followed by url, and the parcel constructor, reached through CREATOR, reads them back in that
 * order.
 */
package com.zalmetra.olseramobile.model;

public class Photo$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.zalmetra.olseramobile.model.Photo> {

    private com.zalmetra.olseramobile.model.Photo photo;

    public Photo$$Parcelable(com.zalmetra.olseramobile.model.Photo photo) {
        this.photo = photo;
    }

    public Photo$$Parcelable(android.os.Parcel parcel) {
        // A -1 marker yields a null photo without reading either URL.
        this.photo = (parcel.readInt() == -1) ? null : readPhoto(parcel);
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (this.photo == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writePhoto(this.photo, parcel, flags);
        }
    }


    /**
     * url2 is read before url to match writePhoto; reversing only one side would swap the two
     * URLs.
     */
    private com.zalmetra.olseramobile.model.Photo readPhoto(android.os.Parcel parcel) {
        com.zalmetra.olseramobile.model.Photo photo = new com.zalmetra.olseramobile.model.Photo();
        photo.url2 = parcel.readString();
        photo.url = parcel.readString();
        return photo;
    }

    private void writePhoto(com.zalmetra.olseramobile.model.Photo photo, android.os.Parcel parcel, int flags) {
        parcel.writeString(photo.url2);
        parcel.writeString(photo.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.zalmetra.olseramobile.model.Photo getParcel() {
        // Returns null when the parcel held the -1 marker.
        return photo;
    }

    public static final android.os.Parcelable.Creator<com.zalmetra.olseramobile.model.Photo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.zalmetra.olseramobile.model.Photo$$Parcelable>() {
        @Override
        public com.zalmetra.olseramobile.model.Photo$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.zalmetra.olseramobile.model.Photo$$Parcelable(parcel);
        }

        @Override
        public com.zalmetra.olseramobile.model.Photo$$Parcelable[] newArray(int size) {
            return new com.zalmetra.olseramobile.model.Photo$$Parcelable[size];
        }
    };
}
