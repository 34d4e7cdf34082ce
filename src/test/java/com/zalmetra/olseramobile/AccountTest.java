/*
 * Robolectric tests of signing in, signing up, the store's sign-in gate, the account screen and
 * profile editing. They run against the test server that the ServerTestCase base class provides.
 * Each test starts from a MainActivity built on the intent that syncStore returns. Robolectric
 * only records activities started for a result, so the tests build SigninActivity, SignupActivity
 * and the others themselves. They then hand results back to mainScreen's activity with
 * receiveResult, in the same order the real screens would.
 */
package com.zalmetra.olseramobile;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.zalmetra.olseramobile.fragment.AccountFragment;
import com.zalmetra.olseramobile.fragment.BannersFragment;
import com.zalmetra.olseramobile.model.SalesOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, sign up, the sign-in gate, the account screen and profile edit. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTestCase {
    /**
     * The intent from syncStore is kept so that the gate test can build a second MainActivity from
     * the same synced state.
     */
    private Intent mSynced;
    private MainActivity mMain;

    @Before
    public void mainScreen() {
        mSynced = syncStore();
        mMain = Robolectric.buildActivity(MainActivity.class, mSynced).setup().get();
    }

    /** Chooses "My account", the menu's last row, and gives back what the screen starts for it. */
    private ShadowActivity.IntentForResult chooseMyAccount() {
        ListView menu = (ListView) mMain.findViewById(R.id.actions);
        // The last position is used because the row is found by place, not by title. A menu whose
        // last row is not My account would click the wrong entry.
        shadowOf(menu).performItemClick(menu.getCount() - 1);
        // Robolectric records a startActivityForResult call instead of running it, so the started
        // intent is read from the shadow.
        return shadowOf(mMain).getNextStartedActivityForResult();
    }

    private <T extends Activity> T startedByMain(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // An activity built directly has no caller. Setting one makes getCallingActivity report
        // mMain, as if mMain had started it for a result.
        shadowOf(activity).setCallingActivity(mMain.getComponentName());
        return activity;
    }

    private Fragment content() {
        // The fragment currently shown in the content container. The tests check its type to tell
        // which screen MainActivity displays.
        return mMain.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Signs in on a SigninActivity that MainActivity started for a result, or the gate without one. */
    private SigninActivity signIn(Intent intent, String email, String password) {
        return signIn(startedByMain(SigninActivity.class, intent), email, password);
    }

    private static SigninActivity signIn(SigninActivity signin, String email, String password) {
        type(signin, R.id.edtEmail, email);
        type(signin, R.id.edtPassword, password);
        // The click only starts the sign-in. Callers await the outcome themselves, either the
        // activity finishing or an error message appearing.
        signin.findViewById(R.id.btnSignin).performClick();
        return signin;
    }

    @Test
    public void signingInFromMyAccountOpensTheAccountScreenWithTheOrders() {
        ShadowActivity.IntentForResult started = chooseMyAccount();
        assertEquals(SigninActivity.class.getName(), started.intent.getComponent().getClassName());
        SigninActivity signin = signIn(started.intent, "ana@dmart.example", "secret1");
        // Sign-in completes asynchronously. The activity finishing with RESULT_OK is the signal
        // that it succeeded.
        await(signin::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signin).getResultCode());
        // The stored user must carry the id the server returned for this account, 5 here.
        assertEquals(5, storedUser().getId());

        // The result is delivered to MainActivity by hand. This call is what makes it switch its
        // content to the account screen.
        shadowOf(mMain).receiveResult(started.intent, Activity.RESULT_OK, null);
        await(() -> content() instanceof AccountFragment);
        // The orders appear after the fragment does, so they are awaited separately from the
        // fragment check.
        await(() -> shows(mMain, "SO-1002"));
        assertTrue(shows(mMain, "Ana Putri"));
        assertTrue(shows(mMain, "Completed"));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldKeepsTheCustomerSignedOut() {
        SigninActivity empty = signIn(chooseMyAccount().intent, "ana@dmart.example", "");
        // An empty password is rejected on the screen itself, so the error is already set right
        // after the click, with no waiting.
        assertEquals("Required", ((EditText) empty.findViewById(R.id.edtPassword)).getError().toString());

        // chooseMyAccount is called again, so this check runs on a fresh SigninActivity rather
        // than the one showing the validation error.
        SigninActivity wrong = signIn(chooseMyAccount().intent, "ana@dmart.example", "secret2");
        await(() -> shows(wrong, "Wrong e-mail or password"));
        // After a failed sign-in the screen stays open and no user is stored.
        assertFalse(wrong.isFinishing());
        assertNull(storedUser());
    }

    @Test
    public void signingUpGoesThroughSignInAndOpensTheAccountScreen() {
        ShadowActivity.IntentForResult signinStarted = chooseMyAccount();
        SigninActivity signin = startedByMain(SigninActivity.class, signinStarted.intent);
        signin.findViewById(R.id.btnSignup).performClick();
        // The sign-up button ends sign-in with RESULT_CANCELED plus a result intent. MainActivity
        // reads that intent to decide to open sign-up.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signin).getResultCode());
        // The result intent must be passed on here; MainActivity then starts SignupActivity for a
        // result.
        shadowOf(mMain).receiveResult(signinStarted.intent, Activity.RESULT_CANCELED, shadowOf(signin).getResultIntent());
        ShadowActivity.IntentForResult signupStarted = shadowOf(mMain).getNextStartedActivityForResult();
        assertEquals(SignupActivity.class.getName(), signupStarted.intent.getComponent().getClassName());

        SignupActivity signup = startedByMain(SignupActivity.class, signupStarted.intent);
        type(signup, R.id.edtName, "Budi");
        type(signup, R.id.edtEmail, "ana@dmart.example");
        type(signup, R.id.edtPassword, "secret9");
        signup.findViewById(R.id.btnSignup).performClick();
        // The server rejects an e-mail that is already taken, and the screen stays open for
        // another try.
        await(() -> shows(signup, "This e-mail is already registered"));

        type(signup, R.id.edtEmail, "budi@dmart.example");
        signup.findViewById(R.id.btnSignup).performClick();
        await(signup::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        // The newly registered user is stored with the server's new id, 6, before MainActivity
        // receives the result.
        assertEquals(6, storedUser().getId());
        shadowOf(mMain).receiveResult(signupStarted.intent, Activity.RESULT_OK, null);
        await(() -> content() instanceof AccountFragment && shows(mMain, "budi@dmart.example"));
    }

    @Test
    public void aStoreThatRequiresSignInLetsTheCustomerInAfterSigningIn() {
        // The store is switched to the blocked_customer_registration setting, which turns on the
        // sign-in gate and also hides sign-up.
        requireSignIn("blocked_customer_registration");

        // A second MainActivity is built because the gate is checked when the activity starts, not
        // on the one that mainScreen already built.
        Robolectric.buildActivity(MainActivity.class, mSynced).setup();
        Intent gate = awaitStartedActivity();
        // The gate is built without a calling activity, which is what separates it from a sign-in
        // started for a result.
        SigninActivity signin = signIn(Robolectric.buildActivity(SigninActivity.class, gate).setup().get(), "ana@dmart.example", "secret1");
        assertFalse(signin.findViewById(R.id.btnSignup).isShown());
        // On success the gate starts MainActivity itself, passing EXTRA_SYNCED true, and finishes
        // instead of returning a result.
        Intent main = awaitStartedActivity();
        assertTrue(signin.isFinishing());
        assertTrue(main.getBooleanExtra(MainActivity.EXTRA_SYNCED, false));
        MainActivity signedIn = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Now that a user is stored, the new MainActivity stays open instead of sending the
        // customer to the gate again.
        assertFalse(signedIn.isFinishing());
        assertTrue(shows(signedIn, "D'Mart"));
    }

    @Test
    public void theAccountScreenOpensProfileWishlistAndOrdersAndSignsOut() {
        // The no-argument signIn comes from the base class. It leaves a signed-in user without
        // going through these screens.
        signIn();
        // Asking for SigninActivity.URI while signed in shows the account fragment directly.
        mMain.updateContent(SigninActivity.URI);
        await(() -> content() instanceof AccountFragment && shows(mMain, "SO-1001"));

        mMain.findViewById(R.id.btnProfile).performClick();
        assertEquals(ProfileActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
        mMain.findViewById(R.id.btnWishlist).performClick();
        assertEquals(WishlistActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
        // Row 0 of the orders list is SO-1001, and tapping it opens that order's screen.
        shadowOf((ListView) content().getView().findViewById(android.R.id.list)).performItemClick(0);
        Intent order = awaitStartedActivity();
        assertEquals(SalesOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order is passed as a Parceler-wrapped extra under the key sales_order.
        SalesOrder salesOrder = Parcels.unwrap(order.getParcelableExtra("sales_order"));
        assertEquals("SO-1001", salesOrder.getOrderNo());
        SalesOrderActivity shown = Robolectric.buildActivity(SalesOrderActivity.class, order).setup().get();
        await(() -> shows(shown, "2 x Linen shirt"));

        // Signing out on a store without the gate returns to the banners and clears the stored
        // user.
        mMain.findViewById(R.id.btnSignout).performClick();
        await(() -> content() instanceof BannersFragment);
        assertNull(storedUser());
    }

    @Test
    public void signingOutOnAStoreThatRequiresSignInLeadsToSignIn() {
        // With the signin_required setting, signing out ends MainActivity and sends the customer
        // to sign-in instead of the banners.
        requireSignIn("signin_required");
        signIn();
        mMain.updateContent(SigninActivity.URI);
        await(() -> content() instanceof AccountFragment);
        mMain.findViewById(R.id.btnSignout).performClick();
        assertEquals(SigninActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
        assertTrue(mMain.isFinishing());
        assertNull(storedUser());
    }

    @Test
    public void theProfileEditorKeepsTheUpdatedUserForTheProfile() {
        signIn();
        // The screen is built with no intent, so it takes its starting values from the stored
        // user.
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        type(edit, R.id.edtPhone, "");
        // An empty phone number is refused on the screen, and the error is set right after the
        // click.
        edit.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Required", ((EditText) edit.findViewById(R.id.edtPhone)).getError().toString());

        type(edit, R.id.edtName, "Ana P. Putri");
        type(edit, R.id.edtPhone, "0813-1112222");
        edit.findViewById(R.id.btnUpdate).performClick();
        await(edit::isFinishing);
        assertEquals("Ana P. Putri", storedUser().getName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertTrue(shows(profile, "0813-1112222"));
        // The address was not typed here, yet the updated user still holds it after the update.
        assertEquals("Jl. Kenanga 5", storedUser().getAddress());
    }
}
