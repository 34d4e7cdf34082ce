/*
 * Opens the sales order screen with an order that holds only its id and number, so everything
 * shown is loaded from the server. The tests check the loaded order, reloading by pull-to-refresh,
 * confirming a bank transfer through the payment dialog, an order with no payment type, and the
 * server's error for an order that belongs to another customer.
 */
package com.zalmetra.olseramobile;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.zalmetra.olseramobile.model.SalesOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SalesOrderActivityTest extends ServerTestCase {

    @Before
    public void signedIn() {
        syncStore();
        signIn();
    }

    /**
     * The order carries only id and order_no, and the screen requests order/<id> for the rest.
     */
    private static SalesOrderActivity open(String id) {
        SalesOrder order = new Gson().fromJson("{\"id\":\"" + id + "\",\"order_no\":\"SO-" + id + "\"}", SalesOrder.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesOrderActivity.class)
                .putExtra("sales_order", Parcels.wrap(order));
        return Robolectric.buildActivity(SalesOrderActivity.class, intent).setup().get();
    }

    @Test
    public void anOrderWithoutItemsIsLoadedAndShownAndPullToRefreshReloadsIt() throws Exception {
        SalesOrderActivity activity = open("1001");
        await(() -> shows(activity, "284,900"));
        assertTrue(shows(activity, "01 Dec 2026"));
        assertTrue(shows(activity, "Ana Putri (0812-5550123)"));
        assertTrue(shows(activity, "Jl. Kenanga 5, Tebet, Jakarta Selatan - DKI Jakarta, Indonesia 12810"));
        assertTrue(shows(activity, "JNE (REG)"));
        assertTrue(shows(activity, "2 x Linen shirt"));
        assertTrue(shows(activity, "1 Straw hat"));
        assertTrue(shows(activity, "Bank transfer - BCA\n123-456-7890 - PT D'Mart"));
        assertTrue(shows(activity, "Please call before delivery."));
        assertFalse(activity.findViewById(R.id.layoutDiscount).isShown());
        // Opening the screen makes exactly one request for the order.
        assertEquals(1, server.requests("order/1001"));

        SwipyRefreshLayout refresh = (SwipyRefreshLayout) activity.findViewById(R.id.swipyrefreshlayout);
        // The refresh listener is a private field of SwipyRefreshLayout, so it is read through
        // reflection and called the way a swipe from the top would call it.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh(SwipyRefreshLayoutDirection.TOP);
        // The refresh must make a second request and then stop the spinner.
        await(() -> server.requests("order/1001") == 2 && !refresh.isRefreshing());
    }

    @Test
    public void anUnpaidBankTransferIsConfirmedThroughTheDialog() {
        SalesOrderActivity activity = open("1001");
        await(() -> shows(activity, "284,900"));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_confirm_payment));

        Dialog dialog = awaitDialog(null);
        assertEquals("Ana Putri", ((EditText) dialog.findViewById(R.id.edtPayeeName)).getText().toString());
        // The amount field starts with the order total as a plain decimal, 284900.0.
        assertEquals("284900.0", ((EditText) dialog.findViewById(R.id.edtPaymentAmount)).getText().toString());
        dialog.findViewById(android.R.id.button1).performClick();
        // Submitting with the sending bank empty is stopped with "Required".
        assertEquals("Required", ((EditText) dialog.findViewById(R.id.edtPaymentFromBank)).getError().toString());

        ((EditText) dialog.findViewById(R.id.edtPaymentFromBank)).setText("Mandiri");
        ((EditText) dialog.findViewById(R.id.edtPaymentRef)).setText("TRX-77");
        EditText amount = (EditText) dialog.findViewById(R.id.edtPaymentAmount);
        amount.setText("284,900");
        dialog.findViewById(android.R.id.button1).performClick();
        // A comma-grouped amount is rejected; only plain digits get through.
        assertEquals("Please enter a valid amount", amount.getError().toString());
        amount.setText("284900");
        dialog.findViewById(android.R.id.button1).performClick();
        // Once submitted, the payment block shows the bank, the payee, the reference and the
        // formatted amount.
        await(() -> shows(activity, "Payment status : Submitted"));
        assertTrue(shows(activity, "Mandiri (Ana Putri)"));
        assertTrue(shows(activity, "TRX-77 : 284,900"));
    }

    @Test
    public void anOrderWithoutAPaymentTypeIsShownWithoutThePaymentBlock() {
        SalesOrderActivity activity = open("1003");
        await(() -> shows(activity, "110,000"));
        // Order 1003 has no payment type, so its payment block stays hidden.
        assertFalse(activity.findViewById(R.id.layoutPayment).isShown());
    }

    @Test
    public void anotherCustomersOrderGivesTheServersError() {
        // Changing the user's id from 5 to 6 makes order 1001 another customer's order; the server
        // answers "Order not found" and the content stays hidden.
        signIn("\"id\":5", "\"id\":6");
        SalesOrderActivity activity = open("1001");
        await(() -> shows(activity, "Order not found"));
        assertFalse(activity.findViewById(R.id.layoutContent).isShown());
    }
}
