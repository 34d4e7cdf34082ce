/*
 * Lets the user edit a postal address and send it to the server. onCreate loads the stored user
 * and store from ComplexPreferences, pre-fills the text fields and the country, state, city and
 * subdistrict buttons, and wires each region button to a loader. Regions form a cascade: each
 * loader posts the parent id, parses the JSON array into a cached list and shows a list dialog
 * tagged with a request code. onListItemSelected maps the picked index back into that list and
 * clears the lower levels. The update button runs Saripaar validation, and onValidationSucceeded
 * then checks the ids, posts the address, stores the returned user and finishes.
 */
package com.zalmetra.olseramobile;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dd.processbutton.iml.ActionProcessButton;
import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.zalmetra.olseramobile.model.City;
import com.zalmetra.olseramobile.model.State;
import com.zalmetra.olseramobile.model.Store;
import com.zalmetra.olseramobile.model.Subdistrict;
import com.zalmetra.olseramobile.model.User;
import com.zalmetra.olseramobile.utils.GlobalVars;
import com.zalmetra.olseramobile.utils.Helper;

import eu.inmite.android.lib.dialogs.IListDialogListener;
import eu.inmite.android.lib.dialogs.ListDialogFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProfileAddressEditActivity extends AppCompatActivity implements Validator.ValidationListener, IListDialogListener {

    /**
     * Request codes tag each list dialog so onListItemSelected can tell which cached list the
     * chosen index belongs to; the three values must stay distinct.
     */
    private static final int LIST_STATE_REQUEST_CODE = 1;
    private static final int LIST_CITY_REQUEST_CODE = 2;
    private static final int LIST_SUBDISTRICT_REQUEST_CODE = 3;

    /**
     * Saripaar checks this field when validator.validate() runs and reports a failure with
     * R.string.error_required through onValidationFailed; the postal code has no rule and may be
     * sent empty.
     */
    @Required(order = 1, messageResId = R.string.error_required)
    private EditText edtAddress;

    private EditText edtPostalCode;
    private BootstrapButton btnCountry;
    private BootstrapButton btnState;
    private BootstrapButton btnCity;
    private BootstrapButton btnSubdistrict;

    private ActionProcessButton btnUpdate;

    private Validator validator;

    /**
     * Last lists fetched from the server. A dialog index is only meaningful against the list that
     * built that dialog, since names are added in the same order.
     */
    List<State> mStates;
    List<City> mCities;
    List<Subdistrict> mSubdistricts;

    User mUser;

    /**
     * The country is never picked on this screen; it comes from the user or, failing that, the
     * store. It is sent as a string, while the other region ids are longs.
     */
    String mCountryID;

    /**
     * Zero means no choice at that level, and loadCities, loadSubdistricts and
     * onValidationSucceeded all refuse to proceed on zero. A level whose name is missing on the
     * stored user keeps the long default of zero.
     */
    long mStateID;
    long mCityID;
    long mSubdistrictID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The validator reports back to this activity through onValidationSucceeded or
        // onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        setContentView(R.layout.profile_address_edit_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.edit_address));

        // A stored user is required, since it is used below without a check; the store is only
        // read when the user has no country name.
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(getBaseContext(), MainActivity.PREF_USER, Context.MODE_PRIVATE);
        mUser = complexPreferences.getObject(MainActivity.PREF_USER_KEY, User.class);

        complexPreferences = ComplexPreferences.getComplexPreferences(getBaseContext(), MainActivity.PREF_STORE, Context.MODE_PRIVATE);
        Store store = complexPreferences.getObject(MainActivity.PREF_STORE_KEY, Store.class);

        edtAddress = (EditText) findViewById(R.id.edtAddress);
        edtPostalCode = (EditText) findViewById(R.id.edtPostalCode);
        btnCountry = (BootstrapButton) findViewById(R.id.btnCountry);
        btnState = (BootstrapButton) findViewById(R.id.btnState);
        btnCity = (BootstrapButton) findViewById(R.id.btnCity);
        btnSubdistrict = (BootstrapButton) findViewById(R.id.btnSubdistrict);

        edtAddress.setText(mUser.getAddress());
        edtPostalCode.setText(mUser.getPostalCode());

        // Fall back to the store's country when the user has none
        if(mUser.getCountryName() != null && mUser.getCountryName().length() > 0){
            btnCountry.setText(mUser.getCountryName());
            mCountryID = mUser.getCountryId();
        }else{
            btnCountry.setText(store.getCountryName());
            mCountryID = store.getCountryId();
        }

        // A missing state disables the city button and a missing city disables the subdistrict
        // button, so a level opens only once its parent exists. Any loader callback later
        // re-enables all three buttons.
        if(mUser.getStateName() != null && mUser.getStateName().length() > 0){
            btnState.setText(mUser.getStateName());
            mStateID = mUser.getStateId();
        }else{
            btnState.setText(getString(R.string.select_state_or_province));
            btnCity.setEnabled(false);
        }

        if(mUser.getCityName() != null && mUser.getCityName().length() > 0){
            btnCity.setText(mUser.getCityName());
            mCityID = mUser.getCityId();
        }else{
            btnCity.setText(getString(R.string.select_city));
            btnSubdistrict.setEnabled(false);
        }

        // A stored subdistrict keeps its id, so an unchanged address can be resubmitted without
        // reopening any list.
        if(mUser.getSubdistrictName() != null && mUser.getSubdistrictName().length() > 0){
            btnSubdistrict.setText(mUser.getSubdistrictName());
            mSubdistrictID = mUser.getSubdistrictId();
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
        // Progress 50 is set while a request runs, 0 once it returns, and 100 only after a
        // successful update; ENDLESS mode animates the in-progress state.
        btnUpdate.setMode(ActionProcessButton.Mode.ENDLESS);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before validation reports back through onValidationSucceeded
                // or onValidationFailed.
                Helper.hideSoftKeyboard(ProfileAddressEditActivity.this);
                validator.validate();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        finish();
        return true;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    /**
     * States need only the country id set in onCreate, so unlike the city and subdistrict loaders
     * there is no zero check before the request.
     */
    private void loadStates() {
        String url = MainActivity.GetAPIUrl("store/states");

        // Disabling all region buttons and the update button keeps a second list request or a
        // submit from starting while this one is in flight. The callback re-enables them whether
        // the request failed or not.
        btnUpdate.setEnabled(false);

        btnState.setEnabled(false);
        btnCity.setEnabled(false);
        btnSubdistrict.setEnabled(false);

        btnUpdate.setProgress(50);
        Ion.with(this)
                .load(url)
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .setBodyParameter("country_id", mCountryID)
                .asJsonArray()
                .setCallback(new FutureCallback<JsonArray>() {
                    @Override
                    public void onCompleted(Exception e, JsonArray result) {

                        btnUpdate.setEnabled(true);

                        btnState.setEnabled(true);
                        btnCity.setEnabled(true);
                        btnSubdistrict.setEnabled(true);

                        btnUpdate.setProgress(0);

                        if (e != null) {
                            AppMsg.makeText(ProfileAddressEditActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                            btnUpdate.setProgress(0);
                            btnUpdate.setText(R.string.update);
                        } else {
                            // The TypeToken keeps the List<State> element type that erasure would
                            // drop, so Gson builds State objects rather than generic maps.
                            Type responseType = new TypeToken<List<State>>() {
                            }.getType();
                            mStates = new Gson().fromJson(result, responseType);
                            List<String> lstStateName = new ArrayList<>();
                            // Names are collected in list order so the index the dialog returns
                            // matches mStates.get(number) in onListItemSelected.
                            for (State state : mStates) {
                                lstStateName.add(state.getName());
                            }


                            ListDialogFragment
                                    .createBuilder(ProfileAddressEditActivity.this, getSupportFragmentManager())
                                    .setRequestCode(LIST_STATE_REQUEST_CODE)
                                    .setTitle(getString(R.string.please_select))
                                    .setItems(lstStateName.toArray(new String[lstStateName.size()]))
                                    .show();
                        }
                    }
                });
    }

    /**
     * Needs a chosen state: with mStateID at 0 it shows an alert and sends nothing. Otherwise it
     * follows the loadStates pattern, with state_id as the parent and LIST_CITY_REQUEST_CODE on
     * the dialog.
     */
    private void loadCities(){
        if(mStateID == 0){
            AppMsg.makeText(ProfileAddressEditActivity.this, getString(R.string.error_state_or_province_required), AppMsg.STYLE_ALERT).show();
            return;
        }

        String url = MainActivity.GetAPIUrl("store/cities");

        btnState.setEnabled(false);
        btnCity.setEnabled(false);
        btnSubdistrict.setEnabled(false);

        btnUpdate.setEnabled(false);
        btnUpdate.setProgress(50);

        Ion.with(this)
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
                            AppMsg.makeText(ProfileAddressEditActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                            btnUpdate.setText(R.string.update);
                        } else {
                            Type responseType = new TypeToken<List<City>>() {
                            }.getType();
                            mCities = new Gson().fromJson(result, responseType);
                            List<String> lstCityName = new ArrayList<>();
                            for (City city : mCities) {
                                lstCityName.add(city.getName());
                            }


                            ListDialogFragment
                                    .createBuilder(ProfileAddressEditActivity.this, getSupportFragmentManager())
                                    .setRequestCode(LIST_CITY_REQUEST_CODE)
                                    .setTitle(getString(R.string.please_select))
                                    .setItems(lstCityName.toArray(new String[lstCityName.size()]))
                                    .show();
                        }
                    }
                });
    }

    /**
     * Same pattern one level down: city_id is the parent, a zero mCityID stops with an alert, and
     * the results fill mSubdistricts.
     */
    private void loadSubdistricts(){
        if(mCityID == 0){
            AppMsg.makeText(ProfileAddressEditActivity.this, getString(R.string.error_city_required), AppMsg.STYLE_ALERT).show();
            return;
        }

        String url = MainActivity.GetAPIUrl("store/subdistricts");

        btnState.setEnabled(false);
        btnCity.setEnabled(false);
        btnSubdistrict.setEnabled(false);

        btnUpdate.setEnabled(false);
        btnUpdate.setProgress(50);

        Ion.with(this)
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
                            AppMsg.makeText(ProfileAddressEditActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                            btnUpdate.setText(R.string.update);
                        } else {
                            Type responseType = new TypeToken<List<Subdistrict>>() {
                            }.getType();
                            mSubdistricts = new Gson().fromJson(result, responseType);
                            List<String> lstSubdistrictName = new ArrayList<>();
                            for (Subdistrict subdistrict : mSubdistricts) {
                                lstSubdistrictName.add(subdistrict.getName());
                            }


                            ListDialogFragment
                                    .createBuilder(ProfileAddressEditActivity.this, getSupportFragmentManager())
                                    .setRequestCode(LIST_SUBDISTRICT_REQUEST_CODE)
                                    .setTitle(getString(R.string.please_select))
                                    .setItems(lstSubdistrictName.toArray(new String[lstSubdistrictName.size()]))
                                    .show();
                        }
                    }
                });
    }

    @Override
    public void onValidationSucceeded() {

        if(mStateID == 0){
            AppMsg.makeText(ProfileAddressEditActivity.this, getString(R.string.error_state_or_province_required), AppMsg.STYLE_ALERT).show();
            return;
        }

        if(mCityID == 0){
            AppMsg.makeText(ProfileAddressEditActivity.this, getString(R.string.error_city_required), AppMsg.STYLE_ALERT).show();
            return;
        }

        if(mSubdistrictID == 0){
            AppMsg.makeText(ProfileAddressEditActivity.this, getString(R.string.error_district_required), AppMsg.STYLE_ALERT).show();
            return;
        }

        String url = MainActivity.GetAPIUrl("account/updateaddress");

        btnUpdate.setEnabled(false);
        btnUpdate.setProgress(50);

        // The email is sent back unchanged from the stored user; the address and postal code come
        // from the text fields as typed.
        Ion.with(this)
                .load(url)
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .setBodyParameter("id", String.valueOf(mUser.getId()))
                .setBodyParameter("address", edtAddress.getText().toString())
                .setBodyParameter("postal_code", edtPostalCode.getText().toString())
                .setBodyParameter("email", mUser.getEmail())
                .setBodyParameter("country_id", mCountryID)
                .setBodyParameter("state_id", String.valueOf(mStateID))
                .setBodyParameter("city_id", String.valueOf(mCityID))
                .setBodyParameter("subdistrict_id", String.valueOf(mSubdistrictID))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {

                        btnUpdate.setEnabled(true);

                        // A failed request and a server reply with an "error" field both reset the
                        // button and show an alert, the latter using the server's own message
                        // text.
                        if (e != null) {
                            AppMsg.makeText(ProfileAddressEditActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                            btnUpdate.setProgress(0);
                            btnUpdate.setText(R.string.update);
                        }else{

                            if(result.has("error")){
                                AppMsg.makeText(ProfileAddressEditActivity.this, result.get("error").getAsString(), AppMsg.STYLE_ALERT).show();
                                btnUpdate.setProgress(0);
                                btnUpdate.setText(R.string.update);
                            }else {

                                // Any reply without "error" is taken as the updated user.
                                User updatedUser = new Gson().fromJson(result, User.class);

                                btnUpdate.setProgress(100);

                                // Persist the updated user returned by the server
                                ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(getBaseContext(), MainActivity.PREF_USER, Context.MODE_PRIVATE);
                                complexPreferences.putObject(MainActivity.PREF_USER_KEY, updatedUser);
                                complexPreferences.commit();

                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        String message = failedRule.getFailureMessage();

        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(message);
        }
    }

    @Override
    public void onListItemSelected(String value, int number, int requestCode) {
        if (requestCode == LIST_STATE_REQUEST_CODE) {
            State state = mStates.get(number);

            // Choosing a state clears the city and subdistrict ids, so children of the old state
            // cannot be submitted. For example, picking a new state after a city leaves mCityID at
            // 0, and the update stops with the city-required alert until a city from the new state
            // is picked.
            mStateID = state.getId();
            mCityID = 0;
            mSubdistrictID = 0;

            btnState.setText(state.getName());
            btnCity.setText(getString(R.string.select_city));
            btnSubdistrict.setText(getString(R.string.select_district));

        } else if (requestCode == LIST_CITY_REQUEST_CODE) {
            City city = mCities.get(number);

            mCityID = city.getId();
            // A new city likewise clears the subdistrict id and resets its label to the prompt.
            mSubdistrictID = 0;

            btnCity.setText(city.getName());
            btnSubdistrict.setText(getString(R.string.select_district));
        } else if (requestCode == LIST_SUBDISTRICT_REQUEST_CODE) {
            Subdistrict subdistrict = mSubdistricts.get(number);

            mSubdistrictID = subdistrict.getId();

            btnSubdistrict.setText(subdistrict.getName());
        }
    }
}
