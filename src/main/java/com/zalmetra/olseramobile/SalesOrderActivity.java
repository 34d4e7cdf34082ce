/*
 * Shows one sales order in detail and lets the user confirm a bank-transfer payment for it. The
 * order first comes from the intent, and the user and store come from saved preferences. If the
 * order has no items, the full order is fetched from the API, and setupContent then fills every
 * section from mSalesOrder. Choosing the confirm-payment menu item opens a dialog. Its positive
 * result goes to updatePaymentConfirmation, which posts to the server, replaces mSalesOrder with
 * the order it returns and calls setupContent again.
 */
package com.zalmetra.olseramobile;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.zalmetra.olseramobile.fragment.PaymentConfirmationDialogFragment;
import com.zalmetra.olseramobile.model.PaymentConfirmation;
import com.zalmetra.olseramobile.model.SalesOrder;
import com.zalmetra.olseramobile.model.SalesOrderComboItem;
import com.zalmetra.olseramobile.model.SalesOrderItem;
import com.zalmetra.olseramobile.model.Store;
import com.zalmetra.olseramobile.model.User;
import com.zalmetra.olseramobile.utils.GlobalVars;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import eu.inmite.android.lib.dialogs.ICustomDialogListener;
import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * Implements ICustomDialogListener so dialogs shown from this activity report button clicks back
 * here, told apart by request code; only PAYMENT_CONFIRMATION_REQUEST_CODE leads to any action.
 */
public class SalesOrderActivity extends AppCompatActivity implements ICustomDialogListener {

    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Containers for the optional sections; setupContent shows or hides each one depending on
     * whether the order has data for it.
     */
    private LinearLayout mLayoutContent,
            mLayoutShippingTo,mLayoutDropship, mLayoutShippingCourier,mLayoutPayment,
            mLayoutPaymentConfirmation,mLayoutPayment2,mLayoutNotes;
    /**
     * Receives one inflated row for each order item, rows for its combo sub-items and a divider;
     * setupContent empties it first on every call.
     */
    LinearLayout mContainerLayout;
    private RelativeLayout mLayoutDiscount,mLayoutShipping,mLayoutTax;

    private TextView tvOrderNo,tvOrderDate;
    TextView
            tvShippingTo,tvShippingToTitle,tvShippingAddress,
            tvShippingCourier,tvShippingTrackNo,tvDropshipSender,tvDropshipStore,
            tvSubtotal,tvDiscountAmount,tvShippingCost,tvTaxAmount,tvTotalAmount,tvDiscountLabel,
            tvPaymentMode,tvPaymentAmount,tvPaymentInstructions,
            tvPaymentMode2,tvPaymentAmount2,tvPaymentInstructions2,
            tvShippingLabel,tvTaxLabel,
            tvPaymentConfirmationStatus,tvPaymentConfirmationFrom,tvPaymentConfirmationRef,
            tvNotes;

    /**
     * Passed to the payment confirmation dialog and checked again in onPositiveButtonClicked to
     * recognise its result.
     */
    private static int PAYMENT_CONFIRMATION_REQUEST_CODE = 1;

    /**
     * Starts as the order parcelled in the intent; the responses in loadSalesOrder and
     * updatePaymentConfirmation replace the whole object.
     */
    private SalesOrder mSalesOrder;
    private Store mStore;
    private User mUser;
    /**
     * Assigned in onCreateOptionsMenu; setupContent calls setVisible on it, so setupContent must
     * not run before the menu has been created.
     */
    private MenuItem menuItemConfirmPayment;

    /**
     * Request code given to the progress dialog shown while a payment confirmation is being sent.
     */
    public static final int PROGRESS_REQUEST_CODE = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A boolean resource fixes the orientation to portrait or landscape; the screen never
        // follows rotation freely.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setContentView(R.layout.sales_order_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The intent must carry a Parceler-wrapped SalesOrder under "sales_order"; the next line
        // reads its order number straight away.
        mSalesOrder = Parcels.unwrap((Parcelable) getIntent().getExtras().get("sales_order"));
        getSupportActionBar().setTitle(mSalesOrder.getOrderNo());

        // User and store are stored in two separate preference files under MainActivity keys. The
        // user's id, name and email go into requests, and the store address is used to detect self
        // pickup.
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(getBaseContext(), MainActivity.PREF_USER, MODE_PRIVATE);
        mUser = complexPreferences.getObject(MainActivity.PREF_USER_KEY, User.class);
        ComplexPreferences complexPreferencesStore = ComplexPreferences.getComplexPreferences(getBaseContext(), MainActivity.PREF_STORE, MODE_PRIVATE);
        mStore = complexPreferencesStore.getObject(MainActivity.PREF_STORE_KEY, Store.class);

        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        mLayoutContent = (LinearLayout)findViewById(R.id.layoutContent);
        tvOrderNo = (TextView)findViewById(R.id.tvOrderNo);
        tvOrderDate = (TextView)findViewById(R.id.tvOrderDate);
        tvShippingToTitle = (TextView)findViewById(R.id.tvShippingToTitle);
        tvShippingTo = (TextView)findViewById(R.id.tvShippingTo);
        tvShippingAddress = (TextView)findViewById(R.id.tvShippingAddress);
        tvShippingCourier = (TextView)findViewById(R.id.tvShippingCourier);
        tvShippingTrackNo = (TextView)findViewById(R.id.tvShippingTrackNo);
        tvDropshipSender = (TextView)findViewById(R.id.tvDropshipSender);
        tvDropshipStore = (TextView)findViewById(R.id.tvDropshipStore);
        tvSubtotal = (TextView)findViewById(R.id.tvSubtotal);
        tvDiscountLabel = (TextView)findViewById(R.id.tvDiscountLabel);
        tvDiscountAmount = (TextView)findViewById(R.id.tvDiscountAmount);
        tvTaxLabel = (TextView)findViewById(R.id.tvTaxLabel);
        tvTaxAmount = (TextView)findViewById(R.id.tvTaxAmount);
        tvShippingLabel = (TextView)findViewById(R.id.tvShippingLabel);
        tvShippingCost = (TextView)findViewById(R.id.tvShippingCost);
        tvTotalAmount = (TextView)findViewById(R.id.tvTotalAmount);
        tvPaymentMode = (TextView)findViewById(R.id.tvPaymentMode);
        tvPaymentAmount = (TextView)findViewById(R.id.tvPaymentAmount);
        tvPaymentInstructions = (TextView)findViewById(R.id.tvPaymentInstructions);
        tvPaymentConfirmationStatus = (TextView)findViewById(R.id.tvPaymentConfirmationStatus);
        tvPaymentConfirmationFrom = (TextView)findViewById(R.id.tvPaymentConfirmationFrom);
        tvPaymentConfirmationRef = (TextView)findViewById(R.id.tvPaymentConfirmationRef);
        tvPaymentMode2 = (TextView)findViewById(R.id.tvPaymentMode2);
        tvPaymentInstructions2 = (TextView)findViewById(R.id.tvPaymentInstructions2);
        tvPaymentAmount2 = (TextView)findViewById(R.id.tvPaymentAmount2);
        tvNotes = (TextView)findViewById(R.id.tvNotes);

        mContainerLayout = (LinearLayout)findViewById(R.id.container_layout);

        mLayoutShippingTo = (LinearLayout)findViewById(R.id.layoutShippingTo);
        mLayoutDropship = (LinearLayout)findViewById(R.id.layoutDropShip);
        mLayoutShippingCourier = (LinearLayout)findViewById(R.id.layoutShippingCourier);
        mLayoutDiscount = (RelativeLayout)findViewById(R.id.layoutDiscount);
        mLayoutShipping = (RelativeLayout)findViewById(R.id.layoutShipping);
        mLayoutTax = (RelativeLayout)findViewById(R.id.layoutTax);
        mLayoutPayment = (LinearLayout)findViewById(R.id.layoutPayment);
        mLayoutPaymentConfirmation = (LinearLayout)findViewById(R.id.layoutPaymentConfirmation);
        mLayoutPayment2 = (LinearLayout)findViewById(R.id.layoutPayment2);
        mLayoutNotes = (LinearLayout)findViewById(R.id.layoutNotes);

        // The content stays hidden until setupContent has filled it and made it visible.
        mLayoutContent.setVisibility(View.GONE);

        // A pull in either direction fetches the order again from the server.
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                loadSalesOrder();
            }
        });

        // Run the initial loading after 100ms
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An order with a null or empty item list is treated as incomplete: the
                        // spinner is shown and the full order is fetched. Otherwise the parcelled
                        // order is shown without a request.
                        if (mSalesOrder.getOrderItems()==null || mSalesOrder.getOrderItems().size()==0){
                            mSwipyRefreshLayout.setRefreshing(true);
                            loadSalesOrder();
                        } else {
                            setupContent();
                        }
                    }
                });

            }
        }, 100L);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.salesorder, menu);
        // Hidden by default; setupContent shows it only for unpaid bank-transfer orders whose
        // status is not "X".
        menuItemConfirmPayment = menu.findItem(R.id.action_confirm_payment);
        menuItemConfirmPayment.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, including the home/up arrow, closes the activity.
        if (item.getItemId() == R.id.action_confirm_payment){
            // The dialog is prefilled with the user's name and the order total; its result arrives
            // in onPositiveButtonClicked under this request code.
            PaymentConfirmationDialogFragment.show(SalesOrderActivity.this,
                    PAYMENT_CONFIRMATION_REQUEST_CODE,
                    getString(R.string.payment_confirmation),
                    mUser.getName(),
                    mSalesOrder.getTotalAmount());
        } else {
            this.finish();
        }
        return true;
    }

    /**
     * Fetches the full order with the access token, platform and user id as body parameters. On
     * success it replaces mSalesOrder and renders it again. On either failure path it stops the
     * spinner and keeps the content already shown.
     */
    private void loadSalesOrder(){
        String url = MainActivity.GetAPIUrl("order/" + mSalesOrder.getId());

        Ion.with(this)
                .load(url)
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .setBodyParameter("cid", String.valueOf(mUser.getId()))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // A non-null exception covers a failed request and a response that cannot
                        // be parsed as a JSON object.
                        if (e != null) {
                            AppMsg.makeText(SalesOrderActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                            mSwipyRefreshLayout.setRefreshing(false);
                        } else {
                            // A server-side failure arrives as an "error" field, and its message
                            // is shown as plain text.
                            if (result.has("error")) {
                                AppMsg.makeText(SalesOrderActivity.this, result.get("error").getAsString(), AppMsg.STYLE_ALERT).show();
                                mSwipyRefreshLayout.setRefreshing(false);
                            } else {
                                // Dates in the response are parsed with this pattern; a date
                                // string in another shape makes fromJson throw a
                                // JsonSyntaxException.
                                GsonBuilder b = new GsonBuilder();
                                b.setDateFormat("yyyy-MM-dd HH:mm:ss");
                                Gson gson = b.create();
                                // SalesOrder is not generic, so this TypeToken gives the same type
                                // as SalesOrder.class.
                                Type salesOrderType = new TypeToken<SalesOrder>() {
                                }.getType();
                                mSalesOrder = gson.fromJson(result, salesOrderType);
                                // The spinner stops before rendering, so it is cleared even if
                                // setupContent throws.
                                mSwipyRefreshLayout.setRefreshing(false);

                                setupContent();

                            }
                        }
                    }
                });
    }

    /**
     * Sends the confirmation details for the current order while a progress dialog is shown. A
     * successful response is the updated order, which replaces mSalesOrder and is rendered, so the
     * confirmation block and the menu item reflect the new state.
     */
    private void updatePaymentConfirmation(final PaymentConfirmation paymentConfirmation) {
        String url = MainActivity.GetAPIUrl("order/updatepaymentconfirmation");
        // The payment date is sent as a date only in the device locale, unlike the date-time
        // pattern used to read responses.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // Kept final so the callback can dismiss it; each of the three outcomes dismisses it.
        final DialogFragment progressDialog = ProgressDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setMessage(getString(R.string.please_wait_))
                .setRequestCode(PROGRESS_REQUEST_CODE)
                .setTitle(getString(R.string.payment_confirmation))
                .show();

        Ion.with(this)
                .load(url)
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .setBodyParameter("id",String.valueOf(mSalesOrder.getId()))
                .setBodyParameter("cid", String.valueOf(mUser.getId()))
                .setBodyParameter("email", mUser.getEmail())
                .setBodyParameter("payment_date",dateFormat.format(paymentConfirmation.getPaymentDate()))
                .setBodyParameter("payment_from_bank",paymentConfirmation.getPaymentFromBank())
                .setBodyParameter("payment_payee",paymentConfirmation.getPaymentPayee())
                .setBodyParameter("payment_ref",paymentConfirmation.getPaymentRef())
                .setBodyParameter("payment_amount",String.valueOf(paymentConfirmation.getPaymentAmount()))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e != null) {
                            progressDialog.dismiss();
                            AppMsg.makeText(SalesOrderActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                        } else {
                            // Server-side rejections come back as an "error" field, and its text
                            // is shown unchanged.
                            if (result.has("error")) {
                                progressDialog.dismiss();
                                AppMsg.makeText(SalesOrderActivity.this, result.get("error").getAsString(), AppMsg.STYLE_ALERT).show();
                            } else {
                                GsonBuilder b = new GsonBuilder();
                                b.setDateFormat("yyyy-MM-dd HH:mm:ss");
                                Gson gson = b.create();
                                Type salesOrderType = new TypeToken<SalesOrder>() {
                                }.getType();
                                mSalesOrder = gson.fromJson(result, salesOrderType);

                                setupContent();

                                // Dismissed only after the new content is drawn, so the dialog
                                // covers the update.
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Renders the whole screen from mSalesOrder and mStore. It needs menuItemConfirmPayment to be
     * set and the order's item list to be non-null, because it loops over it.
     */
    private void setupContent(){

        // The constant-first equals makes a null payment type simply not match, but getStatus()
        // must not be null. While the confirm action is offered, the title is blanked.
        if ("BT".equals(mSalesOrder.getPaymentTypeId()) && mSalesOrder.getIsPaid() == 0 && !mSalesOrder.getStatus().equals("X")){

            getSupportActionBar().setTitle("");
            menuItemConfirmPayment.setVisible(true);

        } else {
            getSupportActionBar().setTitle(mSalesOrder.getOrderNo());
            menuItemConfirmPayment.setVisible(false);
        }

        mLayoutContent.setVisibility(View.VISIBLE);

        tvOrderNo.setText(mSalesOrder.getOrderNo());
        tvOrderDate.setText(mSalesOrder.getFOrderDate());

        // The shipping block appears only when a recipient name is present.
        if (mSalesOrder.getShippingTo()!=null && mSalesOrder.getShippingTo().length()>0){
            mLayoutShippingTo.setVisibility(View.VISIBLE);

            //check taker is store and store address = sales order address
            if ((mSalesOrder.getShippingCourierName() == null || mSalesOrder.getShippingCourierName().length() == 0) && (mStore.getAddress() != null && mSalesOrder.getShippingAddress() != null && mSalesOrder.getShippingAddress().equals(mStore.getAddress()))){
                tvShippingToTitle.setText(getString(R.string.self_pickup));
                tvShippingTo.setVisibility(View.GONE);
            } else {
                // A phone number, if present, is appended in parentheses, giving "name (phone)".
                if (mSalesOrder.getShippingPhone()!=null && mSalesOrder.getShippingPhone().length()>0){
                    tvShippingTo.setText(String.format("%s (%s)",mSalesOrder.getShippingTo(),mSalesOrder.getShippingPhone()));
                } else {
                    tvShippingTo.setText(mSalesOrder.getShippingTo());
                }
            }


            // With a city and a subdistrict the text is "address, subdistrict, city - state,
            // country postal". With a city only, the subdistrict and postal code are left out.
            // Without a city, only the street address is shown.
            if (mSalesOrder.getShippingAddress()!=null && mSalesOrder.getShippingAddress().length()>0){
                tvShippingAddress.setVisibility(View.VISIBLE);
                if (mSalesOrder.getShippingCityName()!=null && mSalesOrder.getShippingCityName().length()>0){
                    if (mSalesOrder.getShippingSubdistrictName()!=null && mSalesOrder.getShippingSubdistrictName().length()>0){
                        tvShippingAddress.setText(String.format("%s, %s, %s - %s, %s %s",mSalesOrder.getShippingAddress(),
                                mSalesOrder.getShippingSubdistrictName(), mSalesOrder.getShippingCityName(),
                                mSalesOrder.getShippingStateName(), mSalesOrder.getShippingCountryName(), mSalesOrder.getShippingPostalCode()));
                    } else {
                        tvShippingAddress.setText(String.format("%s, %s - %s, %s",mSalesOrder.getShippingAddress(),
                                mSalesOrder.getShippingCityName(), mSalesOrder.getShippingStateName(), mSalesOrder.getShippingCountryName()));
                    }
                }
                else {
                    tvShippingAddress.setText(mSalesOrder.getShippingAddress());
                }
            } else {
                tvShippingAddress.setVisibility(View.GONE);
            }
        } else {
            mLayoutShippingTo.setVisibility(View.GONE);
        }


        // The dropship block appears only when a sender name is present; the sender's phone is
        // added in parentheses like the recipient's.
        if (mSalesOrder.getDropShipSenderName()!=null && mSalesOrder.getDropShipSenderName().length()>0){
            mLayoutDropship.setVisibility(View.VISIBLE);
            if (mSalesOrder.getDropShipContactPhone()!=null && mSalesOrder.getDropShipContactPhone().length()>0){
                tvDropshipSender.setText(String.format("%s (%s)",mSalesOrder.getDropShipSenderName(),mSalesOrder.getDropShipContactPhone()));
            } else {
                tvDropshipSender.setText(mSalesOrder.getDropShipSenderName());
            }

            if (mSalesOrder.getDropShipStoreName()!=null && mSalesOrder.getDropShipStoreName().length()>0){
                tvDropshipStore.setText(mSalesOrder.getDropShipStoreName());
            } else {
                tvDropshipStore.setVisibility(View.GONE);
            }

        } else {
            mLayoutDropship.setVisibility(View.GONE);
        }

        // The courier line shows the service type in parentheses when there is one. The tracking
        // number gets its own line, prefixed with the tracking_no string.
        if (mSalesOrder.getShippingCourierName()!=null && mSalesOrder.getShippingCourierName().length()>0){
            mLayoutShippingCourier.setVisibility(View.VISIBLE);
            if (mSalesOrder.getShippingServiceType()!=null && mSalesOrder.getShippingServiceType().length()>0){
                tvShippingCourier.setText(String.format("%s (%s)",mSalesOrder.getShippingCourierName(),mSalesOrder.getShippingServiceType()));
            } else {
                tvShippingCourier.setText(mSalesOrder.getShippingCourierName());
            }

            if (mSalesOrder.getShippingTrackNo()!=null && mSalesOrder.getShippingTrackNo().length()>0){
                tvShippingTrackNo.setVisibility(View.VISIBLE);
                tvShippingTrackNo.setText(String.format("%s %s",getString(R.string.tracking_no),mSalesOrder.getShippingTrackNo()));
            } else {
                tvShippingTrackNo.setVisibility(View.GONE);
            }

        } else {
            mLayoutShippingCourier.setVisibility(View.GONE);
        }



        View view;
        // Formats quantities in the device locale: for example 2.5 shows as "2.5" in English and
        // as "2,5" in Indonesian, and whole values show without decimals.
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        // Cleared first so that rendering again after a refresh or confirmation does not add the
        // item rows twice.
        mContainerLayout.removeAllViews();
        for (SalesOrderItem orderItem : mSalesOrder.getOrderItems()) {
            // Inflated against the container with attachToRoot false, so it takes the container's
            // layout params and is then added explicitly.
            view = getLayoutInflater().inflate(R.layout.cart_item, mContainerLayout, false);
            mContainerLayout.addView(view);

            ImageView ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            TextView tvVariant = (TextView) view.findViewById(R.id.tvVariant);

            tvName.setTextColor(getResources().getColor(R.color.gray_dark));

            // Ion loads the photo asynchronously, resized to 240 by 240 and center-cropped, so the
            // row appears before the image does.
            Ion.with(ivPhoto)
                    .resize(240, 240)
                    .centerCrop()
                    .load(orderItem.getPhoto());

            // A positive product id marks a plain product; otherwise the item is a combo and its
            // combo name is shown, e.g. "2 x Coffee".
            if (orderItem.getProductId() > 0) {
                tvName.setText(String.format("%s x %s", nf.format(orderItem.getQty()), orderItem.getProductName()));
            } else {
                tvName.setText(String.format("%s x %s", nf.format(orderItem.getQty()), orderItem.getProductComboName()));
            }

            tvPrice.setText(orderItem.getFPrice());

            // The variant line stays only when the variant id is positive.
            if (orderItem.getProductVariantId() > 0) {
                tvVariant.setText(orderItem.getProductVariantName());
            } else {
                tvVariant.setVisibility(View.GONE);
            }

            // Each combo's components get their own rows, placed after the parent row and before
            // its divider; their text has no " x " between quantity and name.
            if (orderItem.getProductComboId() > 0) {
                for (SalesOrderComboItem comboItem : orderItem.getProducts()) {
                    View viewComboItem = getLayoutInflater().inflate(R.layout.cart_item_combo_item, mContainerLayout, false);
                    mContainerLayout.addView(viewComboItem);

                    TextView tvCIName = (TextView) viewComboItem.findViewById(R.id.tvName);
                    TextView tvCIVariant = (TextView) viewComboItem.findViewById(R.id.tvVariant);

                    tvCIName.setText(String.format("%s %s", nf.format(comboItem.getQty()), comboItem.getProductName()));

                    if (comboItem.getProductVariantId() > 0) {
                        tvCIVariant.setText(comboItem.getProductVariantName());
                    } else {
                        tvCIVariant.setVisibility(View.GONE);
                    }
                }
            }

            // A divider follows each item, after any combo rows that belong to it.
            View viewBottomLine = getLayoutInflater().inflate(R.layout.cart_item_bottom_line, mContainerLayout, false);
            mContainerLayout.addView(viewBottomLine);
        }


        // Amounts shown are the preformatted strings from the server, while the visibility checks
        // below test the raw numbers; the discount is prefixed with a minus sign.
        tvSubtotal.setText(mSalesOrder.getFOrderAmount());
        tvDiscountAmount.setText(String.format("-%s",mSalesOrder.getFDiscountAmount()));
        tvShippingCost.setText(mSalesOrder.getFShippingCost());
        tvTaxAmount.setText(mSalesOrder.getFTaxAmount());
        tvTotalAmount.setText(mSalesOrder.getFTotalAmount());
        tvTaxLabel.setText(mSalesOrder.getTaxName());

        // A zero discount hides the row. Otherwise the label gets the discount title in
        // parentheses when there is one, e.g. "Discount (Promo)".
        if (mSalesOrder.getDiscountAmount()==0){
            mLayoutDiscount.setVisibility(View.GONE);
        } else {
            if (mSalesOrder.getDiscountTitle()!=null && mSalesOrder.getDiscountTitle().length()>0){
                tvDiscountLabel.setText(String.format("%s (%s)",getString(R.string.discount),mSalesOrder.getDiscountTitle()));
            } else {
                tvDiscountLabel.setText(getString(R.string.discount));
            }

            mLayoutDiscount.setVisibility(View.VISIBLE);
        }

        // The shipping and tax rows are hidden exactly when their raw amounts are zero.
        if (mSalesOrder.getShippingCost()==0){
            mLayoutShipping.setVisibility(View.GONE);
        } else {
            mLayoutShipping.setVisibility(View.VISIBLE);
        }

        if (mSalesOrder.getTaxAmount()==0){
            mLayoutTax.setVisibility(View.GONE);
        } else {
            mLayoutTax.setVisibility(View.VISIBLE);
        }

        // The payment block appears only when a payment type id is present.
        if (mSalesOrder.getPaymentTypeId()!=null && mSalesOrder.getPaymentTypeId().length()>0){
            mLayoutPayment.setVisibility(View.VISIBLE);

            // The amount text is set only for paid orders with a non-empty formatted amount;
            // otherwise the view keeps whatever text it already had.
            if (mSalesOrder.getFPaymentAmount()!=null && mSalesOrder.getFPaymentAmount().length() > 0 && mSalesOrder.getIsPaid()==1) {
                tvPaymentAmount.setText(mSalesOrder.getFPaymentAmount());
            }
            // Bank transfer shows the type name and bank name, plus a second line with the account
            // number and holder when an account number exists. Other types show the mode name, or
            // the type name if there is no mode name.
            if (mSalesOrder.getPaymentTypeId().equals("BT")){
                if (mSalesOrder.getBtBankAccountNo()!= null && mSalesOrder.getBtBankAccountNo().length() > 0){
                    tvPaymentMode.setText(String.format("%s - %s\n%s - %s",
                            mSalesOrder.getPaymentTypeName(),mSalesOrder.getBtBankName(),
                            mSalesOrder.getBtBankAccountNo(),mSalesOrder.getBtBankAccountName()));
                } else {
                    tvPaymentMode.setText(String.format("%s - %s",mSalesOrder.getPaymentTypeName(),mSalesOrder.getBtBankName()));
                }
            } else{
                if (mSalesOrder.getPaymentModeName()!=null && mSalesOrder.getPaymentModeName().length()>0) {
                    tvPaymentMode.setText(mSalesOrder.getPaymentModeName());
                } else {
                    tvPaymentMode.setText(mSalesOrder.getPaymentTypeName());
                }

            }

            // Payment instructions are shown only when present.
            if (mSalesOrder.getPaymentInstructions()!=null && mSalesOrder.getPaymentInstructions().length()>0){
                tvPaymentInstructions.setVisibility(View.VISIBLE);
                tvPaymentInstructions.setText(mSalesOrder.getPaymentInstructions());
            } else {
                tvPaymentInstructions.setVisibility(View.GONE);
            }

            // The confirmation block appears once a payment reference exists. The status reads
            // "received" when the order is paid and "submitted" otherwise.
            if (mSalesOrder.getPaymentRef()!=null && mSalesOrder.getPaymentRef().length()>0) {
                mLayoutPaymentConfirmation.setVisibility(View.VISIBLE);

                if(mSalesOrder.getIsPaid()==1) {
                    tvPaymentConfirmationStatus.setText(String.format("%s : %s",getString(R.string.payment_status),getString(R.string.received)));
                } else {
                    tvPaymentConfirmationStatus.setText(String.format("%s : %s",getString(R.string.payment_status),getString(R.string.submitted)));
                }

                // The sending bank is shown with the payee in parentheses, only when a bank name
                // is present.
                if (mSalesOrder.getPaymentFromBank()!=null && mSalesOrder.getPaymentFromBank().length()>0){
                    tvPaymentConfirmationFrom.setVisibility(View.VISIBLE);
                    tvPaymentConfirmationFrom.setText(String.format("%s (%s)",mSalesOrder.getPaymentFromBank(),mSalesOrder.getPaymentPayee()));
                } else {
                    tvPaymentConfirmationFrom.setVisibility(View.GONE);
                }
                // The format has two placeholders, so String.format uses only the reference and
                // the formatted amount, e.g. "REF1 : 100,000", and ignores the third argument.
                tvPaymentConfirmationRef.setText(String.format("%s : %s",mSalesOrder.getPaymentRef(),mSalesOrder.getFPaymentAmount(),mSalesOrder.getPaymentRef()));
            } else {
                mLayoutPaymentConfirmation.setVisibility(View.GONE);
            }

        } else {
            mLayoutPayment.setVisibility(View.GONE);
        }

        // The second payment follows the same rules as the first, except that it has no
        // confirmation block.
        if (mSalesOrder.getPaymentTypeId2()!=null && mSalesOrder.getPaymentTypeId2().length()>0){
            mLayoutPayment2.setVisibility(View.VISIBLE);

            if (mSalesOrder.getFPaymentAmount2()!=null && mSalesOrder.getFPaymentAmount2().length() > 0 && mSalesOrder.getIsPaid()==1){
                tvPaymentAmount2.setText(mSalesOrder.getFPaymentAmount2());
            }

            if (mSalesOrder.getPaymentTypeId2().equals("BT")){
                if (mSalesOrder.getBtBankAccountNo2()!= null && mSalesOrder.getBtBankAccountNo2().length() > 0){
                    tvPaymentMode2.setText(String.format("%s - %s\n%s - %s",
                            mSalesOrder.getPaymentTypeName2(),mSalesOrder.getBtBankName2(),
                            mSalesOrder.getBtBankAccountNo2(),mSalesOrder.getBtBankAccountName2()));
                } else {
                    tvPaymentMode2.setText(String.format("%s - %s",mSalesOrder.getPaymentTypeName2(),mSalesOrder.getBtBankName2()));
                }

            } else{
                if (mSalesOrder.getPaymentModeName2()!=null && mSalesOrder.getPaymentModeName2().length() > 0){
                    tvPaymentMode2.setText(mSalesOrder.getPaymentModeName2());
                } else {
                    tvPaymentMode2.setText(mSalesOrder.getPaymentTypeName2());
                }

            }

            if (mSalesOrder.getPaymentInstructions2()!=null && mSalesOrder.getPaymentInstructions2().length()>0){
                tvPaymentInstructions2.setVisibility(View.VISIBLE);
                tvPaymentInstructions2.setText(mSalesOrder.getPaymentInstructions2());
            } else {
                tvPaymentInstructions2.setVisibility(View.GONE);
            }

        } else {
            mLayoutPayment2.setVisibility(View.GONE);
        }

        // Notes are shown only when non-empty.
        if (mSalesOrder.getNotes()!=null && mSalesOrder.getNotes().length()>0){
            mLayoutNotes.setVisibility(View.VISIBLE);
            tvNotes.setText(mSalesOrder.getNotes());
        } else {
            mLayoutNotes.setVisibility(View.GONE);
        }
    }

    /**
     * Only the payment dialog's result is acted on. Its value is cast to PaymentConfirmation, so
     * that dialog must deliver that type.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode, Object value) {
        if (requestCode == PAYMENT_CONFIRMATION_REQUEST_CODE){
            PaymentConfirmation paymentConfirmation = (PaymentConfirmation) value;
            updatePaymentConfirmation(paymentConfirmation);
        }
    }

    /**
     * Cancelling the dialog sends nothing and leaves the screen unchanged.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }
}
