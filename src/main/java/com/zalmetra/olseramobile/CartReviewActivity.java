/*
 * Lets the user review the order loaded through DataAccess, change or remove its lines, pick a
 * payment mode and write a note, then post the order. onCreate fills the shipping block once and
 * calls refresh, which redraws the lines and totals from mOrder. Every later change edits mOrder,
 * saves it and calls refresh again; line changes go through updateOrder. The quantity and
 * payment-mode dialogs both answer in onPositiveButtonClicked, told apart by request code, and
 * mSelectedItemId names the line a quantity is for. When the server accepts the order, emptyCart
 * deletes the local rows and the new order's screen opens.
 */
package com.zalmetra.olseramobile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dd.processbutton.iml.ActionProcessButton;
import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.zalmetra.olseramobile.fragment.NumberDialogFragment;
import com.zalmetra.olseramobile.fragment.PaymentModeDialogFragment;
import com.zalmetra.olseramobile.model.PaymentMode;
import com.zalmetra.olseramobile.model.SalesOrder;
import com.zalmetra.olseramobile.model.User;
import com.zalmetra.olseramobile.model.db.CartComboItem;
import com.zalmetra.olseramobile.model.db.CartItem;
import com.zalmetra.olseramobile.model.db.Order;
import com.zalmetra.olseramobile.utils.DataAccess;
import com.zalmetra.olseramobile.utils.GlobalVars;

import org.parceler.Parcels;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import eu.inmite.android.lib.dialogs.ICustomDialogListener;

/**
 * The last checkout step: the cart's lines (quantity and removal), shipping, totals and the payment
 * mode. Placing the order posts it, empties the cart and shows the new order.
 */
public class CartReviewActivity extends AppCompatActivity implements ICustomDialogListener {
    /**
     * These codes tell the two dialogs' answers apart in onPositiveButtonClicked, so they only
     * need to differ from each other.
     */
    private static final int QTY_REQUEST_CODE = 1;
    private static final int PAYMENT_MODE_REQUEST_CODE = 2;

    /**
     * The order under review, loaded once in onCreate; every edit changes it, saves it and redraws
     * from it.
     */
    private Order mOrder;
    /**
     * Id of the line whose Quantity button was last tapped, kept because the dialog's answer
     * carries only the new number.
     */
    private long mSelectedItemId;

    private LinearLayout mContainerLayout;
    private TextView tvSubtotal, tvShippingCost, tvTaxLabel, tvTaxAmount, tvTotalAmount, tvPaymentInstructions;
    private BootstrapButton btnPaymentMode;
    private EditText edtNote;
    private ActionProcessButton btnPlaceOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait when the portrait_only resource is true, otherwise to
        // landscape.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.cart_review_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.review_order));

        mOrder = DataAccess.getOrder(getBaseContext(), false);
        // With no order there is nothing to review, so the screen closes; the return keeps the
        // rest of onCreate from touching a null order.
        if (mOrder == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvShippingTo)).setText(String.format("%s (%s)", mOrder.getShippingTo(), mOrder.getShippingPhone()));
        ((TextView) findViewById(R.id.tvShippingAddress)).setText(String.format("%s, %s, %s - %s, %s %s", mOrder.getShippingAddress(),
                mOrder.getShippingSubdistrictName(), mOrder.getShippingCityName(), mOrder.getShippingStateName(),
                mOrder.getShippingCountryName(), mOrder.getShippingPostalCode()));
        TextView tvShippingCourier = (TextView) findViewById(R.id.tvShippingCourier);
        // With no courier name the courier line is hidden; otherwise it reads as the name followed
        // by the service type in brackets.
        if (mOrder.getShippingCourierName() != null) {
            tvShippingCourier.setText(String.format("%s (%s)", mOrder.getShippingCourierName(), mOrder.getShippingServiceType()));
        } else {
            tvShippingCourier.setVisibility(View.GONE);
        }
        mContainerLayout = (LinearLayout) findViewById(R.id.container_layout);
        tvSubtotal = (TextView) findViewById(R.id.tvSubtotal);
        tvShippingCost = (TextView) findViewById(R.id.tvShippingCost);
        tvTaxLabel = (TextView) findViewById(R.id.tvTaxLabel);
        tvTaxAmount = (TextView) findViewById(R.id.tvTaxAmount);
        tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
        tvPaymentInstructions = (TextView) findViewById(R.id.tvPaymentInstructions);
        edtNote = (EditText) findViewById(R.id.edtNote);
        // Prefills any note saved earlier; placeOrder reads the field back before posting.
        edtNote.setText(mOrder.getNote());
        btnPaymentMode = (BootstrapButton) findViewById(R.id.btnPaymentMode);
        btnPaymentMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPaymentModes();
            }
        });
        btnPlaceOrder = (ActionProcessButton) findViewById(R.id.btnPlaceOrder);
        // ENDLESS mode lets placeOrder show a running state on the button while the request is
        // out.
        btnPlaceOrder.setMode(ActionProcessButton.Mode.ENDLESS);
        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
        // First draw of the lines and totals; later edits call refresh again.
        refresh();
    }

    /**
     * Rebuilds the whole list from mOrder, so it can run after any change. Views are cleared
     * first, otherwise each call would append a second copy of every line. Each line adds its own
     * row, one row per combo product if it is a combo, a row with Quantity and Remove buttons, and
     * a bottom line.
     */
    private void refresh() {
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        mContainerLayout.removeAllViews();
        for (final CartItem cartItem : mOrder.getCartItems()) {
            View view = getLayoutInflater().inflate(R.layout.cart_item, mContainerLayout, false);
            mContainerLayout.addView(view);
            // The photo is fetched at 240 by 240 and center-cropped. The price row below shows
            // price times quantity: a price of 12500 with qty 2 shows 25,000 after the currency id
            // in an English locale.
            Ion.with((ImageView) view.findViewById(R.id.ivPhoto)).resize(240, 240).centerCrop().load(cartItem.getPhotoUrl());
            ((TextView) view.findViewById(R.id.tvName)).setText(String.format("%s x %s", nf.format(cartItem.getQty()), cartItem.getName()));
            ((TextView) view.findViewById(R.id.tvPrice)).setText(String.format("%s %s", cartItem.getCurrencyId(), nf.format(cartItem.getPrice() * cartItem.getQty())));
            TextView tvVariant = (TextView) view.findViewById(R.id.tvVariant);
            // A variant id above zero means a variant was picked; otherwise the variant label is
            // hidden.
            if (cartItem.getVariantId() > 0) {
                tvVariant.setText(cartItem.getVariantName());
            } else {
                tvVariant.setVisibility(View.GONE);
            }
            // Combo lines list their products underneath, each with its own quantity and variant.
            if (cartItem.getProductComboId() > 0) {
                for (CartComboItem comboItem : cartItem.getComboItems()) {
                    View viewComboItem = getLayoutInflater().inflate(R.layout.cart_item_combo_item, mContainerLayout, false);
                    mContainerLayout.addView(viewComboItem);
                    ((TextView) viewComboItem.findViewById(R.id.tvName)).setText(String.format("%s %s", nf.format(comboItem.getQty()), comboItem.getProductName()));
                    TextView tvCIVariant = (TextView) viewComboItem.findViewById(R.id.tvVariant);
                    if (comboItem.getVariantId() > 0) {
                        tvCIVariant.setText(comboItem.getVariantName());
                    } else {
                        tvCIVariant.setVisibility(View.GONE);
                    }
                }
            }
            View viewButtons = getLayoutInflater().inflate(R.layout.cart_item_buttons, mContainerLayout, false);
            mContainerLayout.addView(viewButtons);
            // The listeners capture this loop's cartItem, so each button acts on its own line.
            viewButtons.findViewById(R.id.btnQty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the dialog opens, because onPositiveButtonClicked must know
                    // which line the new quantity is for.
                    mSelectedItemId = cartItem.getId();
                    NumberDialogFragment.show(CartReviewActivity.this, QTY_REQUEST_CODE, getString(R.string.quantity), 1, 0, true);
                }
            });
            viewButtons.findViewById(R.id.btnRemove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal goes by the line's id and then through updateOrder, which redraws
                    // the list without that line.
                    mOrder.removeCartItem(cartItem.getId());
                    updateOrder();
                }
            });
            mContainerLayout.addView(getLayoutInflater().inflate(R.layout.cart_item_bottom_line, mContainerLayout, false));
        }
        // Totals are read from mOrder as they stand, so after a line change updateOrder calls
        // recalculate before this redraw.
        tvSubtotal.setText(mOrder.getFSubtotal());
        tvShippingCost.setText(mOrder.getFShippingCost());
        tvTaxLabel.setText(mOrder.getTaxName());
        tvTaxAmount.setText(mOrder.getFTaxAmount());
        tvTotalAmount.setText(mOrder.getFTotalAmount());
        // A payment mode id of 0 means none has been chosen yet. The button then keeps its layout
        // text and no instructions show.
        if (mOrder.getPaymentModeId() > 0) {
            btnPaymentMode.setText(mOrder.getPaymentModeName());
            tvPaymentInstructions.setText(mOrder.getPaymentInstructions());
        }
    }

    /**
     * Line changes go through here. recalculate runs first, so the order that is saved and the
     * totals that are redrawn both come after it.
     */
    private void updateOrder() {
        mOrder.recalculate();
        mOrder.save();
        refresh();
    }

    /**
     * Fetches the payment modes from the server on each tap. The user's pick comes back through
     * onPositiveButtonClicked with PAYMENT_MODE_REQUEST_CODE; a failed fetch only shows an alert.
     */
    private void loadPaymentModes() {
        Ion.with(this)
                .load(MainActivity.GetAPIUrl("order/paymentmodes"))
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .asJsonArray()
                .setCallback(new FutureCallback<JsonArray>() {
                    @Override
                    public void onCompleted(Exception e, JsonArray result) {
                        if (e != null) {
                            AppMsg.makeText(CartReviewActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                        } else {
                            // The TypeToken carries the element type, which Gson needs to build a
                            // List of PaymentMode objects rather than a list of generic maps.
                            List<PaymentMode> paymentModes = new Gson().fromJson(result, new TypeToken<List<PaymentMode>>() {}.getType());
                            PaymentModeDialogFragment.show(CartReviewActivity.this, PAYMENT_MODE_REQUEST_CODE, paymentModes, getString(R.string.select_payment_mode));
                        }
                    }
                });
    }

    private void placeOrder() {
        // Id 0 means no payment mode was chosen, so nothing is posted until one is.
        if (mOrder.getPaymentModeId() == 0) {
            AppMsg.makeText(this, getString(R.string.error_payment_mode_required), AppMsg.STYLE_ALERT).show();
            return;
        }
        // The note is saved before the request, so the typed text stays with the order even if
        // posting fails.
        mOrder.setNote(edtNote.getText().toString());
        mOrder.save();
        // With no stored user, the order is posted with cid 0.
        User user = ComplexPreferences.getComplexPreferences(getBaseContext(), MainActivity.PREF_USER, Context.MODE_PRIVATE)
                .getObject(MainActivity.PREF_USER_KEY, User.class);
        // The button stays disabled while the request runs, so a second tap cannot post the same
        // order twice.
        btnPlaceOrder.setEnabled(false);
        btnPlaceOrder.setProgress(50);
        // Each order field goes as a form field; the lines go as one JSON array string in items,
        // built by Gson from the cart items.
        Ion.with(this)
                .load(MainActivity.GetAPIUrl("order/create"))
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .setBodyParameter("cid", String.valueOf(user == null ? 0 : user.getId()))
                .setBodyParameter("shipping_to", mOrder.getShippingTo())
                .setBodyParameter("shipping_phone", mOrder.getShippingPhone())
                .setBodyParameter("shipping_address", mOrder.getShippingAddress())
                .setBodyParameter("shipping_country_name", mOrder.getShippingCountryName())
                .setBodyParameter("shipping_state_name", mOrder.getShippingStateName())
                .setBodyParameter("shipping_city_name", mOrder.getShippingCityName())
                .setBodyParameter("shipping_subdistrict_name", mOrder.getShippingSubdistrictName())
                .setBodyParameter("shipping_postal_code", mOrder.getShippingPostalCode())
                .setBodyParameter("shipping_courier_name", mOrder.getShippingCourierName())
                .setBodyParameter("shipping_service_type", mOrder.getShippingServiceType())
                .setBodyParameter("shipping_cost", String.valueOf(mOrder.getShippingCost()))
                .setBodyParameter("dropship_sender", mOrder.getDropShipSender())
                .setBodyParameter("dropship_phone", mOrder.getDropShipPhone())
                .setBodyParameter("dropship_store", mOrder.getDropShipStore())
                .setBodyParameter("payment_mode_id", String.valueOf(mOrder.getPaymentModeId()))
                .setBodyParameter("notes", mOrder.getNote())
                .setBodyParameter("items", new Gson().toJson(mOrder.getCartItems()))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // The button is restored on every outcome, so the user can retry after an
                        // error.
                        btnPlaceOrder.setEnabled(true);
                        btnPlaceOrder.setProgress(0);
                        if (e != null) {
                            AppMsg.makeText(CartReviewActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                        } else if (result.has("error")) {
                            // A reply with an error key is a refusal: its text is shown as it came
                            // and the cart stays as it is.
                            AppMsg.makeText(CartReviewActivity.this, result.get("error").getAsString(), AppMsg.STYLE_ALERT).show();
                        } else {
                            // The reply is the created order; its dates come as "yyyy-MM-dd
                            // HH:mm:ss", hence the date format.
                            SalesOrder salesOrder = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(result, SalesOrder.class);
                            // The local cart is deleted only after the server has accepted the
                            // order.
                            emptyCart();
                            Intent intent = new Intent(CartReviewActivity.this, SalesOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("sales_order", Parcels.wrap(salesOrder));
                            intent.putExtras(bundle);
                            // The order opens over the main screen, with the checkout screens
                            // beneath it closed, so Back leads to no screen of an emptied cart.
                            Intent main = new Intent(CartReviewActivity.this, MainActivity.class).putExtra(MainActivity.EXTRA_SYNCED, true);
                            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // startActivities puts main beneath the order screen, so Back from the
                            // order lands on main.
                            startActivities(new Intent[]{main, intent});
                            // This screen also closes, so it is not left in the back stack.
                            finish();
                        }
                    }
                });
    }

    /**
     * Deletes each line's combo items, then the line, then the order. Combo items hold their
     * line's id, so deleting them first leaves no combo row pointing at a deleted line.
     */
    private void emptyCart() {
        for (CartItem cartItem : mOrder.getCartItems()) {
            for (CartComboItem comboItem : cartItem.getComboItems()) {
                comboItem.delete();
            }
            cartItem.delete();
        }
        mOrder.delete();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, Object value) {
        if (requestCode == QTY_REQUEST_CODE) {
            // The dialog value arrives as a Double. The line picked earlier through
            // mSelectedItemId gets the new quantity, then updateOrder recalculates and redraws.
            mOrder.updateCartItemQty(mSelectedItemId, (Double) value);
            updateOrder();
        } else if (requestCode == PAYMENT_MODE_REQUEST_CODE) {
            PaymentMode paymentMode = (PaymentMode) value;
            mOrder.setPaymentModeId(paymentMode.getId());
            // With a non-empty bank name, the mode's name is the payment type and the bank name
            // joined by " - ", such as "Transfer - " followed by the bank; otherwise it is the
            // type alone.
            if (paymentMode.getBankName() != null && paymentMode.getBankName().length() > 0) {
                mOrder.setPaymentModeName(String.format("%s - %s", paymentMode.getPaymentType(), paymentMode.getBankName()));
            } else {
                mOrder.setPaymentModeName(paymentMode.getPaymentType());
            }
            mOrder.setPaymentInstructions(paymentMode.getInstructions());
            // Saved and redrawn without recalculate, since this branch changes only payment
            // fields.
            mOrder.save();
            refresh();
        }
    }

    /**
     * Cancelling either dialog leaves the order as it was.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    /**
     * Any menu item, the Up arrow included, closes the screen; returning true marks the item as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
