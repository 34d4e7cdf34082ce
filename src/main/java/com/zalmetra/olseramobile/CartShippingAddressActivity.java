/*
 * Collects a shipping address for the stored current order, lets the user pick a state, city and
 * subdistrict from lists fetched from the server, and then fetches shipping rates for that place.
 * onCreate fills the form from the order, and falls back to the store's country when the order has
 * none. Each picker button posts to an API endpoint, turns the JSON array reply into model objects
 * held in a field, and shows their names in a list dialog. onListItemSelected maps the picked
 * index back into those lists and clears the lower levels. The update button runs the field
 * validator, and onValidationSucceeded writes the form into the order and then either goes
 * straight to review or asks for rates. Choosing a rate in onPositiveButtonClicked stores the
 * courier and cost on the order and opens the review screen.
 */
package com.zalmetra.olseramobile;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dd.processbutton.iml.ActionProcessButton;
import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.zalmetra.olseramobile.fragment.ShippingRateDialogFragment;
import com.zalmetra.olseramobile.model.City;
import com.zalmetra.olseramobile.model.ShippingRate;
import com.zalmetra.olseramobile.model.State;
import com.zalmetra.olseramobile.model.Store;
import com.zalmetra.olseramobile.model.Subdistrict;
import com.zalmetra.olseramobile.model.db.Order;
import com.zalmetra.olseramobile.utils.DataAccess;
import com.zalmetra.olseramobile.utils.GlobalVars;
import com.zalmetra.olseramobile.utils.Helper;

import eu.inmite.android.lib.dialogs.ICustomDialogListener;
import eu.inmite.android.lib.dialogs.IListDialogListener;
import eu.inmite.android.lib.dialogs.ListDialogFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own validation listener, list-dialog listener (area pickers) and custom-dialog
 * listener (rate picker), so every dialog result arrives in the methods below and is told apart by
 * request code.
 */
public class CartShippingAddressActivity extends AppCompatActivity implements Validator.ValidationListener, IListDialogListener, ICustomDialogListener {

    /**
     * The order values set the sequence in which the validator checks fields: name first, then
     * address, then phone. Because onValidationFailed gets one view and one rule, only the first
     * empty field in that sequence is flagged.
     */
    @Required(order = 1, messageResId = R.string.error_required)
    private EditText edtName;

    @Required(order = 3, messageResId = R.string.error_required)
    private EditText edtPhone;

    @Required(order = 2, messageResId = R.string.error_required)
    private EditText edtAddress;

    /**
     * Postal code and the dropship fields carry no rule, so they may be saved empty.
     */
    private EditText edtPostalCode;

    private BootstrapButton btnCountry, btnState, btnCity, btnSubdistrict;

    private LinearLayout layoutDropship;

    private EditText edtDropshipSender, edtDropshipPhone, edtDropshipStore;

    private ActionProcessButton btnUpdate;

    /**
     * These request codes are passed to the dialogs and come back in onListItemSelected and
     * onPositiveButtonClicked, so each one must stay distinct.
     */
    private static final int LIST_STATE_REQUEST_CODE = 1;
    private static final int LIST_CITY_REQUEST_CODE = 2;
    private static final int LIST_SUBDISTRICT_REQUEST_CODE = 3;
    private static final int LIST_SHIPPING_RATE_REQUEST_CODE = 4;

    private Validator validator;

    /**
     * Set only in onCreate, because the country button has no click listener. It is sent as
     * country_id when states are fetched and as scountry_id when rates are fetched.
     */
    String mCountryID;

    /**
     * Zero means "not chosen". These start at 0 and are set from the order or from a list pick.
     * loadCities, loadSubdistricts and onValidationSucceeded test for 0 to block the next step.
     */
    long mStateID, mCityID, mSubdistrictID;

    /**
     * Each list holds the last server reply for its level. Picker indexes are only meaningful
     * against the list that was current when its dialog opened.
     */
    List<State> mStates;
    List<City> mCities;
    List<Subdistrict> mSubdistricts;
    List<ShippingRate> mShippingRates;

    Order mOrder;

    /**
     * True skips the rate request; the courier is cleared and the user goes straight to review.
     */
    boolean notRequireShipping = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bool resource picks between portrait and landscape, so the screen is always locked
        // to one of the two and never follows the sensor.
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        validator = new Validator(this);
        validator.setValidationListener(this);

        setContentView(R.layout.cart_shipping_address_layout);

        // Without the extra, the flag keeps its default of false, so rates are requested.
        if(getIntent().hasExtra("not_require_shipping")) notRequireShipping = getIntent().getBooleanExtra("not_require_shipping", false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.shipping_address));

        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(getBaseContext(), MainActivity.PREF_STORE, MODE_PRIVATE);
        Store store = complexPreferences.getObject(MainActivity.PREF_STORE_KEY, Store.class);

        // With no order there is nothing to edit. The return stops onCreate before any view is
        // bound or the order is read.
        mOrder = DataAccess.getOrder(getBaseContext(), false);
        if(mOrder == null) {
            finish();
            return;
        }

        edtName = (EditText) findViewById(R.id.edtName);
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        edtPostalCode = (EditText) findViewById(R.id.edtPostalCode);
        btnCountry = (BootstrapButton) findViewById(R.id.btnCountry);
        btnState = (BootstrapButton) findViewById(R.id.btnState);
        btnCity = (BootstrapButton) findViewById(R.id.btnCity);
        btnSubdistrict = (BootstrapButton) findViewById(R.id.btnSubdistrict);

        layoutDropship = (LinearLayout) findViewById(R.id.layoutDropShip);
        edtDropshipSender = (EditText) findViewById(R.id.edtDropshipSender);
        edtDropshipPhone = (EditText) findViewById(R.id.edtDropshipPhone);
        edtDropshipStore = (EditText) findViewById(R.id.edtDropshipStore);

        // The form starts from what the order already holds, so going back to this screen shows
        // the last saved address.
        edtName.setText(mOrder.getShippingTo());
        edtPhone.setText(mOrder.getShippingPhone());
        edtAddress.setText(mOrder.getShippingAddress());
        edtPostalCode.setText(mOrder.getShippingPostalCode());

        edtDropshipSender.setText(mOrder.getDropShipSender());
        edtDropshipPhone.setText(mOrder.getDropShipPhone());
        edtDropshipStore.setText(mOrder.getDropShipStore());

        // The dropship section is shown only when the store flag is exactly 1. The hidden fields
        // still hold the order's old dropship values, and onValidationSucceeded writes those back
        // unchanged.
        if(store.getDropshipEnabled() != 1){
            //hide dropship layout
            layoutDropship.setVisibility(View.GONE);
        }

        // A non-empty country name on the order wins. Otherwise the store's own country and id are
        // used.
        if(mOrder.getShippingCountryName() != null && mOrder.getShippingCountryName().length() > 0){
            btnCountry.setText(mOrder.getShippingCountryName());
            mCountryID = mOrder.getShippingCountryID();
        }else{
            btnCountry.setText(store.getCountryName());
            mCountryID = store.getCountryId();
        }

        // When no state is saved, mStateID stays 0 and the city button is disabled, so the user
        // has to choose a state first.
        if(mOrder.getShippingStateName() != null && mOrder.getShippingStateName().length() > 0){
            btnState.setText(mOrder.getShippingStateName());
            mStateID = mOrder.getShippingStateID();
        }else{
            btnState.setText(getString(R.string.select_state_or_province));
            btnCity.setEnabled(false);
        }

        // The same pattern one level down: no saved city means mCityID stays 0 and the subdistrict
        // button is disabled.
        if(mOrder.getShippingCityName() != null && mOrder.getShippingCityName().length() > 0){
            btnCity.setText(mOrder.getShippingCityName());
            mCityID = mOrder.getShippingCityID();
        }else{
            btnCity.setText(getString(R.string.select_city));
            btnSubdistrict.setEnabled(false);
        }

        if(mOrder.getShippingSubdistrictName() != null && mOrder.getShippingSubdistrictName().length() > 0){
            btnSubdistrict.setText(mOrder.getShippingSubdistrictName());
            mSubdistrictID = mOrder.getShippingSubdistrictID();
        }else{
            btnSubdistrict.setText(getString(R.string.select_district));
        }

        btnState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               loadStates();
            }
        });

        btnCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCities();
            }
        });

        btnSubdistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSubdistricts();
            }
        });

        btnUpdate = (ActionProcessButton) findViewById(R.id.btnUpdate);
        // ENDLESS mode makes any progress between 0 and 100 show a running animation. The loaders
        // set 50 to start it and 0 to return the button to normal.
        btnUpdate.setMode(ActionProcessButton.Mode.ENDLESS);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validating so error markers and messages are not
                // covered. validate() answers through onValidationSucceeded or onValidationFailed.
                Helper.hideSoftKeyboard(CartShippingAddressActivity.this);
                validator.validate();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        try{
            // The order is reloaded in case it changed while another screen was on top. A missing
            // order or a total of 0 closes this screen. Any exception leaves the screen open.
            mOrder = DataAccess.getOrder(getBaseContext(), false);
            if(mOrder == null || mOrder.getTotalAmount() == 0) finish();
        }catch (Exception ex){

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home/up arrow enabled in onCreate, just closes the
        // screen.
        finish();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing extra goes into the bundle. After the activity is recreated, onCreate refills
        // the form from the stored order, so picks not yet saved are not kept.
        super.onSaveInstanceState(outState);
    }

    /**
     * Fetches the states of mCountryID and shows them in a picker. Every picker button and the
     * update button are disabled while the request runs, so a second request or a save cannot
     * start midway.
     */
    private void loadStates(){
        String url = MainActivity.GetAPIUrl("store/states");

        btnUpdate.setEnabled(false);
        btnState.setEnabled(false);
        btnCity.setEnabled(false);
        btnSubdistrict.setEnabled(false);

        btnUpdate.setProgress(50);
        Ion.with(CartShippingAddressActivity.this)
                .load(url)
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .setBodyParameter("country_id", mCountryID)
                .asJsonArray()
                .setCallback(new FutureCallback<JsonArray>() {
                    @Override
                    public void onCompleted(Exception e, JsonArray result) {
                        // this is called back onto the ui thread, no Activity.runOnUiThread or Handler.post necessary.

                        btnUpdate.setEnabled(true);
                        // All three pickers are enabled again whatever the outcome, even when no
                        // state is chosen yet. loadCities and loadSubdistricts then fall back on
                        // their zero-id checks.
                        btnState.setEnabled(true);
                        btnCity.setEnabled(true);
                        btnSubdistrict.setEnabled(true);
                        btnUpdate.setProgress(0);

                        if (e != null) {
                            AppMsg.makeText(CartShippingAddressActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();

                            btnUpdate.setProgress(0);
                            btnUpdate.setText(R.string.update);
                        }else{
                            // A TypeToken supplies the full generic type, because Gson cannot
                            // learn the element type of List<State> at runtime.
                            Type stateType = new TypeToken<List<State>>() {}.getType();
                            mStates = new Gson().fromJson(result, stateType);

                            // Names are added in the same order as mStates, so the index the
                            // dialog reports points straight at the matching State.
                            List<String> lstStateName = new ArrayList<>();
                            for (State state : mStates ){
                                lstStateName.add(state.getName());
                            }

                            ListDialogFragment.createBuilder(CartShippingAddressActivity.this, getSupportFragmentManager())
                                    .setRequestCode(LIST_STATE_REQUEST_CODE)
                                    .setTitle(getString(R.string.please_select))
                                    .setItems(lstStateName.toArray(new String[lstStateName.size()]))
                                    .show();
                        }
                    }
                });
    }

    private void loadCities(){
        // A state id of 0 means none is chosen, so only a message is shown and no request is sent.
        if(mStateID == 0){
            AppMsg.makeText(CartShippingAddressActivity.this, getString(R.string.error_state_or_province_required), AppMsg.STYLE_ALERT).show();
        }else{
            String url = MainActivity.GetAPIUrl("store/cities");

            btnState.setEnabled(false);
            btnCity.setEnabled(false);
            btnSubdistrict.setEnabled(false);
            btnUpdate.setEnabled(false);

            btnUpdate.setProgress(50);
            Ion.with(CartShippingAddressActivity.this)
                    .load(url)
                    .setBodyParameter("token", GlobalVars.access_token)
                    .setBodyParameter("platform", GlobalVars.platform)
                    .setBodyParameter("state_id", String.valueOf(mStateID))
                    .asJsonArray()
                    .setCallback(new FutureCallback<JsonArray>() {
                        @Override
                        public void onCompleted(Exception e, JsonArray result) {

                            btnState.setEnabled(true);
                            btnCity.setEnabled(true);
                            btnSubdistrict.setEnabled(true);
                            btnUpdate.setEnabled(true);

                            btnUpdate.setProgress(0);
                            if (e != null) {
                                AppMsg.makeText(CartShippingAddressActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();

                                btnUpdate.setText(R.string.update);
                            }else{
                                Type cityType = new TypeToken<List<City>>() {}.getType();
                                // This replaces the previous city list. Any city dialog opened
                                // after this indexes into the new list.
                                mCities = new Gson().fromJson(result, cityType);

                                List<String> lstCityName = new ArrayList<>();
                                for (City city : mCities ){
                                    lstCityName.add(city.getName());
                                }

                                ListDialogFragment.createBuilder(CartShippingAddressActivity.this, getSupportFragmentManager())
                                        .setRequestCode(LIST_CITY_REQUEST_CODE)
                                        .setTitle(getString(R.string.please_select))
                                        .setItems(lstCityName.toArray(new String[lstCityName.size()]))
                                        .show();
                            }
                        }
                    });
        }
    }

    private void loadSubdistricts(){
        // Without a city there is nothing to list, so the user is told to choose one first.
        if(mCityID == 0){
            AppMsg.makeText(CartShippingAddressActivity.this, getString(R.string.error_city_required), AppMsg.STYLE_ALERT).show();
        }else {
            String url = MainActivity.GetAPIUrl("store/subdistricts");

            btnState.setEnabled(false);
            btnCity.setEnabled(false);
            btnSubdistrict.setEnabled(false);
            btnUpdate.setEnabled(false);

            btnUpdate.setProgress(50);
            Ion.with(CartShippingAddressActivity.this)
                    .load(url)
                    .setBodyParameter("token", GlobalVars.access_token)
                    .setBodyParameter("platform", GlobalVars.platform)
                    .setBodyParameter("city_id", String.valueOf(mCityID))
                    .asJsonArray()
                    .setCallback(new FutureCallback<JsonArray>() {
                        @Override
                        public void onCompleted(Exception e, JsonArray result) {

                            btnState.setEnabled(true);
                            btnCity.setEnabled(true);
                            btnSubdistrict.setEnabled(true);
                            btnUpdate.setEnabled(true);

                            btnUpdate.setProgress(0);
                            if (e != null) {
                                AppMsg.makeText(CartShippingAddressActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();

                                btnUpdate.setText(R.string.update);
                            } else {
                                Type subdistrictType = new TypeToken<List<Subdistrict>>() {
                                }.getType();
                                // The subdistrict list is kept so onListItemSelected can turn the
                                // chosen index back into an id.
                                mSubdistricts = new Gson().fromJson(result, subdistrictType);

                                List<String> lstSubdistrictName = new ArrayList<>();
                                for (Subdistrict subdistrict : mSubdistricts) {
                                    lstSubdistrictName.add(subdistrict.getName());
                                }

                                ListDialogFragment.createBuilder(CartShippingAddressActivity.this, getSupportFragmentManager())
                                        .setRequestCode(LIST_SUBDISTRICT_REQUEST_CODE)
                                        .setTitle(getString(R.string.please_select))
                                        .setItems(lstSubdistrictName.toArray(new String[lstSubdistrictName.size()]))
                                        .show();
                            }
                        }
                    });
        }
    }

    /**
     * Called only after onValidationSucceeded has confirmed state, city and subdistrict, even when
     * shipping is not required.
     */
    private void loadShippingTariffs(){
        // No delivery: the courier id and name are cleared and saved with a blocking save before
        // review opens. Here the user moves on without choosing a rate.
        if(notRequireShipping){
            mOrder.setShippingCourierId(null);
            mOrder.setShippingCourierName(null);
            mOrder.save();

            Intent intent = new Intent(this, CartReviewActivity.class);
            startActivity(intent);
        }else{
            String url = MainActivity.GetAPIUrl("order/shippingrates");

            // Only the update button is locked here; the area pickers stay usable while rates
            // load.
            btnUpdate.setEnabled(false);

            btnUpdate.setProgress(50);
            // The rate request sends country, city, subdistrict and the order's total weight, but
            // not the state id.
            Ion.with(CartShippingAddressActivity.this)
                    .load(url)
                    .setBodyParameter("token", GlobalVars.access_token)
                    .setBodyParameter("platform", GlobalVars.platform)
                    .setBodyParameter("scountry_id", mCountryID)
                    .setBodyParameter("scity_id", String.valueOf(mCityID))
                    .setBodyParameter("ssubdistrict_id", String.valueOf(mSubdistrictID))
                    .setBodyParameter("total_weight", String.valueOf(mOrder.getTotalWeight()))
                    .asJsonArray()
                    .setCallback(new FutureCallback<JsonArray>() {
                        @Override
                        public void onCompleted(Exception e, JsonArray result) {

                            btnUpdate.setEnabled(true);

                            btnUpdate.setProgress(0);
                            if (e != null) {
                                AppMsg.makeText(CartShippingAddressActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();

                                btnUpdate.setText(R.string.update);
                            }else{
                                Type shippingRateType = new TypeToken<List<ShippingRate>>() {}.getType();
                                mShippingRates = new Gson().fromJson(result, shippingRateType);

                                // The dialog answers through onPositiveButtonClicked with request
                                // code 4 and the chosen ShippingRate object.
                                ShippingRateDialogFragment.show(CartShippingAddressActivity.this, LIST_SHIPPING_RATE_REQUEST_CODE, mShippingRates, getString(R.string.shipping_tariff));
                            }
                        }
                    });
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The checks run top down, so only the highest missing level is reported. For example,
        // with a state chosen but city 0, the user sees the city message.
        if(mStateID == 0) {
            //to load shipping tariff - require state, city and subdistrict
            AppMsg.makeText(CartShippingAddressActivity.this, getString(R.string.error_state_or_province_required), AppMsg.STYLE_ALERT).show();
        }else if(mCityID == 0) {
            AppMsg.makeText(CartShippingAddressActivity.this, getString(R.string.error_city_required), AppMsg.STYLE_ALERT).show();
        }else if(mSubdistrictID == 0){
            AppMsg.makeText(CartShippingAddressActivity.this, getString(R.string.error_district_required), AppMsg.STYLE_ALERT).show();
        }else{
            // Text is read from the form and the area names from the button labels. The labels
            // hold the picked names because onListItemSelected sets them with the ids.
            mOrder.setShippingTo(edtName.getText().toString());
            mOrder.setShippingPhone(edtPhone.getText().toString());
            mOrder.setShippingAddress(edtAddress.getText().toString());
            mOrder.setShippingPostalCode(edtPostalCode.getText().toString());

            mOrder.setShippingCountryID(mCountryID);
            mOrder.setShippingCountryName(btnCountry.getText().toString());
            mOrder.setShippingStateID(mStateID);
            mOrder.setShippingStateName(btnState.getText().toString());
            mOrder.setShippingCityID(mCityID);
            mOrder.setShippingCityName(btnCity.getText().toString());
            mOrder.setShippingSubdistrictID(mSubdistrictID);
            mOrder.setShippingSubdistrictName(btnSubdistrict.getText().toString());

            mOrder.setDropShipSender(edtDropshipSender.getText().toString());
            mOrder.setDropShipPhone(edtDropshipPhone.getText().toString());
            mOrder.setDropShipStore(edtDropshipStore.getText().toString());

            // The address is saved in the background before rates are requested, so it stays on
            // the order even if the rate dialog is dismissed.
            mOrder.saveAsync();

            loadShippingTariffs();
        }
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        // Only the first failing rule arrives here, as set by the order values on the annotated
        // fields.
        String message = failedRule.getFailureMessage();

        // Only EditText views get focus and an inline error. A failure on any other view is left
        // with no visible sign.
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(message);
        }
    }

    @Override
    public void onListItemSelected(String value, int number, int requestCode) {
        // number is the position in the shown names, which matches the stored list. For example,
        // with states A, B and C, tapping C gives number 2 and mStates.get(2).
        if(requestCode == LIST_STATE_REQUEST_CODE){
            State state = mStates.get(number);
            mStateID = state.getId();
            // A new state makes the old city and subdistrict invalid. Resetting them to 0 forces
            // new picks before onValidationSucceeded will continue.
            mCityID = 0;
            mSubdistrictID = 0;
            btnState.setText(state.getName());
            btnCity.setText(getString(R.string.select_city));
            btnSubdistrict.setText(getString(R.string.select_district));
        }else if(requestCode == LIST_CITY_REQUEST_CODE){
            City city = mCities.get(number);
            mCityID = city.getId();
            // A new city clears only the subdistrict; the state stays.
            mSubdistrictID = 0;
            btnCity.setText(city.getName());
            btnSubdistrict.setText(getString(R.string.select_district));
        }else if(requestCode == LIST_SUBDISTRICT_REQUEST_CODE){
            Subdistrict subdistrict = mSubdistricts.get(number);
            mSubdistrictID = subdistrict.getId();
            btnSubdistrict.setText(subdistrict.getName());
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, Object value) {
        if(requestCode == LIST_SHIPPING_RATE_REQUEST_CODE){
            // The value is the ShippingRate from mShippingRates that was passed to the rate
            // dialog, so the cast matches what was shown.
            ShippingRate shippingRate = (ShippingRate) value;
            mOrder.setShippingCourierId(shippingRate.getCourierId());
            mOrder.setShippingCourierName(shippingRate.getCourierName());
            mOrder.setShippingServiceType(shippingRate.getType());
            mOrder.setShippingEdtDays(shippingRate.getEtdDays());
            mOrder.setShippingCost(shippingRate.getTotalTariff());

            // recalculate runs after the shipping cost is set, so whatever it derives includes the
            // new cost. The blocking save then finishes before review starts.
            mOrder.recalculate();
            mOrder.save();

            //continue to order review
            Intent intent = new Intent(this, CartReviewActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }
}
