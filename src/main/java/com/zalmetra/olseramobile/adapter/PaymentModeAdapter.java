/*
 * Fills a list of payment modes, one row per item, using a view holder stored as the row tag so
 * recycled rows skip the findViewById lookups. A mode with a bank name shows the payment type with
 * the bank in the title and the account number and name below; a mode without one shows only the
 * type and a dash.
 */
package com.zalmetra.olseramobile.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import com.zalmetra.olseramobile.MainActivity;
import com.zalmetra.olseramobile.R;
import com.zalmetra.olseramobile.model.PaymentMode;
import com.zalmetra.olseramobile.model.Store;

import java.util.List;

public class PaymentModeAdapter extends ArrayAdapter<PaymentMode> {
	protected static final String TAG = PaymentModeAdapter.class.getSimpleName();
	private final FragmentActivity context;
	private List<PaymentMode> items;
	private Store store;

	public PaymentModeAdapter(FragmentActivity context, List<PaymentMode> items) {
		super(context, R.layout.shipping_rate_list_item, items);

		ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context.getBaseContext(), MainActivity.PREF_STORE, Context.MODE_PRIVATE);
        store = complexPreferences.getObject(MainActivity.PREF_STORE_KEY, Store.class);

		this.context = context;
		this.items = items;
	}

	static class ViewHolder {
		public TextView tvTitle;
		public TextView tvDetail;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		// A new row is inflated only when no recycled view is passed in; otherwise its existing
		// holder is reused.
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.payment_mode_list_item, null);
			// configure view holder
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvTitle = (TextView) rowView.findViewById(R.id.tvTitle);
            viewHolder.tvDetail = (TextView) rowView.findViewById(R.id.tvDetail);
			rowView.setTag(viewHolder);
		}

		// fill data
		ViewHolder holder = (ViewHolder) rowView.getTag();
		PaymentMode paymentMode = getItem(position);

		// Both a null and an empty bank name fall to the plain branch, for example type "COD" with
		// detail "-".
		if (paymentMode.getBankName() != null && paymentMode.getBankName().length()>0){
			holder.tvTitle.setText(String.format("%s - %s", paymentMode.getPaymentType(), paymentMode.getBankName()));
			// For example, account number "123" and name "Shop" show "123 - Shop".
			holder.tvDetail.setText(String.format("%s - %s", paymentMode.getBtAccountNo(), paymentMode.getBtAccountName()));
		}else{
			holder.tvTitle.setText(paymentMode.getPaymentType());
			holder.tvDetail.setText("-");
		}

		return rowView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public PaymentMode getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
