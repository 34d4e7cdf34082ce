/*
 * Runs the start-up sync while a spinner shows. It posts the access token and platform to the
 * store sync endpoint, then replaces the returned store's local product groups and links with the
 * server's lists. It then saves the store object in preferences and relaunches MainActivity
 * flagged as synced. A failed request, or a response with an error key, is retried, and only the
 * last failure is shown to the user. Alongside the sync, cart items older than the start of the
 * previous day are deleted with their combo items through two chained asynchronous query handlers.
 * onActivityCreated starts both tasks, and neither waits for the other.
 */
package com.zalmetra.olseramobile.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import com.devspark.appmsg.AppMsg;
import com.devspark.progressfragment.ProgressFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.zalmetra.olseramobile.MainActivity;
import com.zalmetra.olseramobile.R;
import com.zalmetra.olseramobile.model.Store;
import com.zalmetra.olseramobile.model.db.CartComboItem;
import com.zalmetra.olseramobile.model.db.CartItem;
import com.zalmetra.olseramobile.model.db.Link;
import com.zalmetra.olseramobile.model.db.ProductGroup;
import com.zalmetra.olseramobile.utils.GlobalVars;
import com.todddavies.components.progressbar.ProgressWheel;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.LocalDate;

import se.emilsjolander.sprinkles.CursorList;
import se.emilsjolander.sprinkles.ManyQuery;
import se.emilsjolander.sprinkles.Query;

public class SplashFragment extends ProgressFragment {
    /**
     * Set in onCreateView; onActivityCreated and the sync callback rely on it already being there.
     */
    private ProgressWheel mProgressView;
    private static final String SYNC_URI = "store/sync";

    public static SplashFragment newInstance() {
        SplashFragment fragment = new SplashFragment();
        return fragment;
    }

    public SplashFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sync_progress, container, false);
        mProgressView = (ProgressWheel) v.findViewById(R.id.pw_spinner);
        // The spinner starts as soon as the view exists and stops only when the last sync attempt
        // fails; on success the activity is finished instead.
        mProgressView.spin();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mProgressView.setText(getResources().getString(R.string.please_wait_));
        // Attempts are numbered from 1, and the retry check in the callback counts from there.
        syncStore(1);
        deleteOutdatedCartItems();
    }

    // Retries the sync up to five attempts before showing the error.
    private void syncStore(final int attempt) {
        String url = MainActivity.GetAPIUrl(SYNC_URI);
        Ion.with(getActivity())
                .load(url)
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // The response arrives asynchronously. If the fragment has been detached
                        // by then, getActivity and the spinner are no longer usable, so the result
                        // is dropped, along with any retry it would have started.
                        if (isAdded()) {
                            if (e != null) {
                                // With attempt starting at 1, a failure on attempts 1 to 4 starts
                                // the next attempt. When attempt 5 fails, 6 exceeds 5, so the
                                // exception's message is shown instead.
                                if (attempt + 1 <= 5) {
                                    syncStore(attempt + 1);
                                } else {
                                    AppMsg.makeText(
                                            getActivity(),
                                            e.getMessage(),
                                            AppMsg.STYLE_ALERT).show();

                                    mProgressView.stopSpinning();
                                }


                            } else if (result.has("error")) {
                                // An error key in an otherwise completed response is retried by
                                // the same count, and after the fifth attempt its value is shown
                                // as the message.
                                if (attempt + 1 <= 5) {
                                    syncStore(attempt + 1);
                                } else {
                                    AppMsg.makeText(
                                            getActivity(),
                                            result.get("error").getAsString(),
                                            AppMsg.STYLE_ALERT).show();

                                    mProgressView.stopSpinning();
                                }


                            } else {

                                // The store id parsed here limits the deletions below to rows of
                                // this store.
                                Store store = new Gson().fromJson(result.get("store"), Store.class);
                                // Existing groups are loaded with only their id column and deleted
                                // one by one before the server's list is saved, so groups the
                                // server no longer returns do not remain.
                                List<ProductGroup> listProductGroup = Query.many(ProductGroup.class, "select id from product_group where store_id=?", store.getId()).get().asList();
                                for (int i = 0; i < listProductGroup.size(); i++) {
                                    ProductGroup productGroup = listProductGroup.get(i);
                                    productGroup.delete();
                                }

                                List<Link> listLink = Query.many(Link.class, "select id from link where store_id=?", store.getId()).get().asList();
                                for (int i = 0; i < listLink.size(); i++) {
                                    Link link = listLink.get(i);
                                    link.delete();
                                }

                                // A TypeToken is needed because Gson cannot recover the element
                                // type of a generic List from the class alone.
                                Type listProductGroupType = new TypeToken<List<ProductGroup>>() {}.getType();
                                List<ProductGroup> listProductGroups = new Gson().fromJson(result.get("product_groups"), listProductGroupType);

                                for (int i = 0; i < listProductGroups.size(); i++) {
                                    ProductGroup productGroup = listProductGroups.get(i);
                                    productGroup.save();
                                }

                                Type listLinkType = new TypeToken<List<Link>>() {}.getType();
                                List<Link> listLinks = new Gson().fromJson(result.get("links"), listLinkType);

                                for (int i = 0; i < listLinks.size(); i++) {
                                    Link link = listLinks.get(i);
                                    link.save();
                                }

                                // The Store object goes under PREF_STORE_KEY in the private
                                // PREF_STORE preferences, and commit writes it before the new
                                // activity is started.
                                ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(getActivity().getBaseContext(), MainActivity.PREF_STORE, Context.MODE_PRIVATE);
                                complexPreferences.putObject(MainActivity.PREF_STORE_KEY, store);

                                complexPreferences.commit();


                                // MainActivity is relaunched with EXTRA_SYNCED set and the current
                                // activity is finished, so going back does not return to this
                                // screen.
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                intent.putExtra(MainActivity.EXTRA_SYNCED, true);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }
                });
    }


    private void deleteOutdatedCartItems() {
        // The cutoff is the start of the previous day in the default time zone, so items created
        // yesterday or today are kept and only older ones are selected.
        LocalDate transactionDate = new LocalDate();
        Query.many(CartItem.class, "select id from cart_item where created_date < ?", transactionDate.plusDays(-1).toDate())
                .getAsync(getLoaderManager(), onCartItemsLoaded, CartItem.class);

    }

    private ManyQuery.ResultHandler<CartItem> onCartItemsLoaded
            = new ManyQuery.ResultHandler<CartItem>() {
        @Override
        public boolean handleResult(CursorList<CartItem> result) {
            List<CartItem> listCartItems = result.asList();
            if (listCartItems != null && listCartItems.size() > 0) {
                for (int i = 0; i < listCartItems.size(); i++) {
                    final CartItem cartItem = listCartItems.get(i);


                    // Each item's combo items are looked up by the item's id and removed in
                    // onCartComboItemsLoaded, while the item itself is deleted right away without
                    // waiting for that lookup.
                    Query.many(CartComboItem.class, "select id from cart_combo_item where cart_item_id=?", cartItem.getId())
                            .getAsync(getLoaderManager(), onCartComboItemsLoaded, CartComboItem.class);

                    cartItem.deleteAsync();

                }
            }
            return false;

        }
    };

    private ManyQuery.ResultHandler<CartComboItem> onCartComboItemsLoaded
            = new ManyQuery.ResultHandler<CartComboItem>() {
        @Override
        public boolean handleResult(CursorList<CartComboItem> result) {
            List<CartComboItem> listCartComboItems = result.asList();
            if (listCartComboItems != null && listCartComboItems.size() > 0) {
                // Each combo item is deleted asynchronously; a null or empty list deletes nothing.
                for (int i = 0; i < listCartComboItems.size(); i++) {
                    final CartComboItem cartComboItem = listCartComboItems.get(i);
                    cartComboItem.deleteAsync();
                }
            }
            return false;

        }
    };

}
