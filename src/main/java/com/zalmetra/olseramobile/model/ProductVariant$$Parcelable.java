/*
 * Wraps a ProductVariant so it can pass through an Android Parcel. writeToParcel first writes a
 * presence flag (-1 for null, 1 otherwise) and then each field in a fixed order. The parcel
 * constructor reads that flag and then the same fields back in the same order, so both sides must
 * keep that order. CREATOR is the entry point Android uses to rebuild the wrapper, and getParcel
 * returns the wrapped variant.
 */
package com.zalmetra.olseramobile.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ProductVariant$$Parcelable implements Parcelable, ParcelWrapper<com.zalmetra.olseramobile.model.ProductVariant> {

	/**
	 * The wrapped variant, which may be null; getParcel returns this same reference.
	 */
	private com.zalmetra.olseramobile.model.ProductVariant productVariant;

	/**
	 * Android finds this static CREATOR by its name when unparcelling; createFromParcel hands the
	 * parcel to the reading constructor below.
	 */
	public static final Parcelable.Creator<ProductVariant$$Parcelable> CREATOR = new Parcelable.Creator<ProductVariant$$Parcelable>() {
		@SuppressWarnings({
			"unchecked"
		})
		public ProductVariant$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new ProductVariant$$Parcelable(parcel);
		}

		public ProductVariant$$Parcelable[] newArray(int size) {
			return new ProductVariant$$Parcelable[size];
		}
	};

	/**
	 * Consumes the presence flag before any field. Any value other than -1 means a full variant
	 * follows.
	 */
	public ProductVariant$$Parcelable(android.os.Parcel parcel) {
		com.zalmetra.olseramobile.model.ProductVariant value;
		// -1 marks a null instance
		if (parcel.readInt() == -1) {
			value = null;
		} else {
			value = readcom_zalmetra_olseramobile_model_ProductVariant(parcel);
		}
		productVariant = value;
	}

	/**
	 * Wraps an existing variant, or null, for writing; a null wrapper later writes only the -1
	 * flag.
	 */
	public ProductVariant$$Parcelable(com.zalmetra.olseramobile.model.ProductVariant value) {
		productVariant = value;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		if (productVariant == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			// The helper writes only the fields; the flag written just before is what the reading
			// constructor checks first.
			writecom_zalmetra_olseramobile_model_ProductVariant(productVariant, parcel, flags);
		}
	}

	/**
	 * Reads fields in exactly the order the writer emits them, from marketPrice through
	 * currencyId. If one side is reordered and not the other, every later value is misread, for
	 * example a double read from where a String was written.
	 */
	private com.zalmetra.olseramobile.model.ProductVariant readcom_zalmetra_olseramobile_model_ProductVariant(android.os.Parcel parcel) {
		com.zalmetra.olseramobile.model.ProductVariant variant = new com.zalmetra.olseramobile.model.ProductVariant();
		variant.marketPrice = parcel.readDouble();
		variant.fSellPrice = parcel.readString();
		variant.fMarketPrice = parcel.readString();
		variant.stockQty = parcel.readDouble();
		variant.sellPrice = parcel.readDouble();
		variant.photoUrl = parcel.readString();
		// A negative count restores a null list and 0 gives an empty list, so null and empty stay
		// distinct. For example, names ["S","M"] arrive as 2, "S", "M".
		int count = parcel.readInt();
		java.util.ArrayList<String> list;
		if (count < 0) {
			list = null;
		} else {
			list = new java.util.ArrayList<String>();
			for (int i = 0; i < count; i++) {
				String entry;
				entry = parcel.readString();
				list.add(entry);
			}
		}
		variant.names = list;
		variant.name = parcel.readString();
		// inStock travels as an int, and only 1 reads back as true.
		variant.inStock = parcel.readInt() == 1;
		variant.id = parcel.readLong();
		variant.savePercent = parcel.readDouble();
		variant.sku = parcel.readString();
		variant.currencyId = parcel.readString();
		com.zalmetra.olseramobile.model.ProductVariant result = variant;
		return result;
	}

	private void writecom_zalmetra_olseramobile_model_ProductVariant(com.zalmetra.olseramobile.model.ProductVariant variant, android.os.Parcel parcel, int flags) {
		parcel.writeDouble(variant.marketPrice);
		parcel.writeString(variant.fSellPrice);
		parcel.writeString(variant.fMarketPrice);
		parcel.writeDouble(variant.stockQty);
		parcel.writeDouble(variant.sellPrice);
		parcel.writeString(variant.photoUrl);
		// Writes -1 for a null list; otherwise it writes the size and then each string, matching
		// the count check in the reader.
		if (variant.names == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(variant.names.size());
			for (String entry : variant.names) {
				parcel.writeString(entry);
			}
		}
		parcel.writeString(variant.name);
		parcel.writeInt(variant.inStock ? 1 : 0);
		parcel.writeLong(variant.id);
		parcel.writeDouble(variant.savePercent);
		parcel.writeString(variant.sku);
		parcel.writeString(variant.currencyId);
	}

	/**
	 * 0 means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.zalmetra.olseramobile.model.ProductVariant getParcel() {
		return productVariant;
	}

}
