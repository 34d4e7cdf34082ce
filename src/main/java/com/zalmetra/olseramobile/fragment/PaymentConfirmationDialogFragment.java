/*
 * Shows a form dialog for confirming a payment: source bank, payee, reference, amount, and a date
 * picked from a calendar. show writes the title, request code, payee and amount to static fields;
 * build prefills the payee, the amount and today's date from them. OK hides the keyboard and runs
 * the Saripaar validator. A failure marks the failing field. Success copies the form into a
 * PaymentConfirmation and hands it, with the request code, to the dialog listener before
 * dismissing. Cancel reports -1.
 */
package com.zalmetra.olseramobile.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ctrlplusz.anytextview.AnyEditTextView;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.zalmetra.olseramobile.R;
import com.zalmetra.olseramobile.model.PaymentConfirmation;
import com.zalmetra.olseramobile.utils.Helper;
import com.squareup.timessquare.CalendarPickerView;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.CustomDialogFragment;
import eu.inmite.android.lib.dialogs.ICustomDialogListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;

public class PaymentConfirmationDialogFragment extends CustomDialogFragment implements Validator.ValidationListener{
	public static String TAG = "payment_confirmation_pad";
	private Validator validator;
	
	/**
	 * Static, so these hold whatever the latest show call passed and are shared by every instance.
	 */
	private static String mTitle;
	private static int mRequestCode;
	
	private static String mPayeeName;
	private static double mPaymentAmount;
	
	private TextView tvPaymentDate;
	
	/**
	 * Saripaar checks the annotated fields by their order values. The reference field has no rule
	 * and may be left empty.
	 */
	@Required(order = 1, messageResId = R.string.error_required)
	private AnyEditTextView edtPaymentFromBank;
	
	@Required(order = 2, messageResId = R.string.error_required)
	private AnyEditTextView edtPayeeName;
	
	private AnyEditTextView edtPaymentRef;
	
	@Required(order = 3, messageResId = R.string.error_required)
	private AnyEditTextView edtPaymentAmount;
	
	/**
	 * Date chosen in the calendar, today by default; onValidationSucceeded reads it.
	 */
	private Date mPaymentDate;
	private SimpleDateFormat mDateFormat;
	
	private AlertDialog calendarDialog;
    private CalendarPickerView calendarView;
	
	
	public static void show(FragmentActivity activity, Fragment targetFragment, 
			int requestCode, String title, String payeeName, double paymentAmount){
		
		mTitle = title;
		mRequestCode = requestCode;
		
		mPayeeName = payeeName;
		mPaymentAmount = paymentAmount;
		
		PaymentConfirmationDialogFragment dialogFragment = new PaymentConfirmationDialogFragment();
		// Only this overload sets a target fragment with the request code.
		dialogFragment.setTargetFragment(targetFragment, requestCode);
		dialogFragment.show(activity.getSupportFragmentManager(), TAG );
	}
	
	public static void show(FragmentActivity activity, 
			int requestCode, String title, String payeeName, double paymentAmount){
		mTitle = title;
		mRequestCode = requestCode;
		
		mPayeeName = payeeName;
		mPaymentAmount = paymentAmount;
		
		PaymentConfirmationDialogFragment dialogFragment = new PaymentConfirmationDialogFragment();
		dialogFragment.show(activity.getSupportFragmentManager(), TAG );
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.sales_order_payment_confirmation_pad, null); 	    
		// Final because the date click listener captures them. The range is fixed when build runs,
		// from one year before to one day after that moment.
		final Calendar minCalendar, maxCalendar;
		
		//calendar
		maxCalendar = Calendar.getInstance(); 
        maxCalendar.add(Calendar.DATE, 1);
         
        minCalendar = Calendar.getInstance(); 
        minCalendar.add(Calendar.YEAR, -1);
        
        tvPaymentDate = (TextView) view.findViewById(R.id.tvPaymentDate);
        
        edtPaymentFromBank = (AnyEditTextView) view.findViewById(R.id.edtPaymentFromBank);
		edtPayeeName = (AnyEditTextView) view.findViewById(R.id.edtPayeeName);
		edtPaymentRef = (AnyEditTextView) view.findViewById(R.id.edtPaymentRef);
		edtPaymentAmount = (AnyEditTextView) view.findViewById(R.id.edtPaymentAmount);
		
		mDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
    	// Joda's LocalDate gives today's date, converted to a Date at the start of that day in the
    	// default time zone.
    	mPaymentDate = new LocalDate().toDate();
    	
    	tvPaymentDate.setText(mDateFormat.format(mPaymentDate));    	
    	
    	edtPayeeName.setText(mPayeeName);
    	// String.valueOf writes the plain Java form, e.g. 2500 becomes "2500.0", which
    	// Double.valueOf reads back on success.
    	edtPaymentAmount.setText(String.valueOf(mPaymentAmount));
    	
		// Rebuilt on every build so the validator targets this instance's fields.
		validator = new Validator(this);
		validator.setValidationListener(this);			
		
		builder.setTitle(mTitle);
		builder.setView (view); 
		
		tvPaymentDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Helper.hideSoftKeyboard (getActivity());
            	
	            // Inflate a new Calendar
            	calendarView = (CalendarPickerView) getActivity().getLayoutInflater()
                    .inflate(R.layout.calendar_dialog, null, false);

	            // Initialize the Calendar
            	calendarView.init(minCalendar.getTime(), maxCalendar.getTime())
	                    .inMode(CalendarPickerView.SelectionMode.SINGLE)
	                    .withSelectedDate(mPaymentDate);

                calendarDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_date)
                .setView(calendarView)
                .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Only this OK button stores the selection. Closing the calendar any other
                        // way leaves mPaymentDate and the label unchanged.
                        mPaymentDate = calendarView.getSelectedDate();
                        tvPaymentDate.setText(mDateFormat.format(mPaymentDate));
                    }
                }).create();
                                
                calendarDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                			@Override
							public void onShow(DialogInterface dialogInterface) {
								// fixDialogDimens is called from onShow, after the dialog is
								// displayed, not before show.
								calendarView.fixDialogDimens();
							}
                });
                calendarDialog.show();
			}
		});

        builder.setPositiveButton(R.string.ok , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Helper.hideSoftKeyboard (getActivity());
            	// Results arrive through onValidationFailed or onValidationSucceeded, so the
            	// dialog stays open here until validation succeeds.
            	validator.validate();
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
		String message = failedRule.getFailureMessage();
		
		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError(message);
		}
    }

	@Override
	public void onValidationSucceeded() {
		ICustomDialogListener listener = getDialogListener();
		
        // With no listener, nothing is built and the dialog is not dismissed, so OK has no visible
        // effect.
        if(listener != null) {			
			PaymentConfirmation paymentConfirmation = new PaymentConfirmation();
			paymentConfirmation.setPaymentDate(mPaymentDate);
			paymentConfirmation.setPaymentFromBank(edtPaymentFromBank.getText().toString());
			paymentConfirmation.setPaymentPayee(edtPayeeName.getText().toString());
			// An empty reference is passed on as an empty string.
			paymentConfirmation.setPaymentRef(edtPaymentRef.getText().toString());
			// The amount field must hold a plain Java number such as "150000.0". Text that
			// Double.valueOf cannot parse, e.g. grouped "150.000,5", gets an error on the field.
			try {
				paymentConfirmation.setPaymentAmount(Double.valueOf(edtPaymentAmount.getText().toString()));
			} catch (NumberFormatException e) {
				edtPaymentAmount.requestFocus();
				edtPaymentAmount.setError(getString(R.string.error_invalid_amount));
				return;
			}
			
            // The listener receives the whole PaymentConfirmation object rather than a number.
            listener.onPositiveButtonClicked(mRequestCode, paymentConfirmation);
            dismiss();
        }
	}
}
