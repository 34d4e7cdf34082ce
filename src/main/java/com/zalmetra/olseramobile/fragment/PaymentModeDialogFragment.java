/*
 * Shows a list of payment modes in a dialog and reports the one tapped. show stores the title, the
 * list and the request code in static fields. build hands that list to a PaymentModeAdapter on the
 * layout's android.R.id.list view. Tapping a row passes the PaymentMode at that position to the
 * dialog listener with the request code and closes the dialog. Cancel reports -1. No OK button is
 * set, so a choice is made only by tapping a row.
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
import com.zalmetra.olseramobile.adapter.PaymentModeAdapter;
import com.zalmetra.olseramobile.model.PaymentMode;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.CustomDialogFragment;
import eu.inmite.android.lib.dialogs.ICustomDialogListener;

import java.util.List;

public class PaymentModeDialogFragment extends CustomDialogFragment implements Validator.ValidationListener{
	public static String TAG = "payment_mode_pad";
	private Validator validator;
	private ListView mListView;
	/**
	 * Static, so it holds the list reference from the latest show call, and the adapter is given
	 * that same reference.
	 */
	private static List<PaymentMode> mListPaymentMode;
	private PaymentModeAdapter mAdapter;
	
	private static String mTitle;
	private static int mRequestCode;
	
	/**
	 * show dialog fragment using target fragment
	 * @param activity
	 * @param targetFragment
	 * @param requestCode
	 * @param listPaymentMode
	 * @param title
	 */
	public static void show(FragmentActivity activity, Fragment targetFragment, 
			int requestCode, List<PaymentMode> listPaymentMode, String title){
		
		mTitle = title;
		mListPaymentMode = listPaymentMode;
		mRequestCode = requestCode;
		
		PaymentModeDialogFragment dialogFragment = new PaymentModeDialogFragment ();
		// Only this overload sets a target fragment with the request code.
		dialogFragment.setTargetFragment(targetFragment, requestCode);
		dialogFragment.show(activity.getSupportFragmentManager(), TAG );
	}
	
	/**
	 * show dialog fragment using dialog listener
	 * @param activity
	 * @param requestCode
	 * @param listPaymentMode
	 * @param title
	 */
	public static void show(FragmentActivity activity, 
			int requestCode, List<PaymentMode> listPaymentMode, String title){
		mTitle = title;
		mListPaymentMode = listPaymentMode;
		mRequestCode = requestCode;
		
		PaymentModeDialogFragment dialogFragment = new PaymentModeDialogFragment ();
		dialogFragment.show(activity.getSupportFragmentManager(), TAG );
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.payment_mode_pad, null);
		
		validator = new Validator(this);
		validator.setValidationListener(this);			
		
		mListView = (ListView) view.findViewById(android.R.id.list);
		
		builder.setTitle(mTitle);
		builder.setView (view); 
				
	    mAdapter = new PaymentModeAdapter(getActivity(), mListPaymentMode);
	    mListView.setAdapter(mAdapter);	
	    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item at the tapped position is cast to PaymentMode. A null item triggers no
				// callback and leaves the dialog open.
				PaymentMode paymentMode = (PaymentMode) parent.getItemAtPosition(position);
		        if (paymentMode != null) {
		        	ICustomDialogListener listener = getDialogListener();
	                if(listener != null) {
	                    listener.onPositiveButtonClicked(mRequestCode, paymentMode);
	                }
	                // Once a mode is found the dialog closes, even when no listener exists to
	                // receive it.
	                dismiss();
		        }
			}
		});
		
        builder.setNegativeButton(R.string.cancel , new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
            	ICustomDialogListener listener = getDialogListener();
                if(listener != null) {
                    listener.onNegativeButtonClicked(-1);
                }
                dismiss();
            }
        });		
		return builder;
	}

	
	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
    }

	@Override
	public void onValidationSucceeded() {
        // Success only dismisses; no value reaches the listener.
        dismiss();		
	}
}
