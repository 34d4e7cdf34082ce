/*
 * Shows the stored user's name and email, opens the profile and wishlist screens, and fills an
 * order list from order/list using the user's id as cid. Sign-out erases the stored user and then
 * reads the store flags. It either restarts at SigninActivity, finishing the host, or asks
 * MainActivity to show its first content. Tapping an order wraps it with Parceler and opens
 * SalesOrderActivity. The host must be MainActivity, because the code casts getActivity() to it.
 */
package com.zalmetra.olseramobile.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import com.devspark.appmsg.AppMsg;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.zalmetra.olseramobile.MainActivity;
import com.zalmetra.olseramobile.ProfileActivity;
import com.zalmetra.olseramobile.R;
import com.zalmetra.olseramobile.SalesOrderActivity;
import com.zalmetra.olseramobile.SigninActivity;
import com.zalmetra.olseramobile.WishlistActivity;
import com.zalmetra.olseramobile.model.SalesOrder;
import com.zalmetra.olseramobile.model.Store;
import com.zalmetra.olseramobile.model.User;
import com.zalmetra.olseramobile.utils.GlobalVars;

import org.parceler.Parcels;

import java.util.List;

/**
 * The signed-in user's account: profile, wishlist, the customer's orders from the server, and sign
 * out, which forgets the user and goes back to the menu's first content, or to sign-in on a store
 * that requires it.
 */
public class AccountFragment extends Fragment {
    public static final String TAG = AccountFragment.class.getSimpleName();

    /**
     * Created anew in every onCreateView and filled only by loadOrders, so each view starts with
     * an empty list.
     */
    private ArrayAdapter<SalesOrder> mAdapter;
    /**
     * Set in onCreateView before loadOrders runs, which needs its id for the cid parameter.
     */
    private User mUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.account_layout, container, false);
        // Declared final so the sign-out listener can write through the same preferences instance.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(getActivity(), MainActivity.PREF_USER, Context.MODE_PRIVATE);
        // A user must already be stored, since its name, email and id are read without a check.
        mUser = complexPreferences.getObject(MainActivity.PREF_USER_KEY, User.class);
        ((TextView) v.findViewById(R.id.tvName)).setText(mUser.getName());
        ((TextView) v.findViewById(R.id.tvEmail)).setText(mUser.getEmail());

        v.findViewById(R.id.btnProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ProfileActivity.class));
            }
        });
        v.findViewById(R.id.btnWishlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), WishlistActivity.class));
            }
        });
        v.findViewById(R.id.btnSignout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Putting null under the key erases the user, and commit writes it before either
                // branch so neither SigninActivity nor MainActivity sees it.
                complexPreferences.putObject(MainActivity.PREF_USER_KEY, null);
                complexPreferences.commit();
                // A store that requires sign-in sends the customer back through its gate, as
                // MainActivity.onCreate does.
                Store store = ComplexPreferences.getComplexPreferences(getActivity(), MainActivity.PREF_STORE, Context.MODE_PRIVATE).getObject(MainActivity.PREF_STORE_KEY, Store.class);
                // Either flag equal to 1 sends the customer to sign-in. Finishing the host then
                // keeps Back from returning to the signed-out account screen.
                if (store.getBlockedCustomerRegistration() == 1 || store.getSigninRequired() == 1) {
                    startActivity(new Intent(getActivity(), SigninActivity.class));
                    getActivity().finish();
                } else {
                    ((MainActivity) getActivity()).showFirstUri();
                }
            }
        });

        mAdapter = new ArrayAdapter<SalesOrder>(getActivity(), R.layout.order_list_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is reused when present, so only new rows are inflated.
                View row = convertView != null ? convertView : getActivity().getLayoutInflater().inflate(R.layout.order_list_item, parent, false);
                SalesOrder order = getItem(position);
                ((TextView) row.findViewById(R.id.tvOrderNo)).setText(order.getOrderNo());
                ((TextView) row.findViewById(R.id.tvOrderDate)).setText(order.getFOrderDate());
                ((TextView) row.findViewById(R.id.tvTotalAmount)).setText(order.getFTotalAmount());
                ((TextView) row.findViewById(R.id.tvStatus)).setText(order.getStatusDesc());
                return row;
            }
        };
        ListView listView = (ListView) v.findViewById(android.R.id.list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SalesOrderActivity.class);
                Bundle bundle = new Bundle();
                // The key "sales_order" carries the Parceler-wrapped order for SalesOrderActivity.
                bundle.putParcelable("sales_order", Parcels.wrap(mAdapter.getItem(position)));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // A request starts on each view creation, paired with the fresh adapter made above.
        loadOrders();
        return v;
    }

    private void loadOrders() {
        Ion.with(getActivity())
                .load(MainActivity.GetAPIUrl("order/list"))
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .setBodyParameter("cid", String.valueOf(mUser.getId()))
                .asJsonArray()
                .setCallback(new FutureCallback<JsonArray>() {
                    @Override
                    public void onCompleted(Exception e, JsonArray result) {
                        // The response can arrive after the fragment is detached, when
                        // getActivity() and getString would no longer work, so the result is
                        // dropped.
                        if (!isAdded()) {
                            return;
                        }
                        if (e != null) {
                            AppMsg.makeText(getActivity(), getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                        } else {
                            // Date fields of SalesOrder are read with this pattern.
                            List<SalesOrder> orders = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                                    .fromJson(result, new TypeToken<List<SalesOrder>>() {}.getType());
                            // Appends without clearing, which is safe only because the adapter is
                            // fresh for this view.
                            mAdapter.addAll(orders);
                        }
                    }
                });
    }
}
