/*
 * Opens the product and combo detail screens with an item built from JSON and wrapped for
 * Parceler, then checks what their buttons write to the cart and wishlist tables. The product
 * tests need a variant to be chosen before anything is added; the combo test checks that the
 * combo's parts are stored as separate rows under the cart line and the wish line. The gallery
 * test checks the intent that the product photo starts.
 */
package com.zalmetra.olseramobile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.zalmetra.olseramobile.model.Product;
import com.zalmetra.olseramobile.model.ProductCombo;
import com.zalmetra.olseramobile.model.db.CartComboItem;
import com.zalmetra.olseramobile.model.db.CartItem;
import com.zalmetra.olseramobile.model.db.Order;
import com.zalmetra.olseramobile.model.db.WishComboItem;
import com.zalmetra.olseramobile.model.db.WishItem;
import com.zalmetra.olseramobile.utils.DataAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import se.emilsjolander.sprinkles.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Product and combo detail: what they put in the cart and the wishlist. */
@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest extends ServerTestCase {
    /**
     * A product with two variants: 1011 at 100,000 and 1012 at 110,000. The market price of
     * 120,000 is what the screen shows before a variant is chosen. Neither variant carries a
     * weight of its own.
     */
    private static final String SHIRT = "{\"id\":101,\"name\":\"Linen shirt\",\"currency_id\":\"IDR\",\"sell_price\":100000,"
            + "\"fsell_price\":\"100,000\",\"market_price\":120000,\"fmarket_price\":\"120,000\",\"weight\":0.6,"
            + "\"photo_url\":\"http://localhost/p101.png\",\"photos\":[{\"url\":\"http://localhost/p101.png\"},{\"url\":\"http://localhost/p101b.png\"}],"
            + "\"has_variant\":true,\"variants\":[{\"id\":1011,\"name\":\"M / White\",\"currency_id\":\"IDR\",\"sell_price\":100000,\"fsell_price\":\"100,000\"},"
            + "{\"id\":1012,\"name\":\"L / Blue\",\"currency_id\":\"IDR\",\"sell_price\":110000,\"fsell_price\":\"110,000\"}]}";
    /**
     * A combo of two parts. The sandals carry variant 1031 ("40") and a quantity of 2; the hat has
     * no variant.
     */
    private static final String BEACH_SET = "{\"id\":301,\"name\":\"Beach set\",\"currency_id\":\"IDR\",\"sell_price\":100000,\"fsell_price\":\"100,000\","
            + "\"weight\":0.7,\"items\":[{\"id\":102,\"name\":\"Straw hat\",\"pivot\":{\"product_id\":102,\"qty\":1}},"
            + "{\"id\":103,\"name\":\"Sandals\",\"pivot\":{\"product_id\":103,\"product_variant_id\":1031,\"product_variant_name\":\"40\",\"qty\":2}}]}";

    @Before
    public void synced() {
        syncStore();
    }

    /**
     * Builds the activity with the item wrapped under the given key; the raw Class cast lets one
     * helper build either screen type.
     */
    private static <T> T open(Class<T> activity, String key, Object item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, Parcels.wrap(item));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity).putExtras(bundle);
        return (T) Robolectric.buildActivity((Class) activity, intent).setup().get();
    }

    @Test
    public void aProductWithItsVariantAndQuantityGoesToTheCartAndTheWishlist() {
        ProductActivity activity = open(ProductActivity.class, "product", new Gson().fromJson(SHIRT, Product.class));
        // With no variant chosen, the screen shows the market price.
        assertTrue(shows(activity, "IDR 120,000"));

        activity.findViewById(R.id.btnAddCart).performClick();
        await(() -> shows(activity, "Please select a variant"));
        // Adding to the cart without a variant is refused, and no cart row is written.
        assertEquals(0, Query.many(CartItem.class, "select * from cart_item").get().asList().size());

        activity.findViewById(R.id.btnVariant).performClick();
        // The second row is L / Blue, which changes the price shown to 110,000.
        pick(1);
        assertTrue(shows(activity, "IDR 110,000"));
        activity.findViewById(R.id.btnQty).performClick();
        // The quantity pad: pressing 3 and then the positive button sets the quantity to 3.
        Dialog pad = awaitDialog(null);
        pad.findViewById(R.id.btn3).performClick();
        pad.findViewById(android.R.id.button1).performClick();
        assertTrue(shows(activity, "Quantity: 3"));

        activity.findViewById(R.id.btnAddCart).performClick();
        activity.findViewById(R.id.btnAddWishlist).performClick();
        CartItem cartItem = Query.one(CartItem.class, "select * from cart_item").get();
        assertEquals(1012, cartItem.getVariantId());
        assertEquals(3, cartItem.getQty(), 0);
        // The cart line keeps the whole product as JSON in its extra field.
        assertEquals("Linen shirt", new Gson().fromJson(cartItem.getExtra(), Product.class).getName());
        Order order = DataAccess.getOrder(RuntimeEnvironment.getApplication(), true);
        // 3 x 110,000 = 330,000.
        assertEquals(330000, order.getOrderAmount(), 0);
        // 3 x 0.6 kg = 1.8 kg, from the product's weight.
        assertEquals(1.8, order.getTotalWeight(), 0.0001);
        WishItem wishItem = Query.one(WishItem.class, "select * from wish_item").get();
        assertEquals("L / Blue", wishItem.getVariantName());
        assertEquals(110000, wishItem.getPrice(), 0);
    }

    @Test
    public void theProductsPhotoOpensTheGallery() {
        ProductActivity activity = open(ProductActivity.class, "product", new Gson().fromJson(SHIRT, Product.class));
        activity.findViewById(R.id.ivPhoto).performClick();
        Intent gallery = awaitStartedActivity();
        assertEquals(ProductGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery gets every photo URL in the product's order and opens on the first one.
        assertEquals(Arrays.asList("http://localhost/p101.png", "http://localhost/p101b.png"), gallery.getExtras().get("photosUrl"));
        assertEquals(0, gallery.getIntExtra("selectedIndex", -1));
    }

    @Test
    public void aComboGoesToTheCartAndTheWishlistWithItsComboItems() {
        ProductComboActivity activity = open(ProductComboActivity.class, "productcombo", new Gson().fromJson(BEACH_SET, ProductCombo.class));
        // Each part is shown with its quantity and name, and the sandals' variant name is shown
        // too.
        assertTrue(shows(activity, "2 Sandals"));
        assertTrue(shows(activity, "40"));

        activity.findViewById(R.id.btnAddCart).performClick();
        activity.findViewById(R.id.btnAddWishlist).performClick();
        CartItem cartItem = Query.one(CartItem.class, "select * from cart_item").get();
        assertEquals(301, cartItem.getProductComboId());
        // Ordering by id follows the order in which the parts were saved, so the sandals are the
        // second row.
        List<CartComboItem> parts = Query.many(CartComboItem.class, "select * from cart_combo_item where cart_item_id=? order by id", cartItem.getId()).get().asList();
        assertEquals(2, parts.size());
        assertEquals(1031, parts.get(1).getVariantId());
        assertEquals(2, parts.get(1).getQty(), 0);
        WishItem wishItem = Query.one(WishItem.class, "select * from wish_item").get();
        // The wish line gets its own two part rows, just as the cart line does.
        assertEquals(2, Query.many(WishComboItem.class, "select * from wish_combo_item where wish_item_id=?", wishItem.getId()).get().asList().size());
        await(() -> shows(activity, "Item added to cart"));
    }
}
