/*
 * Holds the details of one payment confirmation, with Gson keys for JSON and Parceler marking for
 * the Parcel wrapper. Unlike the other models here, it has setters, so callers can fill it in
 * before sending.
 */
package com.zalmetra.olseramobile.model;

import java.util.Date;

import se.emilsjolander.sprinkles.Model;

@org.parceler.Parcel
public class PaymentConfirmation extends Model {

    /**
     * Gson parses this JSON value into a Date, so its format depends on how the Gson instance is
     * set up.
     */
    @com.google.gson.annotations.SerializedName("payment_date")
    Date paymentDate;

    @com.google.gson.annotations.SerializedName("payment_from_bank")
    String paymentFromBank;

    @com.google.gson.annotations.SerializedName("payment_payee")
    String paymentPayee;

    @com.google.gson.annotations.SerializedName("payment_ref")
    String paymentRef;

    /**
     * The amount is a double, so fractional currency values are subject to binary rounding.
     */
    @com.google.gson.annotations.SerializedName("payment_amount")
    double paymentAmount;

    public Date getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getPaymentFromBank() {
        return paymentFromBank;
    }

    public void setPaymentFromBank(String paymentFromBank) {
        this.paymentFromBank = paymentFromBank;
    }

    public String getPaymentPayee() {
        return paymentPayee;
    }

    public void setPaymentPayee(String paymentPayee) {
        this.paymentPayee = paymentPayee;
    }

    public String getPaymentRef() {
        return paymentRef;
    }

    public void setPaymentRef(String paymentRef) {
        this.paymentRef = paymentRef;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
}
