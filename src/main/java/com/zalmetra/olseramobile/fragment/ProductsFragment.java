package com.zalmetra.olseramobile.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.zalmetra.olseramobile.model.SubLink;

import java.util.List;

/**
 * Lists products for one filter, chosen by MainActivity from a "products" URI.
 */
public class ProductsFragment extends Fragment {
    public static final Uri URI = Uri.parse("products://list");
    public static final String TAG = ProductsFragment.class.getSimpleName();

    public void setFilterByGroup(long groupId, String groupName) {
    }

    public void setFilterByCollection(long collectionId, String collectionName, List<SubLink> subLinks) {
    }

    public void setFilterByNewRelease(String title) {
    }

    public void setFilterByPopular(String title) {
    }

    public void setFilterBySale(String title) {
    }

    public void setFilterByFeatured(String title) {
    }

    public void setFilterByCombo(String title) {
    }
}
