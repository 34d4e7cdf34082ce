/*
 * Represents a cart order with its shipping, drop-ship, payment, discount and tax details,
 * persisted to the cart_order table through Sprinkles and exchanged as JSON through Gson. Its cart
 * lines live in the items list, which is not a column, and they are looked up, requantified or
 * removed through helpers that save or delete each line asynchronously. recalculate derives
 * orderAmount, taxAmount, totalAmount and totalWeight from those lines together with the discount,
 * shipping cost and tax rate already set. The F getters then render the money amounts in the
 * device locale. recalculate only changes fields, so the caller must save the order afterwards.
 */
package com.zalmetra.olseramobile.model.db;

import com.google.gson.annotations.SerializedName;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Query;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

@Table("cart_order")
public class Order extends Model {

    /**
     * Marked Key without AutoIncrement, so the database does not generate this id; it must be set
     * before the first save.
     */
    @SerializedName("id")
    @Key
    @Column("id")
    private long id;

    @SerializedName("customer_id")
    @Column("customer_id")
    private long customerId;

    @SerializedName("shipping_to")
    @Column("shipping_to")
    private String shippingTo;

    @SerializedName("shipping_phone")
    @Column("shipping_phone")
    private String shippingPhone;

    @SerializedName("shipping_address")
    @Column("shipping_address")
    private String shippingAddress;

    @SerializedName("shipping_country_id")
    @Column("shipping_country_id")
    private String shippingCountryID;

    @SerializedName("shipping_country_name")
    @Column("shipping_country_name")
    private String shippingCountryName;

    @SerializedName("shipping_state_id")
    @Column("shipping_state_id")
    private long shippingStateID;

    @SerializedName("shipping_state_name")
    @Column("shipping_state_name")
    private String shippingStateName;

    @SerializedName("shipping_city_id")
    @Column("shipping_city_id")
    private long shippingCityID;

    @SerializedName("shipping_city_name")
    @Column("shipping_city_name")
    private String shippingCityName;

    @SerializedName("shipping_subdistrict_id")
    @Column("shipping_subdistrict_id")
    private long shippingSubdistrictID;

    @SerializedName("shipping_subdistrict_name")
    @Column("shipping_subdistrict_name")
    private String shippingSubdistrictName;

    @SerializedName("shipping_postal_code")
    @Column("shipping_postal_code")
    private String shippingPostalCode;

    @SerializedName("dropship_store")
    @Column("dropship_store")
    private String dropShipStore;

    @SerializedName("dropship_sender")
    @Column("dropship_sender")
    private String dropShipSender;

    @SerializedName("dropship_phone")
    @Column("dropship_phone")
    private String dropShipPhone;

    @SerializedName("shipping_courier_id")
    @Column("shipping_courier_id")
    private String shippingCourierId;

    @SerializedName("shipping_courier_name")
    @Column("shipping_courier_name")
    private String shippingCourierName;

    @SerializedName("shipping_service_type")
    @Column("shipping_service_type")
    private String shippingServiceType;

    @SerializedName("shipping_edt_days")
    @Column("shipping_edt_days")
    private String shippingEdtDays;

    @SerializedName("currency_id")
    @Column("currency_id")
    private String currencyId;

    /**
     * Written by recalculate as the sum of price times qty over the cart lines; getFSubtotal
     * displays it.
     */
    @SerializedName("order_amount")
    @Column("order_amount")
    private double orderAmount;

    /**
     * Read but never computed by recalculate, so it must be set before recalculate runs to reduce
     * the tax base and the total.
     */
    @SerializedName("discount_amount")
    @Column("discount_amount")
    private double discountAmount;

    /**
     * Also supplied by the caller before recalculate; it is part of the taxable base as well as
     * the total.
     */
    @SerializedName("shipping_cost")
    @Column("shipping_cost")
    private double shippingCost;

    /**
     * Computed by recalculate as taxRate times (orderAmount minus discountAmount plus
     * shippingCost).
     */
    @SerializedName("tax_amount")
    @Column("tax_amount")
    private double taxAmount;

    /**
     * Computed by recalculate as orderAmount minus discountAmount plus taxAmount plus
     * shippingCost.
     */
    @SerializedName("total_amount")
    @Column("total_amount")
    private double totalAmount;

    @SerializedName("discount_code")
    @Column("discount_code")
    private String discountCode;

    @SerializedName("discount_title")
    @Column("discount_title")
    private String discountTitle;

    @SerializedName("tax_name")
    @Column("tax_name")
    private String taxName;

    /**
     * Used directly as a multiplier in recalculate, so a 10% tax must be stored as 0.1; storing 10
     * would multiply the base tenfold.
     */
    @SerializedName("tax_rate")
    @Column("tax_rate")
    private double taxRate;

    @SerializedName("note")
    @Column("note")
    private String note;

    @SerializedName("payment_mode_id")
    @Column("payment_mode_id")
    private long payment_mode_id;

    @SerializedName("payment_mode_name")
    @Column("payment_mode_name")
    private String payment_mode_name;

    @SerializedName("payment_instructions")
    @Column("payment_instructions")
    private String payment_instructions;

    /**
     * Has no setter; it is written only by beforeCreate.
     */
    @SerializedName("created_date")
    @Column("created_date")
    private java.util.Date createdDate;

    @SerializedName("extra")
    @Column("extra")
    private String extra;

    /**
     * Has no Column annotation, so it is not saved in cart_order. It lives only in memory and in
     * JSON, and recalculate sets it.
     */
    @SerializedName("total_weight")
    double totalWeight;

    /**
     * Cart lines of this order. They are not stored in cart_order; the list starts empty, and
     * recalculate and the helper methods rely on it.
     */
    @SerializedName("items")
    private List<CartItem> items = new ArrayList<>();

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCustomerId() {
        return this.customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setShippingTo(String shippingTo) {
        this.shippingTo = shippingTo;
    }

    public String getShippingTo() {
        return this.shippingTo;
    }

    public void setShippingPhone(String phone) {
        this.shippingPhone = phone;
    }

    public String getShippingPhone() {
        return this.shippingPhone;
    }

    public void setShippingAddress(String address) {
        this.shippingAddress = address;
    }

    public String getShippingAddress() {
        return this.shippingAddress;
    }

    public void setShippingCountryID(String countryID) {
        this.shippingCountryID = countryID;
    }

    public String getShippingCountryID() {
        return this.shippingCountryID;
    }

    public void setShippingCountryName(String countryName) {
        this.shippingCountryName = countryName;
    }

    public String getShippingCountryName() {
        return this.shippingCountryName;
    }

    public void setShippingStateID(long stateID) {
        this.shippingStateID = stateID;
    }

    public long getShippingStateID() {
        return this.shippingStateID;
    }

    public void setShippingStateName(String stateName) {
        this.shippingStateName = stateName;
    }

    public String getShippingStateName() {
        return this.shippingStateName;
    }

    public void setShippingCityID(long cityID) {
        this.shippingCityID = cityID;
    }

    public long getShippingCityID() {
        return this.shippingCityID;
    }

    public void setShippingCityName(String cityName) {
        this.shippingCityName = cityName;
    }

    public String getShippingCityName() {
        return this.shippingCityName;
    }

    public void setShippingSubdistrictID(long subdistrictID) {
        this.shippingSubdistrictID = subdistrictID;
    }

    public long getShippingSubdistrictID() {
        return this.shippingSubdistrictID;
    }

    public void setShippingSubdistrictName(String subdistrictName) {
        this.shippingSubdistrictName = subdistrictName;
    }

    public String getShippingSubdistrictName() {
        return this.shippingSubdistrictName;
    }

    public void setShippingPostalCode(String shippingPostalCode) {
        this.shippingPostalCode = shippingPostalCode;
    }

    public String getShippingPostalCode() {
        return this.shippingPostalCode;
    }

    public void setDropShipStore(String dropShipStore) {
        this.dropShipStore = dropShipStore;
    }

    public String getDropShipStore() {
        return this.dropShipStore;
    }

    public void setDropShipSender(String dropShipSender) {
        this.dropShipSender = dropShipSender;
    }

    public String getDropShipSender() {
        return this.dropShipSender;
    }

    public void setDropShipPhone(String dropShipPhone) {
        this.dropShipPhone = dropShipPhone;
    }

    public String getDropShipPhone() {
        return this.dropShipPhone;
    }

    public void setShippingCourierId(String shippingCourierId) {
        this.shippingCourierId = shippingCourierId;
    }

    public String getShippingCourierId() {
        return this.shippingCourierId;
    }

    public void setShippingCourierName(String shippingCourierName) {
        this.shippingCourierName = shippingCourierName;
    }

    public String getShippingCourierName() {
        return this.shippingCourierName;
    }

    public void setShippingServiceType(String shippingServiceType) {
        this.shippingServiceType = shippingServiceType;
    }

    public String getShippingServiceType() {
        return this.shippingServiceType;
    }

    public void setShippingEdtDays(String shippingEdtDays) {
        this.shippingEdtDays = shippingEdtDays;
    }

    public String getShippingEdtDays() {
        return this.shippingEdtDays;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyId() {
        return this.currencyId;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public double getOrderAmount() {
        return this.orderAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getDiscountAmount() {
        return this.discountAmount;
    }

    public void setShippingCost(double shippingCost) {
        this.shippingCost = shippingCost;
    }

    public double getShippingCost() {
        return this.shippingCost;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public double getTaxAmount() {
        return this.taxAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalAmount() {
        return this.totalAmount;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getDiscountCode() {
        return this.discountCode;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getDiscountTitle() {
        return this.discountTitle;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public String getTaxName() {
        return this.taxName;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public double getTaxRate() {
        return this.taxRate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return this.note;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public double getTotalWeight() {
        return this.totalWeight;
    }

    public void setPaymentModeId(long payment_mode_id) {
        this.payment_mode_id = payment_mode_id;
    }

    public long getPaymentModeId() {
        return this.payment_mode_id;
    }

    public void setPaymentModeName(String payment_mode_name) {
        this.payment_mode_name = payment_mode_name;
    }

    public String getPaymentModeName() {
        return this.payment_mode_name;
    }

    public void setPaymentInstructions(String payment_instructions) {
        this.payment_instructions = payment_instructions;
    }

    public String getPaymentInstructions() {
        return this.payment_instructions;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setCartItems(List<CartItem> items) {
        this.items = items;
    }

    public List<CartItem> getCartItems() {
        return items;
    }

    /**
     * Linear search by database id that returns the first line whose id matches, or null when none
     * does.
     */
    public CartItem getCartItemById(long itemId) {
        CartItem foundItem = null;
        for (int i = 0; i < items.size(); i++) {
            if (itemId == items.get(i).getId()) {
                foundItem = items.get(i);
                break;
            }
        }
        return foundItem;
    }

    /**
     * Only appends to the in-memory list; neither the line nor the totals are saved or refreshed
     * here.
     */
    public void addCartItem(CartItem item) {
        items.add(item);
    }

    /**
     * Unknown ids are ignored. A match gets its quantity set and saved asynchronously, but the
     * order amounts stay stale until recalculate is called.
     */
    public void updateCartItemQty(long itemId, double qty) {
        CartItem foundItem = getCartItemById(itemId);
        if (foundItem != null) {
            foundItem.setQty(qty);
            foundItem.saveAsync();
        }
    }

    /**
     * Starts the asynchronous delete of the line's row and removes the same instance from the
     * list; an unknown id changes nothing. Totals are not refreshed here.
     */
    public void removeCartItem(long id) {
        CartItem foundItem = getCartItemById(id);
        if (foundItem != null) {
            foundItem.deleteAsync();
            items.remove(foundItem);
        }
    }

    // Formatted prices
    public String getFSubtotal() {
        // NumberFormat for the device's default locale applies that locale's grouping and decimal
        // marks and keeps at most three fraction digits. For example, 25000 becomes 25,000 in a US
        // English locale and 25.000 in a locale that groups with dots, and 1234.5678 becomes
        // 1,234.568.
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        return nf.format(getOrderAmount());
    }

    public String getFDiscountAmount() {
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        return nf.format(getDiscountAmount());
    }

    public String getFShippingCost() {
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        return nf.format(getShippingCost());
    }

    public String getFTaxAmount() {
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        return nf.format(getTaxAmount());
    }

    /**
     * Formats with the same locale rules as the other F getters, so the text reflects the value
     * from the last recalculate or setTotalAmount.
     */
    public String getFTotalAmount() {
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        return nf.format(getTotalAmount());
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    /**
     * Sprinkles runs this hook only before the first insert, so createdDate keeps the original
     * creation time across later saves.
     */
    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        this.createdDate = new Date();
    }

    /**
     * Rebuilds the derived amounts from the current items and the discount, shipping cost and tax
     * rate already on the order. It does not save anything itself.
     */
    public void recalculate() {
        double orderAmount = 0;
        double totalWeight = 0;
        for (CartItem cartItem : getCartItems()) {
            // Combo lines get their components reloaded with a synchronous query on the calling
            // thread, replacing any in-memory list. The components do not affect the sums; only
            // the line's own price and weight count.
            if (cartItem.getProductComboId() > 0) {
                List<CartComboItem> comboItems = Query.many(CartComboItem.class, "select * from cart_combo_item where cart_item_id=?", cartItem.getId()).get().asList();
                cartItem.setComboItems(comboItems);
            }
            // Example: lines priced 10000 with qty 2 and 5000 with qty 1, weighing 200 and 100,
            // give an orderAmount of 25000 and a totalWeight of 500.
            totalWeight += cartItem.getWeight() * cartItem.getQty();
            orderAmount += cartItem.getPrice() * cartItem.getQty();
        }
        // Must be stored before the tax step, which reads getOrderAmount. Continuing the example
        // with discount 5000, shipping 10000 and taxRate 0.1, tax is 0.1 times (25000 minus 5000
        // plus 10000), which is 3000.
        this.setOrderAmount(orderAmount);

        // Calculate tax
        this.setTaxAmount(this.getTaxRate() * (this.getOrderAmount() - this.getDiscountAmount() + this.getShippingCost()));
        // Reads the tax just stored, so the tax step must come first. The example yields 25000
        // minus 5000 plus 3000 plus 10000, which is 33000.
        this.setTotalAmount(this.getOrderAmount() - this.getDiscountAmount() + this.getTaxAmount() + this.getShippingCost());
        // totalWeight has no column, so this value is kept only in memory and JSON even if the
        // order is saved afterwards.
        this.setTotalWeight(totalWeight);
    }
}
