/*
 * Checks the profile screen and the address editor against a signed-in user. Each test changes
 * that user by passing pairs of text, old and new, to signIn(), which replaces them in the stored
 * JSON. The address editor loads its states, cities and subdistricts from the server and stores
 * the user the server returns, so it finishes only after a successful update.
 */
package com.zalmetra.olseramobile;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmetra.olseramobile.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends ServerTestCase {

    @Before
    public void signedIn() {
        syncStore();
        signIn();
    }

    /**
     * Reads the text of a TextView, or of a subclass such as Button, by id.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsTheUserOpensItsEditorsAndShowsTheirChanges() {
        // Replaces the quoted phone with "", so the phone is empty and the screen shows "-".
        signIn("\"0812-5550123\"", "\"\"");
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity activity = controller.get();
        assertEquals("Ana Putri", text(activity, R.id.tvName));
        assertEquals("-", text(activity, R.id.tvPhone));
        // The city line joins the subdistrict name and the city name.
        assertEquals("Tebet, Jakarta Selatan", text(activity, R.id.tvCity));

        activity.findViewById(R.id.tvEditProfile).performClick();
        assertEquals(ProfileEditActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tvEditAddress).performClick();
        assertEquals(ProfileAddressEditActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());

        signIn("Jl. Kenanga 5", "Jl. Mawar 9");
        // Pausing and resuming makes the screen read the stored user again, so the new address
        // shows.
        controller.pause().resume();
        assertEquals("Jl. Mawar 9", text(activity, R.id.tvAddress));
    }

    @Test
    public void theAddressEditorPicksStateCityAndSubdistrictFromTheServerAndSavesTheReturnedUser() {
        // Clears the state, city and subdistrict names, and the city button then starts disabled.
        signIn("\"state_name\":\"DKI Jakarta\"", "\"state_name\":\"\"", "\"city_name\":\"Jakarta Selatan\"", "\"city_name\":\"\"",
                "\"subdistrict_name\":\"Tebet\"", "\"subdistrict_name\":\"\"");
        ProfileAddressEditActivity activity = Robolectric.buildActivity(ProfileAddressEditActivity.class).setup().get();
        assertEquals("Indonesia", text(activity, R.id.btnCountry));
        assertFalse(activity.findViewById(R.id.btnCity).isEnabled());

        activity.findViewById(R.id.btnState).performClick();
        // The second state in the server's list is Jawa Barat, and its first city is Bandung.
        pick(1);
        assertEquals("Jawa Barat", text(activity, R.id.btnState));
        activity.findViewById(R.id.btnCity).performClick();
        pick(0);
        assertEquals("Bandung", text(activity, R.id.btnCity));
        activity.findViewById(R.id.btnSubdistrict).performClick();
        // The first subdistrict of Bandung has id 327301, the id the stored user should get.
        pick(0);
        ((EditText) activity.findViewById(R.id.edtAddress)).setText("Jl. Dago 12");
        activity.findViewById(R.id.btnUpdate).performClick();

        // The screen finishes only after the server has answered and the returned user has been
        // stored.
        await(activity::isFinishing);
        User user = storedUser();
        assertEquals("Jl. Dago 12", user.getAddress());
        assertEquals("Jawa Barat", user.getStateName());
        assertEquals("Bandung", user.getCityName());
        assertEquals(327301, user.getSubdistrictId());
    }

    @Test
    public void theAddressEditorChecksItsFieldsAndShowsTheServersError() {
        // Clears the state's name and sets its id to 0, so no state is selected.
        signIn("\"state_name\":\"DKI Jakarta\"", "\"state_name\":\"\"", "\"state_id\":31", "\"state_id\":0");
        ProfileAddressEditActivity activity = Robolectric.buildActivity(ProfileAddressEditActivity.class).setup().get();
        EditText address = (EditText) activity.findViewById(R.id.edtAddress);
        Button update = (Button) activity.findViewById(R.id.btnUpdate);

        address.setText("");
        update.performClick();
        // An empty address is caught on the device with "Required".
        assertEquals("Required", address.getError().toString());

        address.setText("Jl. Dago 12");
        update.performClick();
        // Without a state, both the update and the city button ask for a state first.
        await(() -> shows(activity, "Please select a state or province"));
        activity.findViewById(R.id.btnCity).performClick();
        await(() -> shows(activity, "Please select a state or province"));

        // An email that the server does not know makes it answer "Customer not found".
        signIn("ana@dmart.example", "nobody@dmart.example");
        ProfileAddressEditActivity stranger = Robolectric.buildActivity(ProfileAddressEditActivity.class).setup().get();
        stranger.findViewById(R.id.btnUpdate).performClick();
        await(() -> shows(stranger, "Customer not found"));
        assertFalse(stranger.isFinishing());
        // On that error the screen stays open and the stored user keeps its old address.
        assertEquals("Jl. Kenanga 5", storedUser().getAddress());
    }
}
