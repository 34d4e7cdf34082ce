/*
 * Shows a combo passed in as a parcel, with one row per product giving that product's pivot
 * quantity and variant. addToCart and addToWishlist take the same steps against their own tables.
 * First the parent row is saved with the combo's price at quantity 1, then one child row per
 * product is saved, linked by the parent's id and carrying the product's JSON.
 */
package com.zalmetra.olseramobile;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.zalmetra.olseramobile.model.Product;
import com.zalmetra.olseramobile.model.ProductCombo;
import com.zalmetra.olseramobile.model.ProductComboPivot;
import com.zalmetra.olseramobile.model.db.CartComboItem;
import com.zalmetra.olseramobile.model.db.CartItem;
import com.zalmetra.olseramobile.model.db.WishComboItem;
import com.zalmetra.olseramobile.model.db.WishItem;

import org.parceler.Parcels;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * One combo and its products. It goes to the cart or the wishlist as one line, with a combo item
 * for each of its products.
 */
public class ProductComboActivity extends AppCompatActivity {
    /**
     * Unwrapped from the "productcombo" parcel extra and only read after that.
     */
    private ProductCombo mCombo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.product_combo_layout);
        mCombo = Parcels.unwrap((Parcelable) getIntent().getExtras().get("productcombo"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(mCombo.getName());

        Ion.with((ImageView) findViewById(R.id.ivPhoto)).load(mCombo.getPhotoUrl());
        ((TextView) findViewById(R.id.tvName)).setText(mCombo.getName());
        ((TextView) findViewById(R.id.tvPrice)).setText(String.format("%s %s", mCombo.getCurrencyId(), mCombo.getFSellPrice()));
        ((TextView) findViewById(R.id.tvDescription)).setText(mCombo.getDescription());

        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        LinearLayout containerLayout = (LinearLayout) findViewById(R.id.container_layout);
        // Each row shows the pivot quantity, then the product name: a pivot quantity of 2 gives "2
        // " followed by the name.
        for (Product product : mCombo.getItems()) {
            View view = getLayoutInflater().inflate(R.layout.cart_item_combo_item, containerLayout, false);
            containerLayout.addView(view);
            ProductComboPivot pivot = product.getPivot();
            ((TextView) view.findViewById(R.id.tvName)).setText(String.format("%s %s", nf.format(pivot.getQty()), product.getName()));
            TextView tvVariant = (TextView) view.findViewById(R.id.tvVariant);
            // The variant label appears only when the pivot's variant id is above zero.
            if (pivot.getProductVariantId() > 0) {
                tvVariant.setText(pivot.getProductVariantName());
            } else {
                tvVariant.setVisibility(View.GONE);
            }
        }

        findViewById(R.id.btnAddCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
        findViewById(R.id.btnAddWishlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToWishlist();
            }
        });
    }

    private void addToCart() {
        CartItem cartItem = new CartItem();
        // The combo id, with no product id set, marks this as a combo line; CartReviewActivity
        // lists combo items only for lines whose combo id is above zero.
        cartItem.setProductComboId(mCombo.getId());
        cartItem.setName(mCombo.getName());
        cartItem.setCurrencyId(mCombo.getCurrencyId());
        cartItem.setPrice(mCombo.getSellPrice());
        // A combo always goes in at quantity 1; its products' own quantities sit on the combo
        // items.
        cartItem.setQty(1);
        cartItem.setWeight(mCombo.getWeight());
        cartItem.setPhotoUrl(mCombo.getPhotoUrl());
        cartItem.setExtra(new Gson().toJson(mCombo));
        // The line is saved before the loop because each combo item stores this line's id as its
        // link.
        cartItem.save();
        for (Product product : mCombo.getItems()) {
            ProductComboPivot pivot = product.getPivot();
            CartComboItem comboItem = new CartComboItem();
            comboItem.setCartItemId(cartItem.getId());
            comboItem.setProductId(product.getId());
            comboItem.setProductName(product.getName());
            comboItem.setVariantId(pivot.getProductVariantId());
            comboItem.setVariantName(pivot.getProductVariantName());
            comboItem.setQty(pivot.getQty());
            comboItem.setPhotoUrl(product.getPhotoUrl());
            // Each combo item keeps its product's JSON as its extra.
            comboItem.setExtra(new Gson().toJson(product));
            comboItem.save();
        }
        AppMsg.makeText(this, getString(R.string.item_added_to_cart), AppMsg.STYLE_INFO).show();
    }

    private void addToWishlist() {
        WishItem wishItem = new WishItem();
        // Mirrors addToCart against the wishlist tables, with WishComboItem rows linked by the
        // wish item's id.
        wishItem.setProductComboId(mCombo.getId());
        wishItem.setName(mCombo.getName());
        wishItem.setCurrencyId(mCombo.getCurrencyId());
        wishItem.setPrice(mCombo.getSellPrice());
        wishItem.setQty(1);
        wishItem.setWeight(mCombo.getWeight());
        wishItem.setPhotoUrl(mCombo.getPhotoUrl());
        wishItem.setExtra(new Gson().toJson(mCombo));
        // Saved before the loop for the same reason: the combo items store its id.
        wishItem.save();
        for (Product product : mCombo.getItems()) {
            ProductComboPivot pivot = product.getPivot();
            WishComboItem comboItem = new WishComboItem();
            comboItem.setWishItemId(wishItem.getId());
            comboItem.setProductId(product.getId());
            comboItem.setProductName(product.getName());
            comboItem.setVariantId(pivot.getProductVariantId());
            comboItem.setVariantName(pivot.getProductVariantName());
            comboItem.setQty(pivot.getQty());
            comboItem.setPhotoUrl(product.getPhotoUrl());
            comboItem.setExtra(new Gson().toJson(product));
            comboItem.save();
        }
        AppMsg.makeText(this, getString(R.string.item_added_to_wishlist), AppMsg.STYLE_INFO).show();
    }

    /**
     * Any menu item, the Up arrow included, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
