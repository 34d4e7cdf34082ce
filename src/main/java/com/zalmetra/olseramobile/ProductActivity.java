/*
 * Shows one product passed in as a parcel and lets the user pick a variant and a quantity before
 * saving the product as a cart or wishlist row. mVariant and mQty hold those picks. The variant
 * list answers in onListItemSelected and the number dialog in onPositiveButtonClicked, each
 * checked by request code. addToCart and addToWishlist both use isVariantMissing and getPrice, so
 * both rows get the same fields from the same picks.
 */
package com.zalmetra.olseramobile;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.zalmetra.olseramobile.fragment.NumberDialogFragment;
import com.zalmetra.olseramobile.model.Photo;
import com.zalmetra.olseramobile.model.Product;
import com.zalmetra.olseramobile.model.ProductVariant;
import com.zalmetra.olseramobile.model.db.CartItem;
import com.zalmetra.olseramobile.model.db.WishItem;

import org.parceler.Parcels;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import eu.inmite.android.lib.dialogs.ICustomDialogListener;
import eu.inmite.android.lib.dialogs.IListDialogListener;
import eu.inmite.android.lib.dialogs.ListDialogFragment;

/**
 * One product: photo, prices, description, variant and quantity. It goes to the cart or the
 * wishlist with the product's JSON as the line's extra; its photos open the gallery.
 */
public class ProductActivity extends AppCompatActivity implements ICustomDialogListener, IListDialogListener {
    /**
     * These codes route the dialogs' answers: quantity to onPositiveButtonClicked, the variant
     * list to onListItemSelected.
     */
    private static final int QTY_REQUEST_CODE = 1;
    private static final int LIST_VARIANT_REQUEST_CODE = 2;

    /**
     * Unwrapped from the "product" parcel extra, which the launching intent must carry.
     */
    private Product mProduct;
    /**
     * Null until a variant is picked; a product with variants cannot be saved until then.
     */
    private ProductVariant mVariant;
    /**
     * Quantity saved with the row; it stays 1 until the dialog sets another.
     */
    private double mQty = 1;

    private TextView tvPrice;
    private BootstrapButton btnVariant, btnQty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.product_layout);
        mProduct = Parcels.unwrap((Parcelable) getIntent().getExtras().get("product"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(mProduct.getName());

        ImageView ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        Ion.with(ivPhoto).load(mProduct.getPhotoUrl());
        // Tapping the photo opens the gallery with all of the product's photo URLs, starting at
        // the first.
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> photosUrl = new ArrayList<>();
                for (Photo photo : mProduct.getPhotos()) {
                    photosUrl.add(photo.getUrl());
                }
                Intent intent = new Intent(ProductActivity.this, ProductGalleryActivity.class);
                intent.putExtra("photosUrl", photosUrl);
                intent.putExtra("selectedIndex", 0);
                startActivity(intent);
            }
        });
        ((TextView) findViewById(R.id.tvName)).setText(mProduct.getName());
        ((TextView) findViewById(R.id.tvDescription)).setText(mProduct.getDescription());
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvPrice.setText(String.format("%s %s", mProduct.getCurrencyId(), mProduct.getFSellPrice()));
        TextView tvMarketPrice = (TextView) findViewById(R.id.tvMarketPrice);
        // The market price shows only when it is above the sell price. A market price of 120
        // against a sell price of 100 shows both; 100 against 100 hides the market price.
        if (mProduct.getMarketPrice() > mProduct.getSellPrice()) {
            tvMarketPrice.setText(String.format("%s %s", mProduct.getCurrencyId(), mProduct.getFMarketPrice()));
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }

        btnVariant = (BootstrapButton) findViewById(R.id.btnVariant);
        // Products without variants hide the button, so mVariant stays null and the product's own
        // price is used.
        if (mProduct.getHasVariant()) {
            btnVariant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Names are listed in getVariants order, so the picked index maps straight
                    // back in onListItemSelected.
                    List<String> names = new ArrayList<>();
                    for (ProductVariant variant : mProduct.getVariants()) {
                        names.add(variant.getName());
                    }
                    ListDialogFragment.createBuilder(ProductActivity.this, getSupportFragmentManager())
                            .setRequestCode(LIST_VARIANT_REQUEST_CODE)
                            .setTitle(getString(R.string.please_select))
                            .setItems(names.toArray(new String[names.size()]))
                            .show();
                }
            });
        } else {
            btnVariant.setVisibility(View.GONE);
        }

        btnQty = (BootstrapButton) findViewById(R.id.btnQty);
        // Shows the starting quantity before any pick.
        showQty();
        btnQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NumberDialogFragment.show(ProductActivity.this, QTY_REQUEST_CODE, getString(R.string.quantity), 1, 0, true);
            }
        });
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

    private void showQty() {
        btnQty.setText(String.format("%s: %s", getString(R.string.quantity), NumberFormat.getInstance(Locale.getDefault()).format(mQty)));
    }

    /**
     * A product with variants needs one picked first.
     */
    private boolean isVariantMissing() {
        // The alert is shown here, so callers only need to return when this gives true.
        if (mProduct.getHasVariant() && mVariant == null) {
            AppMsg.makeText(this, getString(R.string.error_variant_required), AppMsg.STYLE_ALERT).show();
            return true;
        }
        return false;
    }

    /**
     * Once a variant is picked its price wins; otherwise the product's sell price is used.
     */
    private double getPrice() {
        return mVariant != null ? mVariant.getSellPrice() : mProduct.getSellPrice();
    }

    private void addToCart() {
        if (isVariantMissing()) {
            return;
        }
        // A new row is built from the current picks on each tap.
        CartItem cartItem = new CartItem();
        cartItem.setProductId(mProduct.getId());
        cartItem.setName(mProduct.getName());
        if (mVariant != null) {
            cartItem.setVariantId(mVariant.getId());
            cartItem.setVariantName(mVariant.getName());
        }
        cartItem.setCurrencyId(mProduct.getCurrencyId());
        cartItem.setPrice(getPrice());
        cartItem.setQty(mQty);
        cartItem.setWeight(mProduct.getWeight());
        cartItem.setPhotoUrl(mProduct.getPhotoUrl());
        cartItem.setExtra(new Gson().toJson(mProduct));
        cartItem.save();
        AppMsg.makeText(this, getString(R.string.item_added_to_cart), AppMsg.STYLE_INFO).show();
    }

    private void addToWishlist() {
        if (isVariantMissing()) {
            return;
        }
        // Fills the same fields as addToCart, saved as a wishlist row instead.
        WishItem wishItem = new WishItem();
        wishItem.setProductId(mProduct.getId());
        wishItem.setName(mProduct.getName());
        if (mVariant != null) {
            wishItem.setVariantId(mVariant.getId());
            wishItem.setVariantName(mVariant.getName());
        }
        wishItem.setCurrencyId(mProduct.getCurrencyId());
        wishItem.setPrice(getPrice());
        wishItem.setQty(mQty);
        wishItem.setWeight(mProduct.getWeight());
        wishItem.setPhotoUrl(mProduct.getPhotoUrl());
        wishItem.setExtra(new Gson().toJson(mProduct));
        wishItem.save();
        AppMsg.makeText(this, getString(R.string.item_added_to_wishlist), AppMsg.STYLE_INFO).show();
    }

    @Override
    public void onListItemSelected(String value, int number, int requestCode) {
        if (requestCode == LIST_VARIANT_REQUEST_CODE) {
            // number is the position in the names built from getVariants, so it selects the same
            // variant.
            mVariant = mProduct.getVariants().get(number);
            btnVariant.setText(mVariant.getName());
            // The price label switches to the variant's currency and price, matching what getPrice
            // will save.
            tvPrice.setText(String.format("%s %s", mVariant.getCurrencyId(), mVariant.getFSellPrice()));
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, Object value) {
        if (requestCode == QTY_REQUEST_CODE) {
            // The dialog's value arrives as a Double.
            mQty = (Double) value;
            showQty();
        }
    }

    /**
     * Cancelling keeps the current quantity.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    /**
     * Any menu item, the Up arrow included, closes the product screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
