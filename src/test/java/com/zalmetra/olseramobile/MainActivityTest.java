/*
 * Opens MainActivity with the intent the splash screen starts after a sync, which each test gets
 * from the setup. The tests cover the menu button that shows and hides the actions panel, opening
 * the screen without that intent shortly after a sync, stores that require sign-in, and how push
 * and unregister events are shown.
 */
package com.zalmetra.olseramobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTestCase {
    private Intent mSynced;

    @Before
    public void sync() {
        // Does the same as syncStore(), but keeps the started intent for the tests.
        Robolectric.buildActivity(SplashActivity.class).setup();
        mSynced = awaitStartedActivity();
    }

    @Test
    public void theMenuButtonTogglesTheActionsPanel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, mSynced).setup().get();
        View actions = activity.findViewById(R.id.actions);

        // The panel starts hidden, and each click of the menu button flips it.
        assertFalse(actions.isShown());
        activity.findViewById(R.id.navMenu).performClick();
        assertTrue(actions.isShown());
        activity.findViewById(R.id.navMenu).performClick();
        assertFalse(actions.isShown());
    }

    @Test
    public void aScreenOpenedWithoutTheSyncExtraAfterARecentSyncTakesTheMenuButtonAndSavesItsState() {
        ComplexPreferences prefs = ComplexPreferences.getComplexPreferences(RuntimeEnvironment.getApplication(), MainActivity.PREF_STORE, Context.MODE_PRIVATE);
        // Stores the current time as the last sync, so a screen opened without the sync intent
        // stays open instead of finishing.
        prefs.putObject(MainActivity.PREF_LAST_SYNC_KEY, System.currentTimeMillis());
        prefs.commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(controller.get().isFinishing());

        controller.get().findViewById(R.id.navMenu).performClick();
        // Saving state with the panel open must not throw; the test has no assertion past this
        // line.
        controller.pause().stop().saveInstanceState(new Bundle());
    }

    @Test
    public void aStoreThatRequiresSignInLetsOnlyASignedInUserIn() {
        // Flips signin_required from 0 to 1 in the store JSON that the sync saved.
        requireSignIn("signin_required");

        MainActivity signedOut = Robolectric.buildActivity(MainActivity.class, mSynced).setup().get();
        // A signed-out user is sent to SigninActivity, and the main screen finishes behind it.
        assertEquals(SigninActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
        assertTrue(signedOut.isFinishing());

        signIn();
        MainActivity signedIn = Robolectric.buildActivity(MainActivity.class, mSynced).setup().get();
        assertFalse(signedIn.isFinishing());
        // Once signed in, the screen stays and starts no other activity.
        assertNull(shadowOf(signedIn).getNextStartedActivity());
        assertTrue(shows(signedIn, "D'Mart"));
    }

    @Test
    public void pushAndRegistrationEventsShowTheirMessage() {
        Intent push = new Intent(mSynced).putExtra("PUSH_RECEIVE_EVENT", "{\"title\":\"Sale\"}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        await(() -> shows(activity, "push message is {\"title\":\"Sale\"}"));
        // Once the push message has been shown, its extra is removed from the intent.
        assertFalse(activity.getIntent().hasExtra("PUSH_RECEIVE_EVENT"));

        // The broadcast action is the app's package name followed by the registration action; an
        // unregister event is shown as "unregister".
        activity.sendBroadcast(new Intent(activity.getPackageName() + ".com.pushwoosh.REGISTER_BROAD_CAST_ACTION")
                .putExtra("UNREGISTER_EVENT", "done"));
        await(() -> shows(activity, "unregister"));
    }
}
