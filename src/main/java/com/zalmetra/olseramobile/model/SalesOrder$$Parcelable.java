/*
 * Carries a SalesOrder through an Android Parcel by wrapping it as a Parceler ParcelWrapper. On
 * the way out, writeToParcel writes a presence flag, and writeSalesOrder then writes every order
 * field in one fixed sequence, nesting writeSalesOrderItem and writeSalesOrderComboItem for the
 * item lists. On the way in, the Parcel constructor reads the flag, and readSalesOrder reads that
 * same sequence back, rebuilding nested items through readSalesOrderItem and
 * readSalesOrderComboItem. The private SalesOrder fields are read and set by name through
 * InjectionUtil. A Parcel stores no field names or types, so the read order and types must match
 * the write order exactly.
 */
package com.zalmetra.olseramobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Both halves of a round trip go through this type. A sender wraps an order with the SalesOrder
 * constructor and lets Android call writeToParcel. A receiver gets a new wrapper from CREATOR and
 * takes the order out with getParcel.
 */
public class SalesOrder$$Parcelable implements Parcelable, ParcelWrapper<SalesOrder> {

    /**
     * Holds the wrapped order, which may be null. A null order crosses the parcel as the single
     * int -1 with no field data after it, and it comes back out of getParcel as null.
     */
    private com.zalmetra.olseramobile.model.SalesOrder salesOrder;

    /**
     * Android finds this public static field by its exact name CREATOR when it unparcels the
     * wrapper. createFromParcel passes the parcel to the Parcel constructor, and newArray returns
     * an array of the requested size whose entries are all null.
     */
    public static final Parcelable.Creator<SalesOrder$$Parcelable> CREATOR = new Creator<SalesOrder$$Parcelable>() {


        @Override
        public SalesOrder$$Parcelable createFromParcel(Parcel parcel) {
            return new SalesOrder$$Parcelable(parcel);
        }

        @Override
        public SalesOrder$$Parcelable[] newArray(int size) {
            return new SalesOrder$$Parcelable[size];
        }
    };

    /**
     * Expects the parcel to sit at the start of what writeToParcel wrote. A leading -1 means no
     * order was wrapped. Any other value lets readSalesOrder consume the full field sequence.
     * writeToParcel only ever writes -1 or 1 here.
     */
    public SalesOrder$$Parcelable(Parcel parcel) {
        com.zalmetra.olseramobile.model.SalesOrder order;
        // The flag must be consumed before any field. If it were skipped, the flag would be read
        // as the first string and every later value would shift by one slot.
        if (parcel.readInt() == -1) {
            order = null;
        } else {
            order = readSalesOrder(parcel);
        }
        salesOrder = order;
    }

    /**
     * Wraps an existing order so it can be written. Passing null is allowed, and writeToParcel
     * then emits only the -1 flag.
     */
    public SalesOrder$$Parcelable(com.zalmetra.olseramobile.model.SalesOrder salesOrder) {
        this.salesOrder = salesOrder;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (salesOrder == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeSalesOrder(salesOrder, parcel, flags);
        }
    }

    // Reads the fields in the same order writeSalesOrder writes them.
    private com.zalmetra.olseramobile.model.SalesOrder readSalesOrder(Parcel parcel) {
        // Each read takes the next value at the type writeSalesOrder wrote in that position.
        // fOrderDate comes first only because writeSalesOrder writes it first. Moving, adding or
        // dropping one read without the matching write shifts every later value onto the wrong
        // field.
        java.lang.String fOrderDate = parcel.readString();
        java.lang.String paymentModeId = parcel.readString();
        java.lang.String btBankAccountNo2 = parcel.readString();
        java.lang.String shippingServiceType = parcel.readString();
        java.lang.String isPaidDesc = parcel.readString();
        java.lang.String notes = parcel.readString();
        java.lang.String btBankAccountName = parcel.readString();
        java.lang.String fPaymentAmount = parcel.readString();

        // Read as a double because writeSalesOrder writes discountAmount with writeDouble in this
        // slot. A readString here would misread the bytes and lose alignment for everything after
        // it.
        double discountAmount = parcel.readDouble();

        java.lang.String fTaxAmount = parcel.readString();
        java.lang.String shippingPostalCode = parcel.readString();
        java.lang.String paymentRef = parcel.readString();
        java.lang.String fPaymentAmount2 = parcel.readString();
        java.lang.String paymentModeName2 = parcel.readString();
        java.lang.String dropShipContactPhone = parcel.readString();
        java.lang.String fShippingCost = parcel.readString();
        // id travels as a long, matching writeLong. It is eight bytes in the parcel, while an int
        // is four, so the read width must match the write width.
        long id = parcel.readLong();
        java.lang.String shippingStateName = parcel.readString();
        java.lang.String orderNo = parcel.readString();
        double shippingCost = parcel.readDouble();
        java.lang.String paymentTypeName2 = parcel.readString();
        java.lang.String paymentModeId2 = parcel.readString();
        java.lang.String paymentInstructions = parcel.readString();
        java.lang.String btBankAccountName2 = parcel.readString();
        java.lang.String paymentFromBank = parcel.readString();
        java.lang.String shippingCourierName = parcel.readString();
        double totalAmount = parcel.readDouble();
        // isPaid is an int field on SalesOrder and is written with writeInt. It is read back
        // without any conversion to boolean.
        int isPaid = parcel.readInt();
        java.lang.String shippingTo = parcel.readString();
        java.lang.String shippingTrackNo = parcel.readString();
        java.lang.String fShippingDate = parcel.readString();
        java.lang.String dropShipSenderName = parcel.readString();
        java.lang.String paymentTypeId2 = parcel.readString();
        double taxAmount = parcel.readDouble();
        java.util.Date orderDate;
        // Reads back the Date that writeSerializable stored through Java serialization. The cast
        // expects the value written from the Date-typed orderDate field.
        orderDate = (java.util.Date) parcel.readSerializable();
        java.lang.String btBankName2 = parcel.readString();
        java.lang.String paymentModeName = parcel.readString();
        java.lang.String status = parcel.readString();
        java.lang.String paymentInstructions2 = parcel.readString();
        double paymentAmount2 = parcel.readDouble();
        java.lang.String fOrderAmount = parcel.readString();
        java.lang.String fTotalAmount = parcel.readString();
        java.lang.String shippingCityName = parcel.readString();
        double paymentAmount = parcel.readDouble();
        // The item list uses a count prefix. A negative count, which writeSalesOrder writes as -1
        // for a null list, gives null. A count of 0 gives an empty ArrayList, so null and empty
        // stay distinct after a round trip.
        java.util.List<com.zalmetra.olseramobile.model.SalesOrderItem> orderItems;
        {
            // Example: a list of [itemA, null, itemB] was written as 3, then 1 followed by itemA's
            // fields, then -1, then 1 followed by itemB's fields. The loop below therefore runs 3
            // times and rebuilds [itemA, null, itemB].
            int count = parcel.readInt();
            if (count < 0) {
                orderItems = null;
            } else {
                java.util.List<com.zalmetra.olseramobile.model.SalesOrderItem> readItems;
                // The result is always a fresh ArrayList, whatever List implementation the sending
                // order held.
                readItems = (java.util.List<com.zalmetra.olseramobile.model.SalesOrderItem>) new java.util.ArrayList<com.zalmetra.olseramobile.model.SalesOrderItem>();
                for (int i = 0; i < count; i++) {
                    com.zalmetra.olseramobile.model.SalesOrderItem salesOrderItem;
                    // Each element has its own presence flag, so null entries inside the list
                    // survive the round trip as null in the same position.
                    if (parcel.readInt() == -1) {
                        salesOrderItem = null;
                    } else {
                        salesOrderItem = readSalesOrderItem(parcel);
                    }
                    readItems.add(salesOrderItem);
                }
                orderItems = readItems;
            }
        }
        // Reading resumes with taxName, which writeSalesOrder writes directly after the last list
        // element.
        java.lang.String taxName = parcel.readString();
        java.lang.String shippingSubdistrictName = parcel.readString();
        double orderAmount = parcel.readDouble();
        java.lang.String paymentTypeId = parcel.readString();
        java.lang.String fPaymentDate = parcel.readString();
        java.lang.String shippingCountryName = parcel.readString();
        java.lang.String btBankAccountNo = parcel.readString();
        java.lang.String dropShipStoreName = parcel.readString();
        java.lang.String fDiscountAmount = parcel.readString();
        java.lang.String discountTitle = parcel.readString();
        java.lang.String statusDesc = parcel.readString();
        java.lang.String paymentTypeName = parcel.readString();
        java.lang.String paymentPayee = parcel.readString();
        java.lang.String shippingPhone = parcel.readString();
        java.lang.String discountCode = parcel.readString();
        java.lang.String shippingAddress = parcel.readString();
        java.lang.String btBankName = parcel.readString();
        // The order is created with its no-argument constructor only after every value has been
        // read. The setField calls below can therefore run in any order, unlike the reads above.
        com.zalmetra.olseramobile.model.SalesOrder salesOrder = new com.zalmetra.olseramobile.model.SalesOrder();
        // Fields are set by name as strings through InjectionUtil. If a field is renamed or
        // retyped in SalesOrder, the compiler does not catch it here, and the problem only shows
        // when this method runs.
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fOrderDate", fOrderDate);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentModeId", paymentModeId);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "btBankAccountNo2", btBankAccountNo2);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingServiceType", shippingServiceType);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "isPaidDesc", isPaidDesc);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "notes", notes);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "btBankAccountName", btBankAccountName);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fPaymentAmount", fPaymentAmount);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "discountAmount", discountAmount);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fTaxAmount", fTaxAmount);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingPostalCode", shippingPostalCode);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentRef", paymentRef);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fPaymentAmount2", fPaymentAmount2);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentModeName2", paymentModeName2);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "dropShipContactPhone", dropShipContactPhone);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fShippingCost", fShippingCost);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "id", id);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingStateName", shippingStateName);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "orderNo", orderNo);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingCost", shippingCost);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentTypeName2", paymentTypeName2);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentModeId2", paymentModeId2);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentInstructions", paymentInstructions);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "btBankAccountName2", btBankAccountName2);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentFromBank", paymentFromBank);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingCourierName", shippingCourierName);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "totalAmount", totalAmount);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "isPaid", isPaid);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingTo", shippingTo);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingTrackNo", shippingTrackNo);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fShippingDate", fShippingDate);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "dropShipSenderName", dropShipSenderName);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentTypeId2", paymentTypeId2);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "taxAmount", taxAmount);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "orderDate", orderDate);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "btBankName2", btBankName2);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentModeName", paymentModeName);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "status", status);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentInstructions2", paymentInstructions2);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentAmount2", paymentAmount2);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fOrderAmount", fOrderAmount);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fTotalAmount", fTotalAmount);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingCityName", shippingCityName);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentAmount", paymentAmount);
        // Stores either the rebuilt list or null, exactly as decoded above.
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "orderItems", orderItems);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "taxName", taxName);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingSubdistrictName", shippingSubdistrictName);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "orderAmount", orderAmount);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentTypeId", paymentTypeId);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fPaymentDate", fPaymentDate);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingCountryName", shippingCountryName);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "btBankAccountNo", btBankAccountNo);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "dropShipStoreName", dropShipStoreName);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fDiscountAmount", fDiscountAmount);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "discountTitle", discountTitle);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "statusDesc", statusDesc);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentTypeName", paymentTypeName);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentPayee", paymentPayee);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingPhone", shippingPhone);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "discountCode", discountCode);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingAddress", shippingAddress);
        InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "btBankName", btBankName);
        return salesOrder;
    }

    /**
     * Mirrors writeSalesOrderItem value for value. Most SalesOrderItem fields are assigned
     * directly, while products goes through InjectionUtil by name. A change to either method's
     * order or types must be copied to the other.
     */
    private com.zalmetra.olseramobile.model.SalesOrderItem readSalesOrderItem(Parcel parcel) {
        com.zalmetra.olseramobile.model.SalesOrderItem salesOrderItem = new com.zalmetra.olseramobile.model.SalesOrderItem();
        salesOrderItem.productId = parcel.readLong();
        salesOrderItem.productVariantId = parcel.readLong();
        salesOrderItem.productVariantName = parcel.readString();
        salesOrderItem.fPrice = parcel.readString();
        salesOrderItem.photo = parcel.readString();
        salesOrderItem.productName = parcel.readString();
        {
            // Uses the same count-prefix convention as the order's item list: a negative count
            // gives null, 0 gives an empty list, and each element carries its own -1 or 1 presence
            // flag.
            int count = parcel.readInt();
            java.util.List<com.zalmetra.olseramobile.model.SalesOrderComboItem> products;
            if (count < 0) {
                products = null;
            } else {
                java.util.List<com.zalmetra.olseramobile.model.SalesOrderComboItem> readProducts;
                readProducts = (java.util.List<com.zalmetra.olseramobile.model.SalesOrderComboItem>) new java.util.ArrayList<com.zalmetra.olseramobile.model.SalesOrderComboItem>();
                for (int i = 0; i < count; i++) {
                    com.zalmetra.olseramobile.model.SalesOrderComboItem comboItem;
                    if (parcel.readInt() == -1) {
                        comboItem = null;
                    } else {
                        comboItem = readSalesOrderComboItem(parcel);
                    }
                    readProducts.add(comboItem);
                }
                products = readProducts;
            }
            // products is set by name inside this block so that the list is in place before the
            // reads of the fields written after it.
            InjectionUtil.setField(com.zalmetra.olseramobile.model.SalesOrderItem.class, salesOrderItem, "products", products);
        }
        // These reads follow the products block because writeSalesOrderItem writes productSKU,
        // price, qty, id, productVariantSKU, productComboId and productComboName after the list.
        salesOrderItem.productSKU = parcel.readString();
        salesOrderItem.price = parcel.readDouble();
        salesOrderItem.qty = parcel.readDouble();
        salesOrderItem.id = parcel.readLong();
        salesOrderItem.productVariantSKU = parcel.readString();
        salesOrderItem.productComboId = parcel.readLong();
        salesOrderItem.productComboName = parcel.readString();
        return salesOrderItem;
    }

    /**
     * Reads the eight combo fields in exactly the order writeSalesOrderComboItem writes them.
     * Combo items hold no nested lists, so there are no count prefixes here.
     */
    private com.zalmetra.olseramobile.model.SalesOrderComboItem readSalesOrderComboItem(Parcel parcel) {
        com.zalmetra.olseramobile.model.SalesOrderComboItem comboItem = new com.zalmetra.olseramobile.model.SalesOrderComboItem();
        comboItem.productSKU = parcel.readString();
        comboItem.productId = parcel.readLong();
        comboItem.productVariantId = parcel.readLong();
        comboItem.qty = parcel.readDouble();
        comboItem.productVariantName = parcel.readString();
        comboItem.id = parcel.readLong();
        comboItem.productVariantSKU = parcel.readString();
        comboItem.productName = parcel.readString();
        return comboItem;
    }

    /**
     * Defines the wire layout for an order. Each field is fetched by name and written with the
     * Parcel method for its Java type. readSalesOrder must consume the values in this same order
     * with the matching read methods.
     */
    private void writeSalesOrder(com.zalmetra.olseramobile.model.SalesOrder salesOrder, Parcel parcel, int flags) {
        java.lang.String fOrderDate;
        // getField is given the expected type and the declaring class along with the name. That
        // field must exist on SalesOrder with this name, or the write fails when it runs.
        fOrderDate = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fOrderDate");
        parcel.writeString(fOrderDate);
        java.lang.String paymentModeId;
        paymentModeId = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentModeId");
        parcel.writeString(paymentModeId);
        java.lang.String btBankAccountNo2;
        btBankAccountNo2 = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "btBankAccountNo2");
        parcel.writeString(btBankAccountNo2);
        java.lang.String shippingServiceType;
        shippingServiceType = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingServiceType");
        parcel.writeString(shippingServiceType);
        java.lang.String isPaidDesc;
        isPaidDesc = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "isPaidDesc");
        parcel.writeString(isPaidDesc);
        java.lang.String notes;
        notes = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "notes");
        parcel.writeString(notes);
        java.lang.String btBankAccountName;
        btBankAccountName = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "btBankAccountName");
        parcel.writeString(btBankAccountName);
        java.lang.String fPaymentAmount;
        fPaymentAmount = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fPaymentAmount");
        parcel.writeString(fPaymentAmount);
        double discountAmount;
        // Fetched as double.class and written with writeDouble. This pairs with the readDouble in
        // the same position of readSalesOrder.
        discountAmount = InjectionUtil.getField(double.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "discountAmount");
        parcel.writeDouble(discountAmount);
        java.lang.String fTaxAmount;
        fTaxAmount = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fTaxAmount");
        parcel.writeString(fTaxAmount);
        java.lang.String shippingPostalCode;
        shippingPostalCode = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingPostalCode");
        parcel.writeString(shippingPostalCode);
        java.lang.String paymentRef;
        paymentRef = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentRef");
        parcel.writeString(paymentRef);
        java.lang.String fPaymentAmount2;
        fPaymentAmount2 = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fPaymentAmount2");
        parcel.writeString(fPaymentAmount2);
        java.lang.String paymentModeName2;
        paymentModeName2 = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentModeName2");
        parcel.writeString(paymentModeName2);
        java.lang.String dropShipContactPhone;
        dropShipContactPhone = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "dropShipContactPhone");
        parcel.writeString(dropShipContactPhone);
        java.lang.String fShippingCost;
        fShippingCost = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fShippingCost");
        parcel.writeString(fShippingCost);
        long id;
        // Written as a long. This is the only long field of the order, and readSalesOrder reads it
        // with readLong at the same point.
        id = InjectionUtil.getField(long.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "id");
        parcel.writeLong(id);
        java.lang.String shippingStateName;
        shippingStateName = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingStateName");
        parcel.writeString(shippingStateName);
        java.lang.String orderNo;
        orderNo = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "orderNo");
        parcel.writeString(orderNo);
        double shippingCost;
        shippingCost = InjectionUtil.getField(double.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingCost");
        parcel.writeDouble(shippingCost);
        java.lang.String paymentTypeName2;
        paymentTypeName2 = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentTypeName2");
        parcel.writeString(paymentTypeName2);
        java.lang.String paymentModeId2;
        paymentModeId2 = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentModeId2");
        parcel.writeString(paymentModeId2);
        java.lang.String paymentInstructions;
        paymentInstructions = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentInstructions");
        parcel.writeString(paymentInstructions);
        java.lang.String btBankAccountName2;
        btBankAccountName2 = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "btBankAccountName2");
        parcel.writeString(btBankAccountName2);
        java.lang.String paymentFromBank;
        paymentFromBank = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentFromBank");
        parcel.writeString(paymentFromBank);
        java.lang.String shippingCourierName;
        shippingCourierName = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingCourierName");
        parcel.writeString(shippingCourierName);
        double totalAmount;
        totalAmount = InjectionUtil.getField(double.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "totalAmount");
        parcel.writeDouble(totalAmount);
        int isPaid;
        // isPaid is written as a raw int, so any value the order holds, not just 0 or 1, crosses
        // the parcel unchanged.
        isPaid = InjectionUtil.getField(int.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "isPaid");
        parcel.writeInt(isPaid);
        java.lang.String shippingTo;
        shippingTo = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingTo");
        parcel.writeString(shippingTo);
        java.lang.String shippingTrackNo;
        shippingTrackNo = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingTrackNo");
        parcel.writeString(shippingTrackNo);
        java.lang.String fShippingDate;
        fShippingDate = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fShippingDate");
        parcel.writeString(fShippingDate);
        java.lang.String dropShipSenderName;
        dropShipSenderName = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "dropShipSenderName");
        parcel.writeString(dropShipSenderName);
        java.lang.String paymentTypeId2;
        paymentTypeId2 = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentTypeId2");
        parcel.writeString(paymentTypeId2);
        double taxAmount;
        taxAmount = InjectionUtil.getField(double.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "taxAmount");
        parcel.writeDouble(taxAmount);
        java.util.Date orderDate;
        // The Date goes through writeSerializable, which uses Java serialization. readSalesOrder
        // reads it back with readSerializable and casts it to Date.
        orderDate = InjectionUtil.getField(java.util.Date.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "orderDate");
        parcel.writeSerializable(orderDate);
        java.lang.String btBankName2;
        btBankName2 = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "btBankName2");
        parcel.writeString(btBankName2);
        java.lang.String paymentModeName;
        paymentModeName = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentModeName");
        parcel.writeString(paymentModeName);
        java.lang.String status;
        status = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "status");
        parcel.writeString(status);
        java.lang.String paymentInstructions2;
        paymentInstructions2 = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentInstructions2");
        parcel.writeString(paymentInstructions2);
        double paymentAmount2;
        paymentAmount2 = InjectionUtil.getField(double.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentAmount2");
        parcel.writeDouble(paymentAmount2);
        java.lang.String fOrderAmount;
        fOrderAmount = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fOrderAmount");
        parcel.writeString(fOrderAmount);
        java.lang.String fTotalAmount;
        fTotalAmount = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fTotalAmount");
        parcel.writeString(fTotalAmount);
        java.lang.String shippingCityName;
        shippingCityName = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingCityName");
        parcel.writeString(shippingCityName);
        double paymentAmount;
        paymentAmount = InjectionUtil.getField(double.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentAmount");
        parcel.writeDouble(paymentAmount);
        java.util.List<com.zalmetra.olseramobile.model.SalesOrderItem> orderItems;
        orderItems = InjectionUtil.getField(java.util.List.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "orderItems");
        // A null list is written as -1 with no elements, which readSalesOrder turns back into null
        // because the count is negative.
        if (orderItems == null) {
            parcel.writeInt(-1);
        } else {
            java.util.List<com.zalmetra.olseramobile.model.SalesOrderItem> sizedOrderItems;
            sizedOrderItems = InjectionUtil.getField(java.util.List.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "orderItems");
            // The size goes first so that the reader knows how many element slots follow. It must
            // equal the number of elements the loop below writes, or the reader loses its place.
            parcel.writeInt(sizedOrderItems.size());
            java.util.List<com.zalmetra.olseramobile.model.SalesOrderItem> iteratedOrderItems;
            iteratedOrderItems = InjectionUtil.getField(java.util.List.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "orderItems");
            for (com.zalmetra.olseramobile.model.SalesOrderItem salesOrderItem : iteratedOrderItems) {
                // A null element takes only one int, -1. A non-null element takes 1 followed by
                // all of its fields. For example, [itemA, null] is written as 2, 1, the fields of
                // itemA, and then -1.
                if (salesOrderItem == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSalesOrderItem(salesOrderItem, parcel, flags);
                }
            }
        }
        // The remaining scalar fields follow the list. readSalesOrder reads taxName right after
        // its list loop, so this write must stay here.
        java.lang.String taxName;
        taxName = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "taxName");
        parcel.writeString(taxName);
        java.lang.String shippingSubdistrictName;
        shippingSubdistrictName = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingSubdistrictName");
        parcel.writeString(shippingSubdistrictName);
        double orderAmount;
        orderAmount = InjectionUtil.getField(double.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "orderAmount");
        parcel.writeDouble(orderAmount);
        java.lang.String paymentTypeId;
        paymentTypeId = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentTypeId");
        parcel.writeString(paymentTypeId);
        java.lang.String fPaymentDate;
        fPaymentDate = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fPaymentDate");
        parcel.writeString(fPaymentDate);
        java.lang.String shippingCountryName;
        shippingCountryName = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingCountryName");
        parcel.writeString(shippingCountryName);
        java.lang.String btBankAccountNo;
        btBankAccountNo = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "btBankAccountNo");
        parcel.writeString(btBankAccountNo);
        java.lang.String dropShipStoreName;
        dropShipStoreName = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "dropShipStoreName");
        parcel.writeString(dropShipStoreName);
        java.lang.String fDiscountAmount;
        fDiscountAmount = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "fDiscountAmount");
        parcel.writeString(fDiscountAmount);
        java.lang.String discountTitle;
        discountTitle = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "discountTitle");
        parcel.writeString(discountTitle);
        java.lang.String statusDesc;
        statusDesc = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "statusDesc");
        parcel.writeString(statusDesc);
        java.lang.String paymentTypeName;
        paymentTypeName = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentTypeName");
        parcel.writeString(paymentTypeName);
        java.lang.String paymentPayee;
        paymentPayee = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "paymentPayee");
        parcel.writeString(paymentPayee);
        java.lang.String shippingPhone;
        shippingPhone = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingPhone");
        parcel.writeString(shippingPhone);
        java.lang.String discountCode;
        discountCode = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "discountCode");
        parcel.writeString(discountCode);
        java.lang.String shippingAddress;
        shippingAddress = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "shippingAddress");
        parcel.writeString(shippingAddress);
        java.lang.String btBankName;
        btBankName = InjectionUtil.getField(java.lang.String.class, com.zalmetra.olseramobile.model.SalesOrder.class, salesOrder, "btBankName");
        parcel.writeString(btBankName);
    }

    /**
     * Writes an item in the order readSalesOrderItem reads it: two longs and four strings, then
     * the products list, then the remaining seven fields. Public fields are read directly, while
     * products is fetched by name.
     */
    private void writeSalesOrderItem(com.zalmetra.olseramobile.model.SalesOrderItem salesOrderItem, Parcel parcel, int flags) {
        parcel.writeLong(salesOrderItem.productId);
        parcel.writeLong(salesOrderItem.productVariantId);
        parcel.writeString(salesOrderItem.productVariantName);
        parcel.writeString(salesOrderItem.fPrice);
        parcel.writeString(salesOrderItem.photo);
        parcel.writeString(salesOrderItem.productName);
        java.util.List<com.zalmetra.olseramobile.model.SalesOrderComboItem> products;
        products = InjectionUtil.getField(java.util.List.class, com.zalmetra.olseramobile.model.SalesOrderItem.class, salesOrderItem, "products");
        // Uses the same convention as the order list: -1 for a null list, or else the size and
        // then a 1 or -1 flag per element. A combo item that is present is followed by its eight
        // fields.
        if (products == null) {
            parcel.writeInt(-1);
        } else {
            java.util.List<com.zalmetra.olseramobile.model.SalesOrderComboItem> sizedProducts;
            sizedProducts = InjectionUtil.getField(java.util.List.class, com.zalmetra.olseramobile.model.SalesOrderItem.class, salesOrderItem, "products");
            parcel.writeInt(sizedProducts.size());
            java.util.List<com.zalmetra.olseramobile.model.SalesOrderComboItem> iteratedProducts;
            iteratedProducts = InjectionUtil.getField(java.util.List.class, com.zalmetra.olseramobile.model.SalesOrderItem.class, salesOrderItem, "products");
            for (com.zalmetra.olseramobile.model.SalesOrderComboItem comboItem : iteratedProducts) {
                if (comboItem == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSalesOrderComboItem(comboItem, parcel, flags);
                }
            }
        }
        // These writes follow the list so that their position matches readSalesOrderItem, which
        // reads productSKU only after rebuilding products.
        parcel.writeString(salesOrderItem.productSKU);
        parcel.writeDouble(salesOrderItem.price);
        parcel.writeDouble(salesOrderItem.qty);
        parcel.writeLong(salesOrderItem.id);
        parcel.writeString(salesOrderItem.productVariantSKU);
        parcel.writeLong(salesOrderItem.productComboId);
        parcel.writeString(salesOrderItem.productComboName);
    }

    /**
     * Writes the eight combo fields in the exact order readSalesOrderComboItem reads them. flags
     * is accepted so the signature matches the other writers.
     */
    private void writeSalesOrderComboItem(com.zalmetra.olseramobile.model.SalesOrderComboItem comboItem, Parcel parcel, int flags) {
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
        return 0;
    }

    @Override
    public com.zalmetra.olseramobile.model.SalesOrder getParcel() {
        return salesOrder;
    }
}
