/*
 * Holds one discount voucher: its codes, amounts, rates, dates, usage, linked sales order, and the
 * products and product groups it applies to. Each field is filled from a JSON key given by its
 * @SerializedName annotation, and the class exposes getters only. DiscountVoucher$$Parcelable
 * reads and writes the package-private fields directly and the two private lists by name through
 * InjectionUtil.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;
import com.zalmetra.olseramobile.model.db.ProductGroup;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class DiscountVoucher {

    /**
     * The fields are package-private, so the Parcel wrapper in this package can read and set them
     * without reflection. There are no setters, so values come only from deserialization or from
     * that wrapper.
     */
    @SerializedName("usage")
    int usage;
    @SerializedName("code")
    String code;
    @SerializedName("voucher_code")
    String voucherCode;
    @SerializedName("discount_amount")
    double discountAmount;
    @SerializedName("fdiscount_amount")
    String fDiscountAmount;
    @SerializedName("discount_rate")
    double discountRate;
    @SerializedName("discount_percent")
    double discountPercent;
    @SerializedName("fdiscount_percent")
    String fDiscountPercent;
    /**
     * The Parcel wrapper writes both Date fields with writeSerializable, unlike the String fields
     * beside them.
     */
    @SerializedName("active_date")
    Date activeDate;
    @SerializedName("expiry_date")
    Date expiryDate;
    @SerializedName("no_expiry")
    int noExpiry;
    @SerializedName("factive_date")
    String fActiveDate;
    @SerializedName("fexpiry_date")
    String fExpiryDate;
    @SerializedName("min_order_amount")
    double minOrderAmount;
    @SerializedName("fmin_order_amount")
    String fMinOrderAmount;
    @SerializedName("id")
    long id;
    @SerializedName("sales_order_id")
    long salesOrderId;
    @SerializedName("sales_order_no")
    String salesOrderNo;
    @SerializedName("title")
    String title;

    /**
     * Private, so the Parcel wrapper reaches it through InjectionUtil by the literal name
     * validProducts. A rename has to be mirrored in those strings.
     */
    @SerializedName("valid_products")
    private List<Product> validProducts;

    /**
     * Also private and accessed by name through InjectionUtil. Its elements go through the
     * wrapper's readProductGroup and writeProductGroup.
     */
    @SerializedName("valid_product_groups")
    private List<ProductGroup> validProductGroups;

    @SerializedName("valid_for_all_products")
    int validForAllProducts;

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public Date getActiveDate() {
        return activeDate;
    }

    public String getFActiveDate() {
        return fActiveDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getFExpiryDate() {
        return fExpiryDate;
    }

    public int getNoExpiry() {
        return noExpiry;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getFDiscountAmount() {
        return fDiscountAmount;
    }

    public double getMinOrderAmount() {
        return minOrderAmount;
    }

    public String getFMinOrderAmount() {
        return fMinOrderAmount;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public double getDiscountPercent() {
        return discountPercent;
    }

    public String getFDiscountPercent() {
        return fDiscountPercent;
    }

    public long getSalesOrderId() {
        return salesOrderId;
    }

    public String getSalesOrderNo() {
        return salesOrderNo;
    }

    public int getValidForAllProducts() {
        return validForAllProducts;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list also change this voucher.
     * Returns null when the list was absent.
     */
    public List<Product> getValidProducts() {
        return validProducts;
    }

    public List<ProductGroup> getValidProductGroups() {
        return validProductGroups;
    }
}
