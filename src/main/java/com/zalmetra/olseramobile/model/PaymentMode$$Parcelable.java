/*
 * Wraps a PaymentMode as an Android Parcelable. writeToParcel writes a presence marker and then
 * eight fields, and the parcel constructor, reached through CREATOR, reads the marker and rebuilds
 * the object in matching order. Every field is package-visible, so no reflective access is needed.
 */
package com.zalmetra.olseramobile.model;

public class PaymentMode$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.zalmetra.olseramobile.model.PaymentMode> {

    private com.zalmetra.olseramobile.model.PaymentMode paymentMode;

    public PaymentMode$$Parcelable(com.zalmetra.olseramobile.model.PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    public PaymentMode$$Parcelable(android.os.Parcel parcel) {
        // -1 signals that a null PaymentMode was written, so readPaymentMode is skipped.
        this.paymentMode = (parcel.readInt() == -1) ? null : readPaymentMode(parcel);
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (this.paymentMode == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writePaymentMode(this.paymentMode, parcel, flags);
        }
    }

    /**
     * Seven strings and one long are read in the same order writePaymentMode wrote them. Changing
     * either method alone misaligns every value after the change.
     */
    private com.zalmetra.olseramobile.model.PaymentMode readPaymentMode(android.os.Parcel parcel) {
        com.zalmetra.olseramobile.model.PaymentMode paymentMode = new com.zalmetra.olseramobile.model.PaymentMode();
        paymentMode.instructions = parcel.readString();
        paymentMode.btBranchCode = parcel.readString();
        paymentMode.btAccountNo = parcel.readString();
        paymentMode.paymentTypeId = parcel.readString();
        paymentMode.btAccountName = parcel.readString();
        paymentMode.bankName = parcel.readString();
        // id is the only long and sits seventh, so paymentType is the last string read.
        paymentMode.id = parcel.readLong();
        paymentMode.paymentType = parcel.readString();
        return paymentMode;
    }

    private void writePaymentMode(com.zalmetra.olseramobile.model.PaymentMode paymentMode, android.os.Parcel parcel, int flags) {
        parcel.writeString(paymentMode.instructions);
        parcel.writeString(paymentMode.btBranchCode);
        parcel.writeString(paymentMode.btAccountNo);
        parcel.writeString(paymentMode.paymentTypeId);
        parcel.writeString(paymentMode.btAccountName);
        parcel.writeString(paymentMode.bankName);
        parcel.writeLong(paymentMode.id);
        parcel.writeString(paymentMode.paymentType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public com.zalmetra.olseramobile.model.PaymentMode getParcel() {
        return paymentMode;
    }

    public static final android.os.Parcelable.Creator<com.zalmetra.olseramobile.model.PaymentMode$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.zalmetra.olseramobile.model.PaymentMode$$Parcelable>() {
        @Override
        public com.zalmetra.olseramobile.model.PaymentMode$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.zalmetra.olseramobile.model.PaymentMode$$Parcelable(parcel);
        }

        @Override
        public com.zalmetra.olseramobile.model.PaymentMode$$Parcelable[] newArray(int size) {
            return new com.zalmetra.olseramobile.model.PaymentMode$$Parcelable[size];
        }
    };
}
