/*
 * Wraps a SalesOrderComboItem for Android Parcels. It writes a -1/1 presence flag and then eight
 * fields in fixed order, and the parcel constructor reads them back in that same order. CREATOR
 * rebuilds the wrapper, and getParcel returns the wrapped item. SalesOrderItem's wrapper uses the
 * same field order for its nested combo items, so a change here must be made there too.
 */
package com.zalmetra.olseramobile.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SalesOrderComboItem$$Parcelable implements Parcelable, ParcelWrapper<com.zalmetra.olseramobile.model.SalesOrderComboItem> {

	private com.zalmetra.olseramobile.model.SalesOrderComboItem salesOrderComboItem;

	/**
	 * Android looks up this static CREATOR by name; createFromParcel delegates to the reading
	 * constructor.
	 */
	public static final Parcelable.Creator<SalesOrderComboItem$$Parcelable> CREATOR = new Parcelable.Creator<SalesOrderComboItem$$Parcelable>() {
		@SuppressWarnings({
			"unchecked"
		})
		public SalesOrderComboItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new SalesOrderComboItem$$Parcelable(parcel);
		}

		public SalesOrderComboItem$$Parcelable[] newArray(int size) {
			return new SalesOrderComboItem$$Parcelable[size];
		}
	};

	/**
	 * Reads the presence flag first; any value other than -1 means the eight fields follow.
	 */
	public SalesOrderComboItem$$Parcelable(android.os.Parcel parcel) {
		com.zalmetra.olseramobile.model.SalesOrderComboItem value;
		// -1 marks a null instance
		if (parcel.readInt() == -1) {
			value = null;
		} else {
			value = readcom_zalmetra_olseramobile_model_SalesOrderComboItem(parcel);
		}
		salesOrderComboItem = value;
	}

	/**
	 * Wraps an existing item, or null, for writing.
	 */
	public SalesOrderComboItem$$Parcelable(com.zalmetra.olseramobile.model.SalesOrderComboItem value) {
		salesOrderComboItem = value;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		if (salesOrderComboItem == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_zalmetra_olseramobile_model_SalesOrderComboItem(salesOrderComboItem, parcel, flags);
		}
	}

	/**
	 * Field order must mirror the writer exactly: productSKU, productId, productVariantId, qty,
	 * productVariantName, id, productVariantSKU, productName.
	 */
	private com.zalmetra.olseramobile.model.SalesOrderComboItem readcom_zalmetra_olseramobile_model_SalesOrderComboItem(android.os.Parcel parcel) {
		com.zalmetra.olseramobile.model.SalesOrderComboItem comboItem = new com.zalmetra.olseramobile.model.SalesOrderComboItem();
		comboItem.productSKU = parcel.readString();
		comboItem.productId = parcel.readLong();
		comboItem.productVariantId = parcel.readLong();
		comboItem.qty = parcel.readDouble();
		comboItem.productVariantName = parcel.readString();
		comboItem.id = parcel.readLong();
		comboItem.productVariantSKU = parcel.readString();
		comboItem.productName = parcel.readString();
		com.zalmetra.olseramobile.model.SalesOrderComboItem result = comboItem;
		return result;
	}

	/**
	 * Writes no presence flag; writeToParcel emits it just before calling this.
	 */
	private void writecom_zalmetra_olseramobile_model_SalesOrderComboItem(com.zalmetra.olseramobile.model.SalesOrderComboItem comboItem, android.os.Parcel parcel, int flags) {
		parcel.writeString(comboItem.productSKU);
		parcel.writeLong(comboItem.productId);
		parcel.writeLong(comboItem.productVariantId);
		parcel.writeDouble(comboItem.qty);
		parcel.writeString(comboItem.productVariantName);
		parcel.writeLong(comboItem.id);
		parcel.writeString(comboItem.productVariantSKU);
		parcel.writeString(comboItem.productName);
	}

	@Override
	public int describeContents() {
		// 0 means no file descriptors are carried.
		return 0;
	}

	@Override
	public com.zalmetra.olseramobile.model.SalesOrderComboItem getParcel() {
		return salesOrderComboItem;
	}

}
