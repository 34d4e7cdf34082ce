/*
 * Copies a Product and everything nested in it into an Android Parcel and back, so it can pass
 * between components through the Parcelable interface. writeToParcel writes a presence marker and
 * then calls writeProduct, which writes each field in a fixed order and hands nested objects to
 * writeVariantGroup, writeProductVariant, writePhoto and writeProductComboPivot. The Parcel
 * constructor, reached through CREATOR, mirrors this with readProduct and the matching read
 * helpers. The read and write sequences form one layout, so every value must be read at exactly
 * the position it was written. Nullable objects and lists carry an int of -1 for null, and related
 * products recurse through writeProduct and readProduct.
 */
package com.zalmetra.olseramobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class Product$$Parcelable implements Parcelable, ParcelWrapper<Product> {
    /**
     * The wrapped model; it may be null, which is encoded in the parcel as a single -1 and nothing
     * else.
     */
    private Product product;

    /**
     * Wraps an existing product for writing; getParcel hands the same reference back.
     */
    public Product$$Parcelable(Product product) {
        this.product = product;
    }

    /**
     * Rebuilds from a parcel written by writeToParcel: a leading -1 means the wrapped product was
     * null, and any other int means product fields follow.
     */
    public Product$$Parcelable(Parcel in) {
        this.product = (in.readInt() == -1) ? null : readProduct(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (product == null) {
            dest.writeInt(-1);
        } else {
            // The 1 must come before the fields because the constructor consumes exactly one int
            // before deciding whether to call readProduct.
            dest.writeInt(1);
            writeProduct(product, dest, flags);
        }
    }

    /**
     * Reads fields in exactly the order writeProduct writes them; swapping two reads of the same
     * type silently assigns wrong values, and swapping reads of different types misaligns every
     * later read.
     */
    private Product readProduct(Parcel in) {
        Product product = new Product();
        product.marketPrice = in.readDouble();
        product.fSellPrice = in.readString();
        {
            int length;
            length = in.readInt();
            // A negative length is the null-list marker, so the field ends up null rather than
            // empty, while a length of 0 gives an empty list. Example: [groupA, null] is written
            // as 2, 1, groupA's fields, -1, which reads back as a two-element list whose second
            // entry is null.
            List<VariantGroup> array = (length < 0) ? (List<VariantGroup>) null : (List<VariantGroup>) new ArrayList<VariantGroup>();
            if (array != null) {
                for (int i = 0; i < length; ++i) {
                    VariantGroup el;
                    // Each element carries its own marker, so null entries keep their place
                    // through the round trip.
                    el = ((in.readInt() == -1) ? null : readVariantGroup(in));
                    array.add(el);
                }
            }
            product.variantsgroupsub = array;
        }
        product.fMarketPrice = in.readString();
        product.reviewerRating = in.readDouble();
        product.stockQty = in.readDouble();
        product.productGroupId = in.readLong();
        product.description = in.readString();
        product.sellPrice = in.readDouble();
        // Booleans travel as ints; only 1 reads back as true.
        product.hasVariant = in.readInt() == 1;
        {
            int length;
            length = in.readInt();
            List<ProductVariant> array = (length < 0) ? (List<ProductVariant>) null : (List<ProductVariant>) new ArrayList<ProductVariant>();
            if (array != null) {
                for (int i = 0; i < length; ++i) {
                    ProductVariant el;
                    el = ((in.readInt() == -1) ? null : readProductVariant(in));
                    array.add(el);
                }
            }
            product.variants = array;
        }
        {
            int length;
            length = in.readInt();
            List<Photo> array = (length < 0) ? (List<Photo>) null : (List<Photo>) new ArrayList<Photo>();
            if (array != null) {
                for (int i = 0; i < length; ++i) {
                    Photo el;
                    el = ((in.readInt() == -1) ? null : readPhoto(in));
                    array.add(el);
                }
            }
            product.photos = array;
        }
        product.photoUrl = in.readString();
        // The pivot is a single nullable object, so it uses the same -1 or 1 marker as the wrapped
        // product rather than a length.
        product.pivot = ((in.readInt() == -1) ? null : readProductComboPivot(in));
        product.inStock = in.readInt() == 1;
        product.id = in.readLong();
        {
            int length;
            length = in.readInt();
            List<Product> array = (length < 0) ? (List<Product>) null : (List<Product>) new ArrayList<Product>();
            if (array != null) {
                for (int i = 0; i < length; ++i) {
                    Product el;
                    // Related products are read by recursing into readProduct, so each one brings
                    // its own nested lists, its own relateds included.
                    el = ((in.readInt() == -1) ? null : readProduct(in));
                    array.add(el);
                }
            }
            product.relateds = array;
        }
        product.sku = in.readString();
        product.condition_name = in.readString();
        product.trackInventory = in.readInt();
        product.currencyId = in.readString();
        product.holdQty = in.readDouble();
        product.productGroupName = in.readString();
        product.weight = in.readDouble();
        product.brand_name = in.readString();
        product.storeId = in.readLong();
        {
            int length;
            length = in.readInt();
            // String lists have no per-element marker because Parcel.readString returns null for a
            // null that writeString stored.
            List<String> array = (length < 0) ? (List<String>) null : (List<String>) new ArrayList<String>();
            if (array != null) {
                for (int i = 0; i < length; ++i) {
                    array.add(in.readString());
                }
            }
            product.variantTypes = array;
        }
        product.variantLabel = in.readString();
        product.name = in.readString();
        product.isPreorder = in.readInt() == 1;
        {
            int length;
            length = in.readInt();
            List<VariantGroup> array = (length < 0) ? (List<VariantGroup>) null : (List<VariantGroup>) new ArrayList<VariantGroup>();
            if (array != null) {
                for (int i = 0; i < length; ++i) {
                    VariantGroup el;
                    el = ((in.readInt() == -1) ? null : readVariantGroup(in));
                    array.add(el);
                }
            }
            product.variantsgroupsubsub = array;
        }
        product.shareUrl = in.readString();
        product.savePercent = in.readDouble();
        {
            int length;
            length = in.readInt();
            List<VariantGroup> array = (length < 0) ? (List<VariantGroup>) null : (List<VariantGroup>) new ArrayList<VariantGroup>();
            if (array != null) {
                for (int i = 0; i < length; ++i) {
                    VariantGroup el;
                    el = ((in.readInt() == -1) ? null : readVariantGroup(in));
                    array.add(el);
                }
            }
            product.variantsgroup = array;
        }
        return product;
    }

    /**
     * Mirrors writeVariantGroup; inStock is a nullable Boolean stored as a presence int followed,
     * when present, by 1 or 0.
     */
    private VariantGroup readVariantGroup(Parcel in) {
        VariantGroup variantGroup = new VariantGroup();
        variantGroup.subgroup = in.readString();
        variantGroup.name = in.readString();
        variantGroup.stockQty = in.readDouble();
        // The first readInt consumes the marker and the second, only reached when the marker is
        // non-negative, reads the value. Example: written -1 gives null after one int; written 1,
        // 0 gives false after two ints.
        variantGroup.inStock = in.readInt() < 0 ? null : in.readInt() == 1;
        variantGroup.id = in.readLong();
        variantGroup.group = in.readString();
        return variantGroup;
    }

    /**
     * Mirrors writeProductVariant field for field; names is a string list where a -1 length means
     * null.
     */
    private ProductVariant readProductVariant(Parcel in) {
        ProductVariant productVariant = new ProductVariant();
        productVariant.marketPrice = in.readDouble();
        productVariant.fSellPrice = in.readString();
        productVariant.fMarketPrice = in.readString();
        productVariant.stockQty = in.readDouble();
        productVariant.sellPrice = in.readDouble();
        productVariant.photoUrl = in.readString();
        {
            int length;
            length = in.readInt();
            List<String> array = (length < 0) ? (List<String>) null : (List<String>) new ArrayList<String>();
            if (array != null) {
                for (int i = 0; i < length; ++i) {
                    array.add(in.readString());
                }
            }
            productVariant.names = array;
        }
        productVariant.name = in.readString();
        productVariant.inStock = in.readInt() == 1;
        productVariant.id = in.readLong();
        productVariant.savePercent = in.readDouble();
        productVariant.sku = in.readString();
        productVariant.currencyId = in.readString();
        return productVariant;
    }

    /**
     * Both values are strings, so reading them in swapped order would raise no error; the order
     * must still match writePhoto, url2 first.
     */
    private Photo readPhoto(Parcel in) {
        Photo photo = new Photo();
        photo.url2 = in.readString();
        photo.url = in.readString();
        return photo;
    }

    /**
     * Mirrors writeProductComboPivot: two longs, a double, then two strings.
     */
    private ProductComboPivot readProductComboPivot(Parcel in) {
        ProductComboPivot productComboPivot = new ProductComboPivot();
        productComboPivot.productId = in.readLong();
        productComboPivot.productVariantId = in.readLong();
        productComboPivot.qty = in.readDouble();
        productComboPivot.productVariantName = in.readString();
        productComboPivot.productVariantSKU = in.readString();
        return productComboPivot;
    }

    /**
     * Writes every Product field in the order readProduct expects; a field added to Product must
     * be written and read at the same position in both methods, or every later field is decoded
     * from the wrong bytes.
     */
    private void writeProduct(Product product, Parcel dest, int flags) {
        dest.writeDouble(product.marketPrice);
        dest.writeString(product.fSellPrice);
        // A null list is written as -1 alone; otherwise the size comes first, then for each
        // element either 1 followed by its fields, or -1 for a null element.
        if (product.variantsgroupsub == null) {
            dest.writeInt(-1);
        } else {
            {
                dest.writeInt(product.variantsgroupsub.size());
                for (VariantGroup item : product.variantsgroupsub) {
                    if (item == null) {
                        dest.writeInt(-1);
                    } else {
                        dest.writeInt(1);
                        writeVariantGroup(item, dest, flags);
                    }

                }

            }
        }
        dest.writeString(product.fMarketPrice);
        dest.writeDouble(product.reviewerRating);
        dest.writeDouble(product.stockQty);
        dest.writeLong(product.productGroupId);
        dest.writeString(product.description);
        dest.writeDouble(product.sellPrice);
        // A primitive boolean becomes 1 or 0; readProduct treats only 1 as true.
        dest.writeInt(product.hasVariant ? 1 : 0);
        if (product.variants == null) {
            dest.writeInt(-1);
        } else {
            {
                dest.writeInt(product.variants.size());
                for (ProductVariant item : product.variants) {
                    if (item == null) {
                        dest.writeInt(-1);
                    } else {
                        dest.writeInt(1);
                        writeProductVariant(item, dest, flags);
                    }

                }

            }
        }
        if (product.photos == null) {
            dest.writeInt(-1);
        } else {
            {
                dest.writeInt(product.photos.size());
                for (Photo item : product.photos) {
                    if (item == null) {
                        dest.writeInt(-1);
                    } else {
                        dest.writeInt(1);
                        writePhoto(item, dest, flags);
                    }

                }

            }
        }
        dest.writeString(product.photoUrl);
        if (product.pivot == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeProductComboPivot(product.pivot, dest, flags);
        }
        dest.writeInt(product.inStock ? 1 : 0);
        dest.writeLong(product.id);
        if (product.relateds == null) {
            dest.writeInt(-1);
        } else {
            {
                dest.writeInt(product.relateds.size());
                for (Product item : product.relateds) {
                    if (item == null) {
                        dest.writeInt(-1);
                    } else {
                        dest.writeInt(1);
                        // Recursion writes each related product in full with the same layout,
                        // including its own relateds list.
                        writeProduct(item, dest, flags);
                    }

                }

            }
        }
        dest.writeString(product.sku);
        dest.writeString(product.condition_name);
        dest.writeInt(product.trackInventory);
        dest.writeString(product.currencyId);
        dest.writeDouble(product.holdQty);
        dest.writeString(product.productGroupName);
        dest.writeDouble(product.weight);
        dest.writeString(product.brand_name);
        dest.writeLong(product.storeId);
        if (product.variantTypes == null) {
            dest.writeInt(-1);
        } else {
            {
                dest.writeInt(product.variantTypes.size());
                // Strings are written without a marker; writeString encodes a null element itself.
                for (String item : product.variantTypes) {
                    dest.writeString(item);
                }

            }
        }
        dest.writeString(product.variantLabel);
        dest.writeString(product.name);
        dest.writeInt(product.isPreorder ? 1 : 0);
        if (product.variantsgroupsubsub == null) {
            dest.writeInt(-1);
        } else {
            {
                dest.writeInt(product.variantsgroupsubsub.size());
                for (VariantGroup item : product.variantsgroupsubsub) {
                    if (item == null) {
                        dest.writeInt(-1);
                    } else {
                        dest.writeInt(1);
                        writeVariantGroup(item, dest, flags);
                    }

                }

            }
        }
        dest.writeString(product.shareUrl);
        dest.writeDouble(product.savePercent);
        if (product.variantsgroup == null) {
            dest.writeInt(-1);
        } else {
            {
                dest.writeInt(product.variantsgroup.size());
                for (VariantGroup item : product.variantsgroup) {
                    if (item == null) {
                        dest.writeInt(-1);
                    } else {
                        dest.writeInt(1);
                        writeVariantGroup(item, dest, flags);
                    }

                }

            }
        }
    }

    /**
     * Writes inStock in two steps: -1 when the Boolean is null, otherwise 1 followed by 1 or 0,
     * matching the two reads in readVariantGroup.
     */
    private void writeVariantGroup(VariantGroup variantGroup, Parcel dest, int flags) {
        dest.writeString(variantGroup.subgroup);
        dest.writeString(variantGroup.name);
        dest.writeDouble(variantGroup.stockQty);
        if (variantGroup.inStock == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            dest.writeInt(variantGroup.inStock ? 1 : 0);
        }
        dest.writeLong(variantGroup.id);
        dest.writeString(variantGroup.group);
    }

    /**
     * The order here defines the layout that readProductVariant consumes.
     */
    private void writeProductVariant(ProductVariant productVariant, Parcel dest, int flags) {
        dest.writeDouble(productVariant.marketPrice);
        dest.writeString(productVariant.fSellPrice);
        dest.writeString(productVariant.fMarketPrice);
        dest.writeDouble(productVariant.stockQty);
        dest.writeDouble(productVariant.sellPrice);
        dest.writeString(productVariant.photoUrl);
        if (productVariant.names == null) {
            dest.writeInt(-1);
        } else {
            {
                dest.writeInt(productVariant.names.size());
                for (String item : productVariant.names) {
                    dest.writeString(item);
                }

            }
        }
        dest.writeString(productVariant.name);
        dest.writeInt(productVariant.inStock ? 1 : 0);
        dest.writeLong(productVariant.id);
        dest.writeDouble(productVariant.savePercent);
        dest.writeString(productVariant.sku);
        dest.writeString(productVariant.currencyId);
    }

    private void writePhoto(Photo photo, Parcel dest, int flags) {
        dest.writeString(photo.url2);
        dest.writeString(photo.url);
    }

    private void writeProductComboPivot(ProductComboPivot pivot, Parcel dest, int flags) {
        dest.writeLong(pivot.productId);
        dest.writeLong(pivot.productVariantId);
        dest.writeDouble(pivot.qty);
        dest.writeString(pivot.productVariantName);
        dest.writeString(pivot.productVariantSKU);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public Product getParcel() {
        // Returns the wrapped product, which is null when a null product was written.
        return product;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Creator CREATOR = new Creator();

    private static final class Creator implements Parcelable.Creator<Product$$Parcelable> {
        @Override
        public Product$$Parcelable createFromParcel(Parcel source) {
            return new Product$$Parcelable(source);
        }

        @Override
        public Product$$Parcelable[] newArray(int size) {
            return new Product$$Parcelable[size];
        }
    }
}
