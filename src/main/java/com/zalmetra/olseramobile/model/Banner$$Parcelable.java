/*
 * Wraps a Banner as an Android Parcelable so it can travel through a Parcel. writeToParcel writes
 * a presence marker and then each Banner field in a fixed order. The parcel constructor, reached
 * through CREATOR, reads the marker and rebuilds a Banner in that same order. Package-visible
 * fields are accessed directly, and private ones by field name through InjectionUtil.
 */
package com.zalmetra.olseramobile.model;

public class Banner$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.zalmetra.olseramobile.model.Banner> {

    /**
     * Null is allowed here and is encoded as the -1 marker, with no field data after it.
     */
    private com.zalmetra.olseramobile.model.Banner banner;

    public Banner$$Parcelable(com.zalmetra.olseramobile.model.Banner banner) {
        this.banner = banner;
    }

    public Banner$$Parcelable(android.os.Parcel parcel) {
        // A -1 marker means a null Banner was written, so nothing more is read; any other value
        // makes readBanner consume the ten fields that follow.
        this.banner = (parcel.readInt() == -1) ? null : readBanner(parcel);
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Marker first: null writes only -1, while a present Banner writes 1 and then its fields,
        // which is the exact layout the parcel constructor expects.
        if (this.banner == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writeBanner(this.banner, parcel, flags);
        }
    }


    /**
     * A Parcel has no field names, so reads must mirror writeBanner step by step. Swapping
     * viewOrder (int) and linkId (long), for example, would shift every later value.
     */
    private com.zalmetra.olseramobile.model.Banner readBanner(android.os.Parcel parcel) {
        com.zalmetra.olseramobile.model.Banner banner = new com.zalmetra.olseramobile.model.Banner();
        banner.hasLink = parcel.readInt();
        // Private fields are set by their name string, so renaming one in Banner without updating
        // the string breaks only at runtime.
        org.parceler.InjectionUtil.setField(com.zalmetra.olseramobile.model.Banner.class, banner, "linkTypeId", parcel.readString());
        org.parceler.InjectionUtil.setField(com.zalmetra.olseramobile.model.Banner.class, banner, "viewOrder", parcel.readInt());
        org.parceler.InjectionUtil.setField(com.zalmetra.olseramobile.model.Banner.class, banner, "linkId", parcel.readLong());
        org.parceler.InjectionUtil.setField(com.zalmetra.olseramobile.model.Banner.class, banner, "extra", parcel.readString());
        org.parceler.InjectionUtil.setField(com.zalmetra.olseramobile.model.Banner.class, banner, "linkUrl", parcel.readString());
        org.parceler.InjectionUtil.setField(com.zalmetra.olseramobile.model.Banner.class, banner, "photoLG", parcel.readString());
        banner.id = parcel.readLong();
        banner.title = parcel.readString();
        org.parceler.InjectionUtil.setField(com.zalmetra.olseramobile.model.Banner.class, banner, "photoMD", parcel.readString());
        return banner;
    }

    /**
     * The order is hasLink, linkTypeId, viewOrder, linkId, extra, linkUrl, photoLG, id, title,
     * photoMD, and readBanner must match it.
     */
    private void writeBanner(com.zalmetra.olseramobile.model.Banner banner, android.os.Parcel parcel, int flags) {
        parcel.writeInt(banner.hasLink);
        parcel.writeString(org.parceler.InjectionUtil.getField(String.class, com.zalmetra.olseramobile.model.Banner.class, banner, "linkTypeId"));
        parcel.writeInt(org.parceler.InjectionUtil.getField(int.class, com.zalmetra.olseramobile.model.Banner.class, banner, "viewOrder"));
        parcel.writeLong(org.parceler.InjectionUtil.getField(long.class, com.zalmetra.olseramobile.model.Banner.class, banner, "linkId"));
        parcel.writeString(org.parceler.InjectionUtil.getField(String.class, com.zalmetra.olseramobile.model.Banner.class, banner, "extra"));
        parcel.writeString(org.parceler.InjectionUtil.getField(String.class, com.zalmetra.olseramobile.model.Banner.class, banner, "linkUrl"));
        parcel.writeString(org.parceler.InjectionUtil.getField(String.class, com.zalmetra.olseramobile.model.Banner.class, banner, "photoLG"));
        parcel.writeLong(banner.id);
        parcel.writeString(banner.title);
        parcel.writeString(org.parceler.InjectionUtil.getField(String.class, com.zalmetra.olseramobile.model.Banner.class, banner, "photoMD"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.zalmetra.olseramobile.model.Banner getParcel() {
        return banner;
    }

    /**
     * Android reads this public static field to recreate the wrapper from a parcel.
     */
    public static final android.os.Parcelable.Creator<com.zalmetra.olseramobile.model.Banner$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.zalmetra.olseramobile.model.Banner$$Parcelable>() {
        @Override
        public com.zalmetra.olseramobile.model.Banner$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.zalmetra.olseramobile.model.Banner$$Parcelable(parcel);
        }

        @Override
        public com.zalmetra.olseramobile.model.Banner$$Parcelable[] newArray(int size) {
            return new com.zalmetra.olseramobile.model.Banner$$Parcelable[size];
        }
    };
}
