/*
 * Drives checkout against the local server, starting from a cart that the setup writes straight
 * into the database: two linen shirts of one variant, plus a beach set whose straw hat is a combo
 * item. The full-flow test goes from the main screen's cart button through the shipping address
 * form and the review screen to the placed order. The other tests open the review screen directly,
 * through review(), on an order whose shipping rate is already stored. The tests share state
 * through the cart_item, cart_combo_item and cart_order tables and through the user preference
 * that signIn() writes.
 */
package com.zalmetra.olseramobile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.zalmetra.olseramobile.model.SalesOrder;
import com.zalmetra.olseramobile.model.db.CartComboItem;
import com.zalmetra.olseramobile.model.db.CartItem;
import com.zalmetra.olseramobile.model.db.Order;
import com.zalmetra.olseramobile.utils.DataAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.emilsjolander.sprinkles.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Checkout from the main screen's cart entry: shipping, review and the placed order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ServerTestCase {
    /**
     * The intent the splash screen starts once the store has synced; passing it to MainActivity
     * opens that screen as it would be opened after a sync.
     */
    private Intent mSynced;

    @Before
    public void aFilledCart() {
        mSynced = syncStore();
        signIn();
        // Shirt line: 2 x 100,000 and 2 x 0.6 kg. With the set's 100,000 and 0.7 kg, the cart
        // comes to 300,000 and 1.9 kg, the figures the totals below are built on.
        CartItem shirt = new CartItem();
        shirt.setProductId(101);
        shirt.setName("Linen shirt");
        shirt.setVariantId(1011);
        shirt.setVariantName("M / White");
        shirt.setCurrencyId("IDR");
        shirt.setPrice(100000);
        shirt.setQty(2);
        shirt.setWeight(0.6);
        shirt.save();
        CartItem set = new CartItem();
        set.setProductComboId(301);
        set.setName("Beach set");
        set.setCurrencyId("IDR");
        set.setPrice(100000);
        set.setQty(1);
        set.setWeight(0.7);
        set.save();
        CartComboItem hat = new CartComboItem();
        // The hat points at the set's row, so it is saved only after set.save() has stored that
        // row.
        hat.setCartItemId(set.getId());
        hat.setProductId(102);
        hat.setProductName("Straw hat");
        hat.setQty(1);
        hat.save();
    }

    /** An order with its address and a 9,000 rate, as the shipping step leaves it. */
    private static CartReviewActivity review() {
        // The rate is set directly rather than chosen by weight, so these orders carry a flat
        // 9,000. recalculate() runs before save() so that the stored totals already include that
        // rate when CartReviewActivity reads them.
        Order order = DataAccess.getOrder(RuntimeEnvironment.getApplication(), true);
        order.setShippingTo("Ana Putri");
        order.setShippingCourierName("JNE");
        order.setShippingCost(9000);
        order.recalculate();
        order.save();
        // Built without an intent: the screen takes its order and lines from the database.
        return Robolectric.buildActivity(CartReviewActivity.class).setup().get();
    }

    @Test
    public void aCartGoesThroughShippingAndReviewToThePlacedOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mSynced).setup().get();
        // The user is signed in by the setup, so the cart button leads to the shipping form rather
        // than to sign-in (compare aSignedOutCustomerIsAskedToSignInAtTheCart).
        main.findViewById(R.id.btnCart).performClick();
        Intent shipping = awaitStartedActivity();
        assertEquals(CartShippingAddressActivity.class.getName(), shipping.getComponent().getClassName());
        CartShippingAddressActivity address = Robolectric.buildActivity(CartShippingAddressActivity.class, shipping).setup().get();
        fillShippingAddress(address);
        address.findViewById(R.id.btnUpdate).performClick();
        // Picks the first row of the list dialog that the update opens; the totals below expect it
        // to be the 9,000 rate.
        pick(0);

        CartReviewActivity review = Robolectric.buildActivity(CartReviewActivity.class, awaitStartedActivity()).setup().get();
        assertTrue(shows(review, "2 x Linen shirt"));
        assertTrue(shows(review, "1 Straw hat"));
        // 1.9 kg go as 2 kg at 9,000; the tax is 10% of 300,000 + 18,000.
        assertTrue(shows(review, "18,000"));
        // 300,000 + 18,000 shipping = 318,000, plus 10% tax of 31,800, gives 349,800.
        assertTrue(shows(review, "349,800"));
        review.findViewById(R.id.btnPlaceOrder).performClick();
        // With no payment mode the order is refused on the device, so no order/create request
        // reaches the server.
        await(() -> shows(review, "Please select a payment mode"));
        assertEquals(0, server.requests("order/create"));

        review.findViewById(R.id.btnPaymentMode).performClick();
        pick(0);
        assertTrue(shows(review, "Bank transfer - BCA"));
        type(review, R.id.edtNote, "Leave it at the door");
        review.findViewById(R.id.btnPlaceOrder).performClick();

        // A successful order starts two activities in turn: the order screen first, then the main
        // screen.
        Intent placed = awaitStartedActivity();
        assertEquals(SalesOrderActivity.class.getName(), placed.getComponent().getClassName());
        // The order opens over the main screen, with the checkout screens above that closed.
        Intent mainScreen = awaitStartedActivity();
        assertEquals(MainActivity.class.getName(), mainScreen.getComponent().getClassName());
        // The CLEAR_TOP flag is what closes the checkout screens that sit above the main screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, mainScreen.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // SO-1004 is the order number the server returns for the created order.
        SalesOrder order = Parcels.unwrap(placed.getParcelableExtra("sales_order"));
        assertEquals("SO-1004", order.getOrderNo());
        assertTrue(review.isFinishing());
        // Success empties the whole cart: its lines, its combo items and the order row.
        assertTrue(Query.many(CartItem.class, "select * from cart_item").get().asList().isEmpty());
        assertTrue(Query.many(CartComboItem.class, "select * from cart_combo_item").get().asList().isEmpty());
        assertNull(Query.one(Order.class, "select * from cart_order").get());

        SalesOrderActivity shown = Robolectric.buildActivity(SalesOrderActivity.class, placed).setup().get();
        await(() -> shows(shown, "349,800"));
        assertTrue(shows(shown, "Leave it at the door"));
        assertTrue(shows(shown, "1 Straw hat"));
        // The order screen shows the total, note and combo item from the parceled order alone,
        // without requesting order/1004 from the server.
        assertEquals(0, server.requests("order/1004"));
    }

    @Test
    public void aSignedOutCustomerIsAskedToSignInAtTheCart() {
        // Clearing the user preference signs the customer out.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREF_USER, Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mSynced).setup().get();
        main.findViewById(R.id.btnCart).performClick();
        assertEquals(SigninActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinesQuantityAndItsRemovalChangeTheTotals() {
        CartReviewActivity review = review();
        // 300,000 + 9,000 = 309,000, plus 10% tax of 30,900, gives 339,900.
        assertTrue(shows(review, "339,900"));

        // findViewById returns the first quantity button, which belongs to the shirt's line.
        review.findViewById(R.id.btnQty).performClick();
        Dialog pad = awaitDialog(null);
        pad.findViewById(R.id.btn3).performClick();
        pad.findViewById(android.R.id.button1).performClick();
        assertTrue(shows(review, "3 x Linen shirt"));
        // 3 x 100,000 + 100,000 + 9,000 = 409,000, plus 40,900 tax, gives 449,900.
        assertTrue(shows(review, "449,900"));

        // Removes the first line, the shirt, and leaves the beach set: 100,000 + 9,000 + 10,900
        // tax = 119,900.
        review.findViewById(R.id.btnRemove).performClick();
        assertFalse(shows(review, "3 x Linen shirt"));
        assertTrue(shows(review, "119,900"));
        // The deletion reaches the database only after the screen has updated, so the test waits
        // for it.
        await(() -> Query.many(CartItem.class, "select * from cart_item").get().asList().size() == 1);
        assertEquals(119900, Query.one(Order.class, "select * from cart_order").get().getTotalAmount(), 0.001);
    }

    @Test
    public void theServersRefusalKeepsTheCart() {
        CartReviewActivity review = review();
        Order order = Query.one(Order.class, "select * from cart_order").get();
        // The server refuses mode 9 with "Unknown payment mode".
        order.setPaymentModeId(9);
        order.save();
        // A second review screen is built so that it reads the changed payment mode; the first one
        // stays open beside it.
        CartReviewActivity unknownMode = Robolectric.buildActivity(CartReviewActivity.class).setup().get();
        unknownMode.findViewById(R.id.btnPlaceOrder).performClick();
        await(() -> shows(unknownMode, "Unknown payment mode"));
        assertFalse(unknownMode.isFinishing());
        // A refused order leaves both cart lines in place.
        assertEquals(2, Query.many(CartItem.class, "select * from cart_item").get().asList().size());
        assertFalse(review.isFinishing());
    }
}
