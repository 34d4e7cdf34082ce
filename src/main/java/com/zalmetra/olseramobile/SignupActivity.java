/*
 * Signs a customer up by validating name, email and password, posting those fields and the phone
 * with the token and platform to account/signup, and saving the returned user through
 * SigninActivity.keepUser. On success it answers RESULT_OK, which SigninActivity.onActivityResult
 * takes as a finished sign-in. On failure it stays open with the button restored.
 */
package com.zalmetra.olseramobile;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.dd.processbutton.iml.ActionProcessButton;
import com.devspark.appmsg.AppMsg;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.zalmetra.olseramobile.utils.GlobalVars;
import com.zalmetra.olseramobile.utils.Helper;

/**
 * Signs a new customer up, keeps the user in pref:user and answers RESULT_OK.
 */
public class SignupActivity extends AppCompatActivity implements Validator.ValidationListener {

    @Required(order = 1, messageResId = R.string.error_required)
    private EditText edtName;

    @Required(order = 2, messageResId = R.string.error_required)
    private EditText edtEmail;

    private EditText edtPhone;

    /**
     * Checked third, after name and email, so its error appears only once both of those are
     * filled.
     */
    @Required(order = 3, messageResId = R.string.error_required)
    private EditText edtPassword;

    private ActionProcessButton btnSignup;
    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
        setContentView(R.layout.signup_layout);
        // The up arrow leads to onOptionsItemSelected, which finishes with RESULT_CANCELED, so
        // SigninActivity stays open.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.sign_up));

        edtName = (EditText) findViewById(R.id.edtName);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        btnSignup = (ActionProcessButton) findViewById(R.id.btnSignup);
        btnSignup.setMode(ActionProcessButton.Mode.ENDLESS);
        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideSoftKeyboard(SignupActivity.this);
                validator.validate();
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        // Disabling the button blocks duplicate requests while one is running; the callback
        // re-enables it whatever the outcome.
        btnSignup.setEnabled(false);
        btnSignup.setProgress(50);
        Ion.with(this)
                .load(MainActivity.GetAPIUrl("account/signup"))
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .setBodyParameter("name", edtName.getText().toString())
                .setBodyParameter("email", edtEmail.getText().toString())
                .setBodyParameter("phone", edtPhone.getText().toString())
                .setBodyParameter("password", edtPassword.getText().toString())
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        btnSignup.setEnabled(true);
                        btnSignup.setProgress(0);
                        // The branches mirror sign-in: exception, then a server "error" text, and
                        // otherwise the body is taken as the new user.
                        if (e != null) {
                            AppMsg.makeText(SignupActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                        } else if (result.has("error")) {
                            AppMsg.makeText(SignupActivity.this, result.get("error").getAsString(), AppMsg.STYLE_ALERT).show();
                        } else {
                            // The user is saved before RESULT_OK so the caller's onSignedIn
                            // proceeds with a stored user.
                            SigninActivity.keepUser(SignupActivity.this, result);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        // Focus moves to the failed EditText so its setError message shows there.
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(failedRule.getFailureMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing without setResult returns RESULT_CANCELED, and no user is saved.
        finish();
        return true;
    }
}
