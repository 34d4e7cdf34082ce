/*
 * Fills the wish list tables after a store sync and checks WishlistActivity under Robolectric: how
 * it renders, where its rows lead, adding to the cart, and removal behind a confirmation. Each
 * test starts from the same two wishes, a variant of a plain product and a combo with one part,
 * and from a freshly built activity. The screen's container shows each wish as a row followed by a
 * sibling view that holds its buttons. The tests reach those buttons by index from the row.
 */
package com.zalmetra.olseramobile;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmetra.olseramobile.model.Product;
import com.zalmetra.olseramobile.model.ProductCombo;
import com.zalmetra.olseramobile.model.db.CartComboItem;
import com.zalmetra.olseramobile.model.db.CartItem;
import com.zalmetra.olseramobile.model.db.WishComboItem;
import com.zalmetra.olseramobile.model.db.WishItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import se.emilsjolander.sprinkles.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WishlistActivityTest extends ServerTestCase {
    /**
     * Rebuilt by the setup method before every test, after the rows exist.
     */
    private WishlistActivity mActivity;

    @Before
    public void twoWishes() {
        syncStore();
        WishItem shirt = new WishItem();
        shirt.setProductId(101);
        shirt.setName("Linen shirt");
        shirt.setVariantId(1011);
        shirt.setVariantName("M / White");
        shirt.setCurrencyId("IDR");
        shirt.setPrice(100000);
        // extra holds the product as JSON with the same id and name as the plain columns.
        shirt.setExtra("{\"id\":101,\"name\":\"Linen shirt\"}");
        shirt.save();
        WishItem combo = new WishItem();
        combo.setProductComboId(301);
        combo.setName("Beach set");
        combo.setCurrencyId("IDR");
        combo.setPrice(50000);
        combo.setExtra("{\"id\":301,\"name\":\"Beach set\"}");
        combo.save();
        WishComboItem hat = new WishComboItem();
        // The combo must be saved first. Its id exists only after save(), and the part links to it
        // by that id.
        hat.setWishItemId(combo.getId());
        hat.setProductId(102);
        hat.setProductName("Straw hat");
        hat.setQty(1);
        hat.save();
        // Built last, so the activity reads both wishes and the part when it is created.
        mActivity = Robolectric.buildActivity(WishlistActivity.class).setup().get();
    }

    /**
     * Scans only the container's direct children and returns the first one that shows the text
     * anywhere inside it. A missing row throws AssertionError, which fails the test as an assert
     * would.
     */
    private View row(String name) {
        LinearLayout container = (LinearLayout) mActivity.findViewById(R.id.container_layout);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (shows(container.getChildAt(i), name)) {
                return container.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void theWishlistListsTheItemsAndOpensTheirProductOrCombo() {
        // Two wishes give 2 item(s), because the combo part is not counted as an item.
        assertTrue(shows(mActivity, "2 item(s)"));
        // The price 100000 with currency IDR shows with a thousands separator, as IDR 100,000.
        assertTrue(shows(mActivity, "IDR 100,000"));
        assertTrue(shows(mActivity, "M / White"));
        // The combo part shows its quantity before its name: 1, then Straw hat.
        assertTrue(shows(mActivity, "1 Straw hat"));

        row("Linen shirt").findViewById(R.id.tvName).performClick();
        Intent product = awaitStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // The product travels as a Parceler parcel under the key product, while the combo below
        // uses productcombo.
        assertEquals("Linen shirt", ((Product) Parcels.unwrap(product.getParcelableExtra("product"))).getName());

        row("Beach set").findViewById(R.id.tvName).performClick();
        Intent combo = awaitStartedActivity();
        assertEquals(ProductComboActivity.class.getName(), combo.getComponent().getClassName());
        assertEquals("Beach set", ((ProductCombo) Parcels.unwrap(combo.getParcelableExtra("productcombo"))).getName());
    }

    @Test
    public void aWishGoesToTheCartWithItsComboItems() {
        LinearLayout container = (LinearLayout) mActivity.findViewById(R.id.container_layout);
        // The row found by 1 Straw hat is the combo's, since its part is drawn inside it. The next
        // child holds that wish's add-to-cart button.
        container.getChildAt(container.indexOfChild(row("1 Straw hat")) + 1).findViewById(R.id.btnAddCart).performClick();

        List<CartItem> cart = Query.many(CartItem.class, "select * from cart_item").get().asList();
        assertEquals(1, cart.size());
        assertEquals(301, cart.get(0).getProductComboId());
        // The cart line copies the combo id 301 and starts at quantity 1.
        assertEquals(1.0, cart.get(0).getQty(), 0);
        // The combo's part is copied into cart_combo_item under the new cart item's id.
        List<CartComboItem> parts = Query.many(CartComboItem.class, "select * from cart_combo_item where cart_item_id=?", cart.get(0).getId()).get().asList();
        assertEquals("Straw hat", parts.get(0).getProductName());
        await(() -> shows(mActivity, "Item added to cart"));
    }

    @Test
    public void aWishIsRemovedOnlyAfterTheConfirmDialog() {
        LinearLayout container = (LinearLayout) mActivity.findViewById(R.id.container_layout);
        // The sibling right after the shirt's row holds its remove button, and it is reused for
        // both clicks.
        View buttons = container.getChildAt(container.indexOfChild(row("Linen shirt")) + 1);

        buttons.findViewById(R.id.btnRemove).performClick();
        Dialog cancelled = awaitDialog(null);
        assertTrue(shows(cancelled.getWindow().getDecorView(), "Remove this item from your wishlist?"));
        // android.R.id.button2 is the negative button, so cancelling must leave both wishes in
        // place.
        cancelled.findViewById(android.R.id.button2).performClick();
        await(() -> !cancelled.isShowing());
        assertEquals(2, Query.many(WishItem.class, "select * from wish_item").get().asList().size());

        buttons.findViewById(R.id.btnRemove).performClick();
        // A second dialog must open; the dismissed one is passed to awaitDialog, where the first
        // call passed null. button1 is the positive button.
        awaitDialog(cancelled).findViewById(android.R.id.button1).performClick();
        await(() -> shows(mActivity, "1 item(s)"));
        // Only the shirt is gone, so the one row left is the combo.
        assertEquals("Beach set", Query.many(WishItem.class, "select * from wish_item").get().asList().get(0).getName());
    }
}
