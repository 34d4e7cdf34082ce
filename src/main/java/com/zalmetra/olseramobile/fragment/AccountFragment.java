package com.zalmetra.olseramobile.fragment;

import android.support.v4.app.Fragment;

/**
 * The signed-in user's account.
 */
public class AccountFragment extends Fragment {
    public static final String TAG = AccountFragment.class.getSimpleName();
}
