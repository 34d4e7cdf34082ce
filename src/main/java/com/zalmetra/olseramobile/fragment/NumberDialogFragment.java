/*
 * Shows a numeric keypad dialog that builds an amount as text and reports it as a double. Each
 * show call writes the title, bounds, request code and integer mode into static fields, so every
 * instance reads the values of the latest call. build inflates the pad, wires each key to onClick
 * and hides the dot key in integer mode. Each key press edits mValue, reparses it, rechecks the
 * bounds to enable or disable OK, and redraws the formatted amount. OK parses mValue once more and
 * passes the number with the request code to the dialog listener.
 */
package com.zalmetra.olseramobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import com.zalmetra.olseramobile.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.CustomDialogFragment;
import eu.inmite.android.lib.dialogs.ICustomDialogListener;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberDialogFragment extends CustomDialogFragment implements View.OnClickListener{
	public static String TAG = "number_pad";
	private CircleButton btn00;
	private ImageButton btnback;
	
	private CircleButton btndot;
	/**
	 * Raw typed text such as "12.5". It is recreated in build, parsed with Double.parseDouble, and
	 * kept to at most one dot by onClick.
	 */
	private StringBuilder mValue;
	/**
	 * Default-locale formatter for the amount label, assigned again by each show call.
	 */
	private static NumberFormat mNumberFormat;
	private TextView tvAmount;
	
	private static String mTitle;
	/**
	 * Bounds checked in onClick after every key. A max of 0 skips the upper check; a min of 0 lets
	 * any non-negative amount through.
	 */
	private static double mMinAmount, mMaxAmount;	
	private static int mRequestCode;
	private static boolean mAsInteger;
	
	/**
	 * show dialog fragment using target fragment
	 * @param activity
	 * @param targetFragment
	 * @param requestCode
	 * @param title
	 * @param minAmount set 0 to disable
	 * @param maxAmount set 0 to disable
	 * @param asInteger
	 */
	public static void show(FragmentActivity activity, Fragment targetFragment, int requestCode, String title, 
			double minAmount, double maxAmount, boolean asInteger){
		mTitle = title;
		mMinAmount = minAmount;
		mMaxAmount = maxAmount;
		mRequestCode = requestCode;
		mAsInteger = asInteger;
		
		NumberDialogFragment dialogFragment = new NumberDialogFragment();
		// Only this overload sets a target fragment, and it uses the same request code.
		dialogFragment.setTargetFragment(targetFragment, requestCode);
		dialogFragment.show(activity.getSupportFragmentManager(), TAG );
		
		mNumberFormat = NumberFormat.getInstance(Locale.getDefault());
	}
	
	/**
	 * show dialog fragment using dialog listener
	 * @param activity
	 * @param requestCode
	 * @param title
	 * @param minAmount set 0 to disable
	 * @param maxAmount set 0 to disable
	 * @param asInteger
	 */
	public static void show(FragmentActivity activity, int requestCode, String title, 
			double minAmount, double maxAmount, boolean asInteger){
		mTitle = title;
		mMinAmount = minAmount;
		mMaxAmount = maxAmount;
		mRequestCode = requestCode;
		mAsInteger = asInteger;
		
		NumberDialogFragment dialogFragment = new NumberDialogFragment();
		dialogFragment.show(activity.getSupportFragmentManager(), TAG );
		
		mNumberFormat = NumberFormat.getInstance(Locale.getDefault());
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// OK starts disabled because mValue begins empty; onClick is the only place that enables
		// it again.
		getPositiveButton().setEnabled(false);
	}

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		// Reset on each build, so a rebuilt dialog starts from an empty entry.
		mValue = new StringBuilder();
		
	    View view = LayoutInflater.from(getActivity()).inflate(R.layout.number_pad, null); 	    
		CircleButton btn1 = (CircleButton) view.findViewById (R.id.btn1);
		btn1.setOnClickListener (this); 
		CircleButton btn2 = (CircleButton) view.findViewById (R.id.btn2);
		btn2.setOnClickListener (this); 
		CircleButton btn3 = (CircleButton) view.findViewById (R.id.btn3);
		btn3.setOnClickListener (this); 
		CircleButton btn4 = (CircleButton) view.findViewById (R.id.btn4);
		btn4.setOnClickListener (this); 
		CircleButton btn5 = (CircleButton) view.findViewById (R.id.btn5);
		btn5.setOnClickListener (this); 
		CircleButton btn6 = (CircleButton) view.findViewById (R.id.btn6);
		btn6.setOnClickListener (this); 
		CircleButton btn7 = (CircleButton) view.findViewById (R.id.btn7);
		btn7.setOnClickListener (this); 
		CircleButton btn8 = (CircleButton) view.findViewById (R.id.btn8);
		btn8.setOnClickListener (this); 
		CircleButton btn9 = (CircleButton) view.findViewById (R.id.btn9);
		btn9.setOnClickListener (this); 
		CircleButton btn0 = (CircleButton) view.findViewById (R.id.btn0);
		btn0.setOnClickListener (this); 
		btn00 = (CircleButton) view.findViewById (R.id.btn00);
		btn00.setOnClickListener (this); 

		btnback = (ImageButton) view.findViewById (R.id.btnback);
		btnback.setOnClickListener (this); 

		btndot = (CircleButton) view.findViewById (R.id.btndot);
		btndot.setOnClickListener (this); 

		
		// With the dot hidden there is no way to type a decimal point, so the amount stays whole.
		if(mAsInteger) {
			btndot.setVisibility(View.GONE);
		}
		
		tvAmount = (TextView) view.findViewById(R.id.tvAmount);
		
		builder.setTitle(mTitle);
		builder.setView (view); 
		
		builder.setPositiveButton(R.string.ok , new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	ICustomDialogListener listener = getDialogListener();
                if(listener != null) {
                	// Defaults to 0 for an empty entry. The text is reparsed here rather than
                	// reused from onClick.
                	double totalAmount = 0;
    		    	if (mValue.length () > 0) {	
    		    		totalAmount = Double.parseDouble(mValue.toString());
    		    	}
                    // The result is always a double, even in integer mode; "250" arrives as 250.0.
                    listener.onPositiveButtonClicked(mRequestCode, totalAmount);
                }
                // The dialog is dismissed whether or not a listener was found.
                dismiss();
            }
        });

        builder.setNegativeButton(R.string.cancel , new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	ICustomDialogListener listener = getDialogListener();
                if(listener != null) {
                    // Cancel reports -1, not mRequestCode.
                    listener.onNegativeButtonClicked(-1);
                }
                dismiss();
            }
        });		
		return builder;
	}
	

	@Override
	public void onClick(View v) {
		// Backspace drops the last character, does nothing on an empty entry, and then falls
		// through to revalidation.
		if (v == btnback) {
			if (mValue.length () > 0) {
		    	mValue.deleteCharAt (mValue.length() - 1); 
		    } 
		} else {
			// The dot is refused on an empty entry or one that already holds a dot. It returns
			// before the bounds check and label update, so nothing changes.
			if (v == btndot) {
				if (mValue.length() == 0)
					return;

				if (mValue.toString().contains(".")) {
					return;
				}
			} else if (v == btn00) {
				// The double-zero key is ignored on an empty entry.
				if (mValue.length () == 0)
					return;
			} else {
				// Any other key first clears an entry of exactly "0" or "00", so a lone zero is
				// replaced instead of staying in front of the new digit.
				if (mValue.toString().equals("0") || mValue.toString().equals("00")) {
					mValue.delete(0, mValue.length());
				}
			}
			
			// The appended text is the pressed view's tag, not its label.
			String val = v.getTag().toString();
		    mValue.append(val);
		}
		
		// OK is enabled only when min <= amount and (max is 0 or amount <= max). With min 1000 and
		// max 5000: "999" disables, "1000" enables, "5001" disables. A trailing dot, as in "12.",
		// parses to 12.0.
		double totalAmount = 0;
    	if (mValue.length () > 0) {	
    		totalAmount = Double.parseDouble(mValue.toString());
    		if(totalAmount >= mMinAmount) {
    			getPositiveButton().setEnabled(true);
    		} else {
    			getPositiveButton().setEnabled(false);
    		}
    		
    		if(mMaxAmount != 0) {
    			if(totalAmount > mMaxAmount) {
    				getPositiveButton().setEnabled(false);
    			}
    		}
    	} else {
    		getPositiveButton().setEnabled(false);
    	}
	    	
	    // The label shows the formatted number, not the raw text, so "12." displays as 12 and an
	    // empty entry as 0.
	    tvAmount.setText(mNumberFormat.format(totalAmount));

	}
}
