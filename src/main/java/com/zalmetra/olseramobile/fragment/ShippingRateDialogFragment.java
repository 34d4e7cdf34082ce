/*
 * Shows a dialog that lists shipping rates and reports the user's pick to a dialog listener.
 * Either show overload stores the title, rate list and request code in static fields, then shows a
 * new instance. build, which the dialog library runs, reads those fields to set the title, fill
 * the list through ShippingRateAdapter and wire the item and cancel handlers. Because the fields
 * are static, every instance built afterwards uses the values of the latest show call, so show
 * must run before build. Picking a rate sends the positive callback with the request code and that
 * rate, and cancel sends the negative callback.
 */
package com.zalmetra.olseramobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.zalmetra.olseramobile.R;
import com.zalmetra.olseramobile.adapter.ShippingRateAdapter;
import com.zalmetra.olseramobile.model.ShippingRate;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.CustomDialogFragment;
import eu.inmite.android.lib.dialogs.ICustomDialogListener;

import java.util.List;

public class ShippingRateDialogFragment extends CustomDialogFragment implements Validator.ValidationListener {
    public static String TAG = "shipping_rate_pad";

    private ShippingRateAdapter mAdapter;
    private Validator validator;
    private ListView mListView;

    private static String mTitle;
    private static List<ShippingRate> mListShippingRate;
    private static int mRequestCode;

    /**
     * Registers targetFragment as the dialog's target under the same request code that the item
     * click later passes to the listener.
     */
    public static void show(FragmentActivity activity,
                            Fragment targetFragment, int requestCode, List<ShippingRate> listShippingRate,
                            String title) {
        mTitle = title;
        mListShippingRate = listShippingRate;
        mRequestCode = requestCode;
        ShippingRateDialogFragment dialogFragment = new ShippingRateDialogFragment();
        dialogFragment.setTargetFragment(targetFragment, requestCode);
        dialogFragment.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Works like the first overload but sets no target fragment, so getDialogListener alone
     * decides which listener receives the result.
     */
    public static void show(FragmentActivity activity,
                            int requestCode, List<ShippingRate> listShippingRate,
                            String title) {
        mTitle = title;
        mListShippingRate = listShippingRate;
        mRequestCode = requestCode;
        ShippingRateDialogFragment dialogFragment = new ShippingRateDialogFragment();
        dialogFragment.show(activity.getSupportFragmentManager(), TAG);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The view is inflated with no parent because the builder, not a container, places it in
        // the dialog.
        View view = inflater.inflate(R.layout.shipping_rate_pad, null);

        validator = new Validator(this);
        validator.setValidationListener(this);

        mListView = (ListView) view.findViewById(android.R.id.list);
        builder.setTitle(mTitle);

        builder.setView(view);

        // The adapter reads the list saved by show, and its item at each position is what the
        // click handler casts to ShippingRate.
        mAdapter = new ShippingRateAdapter(getActivity(), mListShippingRate);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShippingRate shippingRate = (ShippingRate) parent.getItemAtPosition(position);
                // A null item sends nothing and leaves the dialog open. For any other item the
                // dialog closes, even when no listener is found.
                if (shippingRate != null) {
                    ICustomDialogListener listener = getDialogListener();
                    if (listener != null) {
                        listener.onPositiveButtonClicked(mRequestCode, shippingRate);
                    }
                    dismiss();
                }
            }
        });

        /*
        * Button Cancel
        */
        builder.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ICustomDialogListener listener = getDialogListener();
                if (listener != null) {
                    // Reports -1 here, not the request code stored by show.
                    listener.onNegativeButtonClicked(-1);
                }

                dismiss();
            }
        });

        return builder;

    }

    @Override
    public void onValidationSucceeded() {
        dismiss();
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {

    }


}
