/*
 * Checks the app's number pad dialog, SwipyFragment and a CustomDialogFragment under Robolectric,
 * each hosted in a bare FragmentActivity. Host implements ICustomDialogListener and keeps the last
 * request code and result it is given. After a button click, the tests read the dialog's outcome
 * from those fields. The dialogs are found through awaitDialog, and their parts through the
 * platform's button ids.
 */
package com.zalmetra.olseramobile.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.zalmetra.olseramobile.R;

import eu.inmite.android.lib.dialogs.CustomDialogFragment;
import eu.inmite.android.lib.dialogs.ICustomDialogListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.zalmetra.olseramobile.ServerTestCase.await;
import static com.zalmetra.olseramobile.ServerTestCase.awaitDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogFragmentsTest {

    /** A screen that hosts the parts and hears the dialogs, as the app's screens do. */
    public static class Host extends FragmentActivity implements ICustomDialogListener {
        /**
         * Last request code reported by either button; the negative path writes only this field.
         */
        int requestCode;
        /**
         * Last positive result. It stays null when only the negative button was clicked.
         */
        Object result;

        @Override
        public void onPositiveButtonClicked(int requestCode, Object result) {
            this.requestCode = requestCode;
            this.result = result;
        }

        @Override
        public void onNegativeButtonClicked(int requestCode) {
            this.requestCode = requestCode;
        }
    }

    @Test
    public void theNumberPadBuildsTheAmountWithinItsBoundsAndReportsIt() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Request code 7, title Quantity, bounds 1 to 100. With the last argument true the pad
        // hides its dot key, so only whole amounts can be typed.
        NumberDialogFragment.show(host, 7, "Quantity", 1, 100, true);
        Dialog pad = awaitDialog(null);
        TextView amount = (TextView) pad.findViewById(R.id.tvAmount);

        assertFalse(pad.findViewById(R.id.btndot).isShown());
        // OK starts disabled while no amount has been typed.
        assertFalse(pad.findViewById(android.R.id.button1).isEnabled());
        // Trace: 0 on the empty amount leaves no leading zero, 5 gives 5, and 00 appends two zeros
        // to make 500. That is over 100, so OK stays disabled.
        pad.findViewById(R.id.btn0).performClick();
        pad.findViewById(R.id.btn5).performClick();
        pad.findViewById(R.id.btn00).performClick();
        assertEquals("500", amount.getText().toString());
        assertFalse(pad.findViewById(android.R.id.button1).isEnabled());
        // Back removes the last digit, leaving 50. That lies within 1 to 100 and enables OK.
        pad.findViewById(R.id.btnback).performClick();
        assertEquals("50", amount.getText().toString());
        assertTrue(pad.findViewById(android.R.id.button1).isEnabled());

        pad.findViewById(android.R.id.button1).performClick();
        assertEquals(7, host.requestCode);
        // The amount is reported as a Double, 50.0, together with the request code 7.
        assertEquals(50.0, host.result);
        await(() -> !pad.isShowing());
    }

    @Test
    public void theNumberPadTakesOneDecimalPointAndCancelReportsMinusOne() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Bounds 0 and 0 with the last argument false, so the dot key is shown.
        NumberDialogFragment.show(host, 3, "Amount", 0, 0, false);
        Dialog pad = awaitDialog(null);

        // Trace: the dot on an empty amount is dropped and 1 gives 1. The second dot gives 1. and
        // 2 gives 1.2. The third dot is ignored because one is already there, and 5 gives 1.25.
        pad.findViewById(R.id.btndot).performClick();
        pad.findViewById(R.id.btn1).performClick();
        pad.findViewById(R.id.btndot).performClick();
        pad.findViewById(R.id.btn2).performClick();
        pad.findViewById(R.id.btndot).performClick();
        pad.findViewById(R.id.btn5).performClick();
        assertEquals("1.25", ((TextView) pad.findViewById(R.id.tvAmount)).getText().toString());

        // Cancel reports request code -1, not the 3 the pad was shown with, and leaves the result
        // null.
        pad.findViewById(android.R.id.button2).performClick();
        assertEquals(-1, host.requestCode);
        assertNull(host.result);
    }

    @Test
    public void theSwipyButtonsShowAndClearTheIndicator() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SwipyFragment()).commit();
        // executePendingTransactions runs the commit now, so the fragment's views can be looked up
        // on the next line.
        host.getSupportFragmentManager().executePendingTransactions();
        SwipyRefreshLayout layout = (SwipyRefreshLayout) host.findViewById(R.id.swipyrefreshlayout);

        // button_refresh starts the indicator and button_both clears it.
        host.findViewById(R.id.button_refresh).performClick();
        assertTrue(layout.isRefreshing());
        host.findViewById(R.id.button_both).performClick();
        assertFalse(layout.isRefreshing());

        // button_bottom starts refreshing and sets the direction to BOTTOM. The indicator then
        // stops by itself, which the await below waits for.
        host.findViewById(R.id.button_bottom).performClick();
        assertTrue(layout.isRefreshing());
        assertEquals(SwipyRefreshLayoutDirection.BOTTOM, layout.getDirection());
        await(() -> !layout.isRefreshing());

        host.findViewById(R.id.button_top).performClick();
        assertEquals(SwipyRefreshLayoutDirection.TOP, layout.getDirection());

        // A bottom refresh is left running while the fragment is removed. The main looper then
        // runs for two seconds, so any delayed work it posted executes after the removal. The test
        // has no assert here and passes only if nothing throws.
        host.findViewById(R.id.button_bottom).performClick();
        host.getSupportFragmentManager().beginTransaction().remove(host.getSupportFragmentManager().findFragmentById(android.R.id.content)).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void aCustomDialogShowsItsNeutralButtonWhichCloses() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Only a message and a neutral button are set. button3 is the neutral id, and its click
        // must dismiss the dialog.
        CustomDialogFragment.createBuilder(host, host.getSupportFragmentManager()).setMessage("Saved").setNeutralButtonText("Later").show();
        Dialog dialog = awaitDialog(null);

        dialog.findViewById(android.R.id.button3).performClick();
        await(() -> !dialog.isShowing());
    }
}
