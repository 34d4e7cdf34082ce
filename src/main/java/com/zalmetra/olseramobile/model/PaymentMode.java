/*
 * Describes one way to pay, such as bank account name, number, branch and instructions, as mapped
 * by Gson from JSON. Its values are read-only through getters and are parceled by its wrapper.
 */
package com.zalmetra.olseramobile.model;

import com.google.gson.annotations.SerializedName;

import se.emilsjolander.sprinkles.Model;

@org.parceler.Parcel
public class PaymentMode extends Model{

    @SerializedName("id")
    long id;

    @SerializedName("instructions")
    String instructions;

    @SerializedName("bt_branch_code")
    String btBranchCode;

    @SerializedName("bt_account_no")
    String btAccountNo;

    /**
     * The payment type id is kept as a String even though id is a long.
     */
    @SerializedName("payment_type_id")
    String paymentTypeId;

    @SerializedName("bt_account_name")
    String btAccountName;

    @SerializedName("bank_name")
    String bankName;

    @SerializedName("payment_type")
    String paymentType;

    public long getId() {
        return id;
    }

    public String getBtAccountNo() {
        return btAccountNo;
    }

    public String getBtAccountName() {
        return btAccountName;
    }

    public String getBtBranchCode() {
        return btBranchCode;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public String getPaymentType(){
        return paymentType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getInstructions() {
        return instructions;
    }
}
