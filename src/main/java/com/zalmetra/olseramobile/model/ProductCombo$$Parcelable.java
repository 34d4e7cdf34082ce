/*
 * Flattens a ProductCombo into an Android Parcel and rebuilds it on the other side, together with
 * its photos, its nested Product items and everything those Products hold. writeToParcel walks the
 * object graph through one write helper per type. The Parcel constructor, reached through CREATOR,
 * walks it back through a matching read helper per type. A Parcel carries no field names, so each
 * read helper must consume values in exactly the order and type its write counterpart produced
 * them. Optional objects are prefixed by -1 for null or 1 for present, lists by -1 for null or
 * their size, and Products call their own helper again for related Products.
 */
package com.zalmetra.olseramobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelWrapper;

/**
 * Wraps a single ProductCombo, which may be null, so it can travel as a Parcelable; getParcel
 * hands the wrapped object back after it has been rebuilt.
 */
public class ProductCombo$$Parcelable implements Parcelable, ParcelWrapper<ProductCombo> {

    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final ProductCombo$$Parcelable.Creator CREATOR = new ProductCombo$$Parcelable.Creator();
    /**
     * The wrapped combo; null is a valid value and is written as the single marker -1 with nothing
     * after it.
     */
    private ProductCombo productCombo$$2;

    /**
     * Reads the leading marker written by writeToParcel: -1 means the combo was null and nothing
     * else follows for it, any other value means a full combo follows.
     */
    public ProductCombo$$Parcelable(Parcel parcel$$0) {
        ProductCombo productCombo$$1;
        if(parcel$$0.readInt() == -1) {
            productCombo$$1 = null;
        } else {
            productCombo$$1 = this.readProductCombo(parcel$$0);
        }

        this.productCombo$$2 = productCombo$$1;
    }

    /**
     * Wraps an existing object for writing by keeping the reference, so whatever state the combo
     * has when writeToParcel runs is what gets written.
     */
    public ProductCombo$$Parcelable(ProductCombo productCombo$$3) {
        this.productCombo$$2 = productCombo$$3;
    }

    /**
     * Writes 1 rather than a size as the presence marker, matching the constructor, which only
     * tests for -1.
     */
    public void writeToParcel(Parcel parcel$$1, int flags) {
        if(this.productCombo$$2 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            this.writeProductCombo(this.productCombo$$2, parcel$$1, flags);
        }

    }

    /**
     * Reads the fields in the exact order writeProductCombo writes them; moving or adding a field
     * on one side only shifts every later read onto the wrong values.
     */
    private ProductCombo readProductCombo(Parcel parcel$$2) {
        ProductCombo productCombo$$0 = new ProductCombo();
        productCombo$$0.marketPrice = parcel$$2.readDouble();
        productCombo$$0.fSellPrice = parcel$$2.readString();
        productCombo$$0.fMarketPrice = parcel$$2.readString();
        productCombo$$0.reviewerRating = parcel$$2.readDouble();
        productCombo$$0.stockQty = parcel$$2.readDouble();
        productCombo$$0.description = parcel$$2.readString();
        productCombo$$0.weight = parcel$$2.readDouble();
        productCombo$$0.sellPrice = parcel$$2.readDouble();
        productCombo$$0.storeId = parcel$$2.readLong();
        // The list count doubles as the null marker: writeProductCombo writes -1 for a null list,
        // so any negative count yields null while 0 yields an empty list. Example: a photos list
        // of [photoA, null] arrives as 2, then 1 and photoA's two strings, then -1, and reads back
        // as a two-element ArrayList whose second entry is null.
        int int$$0 = parcel$$2.readInt();
        ArrayList arrayList$$0;
        if(int$$0 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new ArrayList();

            for(int int$$1 = 0; int$$1 < int$$0; ++int$$1) {
                Photo photo$$0;
                if(parcel$$2.readInt() == -1) {
                    photo$$0 = null;
                } else {
                    photo$$0 = this.readPhoto(parcel$$2);
                }

                arrayList$$0.add(photo$$0);
            }
        }

        // When not null, the list is an ArrayList whatever List implementation was written.
        productCombo$$0.photos = arrayList$$0;
        productCombo$$0.photoUrl = parcel$$2.readString();
        productCombo$$0.name = parcel$$2.readString();
        // Booleans travel as ints; only the exact value 1 reads back as true, any other int gives
        // false.
        productCombo$$0.isPreorder = parcel$$2.readInt() == 1;
        productCombo$$0.inStock = parcel$$2.readInt() == 1;
        productCombo$$0.shareUrl = parcel$$2.readString();
        productCombo$$0.id = parcel$$2.readLong();
        productCombo$$0.savePercent = parcel$$2.readDouble();
        productCombo$$0.trackInventory = parcel$$2.readInt() == 1;
        productCombo$$0.currencyId = parcel$$2.readString();
        // Same count-or-minus-one scheme as photos, with each Product behind its own -1/1 marker.
        int int$$2 = parcel$$2.readInt();
        ArrayList arrayList$$1;
        if(int$$2 < 0) {
            arrayList$$1 = null;
        } else {
            arrayList$$1 = new ArrayList();

            for(int int$$3 = 0; int$$3 < int$$2; ++int$$3) {
                Product product$$0;
                if(parcel$$2.readInt() == -1) {
                    product$$0 = null;
                } else {
                    product$$0 = this.readProduct(parcel$$2);
                }

                arrayList$$1.add(product$$0);
            }
        }

        productCombo$$0.items = arrayList$$1;
        return productCombo$$0;
    }

    /**
     * Mirrors writePhoto: url2 first, then url; both are strings, so swapping the order on one
     * side would swap the two values without any error.
     */
    private Photo readPhoto(Parcel parcel$$3) {
        Photo photo$$1 = new Photo();
        photo$$1.url2 = parcel$$3.readString();
        photo$$1.url = parcel$$3.readString();
        return photo$$1;
    }

    /**
     * Mirrors writeProduct field for field, including the order of its several lists; a nested
     * Product is read in full at its position before the next value of the outer Product is
     * touched.
     */
    private Product readProduct(Parcel parcel$$4) {
        Product product$$1 = new Product();
        product$$1.marketPrice = parcel$$4.readDouble();
        product$$1.fSellPrice = parcel$$4.readString();
        int int$$4 = parcel$$4.readInt();
        ArrayList arrayList$$2;
        if(int$$4 < 0) {
            arrayList$$2 = null;
        } else {
            arrayList$$2 = new ArrayList();

            for(int int$$5 = 0; int$$5 < int$$4; ++int$$5) {
                VariantGroup variantGroup$$0;
                if(parcel$$4.readInt() == -1) {
                    variantGroup$$0 = null;
                } else {
                    variantGroup$$0 = this.readVariantGroup(parcel$$4);
                }

                arrayList$$2.add(variantGroup$$0);
            }
        }

        product$$1.variantsgroupsub = arrayList$$2;
        product$$1.fMarketPrice = parcel$$4.readString();
        product$$1.reviewerRating = parcel$$4.readDouble();
        product$$1.stockQty = parcel$$4.readDouble();
        product$$1.productGroupId = parcel$$4.readLong();
        product$$1.description = parcel$$4.readString();
        product$$1.sellPrice = parcel$$4.readDouble();
        product$$1.hasVariant = parcel$$4.readInt() == 1;
        int int$$6 = parcel$$4.readInt();
        ArrayList arrayList$$3;
        if(int$$6 < 0) {
            arrayList$$3 = null;
        } else {
            arrayList$$3 = new ArrayList();

            for(int int$$7 = 0; int$$7 < int$$6; ++int$$7) {
                ProductVariant productVariant$$0;
                if(parcel$$4.readInt() == -1) {
                    productVariant$$0 = null;
                } else {
                    productVariant$$0 = this.readProductVariant(parcel$$4);
                }

                arrayList$$3.add(productVariant$$0);
            }
        }

        product$$1.variants = arrayList$$3;
        int int$$8 = parcel$$4.readInt();
        ArrayList arrayList$$4;
        if(int$$8 < 0) {
            arrayList$$4 = null;
        } else {
            arrayList$$4 = new ArrayList();

            for(int int$$9 = 0; int$$9 < int$$8; ++int$$9) {
                Photo photo$$2;
                if(parcel$$4.readInt() == -1) {
                    photo$$2 = null;
                } else {
                    photo$$2 = this.readPhoto(parcel$$4);
                }

                arrayList$$4.add(photo$$2);
            }
        }

        product$$1.photos = arrayList$$4;
        product$$1.photoUrl = parcel$$4.readString();
        // The pivot is a single optional object, so it uses the 1/-1 presence marker instead of a
        // count.
        ProductComboPivot productComboPivot$$0;
        if(parcel$$4.readInt() == -1) {
            productComboPivot$$0 = null;
        } else {
            productComboPivot$$0 = this.readProductComboPivot(parcel$$4);
        }

        product$$1.pivot = productComboPivot$$0;
        product$$1.inStock = parcel$$4.readInt() == 1;
        product$$1.id = parcel$$4.readLong();
        // relateds holds Products, so this loop calls readProduct again; each nested Product reads
        // its own lists, pivot and relateds before control returns here to read sku.
        int int$$10 = parcel$$4.readInt();
        ArrayList arrayList$$5;
        if(int$$10 < 0) {
            arrayList$$5 = null;
        } else {
            arrayList$$5 = new ArrayList();

            for(int int$$11 = 0; int$$11 < int$$10; ++int$$11) {
                Product product$$2;
                if(parcel$$4.readInt() == -1) {
                    product$$2 = null;
                } else {
                    product$$2 = this.readProduct(parcel$$4);
                }

                arrayList$$5.add(product$$2);
            }
        }

        product$$1.relateds = arrayList$$5;
        product$$1.sku = parcel$$4.readString();
        product$$1.condition_name = parcel$$4.readString();
        // Unlike the boolean fields, trackInventory on Product is copied as a raw int, so values
        // other than 0 and 1 come through unchanged.
        product$$1.trackInventory = parcel$$4.readInt();
        product$$1.currencyId = parcel$$4.readString();
        product$$1.holdQty = parcel$$4.readDouble();
        product$$1.productGroupName = parcel$$4.readString();
        product$$1.weight = parcel$$4.readDouble();
        product$$1.brand_name = parcel$$4.readString();
        product$$1.storeId = parcel$$4.readLong();
        // String list entries have no per-element marker; Parcel.readString itself returns null
        // for a string that was written as null.
        int int$$12 = parcel$$4.readInt();
        ArrayList arrayList$$6;
        if(int$$12 < 0) {
            arrayList$$6 = null;
        } else {
            arrayList$$6 = new ArrayList();

            for(int int$$13 = 0; int$$13 < int$$12; ++int$$13) {
                String string$$0;
                string$$0 = parcel$$4.readString();
                arrayList$$6.add(string$$0);
            }
        }

        product$$1.variantTypes = arrayList$$6;
        product$$1.variantLabel = parcel$$4.readString();
        product$$1.name = parcel$$4.readString();
        product$$1.isPreorder = parcel$$4.readInt() == 1;
        int int$$14 = parcel$$4.readInt();
        ArrayList arrayList$$7;
        if(int$$14 < 0) {
            arrayList$$7 = null;
        } else {
            arrayList$$7 = new ArrayList();

            for(int int$$15 = 0; int$$15 < int$$14; ++int$$15) {
                VariantGroup variantGroup$$1;
                if(parcel$$4.readInt() == -1) {
                    variantGroup$$1 = null;
                } else {
                    variantGroup$$1 = this.readVariantGroup(parcel$$4);
                }

                arrayList$$7.add(variantGroup$$1);
            }
        }

        product$$1.variantsgroupsubsub = arrayList$$7;
        product$$1.shareUrl = parcel$$4.readString();
        product$$1.savePercent = parcel$$4.readDouble();
        int int$$16 = parcel$$4.readInt();
        ArrayList arrayList$$8;
        if(int$$16 < 0) {
            arrayList$$8 = null;
        } else {
            arrayList$$8 = new ArrayList();

            for(int int$$17 = 0; int$$17 < int$$16; ++int$$17) {
                VariantGroup variantGroup$$2;
                if(parcel$$4.readInt() == -1) {
                    variantGroup$$2 = null;
                } else {
                    variantGroup$$2 = this.readVariantGroup(parcel$$4);
                }

                arrayList$$8.add(variantGroup$$2);
            }
        }

        product$$1.variantsgroup = arrayList$$8;
        return product$$1;
    }

    /**
     * Mirrors writeVariantGroup: two strings, a double, the optional inStock, a long, then a
     * string.
     */
    private VariantGroup readVariantGroup(Parcel parcel$$5) {
        VariantGroup variantGroup$$3 = new VariantGroup();
        variantGroup$$3.subgroup = parcel$$5.readString();
        variantGroup$$3.name = parcel$$5.readString();
        variantGroup$$3.stockQty = parcel$$5.readDouble();
        // inStock is a Boolean with three states: a marker below 0 gives null, otherwise a second
        // int follows and only 1 gives TRUE. Example: Boolean.FALSE is written as 1 then 0 and
        // reads back as FALSE, while null is written as -1 alone and reads back as null.
        int int$$18 = parcel$$5.readInt();
        Boolean variantGroup$$4;
        if(int$$18 < 0) {
            variantGroup$$4 = null;
        } else {
            variantGroup$$4 = Boolean.valueOf(parcel$$5.readInt() == 1);
        }

        variantGroup$$3.inStock = variantGroup$$4;
        variantGroup$$3.id = parcel$$5.readLong();
        variantGroup$$3.group = parcel$$5.readString();
        return variantGroup$$3;
    }

    /**
     * Mirrors writeProductVariant; names is a plain string list read the same way as variantTypes.
     */
    private ProductVariant readProductVariant(Parcel parcel$$6) {
        ProductVariant productVariant$$1 = new ProductVariant();
        productVariant$$1.marketPrice = parcel$$6.readDouble();
        productVariant$$1.fSellPrice = parcel$$6.readString();
        productVariant$$1.fMarketPrice = parcel$$6.readString();
        productVariant$$1.stockQty = parcel$$6.readDouble();
        productVariant$$1.sellPrice = parcel$$6.readDouble();
        productVariant$$1.photoUrl = parcel$$6.readString();
        int int$$19 = parcel$$6.readInt();
        ArrayList arrayList$$9;
        if(int$$19 < 0) {
            arrayList$$9 = null;
        } else {
            arrayList$$9 = new ArrayList();

            for(int int$$20 = 0; int$$20 < int$$19; ++int$$20) {
                String string$$1;
                string$$1 = parcel$$6.readString();
                arrayList$$9.add(string$$1);
            }
        }

        productVariant$$1.names = arrayList$$9;
        productVariant$$1.name = parcel$$6.readString();
        productVariant$$1.inStock = parcel$$6.readInt() == 1;
        productVariant$$1.id = parcel$$6.readLong();
        productVariant$$1.savePercent = parcel$$6.readDouble();
        productVariant$$1.sku = parcel$$6.readString();
        productVariant$$1.currencyId = parcel$$6.readString();
        return productVariant$$1;
    }

    /**
     * Mirrors writeProductComboPivot: two longs, a double, then two strings.
     */
    private ProductComboPivot readProductComboPivot(Parcel parcel$$7) {
        ProductComboPivot productComboPivot$$1 = new ProductComboPivot();
        productComboPivot$$1.productId = parcel$$7.readLong();
        productComboPivot$$1.productVariantId = parcel$$7.readLong();
        productComboPivot$$1.qty = parcel$$7.readDouble();
        productComboPivot$$1.productVariantName = parcel$$7.readString();
        productComboPivot$$1.productVariantSKU = parcel$$7.readString();
        return productComboPivot$$1;
    }

    /**
     * Writes the combo fields in the order readProductCombo expects; any change here needs the
     * same change there.
     */
    private void writeProductCombo(ProductCombo productCombo$$4, Parcel parcel$$8, int flags$$2) {
        parcel$$8.writeDouble(productCombo$$4.marketPrice);
        parcel$$8.writeString(productCombo$$4.fSellPrice);
        parcel$$8.writeString(productCombo$$4.fMarketPrice);
        parcel$$8.writeDouble(productCombo$$4.reviewerRating);
        parcel$$8.writeDouble(productCombo$$4.stockQty);
        parcel$$8.writeString(productCombo$$4.description);
        parcel$$8.writeDouble(productCombo$$4.weight);
        parcel$$8.writeDouble(productCombo$$4.sellPrice);
        parcel$$8.writeLong(productCombo$$4.storeId);
        // A null list gives -1 and no elements; otherwise the size comes first so the reader knows
        // how many element markers follow.
        if(productCombo$$4.photos == null) {
            parcel$$8.writeInt(-1);
        } else {
            parcel$$8.writeInt(productCombo$$4.photos.size());
            Iterator i$$0 = productCombo$$4.photos.iterator();

            while(i$$0.hasNext()) {
                Photo photo$$3 = (Photo)i$$0.next();
                if(photo$$3 == null) {
                    parcel$$8.writeInt(-1);
                } else {
                    parcel$$8.writeInt(1);
                    this.writePhoto(photo$$3, parcel$$8, flags$$2);
                }
            }
        }

        parcel$$8.writeString(productCombo$$4.photoUrl);
        parcel$$8.writeString(productCombo$$4.name);
        // false writes 0 and true writes 1, matching the reader's test for 1.
        parcel$$8.writeInt(productCombo$$4.isPreorder?1:0);
        parcel$$8.writeInt(productCombo$$4.inStock?1:0);
        parcel$$8.writeString(productCombo$$4.shareUrl);
        parcel$$8.writeLong(productCombo$$4.id);
        parcel$$8.writeDouble(productCombo$$4.savePercent);
        parcel$$8.writeInt(productCombo$$4.trackInventory?1:0);
        parcel$$8.writeString(productCombo$$4.currencyId);
        if(productCombo$$4.items == null) {
            parcel$$8.writeInt(-1);
        } else {
            // size() is written before iterating, so the count must equal the number of elements
            // the iterator yields for the reader to stay aligned.
            parcel$$8.writeInt(productCombo$$4.items.size());
            Iterator i$$1 = productCombo$$4.items.iterator();

            while(i$$1.hasNext()) {
                Product product$$3 = (Product)i$$1.next();
                if(product$$3 == null) {
                    parcel$$8.writeInt(-1);
                } else {
                    parcel$$8.writeInt(1);

                    this.writeProduct(product$$3, parcel$$8, flags$$2);
                }
            }
        }

    }

    /**
     * Writes only url2 and url, each of which may be null; no presence marker here because the
     * callers have already written one for this photo.
     */
    private void writePhoto(Photo photo$$4, Parcel parcel$$9, int flags$$3) {


        parcel$$9.writeString(photo$$4.url2);
        parcel$$9.writeString(photo$$4.url);
    }

    /**
     * Writes the Product fields in readProduct's order, with each list and the pivot carrying its
     * own marker or count.
     */
    private void writeProduct(Product product$$4, Parcel parcel$$10, int flags$$4) {
        parcel$$10.writeDouble(product$$4.marketPrice);
        parcel$$10.writeString(product$$4.fSellPrice);
        if(product$$4.variantsgroupsub == null) {
            parcel$$10.writeInt(-1);
        } else {
            parcel$$10.writeInt(product$$4.variantsgroupsub.size());
            Iterator i$$2 = product$$4.variantsgroupsub.iterator();

            while(i$$2.hasNext()) {
                VariantGroup variantGroup$$5 = (VariantGroup)i$$2.next();
                if(variantGroup$$5 == null) {
                    parcel$$10.writeInt(-1);
                } else {
                    parcel$$10.writeInt(1);

                    this.writeVariantGroup(variantGroup$$5, parcel$$10, flags$$4);
                }
            }
        }

        parcel$$10.writeString(product$$4.fMarketPrice);
        parcel$$10.writeDouble(product$$4.reviewerRating);
        parcel$$10.writeDouble(product$$4.stockQty);
        parcel$$10.writeLong(product$$4.productGroupId);
        parcel$$10.writeString(product$$4.description);
        parcel$$10.writeDouble(product$$4.sellPrice);
        parcel$$10.writeInt(product$$4.hasVariant?1:0);
        if(product$$4.variants == null) {
            parcel$$10.writeInt(-1);
        } else {
            parcel$$10.writeInt(product$$4.variants.size());
            Iterator i$$3 = product$$4.variants.iterator();

            while(i$$3.hasNext()) {
                ProductVariant productVariant$$2 = (ProductVariant)i$$3.next();
                if(productVariant$$2 == null) {
                    parcel$$10.writeInt(-1);
                } else {
                    parcel$$10.writeInt(1);

                    this.writeProductVariant(productVariant$$2, parcel$$10, flags$$4);
                }
            }
        }

        if(product$$4.photos == null) {
            parcel$$10.writeInt(-1);
        } else {
            parcel$$10.writeInt(product$$4.photos.size());
            Iterator i$$4 = product$$4.photos.iterator();

            while(i$$4.hasNext()) {
                Photo photo$$5 = (Photo)i$$4.next();
                if(photo$$5 == null) {
                    parcel$$10.writeInt(-1);
                } else {
                    parcel$$10.writeInt(1);
                    this.writePhoto(photo$$5, parcel$$10, flags$$4);
                }
            }
        }

        parcel$$10.writeString(product$$4.photoUrl);
        // Single optional object: 1 and its fields when present, -1 alone when null.
        if(product$$4.pivot == null) {
            parcel$$10.writeInt(-1);
        } else {
            parcel$$10.writeInt(1);
            this.writeProductComboPivot(product$$4.pivot, parcel$$10, flags$$4);
        }

        parcel$$10.writeInt(product$$4.inStock?1:0);
        parcel$$10.writeLong(product$$4.id);
        // Recurses into writeProduct for each related Product, writing the whole nested Product
        // before moving on to sku.
        if(product$$4.relateds == null) {
            parcel$$10.writeInt(-1);
        } else {
            parcel$$10.writeInt(product$$4.relateds.size());
            Iterator i$$5 = product$$4.relateds.iterator();

            while(i$$5.hasNext()) {
                Product product$$5 = (Product)i$$5.next();
                if(product$$5 == null) {
                    parcel$$10.writeInt(-1);
                } else {
                    parcel$$10.writeInt(1);

                    this.writeProduct(product$$5, parcel$$10, flags$$4);
                }
            }
        }

        parcel$$10.writeString(product$$4.sku);
        parcel$$10.writeString(product$$4.condition_name);
        // Raw int, matching readProduct's direct readInt for this field.
        parcel$$10.writeInt(product$$4.trackInventory);
        parcel$$10.writeString(product$$4.currencyId);
        parcel$$10.writeDouble(product$$4.holdQty);
        parcel$$10.writeString(product$$4.productGroupName);
        parcel$$10.writeDouble(product$$4.weight);
        parcel$$10.writeString(product$$4.brand_name);
        parcel$$10.writeLong(product$$4.storeId);
        // Strings are written with no per-element marker; Parcel.writeString accepts null and
        // readString returns it as null.
        if(product$$4.variantTypes == null) {
            parcel$$10.writeInt(-1);
        } else {
            parcel$$10.writeInt(product$$4.variantTypes.size());
            Iterator i$$6 = product$$4.variantTypes.iterator();

            while(i$$6.hasNext()) {
                String string$$2 = (String)i$$6.next();


                parcel$$10.writeString(string$$2);
            }
        }

        parcel$$10.writeString(product$$4.variantLabel);
        parcel$$10.writeString(product$$4.name);
        parcel$$10.writeInt(product$$4.isPreorder?1:0);
        if(product$$4.variantsgroupsubsub == null) {
            parcel$$10.writeInt(-1);
        } else {
            parcel$$10.writeInt(product$$4.variantsgroupsubsub.size());
            Iterator i$$7 = product$$4.variantsgroupsubsub.iterator();

            while(i$$7.hasNext()) {
                VariantGroup variantGroup$$6 = (VariantGroup)i$$7.next();
                if(variantGroup$$6 == null) {
                    parcel$$10.writeInt(-1);
                } else {
                    parcel$$10.writeInt(1);

                    this.writeVariantGroup(variantGroup$$6, parcel$$10, flags$$4);
                }
            }
        }

        parcel$$10.writeString(product$$4.shareUrl);
        parcel$$10.writeDouble(product$$4.savePercent);
        if(product$$4.variantsgroup == null) {
            parcel$$10.writeInt(-1);
        } else {
            parcel$$10.writeInt(product$$4.variantsgroup.size());
            Iterator i$$8 = product$$4.variantsgroup.iterator();

            while(i$$8.hasNext()) {
                VariantGroup variantGroup$$7 = (VariantGroup)i$$8.next();
                if(variantGroup$$7 == null) {
                    parcel$$10.writeInt(-1);
                } else {
                    parcel$$10.writeInt(1);

                    this.writeVariantGroup(variantGroup$$7, parcel$$10, flags$$4);
                }
            }
        }

    }

    /**
     * Mirrors readVariantGroup; its field order must match that method's reads.
     */
    private void writeVariantGroup(VariantGroup variantGroup$$8, Parcel parcel$$11, int flags$$5) {
        parcel$$11.writeString(variantGroup$$8.subgroup);
        parcel$$11.writeString(variantGroup$$8.name);
        parcel$$11.writeDouble(variantGroup$$8.stockQty);
        // Three-state Boolean: -1 for null, otherwise 1 followed by 1 or 0 for the value.
        if(variantGroup$$8.inStock == null) {
            parcel$$11.writeInt(-1);
        } else {
            parcel$$11.writeInt(1);
            parcel$$11.writeInt(variantGroup$$8.inStock.booleanValue()?1:0);
        }

        parcel$$11.writeLong(variantGroup$$8.id);
        parcel$$11.writeString(variantGroup$$8.group);
    }

    /**
     * Writes ProductVariant fields in readProductVariant's order; names uses the
     * count-or-minus-one scheme with bare strings.
     */
    private void writeProductVariant(ProductVariant productVariant$$3, Parcel parcel$$12, int flags$$6) {
        parcel$$12.writeDouble(productVariant$$3.marketPrice);
        parcel$$12.writeString(productVariant$$3.fSellPrice);
        parcel$$12.writeString(productVariant$$3.fMarketPrice);
        parcel$$12.writeDouble(productVariant$$3.stockQty);
        parcel$$12.writeDouble(productVariant$$3.sellPrice);
        parcel$$12.writeString(productVariant$$3.photoUrl);
        if(productVariant$$3.names == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(productVariant$$3.names.size());
            Iterator i$$9 = productVariant$$3.names.iterator();

            while(i$$9.hasNext()) {
                String string$$3 = (String)i$$9.next();


                parcel$$12.writeString(string$$3);
            }
        }

        parcel$$12.writeString(productVariant$$3.name);
        parcel$$12.writeInt(productVariant$$3.inStock?1:0);
        parcel$$12.writeLong(productVariant$$3.id);
        parcel$$12.writeDouble(productVariant$$3.savePercent);
        parcel$$12.writeString(productVariant$$3.sku);
        parcel$$12.writeString(productVariant$$3.currencyId);
    }

    /**
     * Pivot fields in the order readProductComboPivot reads them.
     */
    private void writeProductComboPivot(ProductComboPivot productComboPivot$$2, Parcel parcel$$13, int flags$$7) {
        parcel$$13.writeLong(productComboPivot$$2.productId);
        parcel$$13.writeLong(productComboPivot$$2.productVariantId);
        parcel$$13.writeDouble(productComboPivot$$2.qty);
        parcel$$13.writeString(productComboPivot$$2.productVariantName);
        parcel$$13.writeString(productComboPivot$$2.productVariantSKU);
    }

    /**
     * 0 declares that the written parcel holds no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped combo, which is null when a null combo was written.
     */
    public ProductCombo getParcel() {
        return this.productCombo$$2;
    }

    /**
     * Used by Android: createFromParcel delegates to the Parcel constructor, and newArray returns
     * an array of nulls of the requested length.
     */
    private static final class Creator implements android.os.Parcelable.Creator<ProductCombo$$Parcelable> {
        private Creator(){
        }


        public ProductCombo$$Parcelable createFromParcel(Parcel parcel$$18) {
            return new ProductCombo$$Parcelable(parcel$$18);
        }

        public ProductCombo$$Parcelable[] newArray(int int$$21) {
            return new ProductCombo$$Parcelable[int$$21];
        }
    }
}
