/*
 * Shows the saved wishlist as a hand-built vertical list and lets the user open, copy to cart or
 * delete each entry. onCreate loads every wish_item row, plus the wish_combo_item children of
 * combo rows, into _wishItems. refreshAll then writes the count header and, for each item,
 * inflates a row, optional combo sub-rows, a button strip and a divider into one LinearLayout. The
 * remove button stores its item's list index in _selectedIndex before a confirmation dialog opens,
 * and onPositiveButtonClicked uses that index to delete the row, reload from the database and
 * rebuild the whole container. Detail screens get the item's extra JSON parsed by Gson and wrapped
 * with Parceler.
 */
package com.zalmetra.olseramobile;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.ion.Ion;
import com.zalmetra.olseramobile.model.Product;
import com.zalmetra.olseramobile.model.ProductCombo;
import com.zalmetra.olseramobile.model.db.CartComboItem;
import com.zalmetra.olseramobile.model.db.CartItem;
import com.zalmetra.olseramobile.model.db.WishComboItem;
import com.zalmetra.olseramobile.model.db.WishItem;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import se.emilsjolander.sprinkles.Query;

/**
 * Implements ISimpleDialogListener so the remove confirmation dialog reports its button presses
 * back to this activity.
 */
public class WishlistActivity extends AppCompatActivity implements ISimpleDialogListener {

	/**
	 * Passed to the dialog and compared in onPositiveButtonClicked to know the answer belongs to a
	 * remove request.
	 */
	private static final int REQUEST_CODE_REMOVE_CART_ITEM = 1;
	private static final int REQUEST_CODE_ADD_TO_CART = 2;

	TextView _tvTitle;
    LinearLayout _containerLayout;

	/**
	 * Holds all rows in query order; the index tags on the buttons are positions in this list.
	 */
	List<WishItem> _wishItems;
	/**
	 * Set by either button before use; shared state that carries the chosen item from the remove
	 * click to the dialog callback.
	 */
	int _selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// A boolean resource picks the locked orientation, so different resource folders can force
		// portrait or landscape.
		if (getResources().getBoolean(R.bool.portrait_only)){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		setContentView(R.layout.wishlist_layout);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.my_wishlist));

		_tvTitle = (TextView) findViewById(R.id.tvTitle);
        _containerLayout = (LinearLayout) findViewById(R.id.container_layout);

		// Items must be loaded before refreshAll, since both the header count and the rows read
		// _wishItems.
		loadWishItems();
		refreshAll();

	}

	/**
	 * Any menu item, including the up arrow enabled in onCreate, closes the screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return true;
	}

	private void loadWishItems(){
		// Replaces _wishItems entirely, so calling it again after a delete drops the removed row
		// and shifts later indices down.
		_wishItems = Query.many(WishItem.class, "select * from wish_item").get().asList();
		if (_wishItems != null && _wishItems.size()>0){
			for (int i=0; i<_wishItems.size(); i++){
				WishItem wishItem = _wishItems.get(i);
				// A productComboId above zero marks a combo; only those rows get their child items
				// attached here.
				if (wishItem.getProductComboId() > 0l){
					// combo item, load combo items
					List<WishComboItem> comboItems = Query.many(WishComboItem.class, "select * from wish_combo_item where wish_item_id=?", wishItem.getId()).get().asList();
					wishItem.setComboItems(comboItems);
				}
			}
		}
	}

	/**
	 * Header first, then rows; neither clears old views, so callers that rebuild must empty the
	 * container first.
	 */
	private void refreshAll(){
		refreshHeader();
		refreshContent();
	}

	/**
	 * For example, three items give "3 " followed by the item_s string.
	 */
	private void refreshHeader() {
		_tvTitle.setText(String.format("%d %s", _wishItems.size(), getString(R.string.item_s)));
	}

    private void refreshContent() {
		// Counts items, not child views: each item adds several views to the container, so this
		// counter is what matches a position in _wishItems and goes into the tags.
		int i = 0;
		// Formats numbers for the device locale and is reused for prices and combo quantities.
		NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
		for (final WishItem wishItem : _wishItems) {

            // Inflated against the container with attachToRoot false so the container's layout
            // params apply, then added explicitly.
            View view = getLayoutInflater().inflate(R.layout.wishlist_item, _containerLayout, false);
            _containerLayout.addView(view);

            ImageView ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
			TextView tvVariant = (TextView) view.findViewById(R.id.tvVariant);

            // Ion fetches the photo asynchronously, resized to 240 by 240 and center-cropped.
            Ion.with(ivPhoto).resize(240, 240).centerCrop().load(wishItem.getPhotoUrl());
            tvName.setText(String.format("%s", wishItem.getName()));
            tvName.setTag(i);
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the wishItem captured by the loop, so the tag set above is not read
                    // here.
                    if (wishItem.getProductComboId() > 0){
                        // Combo
                        Type productComboType = new TypeToken<ProductCombo>() {}.getType();
                        ProductCombo productCombo = new Gson().fromJson(wishItem.getExtra(), productComboType);

                        Intent intent = new Intent(WishlistActivity.this, ProductComboActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("productcombo", Parcels.wrap(productCombo));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        // Single product
                        Type productType = new TypeToken<Product>() {
                        }.getType();
                        Product product = new Gson().fromJson(wishItem.getExtra(), productType);

                        Intent intent = new Intent(WishlistActivity.this, ProductActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", Parcels.wrap(product));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            // For example, currency "IDR" and price 15000 under an English locale show "IDR
            // 15,000".
            tvPrice.setText(String.format("%s %s", wishItem.getCurrencyId(), nf.format(wishItem.getPrice())));
			// Without a chosen variant the line is set to GONE so it takes no space in the row.
			if (wishItem.getVariantId() > 0){
				tvVariant.setText(wishItem.getVariantName());
			}else{
				tvVariant.setVisibility(View.GONE);
			}

			// Combo contents are listed as extra rows directly under the item, before its buttons.
			if (wishItem.getProductComboId() > 0){
				// combo item
				for (WishComboItem comboItem : wishItem.getComboItems()){
					View viewComboItem = getLayoutInflater().inflate(R.layout.wishlist_item_combo_item, _containerLayout, false);
					_containerLayout.addView(viewComboItem);

					TextView tvCIName = (TextView) viewComboItem.findViewById(R.id.tvName);
					TextView tvCIVariant = (TextView) viewComboItem.findViewById(R.id.tvVariant);
					// NumberFormat drops a zero fraction, so a quantity of 2.0 with product "Tea"
					// shows "2 Tea".
					tvCIName.setText(String.format("%s %s", nf.format(comboItem.getQty()), comboItem.getProductName()));
					if (comboItem.getVariantId() > 0){
						tvCIVariant.setText(comboItem.getVariantName());
					}else{
						tvCIVariant.setVisibility(View.GONE);
					}
				}
			}

            // The add-to-cart and remove buttons for this item sit in their own inflated strip.
            View viewButtons = getLayoutInflater().inflate(R.layout.wishlist_item_buttons, _containerLayout, false);
            _containerLayout.addView(viewButtons);

            BootstrapButton btnAddCart = (BootstrapButton) viewButtons.findViewById(R.id.btnAddCart);
            btnAddCart.setTag(i);
            btnAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The index comes from the tag, then the item is looked up again in
                    // _wishItems.
                    _selectedIndex = (int) v.getTag();
					final WishItem wishItem = _wishItems.get(_selectedIndex);

					CartItem cartItem = new CartItem();
					cartItem.setProductId(wishItem.getProductId());
					cartItem.setProductComboId(wishItem.getProductComboId());
					cartItem.setVariantId(wishItem.getVariantId());
					cartItem.setVariantName(wishItem.getVariantName());
					cartItem.setName(wishItem.getName());
					cartItem.setCurrencyId(wishItem.getCurrencyId());
					cartItem.setPrice(wishItem.getPrice());
					cartItem.setWeight(wishItem.getWeight());
					cartItem.setPhotoUrl(wishItem.getPhotoUrl());
					// Each press inserts a new cart row with quantity 1; nothing here merges it
					// with an existing cart entry.
					cartItem.setQty(1.0);
					cartItem.setExtra(wishItem.getExtra());
					// The cart row is saved before its combo children so cartItem.getId() can link
					// each child to it.
					cartItem.save();

					// Copies each wish combo child into a cart combo child pointing at the new
					// cart row.
					for (WishComboItem wcomboitem : wishItem.getComboItems()){
						CartComboItem comboItem = new CartComboItem();
						comboItem.setCartItemId(cartItem.getId());
						comboItem.setProductId(wcomboitem.getProductId());
						comboItem.setProductName(wcomboitem.getProductName());
						comboItem.setVariantId(wcomboitem.getVariantId());
						comboItem.setVariantName(wcomboitem.getVariantName());
						comboItem.setQty(wcomboitem.getQty());
						comboItem.setPhotoUrl(wcomboitem.getPhotoUrl());
						comboItem.setExtra(wcomboitem.getExtra());
						comboItem.save();
					}

					AppMsg.makeText(WishlistActivity.this, getString(R.string.item_added_to_cart), AppMsg.STYLE_INFO).show();

                }
            });

            BootstrapButton btnRemove = (BootstrapButton) viewButtons.findViewById(R.id.btnRemove);
            btnRemove.setTag(i);
            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog reports back only a request code, so the chosen item must be
                    // remembered here.
                    _selectedIndex = (int) v.getTag();
                    // Show message
                    SimpleDialogFragment.createBuilder(getApplicationContext(), getSupportFragmentManager())
                            .setTitle(R.string.remove_item)
                            .setMessage(R.string.remove_item_from_wishlist_quiz)
                            .setPositiveButtonText(R.string.yes)
                            .setNegativeButtonText(R.string.no)
                            .setRequestCode(REQUEST_CODE_REMOVE_CART_ITEM)
                            .show();


                }
            });

            // A divider closes each item's group of views.
            View viewBottomLine = getLayoutInflater().inflate(R.layout.wishlist_item_bottom_line, _containerLayout, false);
            _containerLayout.addView(viewBottomLine);

			i++;
        }
    }

	/**
	 * Only the remove request is acted on; a positive answer with any other code does nothing.
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		if (requestCode == REQUEST_CODE_REMOVE_CART_ITEM){
			WishItem wishItem = _wishItems.get(_selectedIndex);
			wishItem.delete();
			// Reloading keeps list positions in step with the database after the delete.
			loadWishItems();
			// refreshContent only appends, so without clearing the old rows would stay above the
			// rebuilt ones.
			_containerLayout.removeAllViews();
			refreshAll();
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}
}
