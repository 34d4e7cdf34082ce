/*
 * Shows the signed-in user's profile as read-only text, taken from the user object stored in
 * ComplexPreferences. onCreate locks the orientation, binds the views and wires two icons that
 * open the profile and address edit screens. onResume then fills every field, so edits saved by
 * those screens appear when the user comes back here.
 */
package com.zalmetra.olseramobile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.ctrlplusz.anytextview.AnyTextView;
import com.zalmetra.olseramobile.model.User;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Display-only fields; tvCity combines subdistrict and city on one line.
     */
    private AnyTextView tvName;
    private AnyTextView tvEmail;
    private AnyTextView tvPhone;
    private AnyTextView tvAddress;
    private AnyTextView tvCity;
    private AnyTextView tvState;
    private AnyTextView tvCountry;
    private AnyTextView tvPostalCode;

    /**
     * Replaced from preferences on every resume rather than kept from onCreate.
     */
    User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setContentView(R.layout.profile_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.my_profile));

        tvName = (AnyTextView) findViewById(R.id.tvName);
        tvEmail = (AnyTextView) findViewById(R.id.tvEmail);
        tvPhone = (AnyTextView) findViewById(R.id.tvPhone);
        tvAddress = (AnyTextView) findViewById(R.id.tvAddress);
        tvCity = (AnyTextView) findViewById(R.id.tvCity);
        tvState = (AnyTextView) findViewById(R.id.tvState);
        tvCountry = (AnyTextView) findViewById(R.id.tvCountry);
        tvPostalCode = (AnyTextView) findViewById(R.id.tvPostalCode);

        FontAwesomeText tvEditProfile = (FontAwesomeText) findViewById(R.id.tvEditProfile);
        tvEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(), ProfileEditActivity.class);
                // Opened on top of this activity; coming back triggers onResume, which re-reads
                // the stored user.
                startActivity(i);
            }
        });

        FontAwesomeText tvEditAddress = (FontAwesomeText) findViewById(R.id.tvEditAddress);
        tvEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(), ProfileAddressEditActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any exception in this block stops the filling at that point, leaving later fields with
        // whatever they showed before, and nothing is reported to the user.
        try {
            ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(getBaseContext(), MainActivity.PREF_USER, Context.MODE_PRIVATE);
            mUser = complexPreferences.getObject(MainActivity.PREF_USER_KEY, User.class);

            tvName.setText(mUser.getName());
            tvEmail.setText(mUser.getEmail());
            // Null and empty values are both shown as a dash; the same rule repeats for each
            // optional field below.
            if(mUser.getPhone() != null && mUser.getPhone().length() > 0) {
                tvPhone.setText(mUser.getPhone());
            }else{
                tvPhone.setText("-");
            }
            if(mUser.getAddress() != null && mUser.getAddress().length() > 0) {
                tvAddress.setText(mUser.getAddress());
            }else{
                tvAddress.setText("-");
            }
            // Subdistrict "A" with city "B" shows "A, B", and city "B" alone shows "B". A
            // subdistrict without a city shows only the dash.
            if(mUser.getCityName() != null && mUser.getCityName().length() > 0) {
                if(mUser.getSubdistrictName() != null && mUser.getSubdistrictName().length() > 0) {
                    tvCity.setText(String.format("%s, %s", mUser.getSubdistrictName(), mUser.getCityName()));
                }else{
                    tvCity.setText(mUser.getCityName());
                }
            }else{
                tvCity.setText("-");
            }
            if(mUser.getStateName() != null && mUser.getStateName().length() > 0) {
                tvState.setText(mUser.getStateName());
            }else{
                tvState.setText("-");
            }
            if(mUser.getCountryName() != null && mUser.getCountryName().length() > 0) {
                tvCountry.setText(mUser.getCountryName());
            }else{
                tvCountry.setText("-");
            }
            if(mUser.getPostalCode() != null && mUser.getPostalCode().length() > 0) {
                tvPostalCode.setText(mUser.getPostalCode());
            }else{
                tvPostalCode.setText("-");
            }
        }catch(Exception ex){

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        finish();
        return true;
    }
}
