/*
 * Robolectric tests of MainActivity's menu and the content each row puts in the content container,
 * against the base class's test server. choose clicks a menu row by its shown title, and listed
 * reads the names in the current list once it is filled. With these, the tests check product and
 * combo lists, collection sublinks, banners that carry links, the web page's back handling and a
 * refused request.
 */
package com.zalmetra.olseramobile;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalmetra.olseramobile.fragment.BannersFragment;
import com.zalmetra.olseramobile.fragment.ProductsFragment;
import com.zalmetra.olseramobile.fragment.WebViewFragment;
import com.zalmetra.olseramobile.model.Banner;
import com.zalmetra.olseramobile.model.Product;
import com.zalmetra.olseramobile.model.ProductCombo;
import com.zalmetra.olseramobile.utils.GlobalVars;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's menu rows and the catalogue content they show. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends ServerTestCase {
    private MainActivity mActivity;

    @Before
    public void mainScreen() {
        // MainActivity is built on the intent that syncStore returns, so the menu and banners come
        // from the synced store.
        mActivity = Robolectric.buildActivity(MainActivity.class, syncStore()).setup().get();
    }

    private Fragment content() {
        return mActivity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private void choose(String title) {
        ListView menu = (ListView) mActivity.findViewById(R.id.actions);
        // Each row is compared by its rendered text. A title with no matching row throws instead
        // of clicking nothing.
        for (int i = 0; i < menu.getCount(); i++) {
            if (title.equals(titleAt(menu, i))) {
                shadowOf(menu).performItemClick(i);
                // Awaits a condition that is already true. The test counts on this to settle the
                // click's work before checking the content.
                await(() -> true);
                return;
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    private static String titleAt(ListView menu, int i) {
        // The row view is built with no recycled view, just to read the text shown in text1.
        return ((android.widget.TextView) menu.getAdapter().getView(i, null, menu).findViewById(android.R.id.text1)).getText().toString();
    }

    /** The names that the content's list shows, once it has loaded. */
    private List<String> listed() {
        final List<String> names = new ArrayList<>();
        await(() -> {
            // The names are cleared on every attempt so that retries do not pile up. Because the
            // wait only ends on a non-empty list, an empty list keeps it waiting.
            names.clear();
            ListAdapter adapter = ((ListView) content().getView().findViewById(android.R.id.list)).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                // Every item is expected to be a Product, a ProductCombo or a Banner. Any other
                // type would fail the Banner cast.
                names.add(item instanceof Product ? ((Product) item).getName()
                        : item instanceof ProductCombo ? ((ProductCombo) item).getName() : ((Banner) item).getTitle());
            }
            return !names.isEmpty();
        });
        return names;
    }

    @Test
    public void eachMenuRowShowsItsContentWithTheServersItems() {
        assertTrue(content() instanceof BannersFragment);
        // The home content is the banners, in the order the server gives them.
        assertEquals(Arrays.asList("Shirts on sale", "About us", "Welcome", "Summer collection"), listed());
        String[][] rows = {
                {"Clothing", "Linen shirt", "Straw hat", "Rain coat"},
                {"Shoes", "Sandals"},
                {"Shirts", "Linen shirt"},
                {"Summer", "Linen shirt", "Straw hat"},
                {"New arrivals", "Rain coat", "Sandals", "Linen shirt"},
                {"Sale", "Linen shirt"},
                {"Popular", "Linen shirt", "Sandals", "Straw hat"},
                {"Featured", "Linen shirt"},
                {"Pre-order", "Rain coat"},
                {"Combos", "Beach set"},
        };
        // row[0] is both the menu title and the assertion message, and the rest of the row is the
        // expected list in order. Each title must also appear on the screen.
        for (String[] row : rows) {
            choose(row[0]);
            assertTrue(row[0], content() instanceof ProductsFragment);
            assertEquals(row[0], Arrays.asList(row).subList(1, row.length), listed());
            assertTrue(shows(mActivity, row[0]));
        }
        choose("About us");
        assertTrue(content() instanceof WebViewFragment);
        // The WebView is the fragment's root view, and About us loads its page's address.
        assertEquals("http://localhost/about", shadowOf((android.webkit.WebView) content().getView()).getLastLoadedUrl());
        choose("My account");
        // With no user signed in, My account starts the sign-in screen.
        assertEquals(SigninActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCollectionShowsItsSublinksAndASublinkShowsItsCollection() {
        choose("Summer");
        LinearLayout subLinks = (LinearLayout) content().getView().findViewById(R.id.layoutSubLinks);
        assertEquals(2, subLinks.getChildCount());
        // The button for the collection being shown is disabled, so in Summer the first sublink is
        // off and Beach is on.
        assertFalse(subLinks.getChildAt(0).isEnabled());
        assertEquals("Beach", ((Button) subLinks.getChildAt(1)).getText().toString());

        subLinks.getChildAt(1).performClick();
        await(() -> true);
        assertEquals(Arrays.asList("Straw hat", "Sandals"), listed());
        LinearLayout beach = (LinearLayout) content().getView().findViewById(R.id.layoutSubLinks);
        // After moving to Beach the enabled state flips: the first sublink is on and Beach is off.
        assertTrue(beach.getChildAt(0).isEnabled());
        assertFalse(beach.getChildAt(1).isEnabled());
    }

    @Test
    public void aProductOrComboInAListOpensItsScreen() {
        choose("Popular");
        listed();
        // Position 1 of Popular is Sandals, which the extra below checks.
        shadowOf((ListView) content().getView().findViewById(android.R.id.list)).performItemClick(1);
        Intent product = awaitStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("Sandals", ((Product) Parcels.unwrap(product.getParcelableExtra("product"))).getName());

        choose("Combos");
        listed();
        shadowOf((ListView) content().getView().findViewById(android.R.id.list)).performItemClick(0);
        Intent combo = awaitStartedActivity();
        assertEquals(ProductComboActivity.class.getName(), combo.getComponent().getClassName());
        // The combo is passed as a Parceler extra under productcombo, and the Beach set carries
        // two items.
        assertEquals(2, ((ProductCombo) Parcels.unwrap(combo.getParcelableExtra("productcombo"))).getItems().size());
    }

    @Test
    public void aBannerWithALinkOpensIt() {
        listed();
        ListView banners = (ListView) content().getView().findViewById(android.R.id.list);
        // Banner 2, Welcome, has no link, so the content stays on the banners.
        shadowOf(banners).performItemClick(2);
        await(() -> true);
        assertTrue(content() instanceof BannersFragment);

        // Banner 0, Shirts on sale, opens a product list.
        shadowOf(banners).performItemClick(0);
        await(() -> true);
        assertTrue(content() instanceof ProductsFragment);
        assertEquals(Arrays.asList("Linen shirt"), listed());

        // A collection banner shows its collection with the sublinks from its extra.
        mActivity.showFirstUri();
        listed();
        shadowOf((ListView) content().getView().findViewById(android.R.id.list)).performItemClick(3);
        await(() -> true);
        assertEquals(Arrays.asList("Linen shirt", "Straw hat"), listed());
        LinearLayout subLinks = (LinearLayout) content().getView().findViewById(R.id.layoutSubLinks);
        assertEquals("Beach", ((Button) subLinks.getChildAt(1)).getText().toString());
    }

    @Test
    public void backWalksTheWebPagesHistoryBeforeLeaving() {
        choose("About us");
        android.webkit.WebView web = (android.webkit.WebView) content().getView();
        // The pages visited, as the WebView's history holds them.
        shadowOf(web).pushEntryToHistory("http://localhost/about");
        shadowOf(web).pushEntryToHistory("http://localhost/about/team");

        // The first back goes back within the WebView, and the activity stays open.
        mActivity.onBackPressed();
        assertEquals("http://localhost/about", web.getUrl());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(mActivity.isFinishing());
        // With no history left, back leaves the screen and the activity finishes.
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void aListThatTheServerRefusesShowsTheError() {
        // access_token is a static field, so the wrong value is used by every request made after
        // this point.
        GlobalVars.access_token = "wrong";
        choose("Sale");
        await(() -> shows(mActivity, "Could not load data. Please try again."));
        View list = content().getView().findViewById(android.R.id.list);
        // After the error the list stays empty.
        assertEquals(0, ((ListView) list).getAdapter().getCount());
    }
}
