/*
 * Drives SplashActivity under Robolectric against the server that ServerTestCase supplies, and
 * checks three outcomes of the start-up sync. A good sync must start MainActivity with the synced
 * flag, finish the splash, store the groups and links, and give the main screen fifteen menu rows
 * in a fixed order. A cart item dated two days back must be purged at start together with its
 * combo part. A sync refused for a bad token must end on an error message after five requests,
 * with no next screen.
 */
package com.zalmetra.olseramobile;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import android.database.sqlite.SQLiteDatabase;

import com.zalmetra.olseramobile.model.db.CartComboItem;
import com.zalmetra.olseramobile.model.db.CartItem;
import com.zalmetra.olseramobile.model.db.Link;
import com.zalmetra.olseramobile.model.db.ProductGroup;
import com.zalmetra.olseramobile.utils.GlobalVars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.joda.time.LocalDate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.sprinkles.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerTestCase {

    @Test
    public void syncFillsTheDatabaseAndOpensTheMainScreenWithItsMenu() {
        // setup() takes the activity through create, start and resume, so the splash's own
        // start-up work begins inside this call.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = awaitStartedActivity();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra(MainActivity.EXTRA_SYNCED, false));
        assertTrue(splash.isFinishing());
        // Three groups and eleven links are the rows the served sync data yields, so both counts
        // change if that data does.
        assertEquals(3, Query.many(ProductGroup.class, "select * from product_group").get().asList().size());
        assertEquals(11, Query.many(Link.class, "select * from link").get().asList().size());

        // The main screen is built from the very intent the splash started, so
        // MainActivity.EXTRA_SYNCED reaches it as it would in the app.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ListAdapter menu = ((ListView) activity.findViewById(R.id.actions)).getAdapter();
        List<String> rows = new ArrayList<>();
        // Each adapter item is compared through toString(), which for these rows gives the link
        // string with its query included.
        for (int i = 0; i < menu.getCount(); i++) {
            rows.add(menu.getItem(i).toString());
        }
        assertEquals(Arrays.asList(
                "banners://list",
                "grouping://category",
                "products://group?id=10&name=Clothing",
                "products://group?id=11&name=Shoes",
                "grouping://more",
                "products://group?id=12&name=Shirts",
                "products://collection?lid=4&id=20&name=Summer",
                "products://newrelease?title=New%20arrivals",
                "products://sale?title=Sale",
                "products://popular?title=Popular",
                "products://featured?title=Featured",
                "products://preorder?title=Pre-order",
                "products://combo?title=Combos",
                "http://localhost/about",
                "settings://account"), rows);
        assertFalse(menu.isEnabled(1));
        assertTrue(shows(activity, "D'Mart"));
    }

    @Test
    public void cartItemsOlderThanYesterdayAreDeletedAtStart() {
        // The old item gets a combo id and one CartComboItem that points at it, so the purge is
        // also checked to remove the combo's parts.
        CartItem old = new CartItem();
        old.setProductComboId(7);
        old.save();
        CartComboItem oldPart = new CartComboItem();
        oldPart.setCartItemId(old.getId());
        oldPart.save();
        CartItem recent = new CartItem();
        recent.save();
        // created_date is rewritten with raw SQL on the database file itself. The value is epoch
        // milliseconds for local midnight two days ago, since LocalDate.toDate() starts at the
        // day's first moment.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("olseramobile5").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("update cart_item set created_date=? where id=?",
                new Object[]{new LocalDate().plusDays(-2).toDate().getTime(), old.getId()});
        db.close();

        // No sync result is awaited here; the test waits on the combo-part table instead.
        Robolectric.buildActivity(SplashActivity.class).setup();

        await(() -> Query.many(CartComboItem.class, "select * from cart_combo_item").get().asList().isEmpty());
        // Only the recent item, saved with its default date, may survive.
        List<CartItem> left = Query.many(CartItem.class, "select * from cart_item").get().asList();
        assertEquals(1, left.size());
        assertEquals(recent.getId(), left.get(0).getId());
    }

    @Test
    public void aRefusedSyncShowsTheErrorAfterFiveTries() {
        // The sync then sends a token that the server refuses.
        GlobalVars.access_token = "wrong";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        await(() -> shows(splash, "Invalid access token"));
        // No activity may have been started, so the app stays on the splash with the error.
        assertNull(shadowOf(splash.getApplication()).getNextStartedActivity());
        // Exactly five store/sync requests must reach the server before the error shows; a
        // different number of tries fails this.
        assertEquals(5, server.requests("store/sync"));
    }
}
