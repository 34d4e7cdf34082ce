/*
 * Serializes a DiscountVoucher, along with the products, variants, photos, pivots and product
 * groups it holds, into an Android Parcel, and rebuilds it from one. writeToParcel runs the write*
 * methods and the Parcel constructor runs the matching read* methods, so every reader must consume
 * the same fields, in the same order, as its writer. A nullable object or list is written behind
 * an int marker: -1 means null, and anything else means data follows. Private fields of
 * DiscountVoucher and ProductGroup are reached through InjectionUtil by field name. The rest are
 * read and written directly.
 */
package com.zalmetra.olseramobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmetra.olseramobile.model.db.ProductGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Holds a single voucher for Parcel transport. Use the DiscountVoucher constructor to wrap a
 * voucher before writing it, and the Parcel constructor, called through CREATOR, to restore one.
 */
public class DiscountVoucher$$Parcelable
    implements Parcelable, ParcelWrapper<DiscountVoucher>
{

  /**
   * The wrapped voucher. It can be null, and a null voucher is written as a lone -1 and read back
   * as null.
   */
  private DiscountVoucher discountVoucher;

  /**
   * Reads the leading marker that writeToParcel wrote. If it is -1 the voucher is null and nothing
   * else is read; otherwise the full voucher body follows.
   */
  @SuppressWarnings("unused")
  public DiscountVoucher$$Parcelable(Parcel parcel) {
    this.discountVoucher = (((parcel.readInt() == -1)?null:readDiscountVoucher(parcel)));
  }

  /**
   * Stores the reference as given, so any change to the voucher before writeToParcel runs is
   * included in what gets written.
   */
  public DiscountVoucher$$Parcelable(DiscountVoucher discountVoucher) {
    this.discountVoucher = discountVoucher;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // -1 marks a null voucher, 1 a present one
    if (discountVoucher == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeDiscountVoucher(discountVoucher, parcel, flags);
    }
  }

  /**
   * Reads fields in exactly the order writeDiscountVoucher writes them. Adding, removing or
   * reordering a field on one side without the other shifts every later read onto the wrong bytes.
   */
  private DiscountVoucher readDiscountVoucher(Parcel parcel) {
    DiscountVoucher voucher;
    ArrayList<Product> validProducts;
    ArrayList<ProductGroup> validProductGroups;

    voucher = new DiscountVoucher();
    voucher.salesOrderId = parcel.readLong();
    voucher.discountRate = parcel.readDouble();
    voucher.code = parcel.readString();
    voucher.discountPercent = parcel.readDouble();
    voucher.fActiveDate = parcel.readString();
    voucher.fExpiryDate = parcel.readString();
    voucher.fDiscountPercent = parcel.readString();
    voucher.usage = parcel.readInt();
    voucher.fMinOrderAmount = parcel.readString();
    voucher.discountAmount = parcel.readDouble();
    voucher.title = parcel.readString();
    voucher.expiryDate = (Date) parcel.readSerializable();
    {
      // A size of -1 restores a null list, 0 restores an empty ArrayList, and null entries are
      // kept. For example, a list of two products whose second is null arrives as 2, 1, the first
      // product's fields, then -1, and is rebuilt with null at index 1.
      int size = parcel.readInt();
      if (size < 0) {
        validProducts = null;
      } else {
        validProducts = new ArrayList<Product>();
        for (int i = 0; i <size; i++) {
          Product product;
          product = (((parcel.readInt() == -1)?null:readProduct(parcel)));
          validProducts.add(product);
        }
      }
    }
    // validProducts is private in DiscountVoucher, so it is set by name through InjectionUtil.
    // Renaming the field without updating this string breaks restoring.
    InjectionUtil.setField(DiscountVoucher.class, voucher, "validProducts", validProducts);
    voucher.minOrderAmount = parcel.readDouble();
    voucher.noExpiry = parcel.readInt();
    voucher.activeDate = (Date) parcel.readSerializable();
    {
      int size = parcel.readInt();
      if (size < 0) {
        validProductGroups = null;
      } else {
        validProductGroups = new ArrayList<ProductGroup>();
        for (int i = 0; i <size; i++) {
          ProductGroup productGroup;
          productGroup = (((parcel.readInt() == -1)?null:readProductGroup(parcel)));
          validProductGroups.add(productGroup);
        }
      }
    }
    // Same reflective set as for validProducts, because validProductGroups is also private.
    InjectionUtil.setField(DiscountVoucher.class, voucher, "validProductGroups", validProductGroups);
    voucher.id = parcel.readLong();
    voucher.fDiscountAmount = parcel.readString();
    voucher.validForAllProducts = parcel.readInt();
    voucher.voucherCode = parcel.readString();
    voucher.salesOrderNo = parcel.readString();
    return voucher;
  }

  /**
   * Mirrors writeProduct field for field. The relateds list calls readProduct again, so each
   * nested related product is read completely before the parent's remaining fields.
   */
  private Product readProduct(Parcel parcel) {
    Product product;
    ArrayList<VariantGroup> variantsgroupsub;
    ArrayList<ProductVariant> variants;
    ArrayList<Photo> photos;
    ArrayList<Product> relateds;
    ArrayList<String> variantTypes;
    ArrayList<VariantGroup> variantsgroupsubsub;
    ArrayList<VariantGroup> variantsgroup;

    product = new Product();
    product.marketPrice = parcel.readDouble();
    product.fSellPrice = parcel.readString();
    {
      int size = parcel.readInt();
      if (size < 0) {
        variantsgroupsub = null;
      } else {
        variantsgroupsub = new ArrayList<VariantGroup>();
        for (int i = 0; i <size; i++) {
          VariantGroup variantGroup;
          variantGroup = (((parcel.readInt() == -1)?null:readVariantGroup(parcel)));
          variantsgroupsub.add(variantGroup);
        }
      }
    }
    product.variantsgroupsub = variantsgroupsub;
    product.fMarketPrice = parcel.readString();
    product.reviewerRating = parcel.readDouble();
    product.stockQty = parcel.readDouble();
    product.productGroupId = parcel.readLong();
    product.description = parcel.readString();
    product.sellPrice = parcel.readDouble();
    // Booleans travel as 1 or 0, and only 1 reads back as true.
    product.hasVariant = (parcel.readInt() == 1);
    {
      int size = parcel.readInt();
      if (size < 0) {
        variants = null;
      } else {
        variants = new ArrayList<ProductVariant>();
        for (int i = 0; i <size; i++) {
          ProductVariant variant;
          variant = (((parcel.readInt() == -1)?null:readProductVariant(parcel)));
          variants.add(variant);
        }
      }
    }
    product.variants = variants;
    {
      int size = parcel.readInt();
      if (size < 0) {
        photos = null;
      } else {
        photos = new ArrayList<Photo>();
        for (int i = 0; i <size; i++) {
          Photo photo;
          photo = (((parcel.readInt() == -1)?null:readPhoto(parcel)));
          photos.add(photo);
        }
      }
    }
    product.photos = photos;
    product.photoUrl = parcel.readString();
    // The pivot is a single nullable object, so only a -1 or 1 marker precedes it, with no size.
    product.pivot = (((parcel.readInt() == -1)?null:readProductComboPivot(parcel)));
    product.inStock = (parcel.readInt() == 1);
    product.id = parcel.readLong();
    {
      int size = parcel.readInt();
      if (size < 0) {
        relateds = null;
      } else {
        relateds = new ArrayList<Product>();
        for (int i = 0; i <size; i++) {
          Product related;
          related = (((parcel.readInt() == -1)?null:readProduct(parcel)));
          relateds.add(related);
        }
      }
    }
    product.relateds = relateds;
    product.sku = parcel.readString();
    product.condition_name = parcel.readString();
    product.trackInventory = parcel.readInt();
    product.currencyId = parcel.readString();
    product.holdQty = parcel.readDouble();
    product.productGroupName = parcel.readString();
    product.weight = parcel.readDouble();
    product.brand_name = parcel.readString();
    product.storeId = parcel.readLong();
    {
      // String lists carry no per-element marker, because Parcel.readString itself returns null
      // for a null entry.
      int size = parcel.readInt();
      if (size < 0) {
        variantTypes = null;
      } else {
        variantTypes = new ArrayList<String>();
        for (int i = 0; i <size; i++) {
          String variantType;
          variantType = parcel.readString();
          variantTypes.add(variantType);
        }
      }
    }
    product.variantTypes = variantTypes;
    product.variantLabel = parcel.readString();
    product.name = parcel.readString();
    product.isPreorder = (parcel.readInt() == 1);
    {
      int size = parcel.readInt();
      if (size < 0) {
        variantsgroupsubsub = null;
      } else {
        variantsgroupsubsub = new ArrayList<VariantGroup>();
        for (int i = 0; i <size; i++) {
          VariantGroup variantGroup;
          variantGroup = (((parcel.readInt() == -1)?null:readVariantGroup(parcel)));
          variantsgroupsubsub.add(variantGroup);
        }
      }
    }
    product.variantsgroupsubsub = variantsgroupsubsub;
    product.shareUrl = parcel.readString();
    product.savePercent = parcel.readDouble();
    {
      int size = parcel.readInt();
      if (size < 0) {
        variantsgroup = null;
      } else {
        variantsgroup = new ArrayList<VariantGroup>();
        for (int i = 0; i <size; i++) {
          VariantGroup variantGroup;
          variantGroup = (((parcel.readInt() == -1)?null:readVariantGroup(parcel)));
          variantsgroup.add(variantGroup);
        }
      }
    }
    product.variantsgroup = variantsgroup;
    return product;
  }

  /**
   * Mirrors writeVariantGroup, where inStock is a nullable Boolean and so takes one or two ints.
   */
  private VariantGroup readVariantGroup(Parcel parcel) {
    VariantGroup variantGroup;

    variantGroup = new VariantGroup();
    variantGroup.subgroup = parcel.readString();
    variantGroup.name = parcel.readString();
    variantGroup.stockQty = parcel.readDouble();
    {
      // a negative marker means inStock is null, otherwise the value follows
      int marker = parcel.readInt();
      variantGroup.inStock = (((marker < 0)?null:(parcel.readInt() == 1)));
    }
    variantGroup.id = parcel.readLong();
    variantGroup.group = parcel.readString();
    return variantGroup;
  }

  /**
   * Mirrors writeProductVariant. Its names list of strings uses the size-only format, without
   * per-entry markers.
   */
  private ProductVariant readProductVariant(Parcel parcel) {
    ProductVariant productVariant;
    ArrayList<String> names;

    productVariant = new ProductVariant();
    productVariant.marketPrice = parcel.readDouble();
    productVariant.fSellPrice = parcel.readString();
    productVariant.fMarketPrice = parcel.readString();
    productVariant.stockQty = parcel.readDouble();
    productVariant.sellPrice = parcel.readDouble();
    productVariant.photoUrl = parcel.readString();
    {
      int size = parcel.readInt();
      if (size < 0) {
        names = null;
      } else {
        names = new ArrayList<String>();
        for (int i = 0; i <size; i++) {
          String variantName;
          variantName = parcel.readString();
          names.add(variantName);
        }
      }
    }
    productVariant.names = names;
    productVariant.name = parcel.readString();
    productVariant.inStock = (parcel.readInt() == 1);
    productVariant.id = parcel.readLong();
    productVariant.savePercent = parcel.readDouble();
    productVariant.sku = parcel.readString();
    productVariant.currencyId = parcel.readString();
    return productVariant;
  }

  /**
   * Reads the two URL strings in writePhoto's order: url2 first, then url.
   */
  private Photo readPhoto(Parcel parcel) {
    Photo photo;

    photo = new Photo();
    photo.url2 = parcel.readString();
    photo.url = parcel.readString();
    return photo;
  }

  /**
   * Mirrors writeProductComboPivot: two longs, a double, then two strings.
   */
  private ProductComboPivot readProductComboPivot(Parcel parcel) {
    ProductComboPivot pivot;

    pivot = new ProductComboPivot();
    pivot.productId = parcel.readLong();
    pivot.productVariantId = parcel.readLong();
    pivot.qty = parcel.readDouble();
    pivot.productVariantName = parcel.readString();
    pivot.productVariantSKU = parcel.readString();
    return pivot;
  }

  /**
   * Every ProductGroup field is set through InjectionUtil by name. The order viewOrder, extra,
   * name, id, storeId, parentId must match writeProductGroup.
   */
  private ProductGroup readProductGroup(Parcel parcel) {
    ProductGroup productGroup;

    productGroup = new ProductGroup();
    InjectionUtil.setField(ProductGroup.class, productGroup, "viewOrder", parcel.readInt());
    InjectionUtil.setField(ProductGroup.class, productGroup, "extra", parcel.readString());
    InjectionUtil.setField(ProductGroup.class, productGroup, "name", parcel.readString());
    InjectionUtil.setField(ProductGroup.class, productGroup, "id", parcel.readLong());
    InjectionUtil.setField(ProductGroup.class, productGroup, "storeId", parcel.readLong());
    InjectionUtil.setField(ProductGroup.class, productGroup, "parentId", parcel.readLong());
    return productGroup;
  }

  /**
   * Each primitive and string is written directly. The two Date fields go through
   * writeSerializable, and the two private lists are fetched by name through InjectionUtil.
   */
  private void writeDiscountVoucher(DiscountVoucher voucher, Parcel parcel, int flags) {
    parcel .writeLong(voucher.salesOrderId);
    parcel .writeDouble(voucher.discountRate);
    parcel .writeString(voucher.code);
    parcel .writeDouble(voucher.discountPercent);
    parcel .writeString(voucher.fActiveDate);
    parcel .writeString(voucher.fExpiryDate);
    parcel .writeString(voucher.fDiscountPercent);
    parcel .writeInt(voucher.usage);
    parcel .writeString(voucher.fMinOrderAmount);
    parcel .writeDouble(voucher.discountAmount);
    parcel .writeString(voucher.title);
    parcel .writeSerializable(voucher.expiryDate);
    // The field is fetched separately for the null check, the size and the loop. A size of -1 here
    // is what makes the reader restore null rather than an empty list.
    if (((List)InjectionUtil.getField(List.class, DiscountVoucher.class, voucher, "validProducts")) == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(((List)InjectionUtil.getField(List.class, DiscountVoucher.class, voucher, "validProducts")).size());
      for (Product product : ((List<Product> ) InjectionUtil.getField(List.class, DiscountVoucher.class, voucher, "validProducts"))) {
        if (product == null) {
          parcel .writeInt(-1);
        } else {
          parcel .writeInt(1);
          writeProduct(product, parcel, flags);
        }
      }
    }
    // These three fields sit between the two lists, so the reader takes them after validProducts
    // and before validProductGroups.
    parcel .writeDouble(voucher.minOrderAmount);
    parcel .writeInt(voucher.noExpiry);
    parcel .writeSerializable(voucher.activeDate);
    if (((List)InjectionUtil.getField(List.class, DiscountVoucher.class, voucher, "validProductGroups")) == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(((List)InjectionUtil.getField(List.class, DiscountVoucher.class, voucher, "validProductGroups")).size());
      for (ProductGroup productGroup : ((List<ProductGroup> ) InjectionUtil.getField(List.class, DiscountVoucher.class, voucher, "validProductGroups"))) {
        if (productGroup == null) {
          parcel .writeInt(-1);
        } else {
          parcel .writeInt(1);
          writeProductGroup(productGroup, parcel, flags);
        }
      }
    }
    parcel .writeLong(voucher.id);
    parcel .writeString(voucher.fDiscountAmount);
    parcel .writeInt(voucher.validForAllProducts);
    parcel .writeString(voucher.voucherCode);
    parcel .writeString(voucher.salesOrderNo);
  }

  /**
   * Writes a product in the order readProduct expects. Each list is written as its size, or -1 for
   * null, and each element as a -1 or 1 marker followed by its body.
   */
  private void writeProduct(Product product, Parcel parcel, int flags) {
    parcel .writeDouble(product.marketPrice);
    parcel .writeString(product.fSellPrice);
    if (product.variantsgroupsub == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(product.variantsgroupsub.size());
      for (VariantGroup variantGroup : product.variantsgroupsub) {
        if (variantGroup == null) {
          parcel .writeInt(-1);
        } else {
          parcel .writeInt(1);
          writeVariantGroup(variantGroup, parcel, flags);
        }
      }
    }
    parcel .writeString(product.fMarketPrice);
    parcel .writeDouble(product.reviewerRating);
    parcel .writeDouble(product.stockQty);
    parcel .writeLong(product.productGroupId);
    parcel .writeString(product.description);
    parcel .writeDouble(product.sellPrice);
    // hasVariant becomes 1 or 0, which readProduct turns back into a boolean by comparing with 1.
    parcel .writeInt(((product.hasVariant)?1:0));
    if (product.variants == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(product.variants.size());
      for (ProductVariant variant : product.variants) {
        if (variant == null) {
          parcel .writeInt(-1);
        } else {
          parcel .writeInt(1);
          writeProductVariant(variant, parcel, flags);
        }
      }
    }
    if (product.photos == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(product.photos.size());
      for (Photo photo : product.photos) {
        if (photo == null) {
          parcel .writeInt(-1);
        } else {
          parcel .writeInt(1);
          writePhoto(photo, parcel, flags);
        }
      }
    }
    parcel .writeString(product.photoUrl);
    if (product.pivot == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeProductComboPivot(product.pivot, parcel, flags);
    }
    parcel .writeInt(((product.inStock)?1:0));
    parcel .writeLong(product.id);
    // Related products are written recursively through writeProduct, so a nested product's whole
    // body sits inline before the parent's sku.
    if (product.relateds == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(product.relateds.size());
      for (Product related : product.relateds) {
        if (related == null) {
          parcel .writeInt(-1);
        } else {
          parcel .writeInt(1);
          writeProduct(related, parcel, flags);
        }
      }
    }
    parcel .writeString(product.sku);
    parcel .writeString(product.condition_name);
    parcel .writeInt(product.trackInventory);
    parcel .writeString(product.currencyId);
    parcel .writeDouble(product.holdQty);
    parcel .writeString(product.productGroupName);
    parcel .writeDouble(product.weight);
    parcel .writeString(product.brand_name);
    parcel .writeLong(product.storeId);
    // Only the size prefixes the strings; null strings are left to writeString.
    if (product.variantTypes == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(product.variantTypes.size());
      for (String variantType : product.variantTypes) {
        parcel .writeString(variantType);
      }
    }
    parcel .writeString(product.variantLabel);
    parcel .writeString(product.name);
    parcel .writeInt(((product.isPreorder)?1:0));
    if (product.variantsgroupsubsub == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(product.variantsgroupsubsub.size());
      for (VariantGroup variantGroup : product.variantsgroupsubsub) {
        if (variantGroup == null) {
          parcel .writeInt(-1);
        } else {
          parcel .writeInt(1);
          writeVariantGroup(variantGroup, parcel, flags);
        }
      }
    }
    parcel .writeString(product.shareUrl);
    parcel .writeDouble(product.savePercent);
    // This is the last field of a product. readProduct returns right after reading it, so nothing
    // may follow it here unless the reader gains it too.
    if (product.variantsgroup == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(product.variantsgroup.size());
      for (VariantGroup variantGroup : product.variantsgroup) {
        if (variantGroup == null) {
          parcel .writeInt(-1);
        } else {
          parcel .writeInt(1);
          writeVariantGroup(variantGroup, parcel, flags);
        }
      }
    }
  }

  private void writeVariantGroup(VariantGroup variantGroup, Parcel parcel, int flags) {
    parcel .writeString(variantGroup.subgroup);
    parcel .writeString(variantGroup.name);
    parcel .writeDouble(variantGroup.stockQty);
    // A null inStock takes one int (-1). A present one takes two: 1, then 1 for true or 0 for
    // false. The reader consumes the second int only when the marker is not negative.
    if (variantGroup.inStock == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      parcel .writeInt(((variantGroup.inStock)?1:0));
    }
    parcel .writeLong(variantGroup.id);
    parcel .writeString(variantGroup.group);
  }

  /**
   * Written in the same order that readProductVariant reads. The names list uses the size prefix
   * without per-entry markers.
   */
  private void writeProductVariant(ProductVariant productVariant, Parcel parcel, int flags) {
    parcel .writeDouble(productVariant.marketPrice);
    parcel .writeString(productVariant.fSellPrice);
    parcel .writeString(productVariant.fMarketPrice);
    parcel .writeDouble(productVariant.stockQty);
    parcel .writeDouble(productVariant.sellPrice);
    parcel .writeString(productVariant.photoUrl);
    if (productVariant.names == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(productVariant.names.size());
      for (String variantName : productVariant.names) {
        parcel .writeString(variantName);
      }
    }
    parcel .writeString(productVariant.name);
    parcel .writeInt(((productVariant.inStock)?1:0));
    parcel .writeLong(productVariant.id);
    parcel .writeDouble(productVariant.savePercent);
    parcel .writeString(productVariant.sku);
    parcel .writeString(productVariant.currencyId);
  }

  private void writePhoto(Photo photo, Parcel parcel, int flags) {
    parcel .writeString(photo.url2);
    parcel .writeString(photo.url);
  }

  private void writeProductComboPivot(ProductComboPivot pivot, Parcel parcel, int flags) {
    parcel .writeLong(pivot.productId);
    parcel .writeLong(pivot.productVariantId);
    parcel .writeDouble(pivot.qty);
    parcel .writeString(pivot.productVariantName);
    parcel .writeString(pivot.productVariantSKU);
  }

  /**
   * The fields are private, so each one is read through InjectionUtil with its declared type, and
   * the int and longs are unboxed before writing. The order must match readProductGroup.
   */
  private void writeProductGroup(ProductGroup productGroup, Parcel parcel, int flags) {
    parcel .writeInt(((InjectionUtil.getField(int.class, ProductGroup.class, productGroup, "viewOrder")).intValue()));
    parcel .writeString(((String) InjectionUtil.getField(String.class, ProductGroup.class, productGroup, "extra")));
    parcel .writeString(((String) InjectionUtil.getField(String.class, ProductGroup.class, productGroup, "name")));
    parcel .writeLong(((InjectionUtil.getField(long.class, ProductGroup.class, productGroup, "id")).longValue()));
    parcel .writeLong(((InjectionUtil.getField(long.class, ProductGroup.class, productGroup, "storeId")).longValue()));
    parcel .writeLong(((InjectionUtil.getField(long.class, ProductGroup.class, productGroup, "parentId")).longValue()));
  }

  /**
   * Returns 0 because nothing written here contains a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Returns the wrapped voucher: the one passed to the constructor, or the one rebuilt from a
   * Parcel, which may be null.
   */
  @Override
  public DiscountVoucher getParcel() {
    return discountVoucher;
  }

  /**
   * Android locates this public static field by its name CREATOR when recreating the object from a
   * Parcel, so the name must stay as it is.
   */
  public final static Creator<DiscountVoucher$$Parcelable> CREATOR = new Creator<DiscountVoucher$$Parcelable>() {
    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public DiscountVoucher$$Parcelable createFromParcel(Parcel parcel) {
      return new DiscountVoucher$$Parcelable(parcel);
    }

    @Override
    public DiscountVoucher$$Parcelable[] newArray(int size) {
      return new DiscountVoucher$$Parcelable[size];
    }
  }
  ;
}
