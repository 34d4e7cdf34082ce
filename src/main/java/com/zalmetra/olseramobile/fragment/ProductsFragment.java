/*
 * Lists products for one filter whose name, id and title are set through a setFilterBy method
 * before the view exists. onCreateView adds one button per sublink, builds an adapter that holds
 * Product or ProductCombo objects, and starts loadProducts. The "combo" filter switches both the
 * endpoint (product/combos) and the parsed type. Every other filter goes to product/list with its
 * name and id. Taps open ProductActivity or ProductComboActivity with the item wrapped by
 * Parceler, and the host must be MainActivity.
 */
package com.zalmetra.olseramobile.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.zalmetra.olseramobile.MainActivity;
import com.zalmetra.olseramobile.ProductActivity;
import com.zalmetra.olseramobile.ProductComboActivity;
import com.zalmetra.olseramobile.R;
import com.zalmetra.olseramobile.model.Product;
import com.zalmetra.olseramobile.model.ProductCombo;
import com.zalmetra.olseramobile.model.SubLink;
import com.zalmetra.olseramobile.utils.GlobalVars;

import org.parceler.Parcels;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the products of one filter, chosen by MainActivity from a "products" URI: a group, a
 * collection (with its sublinks above the list), new release, popular, sale, featured, preorder,
 * or the combos. A tap opens the product or the combo.
 */
public class ProductsFragment extends Fragment {
    public static final Uri URI = Uri.parse("products://list");
    public static final String TAG = ProductsFragment.class.getSimpleName();

    /**
     * Sent as the "filter" body parameter; the value "combo" also selects the endpoint and the
     * parsed type in loadProducts.
     */
    private String mFilter;
    /**
     * 0 for filters that carry no id, and sent as "0"; for a collection it also marks which
     * sublink button is disabled.
     */
    private long mId;
    private String mTitle;
    /**
     * Empty by default, so the sublink loop draws nothing unless setFilterByCollection replaced
     * it.
     */
    private List<SubLink> mSubLinks = new ArrayList<>();

    /**
     * Typed as Object because one load holds either products or combos; getView and the click
     * listener branch on instanceof Product.
     */
    private ArrayAdapter<Object> mAdapter;

    /**
     * The setters only store fields, so they must be called before onCreateView, which reads the
     * fields once to build the view and the request.
     */
    public void setFilterByGroup(long groupId, String groupName) {
        setFilter("group", groupId, groupName);
    }

    public void setFilterByCollection(long collectionId, String collectionName, List<SubLink> subLinks) {
        setFilter("collection", collectionId, collectionName);
        // The list reference is kept as given and passed unchanged to every sublink's
        // updateContent, so each collection in the set shows the same buttons.
        mSubLinks = subLinks;
    }

    public void setFilterByNewRelease(String title) {
        setFilter("newrelease", 0, title);
    }

    public void setFilterByPopular(String title) {
        setFilter("popular", 0, title);
    }

    public void setFilterBySale(String title) {
        setFilter("sale", 0, title);
    }

    public void setFilterByFeatured(String title) {
        setFilter("featured", 0, title);
    }

    public void setFilterByPreorder(String title) {
        setFilter("preorder", 0, title);
    }

    public void setFilterByCombo(String title) {
        setFilter("combo", 0, title);
    }

    /**
     * Shared by every setter; filters without an id pass 0.
     */
    private void setFilter(String filter, long id, String title) {
        mFilter = filter;
        mId = id;
        mTitle = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.products_layout, container, false);
        ((TextView) v.findViewById(R.id.tvTitle)).setText(mTitle);

        // Each sublink of a collection shows the collection it names, with the same sublinks.
        LinearLayout layoutSubLinks = (LinearLayout) v.findViewById(R.id.layoutSubLinks);
        for (final SubLink subLink : mSubLinks) {
            Button button = new Button(getActivity());
            button.setText(subLink.getName());
            // The button for the collection already shown is disabled; with mId 7, the sublink
            // with id 7 is greyed out and the rest stay active.
            button.setEnabled(subLink.getId() != mId);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse(String.format("products://collection?id=%d&name=%s", subLink.getId(), Uri.encode(subLink.getName())));
                    ((MainActivity) getActivity()).updateContent(uri, mSubLinks);
                }
            });
            layoutSubLinks.addView(button);
        }

        mAdapter = new ArrayAdapter<Object>(getActivity(), R.layout.product_list_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : getActivity().getLayoutInflater().inflate(R.layout.product_list_item, parent, false);
                Object item = getItem(position);
                TextView tvName = (TextView) row.findViewById(R.id.tvName);
                TextView tvPrice = (TextView) row.findViewById(R.id.tvPrice);
                String photoUrl;
                // Anything that is not a Product is cast to ProductCombo, which holds because a
                // single load fills the adapter with one type only.
                if (item instanceof Product) {
                    Product product = (Product) item;
                    tvName.setText(product.getName());
                    // The text joins the currency id and the formatted price with a space, so
                    // "USD" and "12.50" show as "USD 12.50".
                    tvPrice.setText(String.format("%s %s", product.getCurrencyId(), product.getFSellPrice()));
                    photoUrl = product.getPhotoUrl();
                } else {
                    ProductCombo combo = (ProductCombo) item;
                    tvName.setText(combo.getName());
                    tvPrice.setText(String.format("%s %s", combo.getCurrencyId(), combo.getFSellPrice()));
                    photoUrl = combo.getPhotoUrl();
                }
                // Photos are resized to 240 by 240 and center-cropped before display.
                Ion.with((ImageView) row.findViewById(R.id.ivPhoto)).resize(240, 240).centerCrop().load(photoUrl);
                return row;
            }
        };
        ListView listView = (ListView) v.findViewById(android.R.id.list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                Intent intent;
                // The extra key differs by type, "product" or "productcombo", matching the
                // activity that is opened.
                if (item instanceof Product) {
                    intent = new Intent(getActivity(), ProductActivity.class);
                    bundle.putParcelable("product", Parcels.wrap(item));
                } else {
                    intent = new Intent(getActivity(), ProductComboActivity.class);
                    bundle.putParcelable("productcombo", Parcels.wrap(item));
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        loadProducts();
        return v;
    }

    private void loadProducts() {
        // Final so the callback can pick the parse type from the same test that picked the URL.
        final boolean combos = "combo".equals(mFilter);
        String url = MainActivity.GetAPIUrl(combos ? "product/combos" : "product/list");
        Ion.with(getActivity())
                .load(url)
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .setBodyParameter("filter", mFilter)
                .setBodyParameter("id", String.valueOf(mId))
                .asJsonArray()
                .setCallback(new FutureCallback<JsonArray>() {
                    @Override
                    public void onCompleted(Exception e, JsonArray result) {
                        // A response that comes after the fragment is detached is ignored, because
                        // getActivity() and getString would no longer work.
                        if (!isAdded()) {
                            return;
                        }
                        if (e != null) {
                            AppMsg.makeText(getActivity(), getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                        } else {
                            // A combo response parses as ProductCombo and every other response as
                            // Product, matching the endpoint chosen above.
                            Type listType = combos ? new TypeToken<List<ProductCombo>>() {}.getType() : new TypeToken<List<Product>>() {}.getType();
                            List<Object> items = new Gson().fromJson(result, listType);
                            // Clearing first makes each result replace the list rather than add to
                            // it.
                            mAdapter.clear();
                            mAdapter.addAll(items);
                        }
                    }
                });
    }
}
