/*
 * Wraps a PaymentConfirmation as an Android Parcelable. writeToParcel writes a -1 or 1 presence
 * marker and then the five fields, and the parcel constructor, reached through CREATOR, reads them
 * back in the same order. All fields are package-visible, so they are accessed directly.
 */
package com.zalmetra.olseramobile.model;

public class PaymentConfirmation$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.zalmetra.olseramobile.model.PaymentConfirmation> {

    private com.zalmetra.olseramobile.model.PaymentConfirmation paymentConfirmation;

    public PaymentConfirmation$$Parcelable(com.zalmetra.olseramobile.model.PaymentConfirmation paymentConfirmation) {
        this.paymentConfirmation = paymentConfirmation;
    }

    public PaymentConfirmation$$Parcelable(android.os.Parcel parcel) {
        // -1 means a null confirmation was written, so no field data follows it.
        this.paymentConfirmation = (parcel.readInt() == -1) ? null : readPaymentConfirmation(parcel);
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (this.paymentConfirmation == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            writePaymentConfirmation(this.paymentConfirmation, parcel, flags);
        }
    }


    /**
     * The read order of payee, bank, date, amount and ref must match writePaymentConfirmation
     * exactly, because the Parcel carries no field names.
     */
    private com.zalmetra.olseramobile.model.PaymentConfirmation readPaymentConfirmation(android.os.Parcel parcel) {
        com.zalmetra.olseramobile.model.PaymentConfirmation paymentConfirmation = new com.zalmetra.olseramobile.model.PaymentConfirmation();
        paymentConfirmation.paymentPayee = parcel.readString();
        paymentConfirmation.paymentFromBank = parcel.readString();
        // The date travels as a Java-serialized object rather than a primitive, so it is cast back
        // to Date after reading.
        paymentConfirmation.paymentDate = ((java.util.Date)parcel.readSerializable());
        paymentConfirmation.paymentAmount = parcel.readDouble();
        paymentConfirmation.paymentRef = parcel.readString();
        return paymentConfirmation;
    }

    private void writePaymentConfirmation(com.zalmetra.olseramobile.model.PaymentConfirmation paymentConfirmation, android.os.Parcel parcel, int flags) {
        parcel.writeString(paymentConfirmation.paymentPayee);
        parcel.writeString(paymentConfirmation.paymentFromBank);
        // Writing the Date through Java serialization costs more than a long timestamp would, but
        // it keeps the full object.
        parcel.writeSerializable(paymentConfirmation.paymentDate);
        parcel.writeDouble(paymentConfirmation.paymentAmount);
        parcel.writeString(paymentConfirmation.paymentRef);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.zalmetra.olseramobile.model.PaymentConfirmation getParcel() {
        // Returns the wrapped or rebuilt instance, which is null when the marker was -1.
        return paymentConfirmation;
    }

    public static final android.os.Parcelable.Creator<com.zalmetra.olseramobile.model.PaymentConfirmation$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.zalmetra.olseramobile.model.PaymentConfirmation$$Parcelable>() {
        @Override
        public com.zalmetra.olseramobile.model.PaymentConfirmation$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.zalmetra.olseramobile.model.PaymentConfirmation$$Parcelable(parcel);
        }

        @Override
        public com.zalmetra.olseramobile.model.PaymentConfirmation$$Parcelable[] newArray(int size) {
            return new com.zalmetra.olseramobile.model.PaymentConfirmation$$Parcelable[size];
        }
    };
}
