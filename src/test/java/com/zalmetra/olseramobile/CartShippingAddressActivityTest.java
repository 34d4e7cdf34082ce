/*
 * Robolectric tests of the shipping-address screen of checkout, run against the base class's test
 * server. Before each test the store is synced, one cart line is saved, and a cart_order row is
 * created through DataAccess.getOrder. The tests then cover the screen saving the address and
 * chosen rate, stopping on missing input, and closing when there is no cart order.
 */
package com.zalmetra.olseramobile;

import android.widget.EditText;

import com.zalmetra.olseramobile.model.db.CartItem;
import com.zalmetra.olseramobile.model.db.Order;
import com.zalmetra.olseramobile.utils.DataAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import se.emilsjolander.sprinkles.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartShippingAddressActivityTest extends ServerTestCase {

    @Before
    public void aCart() {
        syncStore();
        CartItem shirt = new CartItem();
        shirt.setProductId(101);
        shirt.setName("Linen shirt");
        shirt.setPrice(100000);
        shirt.setQty(2);
        // Two shirts at 0.6 kg each give the cart 1.2 kg and a 200,000 subtotal, the numbers the
        // rate test checks.
        shirt.setWeight(0.6);
        shirt.save();
        // Passing create true makes sure a cart_order row exists. Without one the screen closes,
        // as withoutACartOrderTheScreenCloses shows.
        DataAccess.getOrder(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void theAddressAndAChosenRateAreSavedOnTheOrderAndTheReviewOpens() {
        CartShippingAddressActivity activity = Robolectric.buildActivity(CartShippingAddressActivity.class).setup().get();
        fillShippingAddress(activity);
        activity.findViewById(R.id.btnUpdate).performClick();

        // 1.2 kg are priced as 2 kg: the next-day rate is 2 x 18,000.
        assertEquals(2, shownListSize());
        // Position 1 is the second rate in the dialog, whose service type is YES.
        pick(1);
        assertEquals(CartReviewActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
        Order order = Query.one(Order.class, "select * from cart_order").get();
        assertEquals("Tebet", order.getShippingSubdistrictName());
        assertEquals("Jakarta Selatan", order.getShippingCityName());
        assertEquals("YES", order.getShippingServiceType());
        assertEquals(36000, order.getShippingCost(), 0);
        // The total is the 200,000 of goods, the 36,000 of shipping and a further 23,600, which is
        // one tenth of the 236,000 they add up to.
        assertEquals(200000 + 36000 + 23600, order.getTotalAmount(), 0.001);
    }

    private static int shownListSize() {
        // Counts the rows of the list in the dialog that awaitDialog returns, which here is the
        // rate dialog.
        return ((android.widget.ListView) awaitDialog(null).findViewById(android.R.id.list)).getAdapter().getCount();
    }

    @Test
    public void requiredFieldsAndAMissingLevelStopTheRateLookup() {
        CartShippingAddressActivity activity = Robolectric.buildActivity(CartShippingAddressActivity.class).setup().get();
        type(activity, R.id.edtPhone, "0812-5550123");
        type(activity, R.id.edtAddress, "Jl. Kenanga 5");
        activity.findViewById(R.id.btnUpdate).performClick();
        // Name is required, and its error is set right after the click, before anything is sent.
        assertEquals("Required", ((EditText) activity.findViewById(R.id.edtName)).getError().toString());

        type(activity, R.id.edtName, "Ana Putri");
        activity.findViewById(R.id.btnUpdate).performClick();
        // With no state chosen the screen only shows a message. Nothing is started and no
        // order/shippingrates request reaches the server.
        await(() -> shows(activity, "Please select a state or province"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, server.requests("order/shippingrates"));
    }

    @Test
    public void withoutACartOrderTheScreenCloses() {
        // The screen is opened and paused, the order is then deleted, and resuming shows that the
        // order is checked again on resume. The next line shows that a fresh screen also closes at
        // setup.
        ActivityController<CartShippingAddressActivity> open = Robolectric.buildActivity(CartShippingAddressActivity.class).setup().pause();
        Query.one(Order.class, "select * from cart_order").get().delete();
        assertEquals(true, open.resume().get().isFinishing());
        assertEquals(true, Robolectric.buildActivity(CartShippingAddressActivity.class).setup().get().isFinishing());
    }
}
