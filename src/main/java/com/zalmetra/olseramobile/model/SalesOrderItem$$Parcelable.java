/*
 * Wraps a SalesOrderItem for Android Parcels, together with its list of nested combo items.
 * writeToParcel writes a presence flag and then the item's fields. Inside them is the products
 * list, stored as a count followed by a flag and fields for each combo item. The reading
 * constructor follows the same path in the same order. Because products is private in the model,
 * it is read and set through Parceler's InjectionUtil rather than by direct access.
 */
package com.zalmetra.olseramobile.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SalesOrderItem$$Parcelable implements Parcelable, ParcelWrapper<com.zalmetra.olseramobile.model.SalesOrderItem> {

	private com.zalmetra.olseramobile.model.SalesOrderItem salesOrderItem;

	/**
	 * Android looks up this static CREATOR by name; createFromParcel delegates to the reading
	 * constructor.
	 */
	public static final Parcelable.Creator<SalesOrderItem$$Parcelable> CREATOR = new Parcelable.Creator<SalesOrderItem$$Parcelable>() {
		@SuppressWarnings({
			"unchecked"
		})
		public SalesOrderItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new SalesOrderItem$$Parcelable(parcel);
		}

		public SalesOrderItem$$Parcelable[] newArray(int size) {
			return new SalesOrderItem$$Parcelable[size];
		}
	};

	/**
	 * Reads the top-level presence flag; any value other than -1 means a full item follows.
	 */
	public SalesOrderItem$$Parcelable(android.os.Parcel parcel) {
		com.zalmetra.olseramobile.model.SalesOrderItem value;
		// -1 marks a null instance
		if (parcel.readInt() == -1) {
			value = null;
		} else {
			value = readcom_zalmetra_olseramobile_model_SalesOrderItem(parcel);
		}
		salesOrderItem = value;
	}

	/**
	 * Wraps an existing item, or null, for writing.
	 */
	public SalesOrderItem$$Parcelable(com.zalmetra.olseramobile.model.SalesOrderItem value) {
		salesOrderItem = value;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		if (salesOrderItem == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writecom_zalmetra_olseramobile_model_SalesOrderItem(salesOrderItem, parcel, flags);
		}
	}

	/**
	 * Reads fields in the writer's order. The products list sits between productName and
	 * productSKU, so any change to its encoding shifts every field after it.
	 */
	private com.zalmetra.olseramobile.model.SalesOrderItem readcom_zalmetra_olseramobile_model_SalesOrderItem(android.os.Parcel parcel) {
		com.zalmetra.olseramobile.model.SalesOrderItem item = new com.zalmetra.olseramobile.model.SalesOrderItem();
		item.productId = parcel.readLong();
		item.productVariantId = parcel.readLong();
		item.productVariantName = parcel.readString();
		item.fPrice = parcel.readString();
		item.photo = parcel.readString();
		item.productName = parcel.readString();
		// A negative count restores null, and 0 restores an empty list. For example, two combo
		// items arrive as 2, then 1 and fields, then 1 and fields.
		int count = parcel.readInt();
		java.util.ArrayList<com.zalmetra.olseramobile.model.SalesOrderComboItem> list;
		if (count < 0) {
			list = null;
		} else {
			list = new java.util.ArrayList<com.zalmetra.olseramobile.model.SalesOrderComboItem>();
			for (int i = 0; i < count; i++) {
				com.zalmetra.olseramobile.model.SalesOrderComboItem comboItem;
				// Each element carries its own flag, so a null entry inside the list is kept as
				// null instead of ending the list.
				if (parcel.readInt() == -1) {
					comboItem = null;
				} else {
					comboItem = readcom_zalmetra_olseramobile_model_SalesOrderComboItem(parcel);
				}
				list.add(comboItem);
			}
		}
		// "products" is private, so it is set reflectively
		org.parceler.InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrderItem.class, item, "products", list);
		item.productSKU = parcel.readString();
		item.price = parcel.readDouble();
		item.qty = parcel.readDouble();
		item.id = parcel.readLong();
		item.productVariantSKU = parcel.readString();
		item.productComboId = parcel.readLong();
		item.productComboName = parcel.readString();
		com.zalmetra.olseramobile.model.SalesOrderItem result = item;
		return result;
	}

	/**
	 * Same field order as writecom_zalmetra_olseramobile_model_SalesOrderComboItem below and as the
	 * standalone combo-item wrapper.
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
	 * Writes fields in the order the reader expects, without the top-level flag that writeToParcel
	 * adds.
	 */
	private void writecom_zalmetra_olseramobile_model_SalesOrderItem(com.zalmetra.olseramobile.model.SalesOrderItem item, android.os.Parcel parcel, int flags) {
		parcel.writeLong(item.productId);
		parcel.writeLong(item.productVariantId);
		parcel.writeString(item.productVariantName);
		parcel.writeString(item.fPrice);
		parcel.writeString(item.photo);
		parcel.writeString(item.productName);
		// getField is called up to three times here: once for the null check, once for the size
		// and once for iteration. The list must not change between those calls, or the written
		// count will not match the entries.
		if (org.parceler.InjectionUtil.getField(java.util.List.class,com.zalmetra.olseramobile.model.SalesOrderItem.class, item, "products") == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(org.parceler.InjectionUtil.getField(java.util.List.class,com.zalmetra.olseramobile.model.SalesOrderItem.class, item, "products").size());
			for (com.zalmetra.olseramobile.model.SalesOrderComboItem comboItem : (java.util.List<com.zalmetra.olseramobile.model.SalesOrderComboItem>) org.parceler.InjectionUtil.getField(java.util.List.class,com.zalmetra.olseramobile.model.SalesOrderItem.class, item, "products")) {
				if (comboItem == null) {
					parcel.writeInt(-1);
				} else {
					// The per-entry 1 flag must come before the fields, because the reader checks
					// it before calling the combo reader.
					parcel.writeInt(1);
					writecom_zalmetra_olseramobile_model_SalesOrderComboItem(comboItem, parcel, flags);
				}
			}
		}
		parcel.writeString(item.productSKU);
		parcel.writeDouble(item.price);
		parcel.writeDouble(item.qty);
		parcel.writeLong(item.id);
		parcel.writeString(item.productVariantSKU);
		parcel.writeLong(item.productComboId);
		parcel.writeString(item.productComboName);
	}

	/**
	 * Writes the same eight-field layout as the standalone combo-item wrapper, with no presence
	 * flag of its own.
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
	public com.zalmetra.olseramobile.model.SalesOrderItem getParcel() {
		return salesOrderItem;
	}

}
