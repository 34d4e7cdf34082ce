package com.zalmetra.olseramobile.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Lists the store's banners.
 */
public class BannersFragment extends Fragment {
    public static final Uri URI = Uri.parse("banners://list");
    public static final String TAG = BannersFragment.class.getSimpleName();
}
