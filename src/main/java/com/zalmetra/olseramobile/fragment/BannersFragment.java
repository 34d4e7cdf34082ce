/*
 * Fills a list of banners from store/banners, each row showing the title and a photo loaded from
 * its URL. Tapping a linked banner builds a URI from its link fields with
 * ActionsAdapter.getLinkUrl, reads sublinks from its extra, and hands both to
 * MainActivity.updateContent. The host must be MainActivity, because of the cast.
 */
package com.zalmetra.olseramobile.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.zalmetra.olseramobile.MainActivity;
import com.zalmetra.olseramobile.R;
import com.zalmetra.olseramobile.adapter.ActionsAdapter;
import com.zalmetra.olseramobile.model.Banner;
import com.zalmetra.olseramobile.model.SubLink;
import com.zalmetra.olseramobile.utils.GlobalVars;

import java.util.List;

/**
 * Lists the store's banners. A banner with a link opens what a menu row of its link type opens.
 */
public class BannersFragment extends Fragment {
    public static final Uri URI = Uri.parse("banners://list");
    public static final String TAG = BannersFragment.class.getSimpleName();

    /**
     * Created in onCreateView and filled once by loadBanners; it holds no items until the response
     * arrives.
     */
    private ArrayAdapter<Banner> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be the ListView itself, which is also returned as
        // the fragment view.
        ListView listView = (ListView) inflater.inflate(R.layout.banners_layout, container, false);
        mAdapter = new ArrayAdapter<Banner>(getActivity(), R.layout.banner_list_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when given and inflates a row only otherwise.
                View row = convertView != null ? convertView : getActivity().getLayoutInflater().inflate(R.layout.banner_list_item, parent, false);
                Banner banner = getItem(position);
                ((TextView) row.findViewById(R.id.tvTitle)).setText(banner.getTitle());
                // Ion fetches the medium photo URL straight into this row's image view.
                Ion.with((ImageView) row.findViewById(R.id.ivPhoto)).load(banner.getPhotoMD());
                return row;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Banner banner = mAdapter.getItem(position);
                // Only a value of 1 reacts; a tap on any other banner does nothing.
                if (banner.getHasLink() == 1) {
                    // A collection banner has no link row, so its sublinks come from its own extra.
                    List<SubLink> subLinks = MainActivity.getSubLinks(banner.getExtra());
                    // The second argument is fixed at 0; the type, id, title and URL come from the
                    // banner, giving the same kind of URI a menu row yields.
                    Uri uri = Uri.parse(ActionsAdapter.getLinkUrl(banner.getLinkTypeId(), 0, banner.getLinkId(), banner.getTitle(), banner.getLinkUrl()));
                    ((MainActivity) getActivity()).updateContent(uri, subLinks);
                }
            }
        });
        // Runs on every view creation, and the adapter made just above receives the result.
        loadBanners();
        return listView;
    }

    private void loadBanners() {
        Ion.with(getActivity())
                .load(MainActivity.GetAPIUrl("store/banners"))
                .setBodyParameter("token", GlobalVars.access_token)
                .setBodyParameter("platform", GlobalVars.platform)
                .asJsonArray()
                .setCallback(new FutureCallback<JsonArray>() {
                    @Override
                    public void onCompleted(Exception e, JsonArray result) {
                        // Drops a response that arrives after the fragment is detached, when
                        // getActivity() and getString would no longer work.
                        if (!isAdded()) {
                            return;
                        }
                        if (e != null) {
                            AppMsg.makeText(getActivity(), getString(R.string.error_load_data), AppMsg.STYLE_ALERT).show();
                        } else {
                            // The whole array is parsed into Banner objects and appended to the
                            // empty adapter.
                            List<Banner> banners = new Gson().fromJson(result, new TypeToken<List<Banner>>() {}.getType());
                            mAdapter.addAll(banners);
                        }
                    }
                });
    }
}
