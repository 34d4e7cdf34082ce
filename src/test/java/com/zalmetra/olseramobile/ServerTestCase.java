package com.zalmetra.olseramobile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.zalmetra.olseramobile.model.User;
import com.zalmetra.olseramobile.utils.GlobalVars;

import stub.StubServer;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the stub web API on a free port of this machine, and waits for the
 * app's callbacks on the main looper.
 */
public abstract class ServerTestCase {
    private static final String API_URL = GlobalVars.api_url;
    private static final String TOKEN = GlobalVars.access_token;

    protected StubServer server;
    private final List<Activity> mActivities = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        GlobalVars.api_url = server.apiUrl();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Finishes the test's activities first: Ion drops the answers that reach a finished activity,
     * so a request still on its way (and a retry that it would start) can't reach a later test.
     */
    @After
    public void stopServer() {
        for (Activity activity : mActivities) {
            activity.finish();
        }
        server.stop();
        GlobalVars.api_url = API_URL;
        GlobalVars.access_token = TOKEN;
    }

    /**
     * Runs the main looper until the condition holds, for 3000 rounds of 20 ms (a minute) at most;
     * rounds are counted rather than the wall clock read, as that clock can jump on a busy machine.
     * Each round moves the looper's clock on by 100 ms, so that delayed work (messages that go
     * away) runs too.
     * Each round also posts to Ion's network thread: that thread can miss the wake-up of work that
     * another thread hands it (such as a request's resolved address) and then sleep until its next
     * timer, the request's 30 s timeout, so a request would stall and fail.
     */
    public static void await(BooleanSupplier condition) {
        int rounds = 0;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", rounds++ < 3000);
            Ion.getDefault(RuntimeEnvironment.getApplication()).getServer().post(() -> { });
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The next activity that the app starts, once it has started one. */
    public static Intent awaitStartedActivity() {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Syncs the store from the server through the app's start, as the screens expect it. */
    public static Intent syncStore() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return awaitStartedActivity();
    }

    /** Keeps the server's customer as the signed-in user, with the fields given replaced. */
    public static void signIn(String... replacements) {
        String user = USER;
        for (int i = 0; i < replacements.length; i += 2) {
            user = user.replace(replacements[i], replacements[i + 1]);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREF_USER, Context.MODE_PRIVATE).edit()
                .putString(MainActivity.PREF_USER_KEY, user).commit();
    }

    public static final String USER = "{\"id\":5,\"name\":\"Ana Putri\",\"email\":\"ana@dmart.example\",\"phone\":\"0812-5550123\","
            + "\"address\":\"Jl. Kenanga 5\",\"country_id\":\"ID\",\"country_name\":\"Indonesia\",\"state_id\":31,"
            + "\"state_name\":\"DKI Jakarta\",\"city_id\":3171,\"city_name\":\"Jakarta Selatan\",\"subdistrict_id\":317102,"
            + "\"subdistrict_name\":\"Tebet\",\"postal_code\":\"12810\"}";

    /** The signed-in user that pref:user holds, or null. */
    public static User storedUser() {
        return ComplexPreferences.getComplexPreferences(RuntimeEnvironment.getApplication(), MainActivity.PREF_USER, Context.MODE_PRIVATE)
                .getObject(MainActivity.PREF_USER_KEY, User.class);
    }

    /** Sets one of the synced store's sign-in flags, such as "signin_required", to 1. */
    public static void requireSignIn(String flag) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREF_STORE, Context.MODE_PRIVATE);
        String store = prefs.getString(MainActivity.PREF_STORE_KEY, null);
        prefs.edit().putString(MainActivity.PREF_STORE_KEY, store.replace("\"" + flag + "\":0", "\"" + flag + "\":1")).commit();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the shipping address form with the customer's address, picking its state, city and subdistrict. */
    public static void fillShippingAddress(CartShippingAddressActivity activity) {
        type(activity, R.id.edtName, "Ana Putri");
        type(activity, R.id.edtPhone, "0812-5550123");
        type(activity, R.id.edtAddress, "Jl. Kenanga 5");
        activity.findViewById(R.id.btnState).performClick();
        pick(0);
        activity.findViewById(R.id.btnCity).performClick();
        pick(0);
        activity.findViewById(R.id.btnSubdistrict).performClick();
        pick(1);
    }

    /** The next dialog shown after the one given. */
    public static Dialog awaitDialog(Dialog previous) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a row of the list in the dialog that shows next. */
    public static void pick(int position) {
        Dialog dialog = awaitDialog(null);
        shadowOf((ListView) dialog.findViewById(android.R.id.list)).performItemClick(position);
        await(() -> !dialog.isShowing());
    }

    /** Whether a TextView under the activity's window shows the text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
