/*
 * Holds one sales order as Gson fills it from JSON, where each private field is bound to the key
 * in its @SerializedName annotation. There are no setters, so values arrive only through Gson or
 * through SalesOrder$$Parcelable, which reads and writes these fields by name. Each of the seven
 * double amounts has a String partner whose JSON key adds an f prefix, and the Date order_date is
 * paired with forder_date in the same way. A second payment is held in parallel fields whose keys
 * end in 2, and the order's line items hang off orderItems.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import se.emilsjolander.sprinkles.Model;

/**
 * SalesOrder$$Parcelable reaches these private fields by their Java names as strings. Renaming or
 * retyping a field here therefore also needs the matching string and Parcel call changed there, or
 * parcelling fails when it runs.
 */
@Parcel
public class SalesOrder extends Model {
    @SerializedName("id") private long id;
    @SerializedName("order_no") private String orderNo;
    /**
     * Gson has to turn order_date into a Date, so the result depends on the date format of the
     * Gson instance that parses the response. When parcelled, this value travels through Java
     * serialization.
     */
    @SerializedName("order_date") private Date orderDate;
    /**
     * Holds forder_date as its own string, separate from orderDate. Neither value is derived from
     * the other here.
     */
    @SerializedName("forder_date") private String fOrderDate;
    @SerializedName("shipping_to") private String shippingTo;
    @SerializedName("shipping_phone") private String shippingPhone;
    @SerializedName("shipping_address") private String shippingAddress;
    @SerializedName("shipping_country_name") private String shippingCountryName;
    @SerializedName("shipping_state_name") private String shippingStateName;
    @SerializedName("shipping_city_name") private String shippingCityName;
    @SerializedName("shipping_subdistrict_name") private String shippingSubdistrictName;
    @SerializedName("shipping_postal_code") private String shippingPostalCode;
    @SerializedName("shipping_courier_name") private String shippingCourierName;
    @SerializedName("fshipping_date") private String fShippingDate;
    @SerializedName("shipping_service_type") private String shippingServiceType;
    @SerializedName("shipping_track_no") private String shippingTrackNo;
    @SerializedName("drop_ship_sender_name") private String dropShipSenderName;
    @SerializedName("drop_ship_contact_phone") private String dropShipContactPhone;
    @SerializedName("drop_ship_store_name") private String dropShipStoreName;
    /**
     * Each double amount here, such as orderAmount, sits beside a String whose key adds an f. Both
     * are stored as received, so code that needs arithmetic should use the double and never parse
     * the String.
     */
    @SerializedName("order_amount") private double orderAmount;
    @SerializedName("forder_amount") private String fOrderAmount;
    @SerializedName("discount_amount") private double discountAmount;
    @SerializedName("fdiscount_amount") private String fDiscountAmount;
    /**
     * The field name differs from its JSON key discount_voucher_code. The parcel wrapper uses the
     * field name discountCode, while Gson uses the key.
     */
    @SerializedName("discount_voucher_code") private String discountCode;
    @SerializedName("discount_title") private String discountTitle;
    @SerializedName("shipping_cost") private double shippingCost;
    @SerializedName("fshipping_cost") private String fShippingCost;
    @SerializedName("tax_amount") private double taxAmount;
    @SerializedName("ftax_amount") private String fTaxAmount;
    @SerializedName("tax_name") private String taxName;
    @SerializedName("total_amount") private double totalAmount;
    @SerializedName("ftotal_amount") private String fTotalAmount;
    @SerializedName("payment_amount") private double paymentAmount;
    @SerializedName("fpayment_amount") private String fPaymentAmount;
    @SerializedName("fpayment_date") private String fPaymentDate;
    @SerializedName("payment_type_id") private String paymentTypeId;
    @SerializedName("payment_type_name") private String paymentTypeName;
    @SerializedName("payment_mode_id") private String paymentModeId;
    @SerializedName("payment_mode_name") private String paymentModeName;
    @SerializedName("bt_bank_name") private String btBankName;
    /**
     * The keys bt_account_no and bt_account_name map to fields with Bank in their names. Gson
     * matches on the annotation value, not on the field name.
     */
    @SerializedName("bt_account_no") private String btBankAccountNo;
    @SerializedName("bt_account_name") private String btBankAccountName;
    @SerializedName("payment_instructions") private String paymentInstructions;
    @SerializedName("payment_from_bank") private String paymentFromBank;
    @SerializedName("payment_payee") private String paymentPayee;
    @SerializedName("payment_ref") private String paymentRef;
    /**
     * The fields from paymentAmount2 through paymentInstructions2 repeat the first payment's
     * fields for a second payment. They stay at their defaults, 0 or null, when the JSON omits
     * them.
     */
    @SerializedName("payment_amount2") private double paymentAmount2;
    @SerializedName("fpayment_amount2") private String fPaymentAmount2;
    @SerializedName("payment_type_id2") private String paymentTypeId2;
    @SerializedName("payment_type_name2") private String paymentTypeName2;
    @SerializedName("payment_mode_id2") private String paymentModeId2;
    @SerializedName("payment_mode_name2") private String paymentModeName2;
    @SerializedName("bt_bank_name2") private String btBankName2;
    @SerializedName("bt_account_no2") private String btBankAccountNo2;
    @SerializedName("bt_account_name2") private String btBankAccountName2;
    @SerializedName("payment_instructions2") private String paymentInstructions2;
    /**
     * isPaid is a plain int taken from is_paid, with a separate description string beside it. No
     * mapping between the two is done in this class.
     */
    @SerializedName("is_paid") private int isPaid;
    @SerializedName("is_paid_desc") private String isPaidDesc;
    @SerializedName("status") private String status;
    @SerializedName("status_desc") private String statusDesc;
    @SerializedName("notes") private String notes;
    /**
     * Bound to the key orderitems. The list stays null when the key is missing, and both the
     * parcel wrapper and its readers keep null apart from an empty list.
     */
    @SerializedName("orderitems") private List<SalesOrderItem> orderItems;

    /**
     * All getters return the stored field as it is, with no copying or conversion.
     */
    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on the result changes this order's
     * date.
     */
    public Date getOrderDate() {
        return orderDate;
    }

    public String getFOrderDate() {
        return fOrderDate;
    }

    public String getShippingTo() {
        return shippingTo;
    }

    public String getShippingPhone() {
        return shippingPhone;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getShippingCountryName() {
        return shippingCountryName;
    }

    public String getShippingStateName() {
        return shippingStateName;
    }

    public String getShippingCityName() {
        return shippingCityName;
    }

    public String getShippingSubdistrictName() {
        return shippingSubdistrictName;
    }

    public String getShippingPostalCode() {
        return shippingPostalCode;
    }

    public String getShippingCourierName() {
        return shippingCourierName;
    }

    public String getFShippingDate() {
        return fShippingDate;
    }

    public String getShippingServiceType() {
        return shippingServiceType;
    }

    public String getShippingTrackNo() {
        return shippingTrackNo;
    }

    public String getDropShipSenderName() {
        return dropShipSenderName;
    }

    public String getDropShipContactPhone() {
        return dropShipContactPhone;
    }

    public String getDropShipStoreName() {
        return dropShipStoreName;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getFOrderAmount() {
        return fOrderAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getFDiscountAmount() {
        return fDiscountAmount;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public double getShippingCost() {
        return shippingCost;
    }

    public String getFShippingCost() {
        return fShippingCost;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public String getFTaxAmount() {
        return fTaxAmount;
    }

    public String getTaxName() {
        return taxName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getFTotalAmount() {
        return fTotalAmount;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public String getFPaymentAmount() {
        return fPaymentAmount;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public String getPaymentModeId() {
        return paymentModeId;
    }

    public String getPaymentModeName() {
        return paymentModeName;
    }

    public String getBtBankName() {
        return btBankName;
    }

    public String getBtBankAccountNo() {
        return btBankAccountNo;
    }

    public String getBtBankAccountName() {
        return btBankAccountName;
    }

    public String getPaymentInstructions() {
        return paymentInstructions;
    }

    public String getPaymentFromBank() {
        return paymentFromBank;
    }

    public String getPaymentPayee() {
        return paymentPayee;
    }

    public String getPaymentRef() {
        return paymentRef;
    }

    public double getPaymentAmount2() {
        return paymentAmount2;
    }

    public String getFPaymentAmount2() {
        return fPaymentAmount2;
    }

    public String getPaymentTypeId2() {
        return paymentTypeId2;
    }

    public String getPaymentTypeName2() {
        return paymentTypeName2;
    }

    public String getPaymentModeId2() {
        return paymentModeId2;
    }

    public String getPaymentModeName2() {
        return paymentModeName2;
    }

    public String getBtBankName2() {
        return btBankName2;
    }

    public String getBtBankAccountNo2() {
        return btBankAccountNo2;
    }

    public String getBtBankAccountName2() {
        return btBankAccountName2;
    }

    public String getPaymentInstructions2() {
        return paymentInstructions2;
    }

    /**
     * Returns the raw int from is_paid. Callers decide how to read its values, and getIsPaidDesc
     * gives the matching text from the server.
     */
    public int getIsPaid() {
        return isPaid;
    }

    public String getIsPaidDesc() {
        return isPaidDesc;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Returns the order's own list rather than a copy, or null when none was received. Changes
     * made through the returned list change this order.
     */
    public List<SalesOrderItem> getOrderItems() {
        return orderItems;
    }
}
