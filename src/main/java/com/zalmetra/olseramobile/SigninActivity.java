/*
 * Signs a customer in by validating the email and password fields, posting them with the access
 * token and platform to account/signin, and saving the returned user through keepUser before
 * routing through onSignedIn. The sign-up button behaves in one of two ways. When this screen was
 * started without a caller, it runs SignupActivity for a result, and a successful result comes
 * back through onActivityResult into the same onSignedIn path. When it has a caller, it hands the
 * choice back. keepUser is static so SignupActivity saves its user the same way.
 */
package com.zalmetra.olseramobile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import com.dd.processbutton.iml.ActionProcessButton;
import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.zalmetra.olseramobile.model.Store;
import com.zalmetra.olseramobile.model.User;
import com.zalmetra.olseramobile.utils.GlobalVars;
import com.zalmetra.olseramobile.utils.Helper;

/**
 * Signs a customer in and keeps the user in pref:user. Started for a result (the "My account" row)
 * it answers RESULT_OK, or RESULT_CANCELED with the extra "signup" when the customer wants to sign
 * up; started by a store that requires sign-in, it goes on to the main screen itself.
 */
public class SigninActivity extends AppCompatActivity implements Validator.ValidationListener {
    public static final Uri URI = Uri.parse("settings://account");

    /**
     * Matches the SignupActivity result in onActivityResult; only used when this screen has no
     * calling activity.
     */
    private static final int REQUEST_CODE_SIGNUP = 1;

    /**
     * The order sets which field Saripaar checks first, so an empty email is reported before an
     * empty password and the listener gets one failed view at a time.
     */
    @Required(order = 1, messageResId = R.string.error_required)
    private EditText edtEmail;

    @Required(order = 2, messageResId = R.string.error_required)
    private EditText edtPassword;

    private ActionProcessButton btnSignin;
    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The boolean resource picks the orientation; when it is false the screen is forced to
        // landscape rather than left free.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // validate() reads the annotated fields only when the sign-in button is clicked, after
        // onCreate has assigned them below.
        validator = new Validator(this);
        validator.setValidationListener(this);
        setContentView(R.layout.signin_layout);
        getSupportActionBar().setTitle(getString(R.string.sign_in));

        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        btnSignin = (ActionProcessButton) findViewById(R.id.btnSignin);
        // In endless mode a progress between 1 and 99 shows an indeterminate animation; the
        // request sets 50 while running and 0 when done.
        btnSignin.setMode(ActionProcessButton.Mode.ENDLESS);
        btnSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideSoftKeyboard(SigninActivity.this);
                // Calls back onValidationSucceeded or onValidationFailed on this activity.
                validator.validate();
            }
        });
        findViewById(R.id.btnSignup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null calling activity means this screen was started with startActivity, as the
                // sign-in gate, so it runs sign-up itself; a caller instead gets RESULT_CANCELED
                // with signup=true and opens sign-up on its own side.
                if (getCallingActivity() == null) {
                    startActivityForResult(new Intent(SigninActivity.this, SignupActivity.class), REQUEST_CODE_SIGNUP);
                } else {
                    setResult(RESULT_CANCELED, new Intent().putExtra("signup", true));
                    finish();
                }
            }
        });
        // A store that blocks customer registration offers no sign-up.
        Store store = ComplexPreferences.getComplexPreferences(this, MainActivity.PREF_STORE, Context.MODE_PRIVATE).getObject(MainActivity.PREF_STORE_KEY, Store.class);
        // A flag value of 1 hides the button; any other value leaves sign-up available.
        if (store.getBlockedCustomerRegistration() == 1) {
            findViewById(R.id.btnSignup).setVisibility(View.GONE);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The disabled button blocks a second request from repeated taps; the callback re-enables
        // it on every outcome.
        btnSignin.setEnabled(false);
        btnSignin.setProgress(50);
        Ion.with(this)
                .load(MainActivity.GetAPIUrl("account/signin"))
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .setBodyParameter("email", edtEmail.getText().toString())
                .setBodyParameter("password", edtPassword.getText().toString())
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        btnSignin.setEnabled(true);
                        btnSignin.setProgress(0);
                        // A non-null exception covers network or parsing failures and shows a
                        // generic message. An object with an "error" key is a server rejection
                        // whose text is shown as is. Any other object is taken to be the user.
                        if (e != null) {
                            AppMsg.makeText(SigninActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                        } else if (result.has("error")) {
                            AppMsg.makeText(SigninActivity.this, result.get("error").getAsString(), AppMsg.STYLE_ALERT).show();
                        } else {
                            // The user is saved before onSignedIn so MainActivity or the caller
                            // finds it in pref:user.
                            keepUser(SigninActivity.this, result);
                            onSignedIn();
                        }
                    }
                });
    }

    /**
     * Keeps the user that the server answered in pref:user.
     */
    static void keepUser(Context context, JsonObject result) {
        // Gson maps the whole response object onto User by matching member names, and commit
        // writes it so later readers of PREF_USER_KEY see the new user.
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, MainActivity.PREF_USER, Context.MODE_PRIVATE);
        complexPreferences.putObject(MainActivity.PREF_USER_KEY, new Gson().fromJson(result, User.class));
        complexPreferences.commit();
    }

    private void onSignedIn() {
        // Without a caller this screen is the gate, so it opens MainActivity with EXTRA_SYNCED
        // set. finish runs in both cases so Back never returns to sign-in.
        if (getCallingActivity() == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(MainActivity.EXTRA_SYNCED, true);
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful sign-up continues; backing out of sign-up (RESULT_CANCELED) leaves
        // this screen open.
        if (requestCode == REQUEST_CODE_SIGNUP && resultCode == RESULT_OK) {
            onSignedIn();
        }
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        // Only an EditText can show setError; focusing it makes the error message appear on that
        // field.
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(failedRule.getFailureMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, closes the screen without setResult, so a caller
        // receives RESULT_CANCELED with no signup extra.
        finish();
        return true;
    }
}
