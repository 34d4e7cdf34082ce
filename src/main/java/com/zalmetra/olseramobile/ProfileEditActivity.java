/*
 * Fills the form from the stored user and, on tap, checks the three fields with the Saripaar
 * validator, then posts them to account/update. The validator passes control to
 * onValidationSucceeded or onValidationFailed. On success, the reply goes to
 * SigninActivity.keepUser and the screen closes.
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

import com.dd.processbutton.iml.ActionProcessButton;
import com.devspark.appmsg.AppMsg;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.zalmetra.olseramobile.model.User;
import com.zalmetra.olseramobile.utils.GlobalVars;
import com.zalmetra.olseramobile.utils.Helper;

/**
 * Edits the stored user's name, e-mail and phone; the user that the server answers is kept in
 * pref:user, where ProfileActivity reads it on return.
 */
public class ProfileEditActivity extends AppCompatActivity implements Validator.ValidationListener {

    /**
     * The order values make name the first field checked, then e-mail, then phone; the first one
     * that fails is passed to onValidationFailed.
     */
    @Required(order = 1, messageResId = R.string.error_required)
    private EditText edtName;

    @Required(order = 2, messageResId = R.string.error_required)
    private EditText edtEmail;

    @Required(order = 3, messageResId = R.string.error_required)
    private EditText edtPhone;

    private ActionProcessButton btnUpdate;
    private Validator validator;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The validator reads the annotated fields only when validate runs, so it is enough that
        // the fields are assigned below before any tap.
        validator = new Validator(this);
        validator.setValidationListener(this);
        setContentView(R.layout.profile_edit_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.edit_profile));

        // A stored user is needed here: its fields prefill the form and its id is sent with the
        // update.
        mUser = ComplexPreferences.getComplexPreferences(getBaseContext(), MainActivity.PREF_USER, Context.MODE_PRIVATE)
                .getObject(MainActivity.PREF_USER_KEY, User.class);
        edtName = (EditText) findViewById(R.id.edtName);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        edtName.setText(mUser.getName());
        edtEmail.setText(mUser.getEmail());
        edtPhone.setText(mUser.getPhone());
        btnUpdate = (ActionProcessButton) findViewById(R.id.btnUpdate);
        btnUpdate.setMode(ActionProcessButton.Mode.ENDLESS);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideSoftKeyboard(ProfileEditActivity.this);
                validator.validate();
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        // Disabled and showing progress while the request is out, so a second tap cannot send it
        // again.
        btnUpdate.setEnabled(false);
        btnUpdate.setProgress(50);
        Ion.with(this)
                .load(MainActivity.GetAPIUrl("account/update"))
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .setBodyParameter("id", String.valueOf(mUser.getId()))
                .setBodyParameter("name", edtName.getText().toString())
                .setBodyParameter("email", edtEmail.getText().toString())
                .setBodyParameter("phone", edtPhone.getText().toString())
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // Restored on every outcome, so the user can correct the form and retry.
                        btnUpdate.setEnabled(true);
                        btnUpdate.setProgress(0);
                        if (e != null) {
                            AppMsg.makeText(ProfileEditActivity.this, getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                        } else if (result.has("error")) {
                            // The server's error text is shown as it came, and the form stays
                            // filled for another try.
                            AppMsg.makeText(ProfileEditActivity.this, result.get("error").getAsString(), AppMsg.STYLE_ALERT).show();
                        } else {
                            // The reply is stored before finish, so the updated user is in place
                            // as this screen closes.
                            SigninActivity.keepUser(ProfileEditActivity.this, result);
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        // Only text fields get the error mark; focus moves to the field so its message shows
        // there.
        if (failedView instanceof EditText) {
            failedView.requestFocus();
            ((EditText) failedView).setError(failedRule.getFailureMessage());
        }
    }

    /**
     * Any menu item, the Up arrow included, closes the screen without sending anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
