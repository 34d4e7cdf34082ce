/*
 * Fills a list of shipping rates, one row per courier option, reusing recycled rows through a view
 * holder kept in the row tag. The title is the courier name; the detail combines the currency of
 * the store read from preferences in the constructor, the locale-formatted tariff, the service
 * type and the estimated days.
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
import com.zalmetra.olseramobile.model.ShippingRate;
import com.zalmetra.olseramobile.model.Store;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ShippingRateAdapter extends ArrayAdapter<ShippingRate> {
	protected static final String TAG = ShippingRateAdapter.class.getSimpleName();
	private final FragmentActivity context;
	private List<ShippingRate> items;
	private Store store;

	public ShippingRateAdapter(FragmentActivity context, List<ShippingRate> items) {
		super(context, R.layout.shipping_rate_list_item, items);

		ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context.getBaseContext(), MainActivity.PREF_STORE, Context.MODE_PRIVATE);
        // The store is read once at construction, so its currency stays fixed for the adapter's
        // lifetime.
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
		// A new formatter is created for every row using the device's default locale.
		NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());

		// Inflation and holder setup happen only for new rows; recycled rows already carry their
		// holder.
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.shipping_rate_list_item, null);
			// configure view holder
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvTitle = (TextView) rowView.findViewById(R.id.tvTitle);
            viewHolder.tvDetail = (TextView) rowView.findViewById(R.id.tvDetail);
			rowView.setTag(viewHolder);
		}

		// fill data
		ViewHolder holder = (ViewHolder) rowView.getTag();
		ShippingRate shippingRate = getItem(position);

		holder.tvTitle.setText(shippingRate.getCourierName());
		// For example, currency "IDR", tariff 15000, type "REG" and etd "2" under an English
		// locale give "IDR 15,000 (REG, 2 days)".
		holder.tvDetail.setText(String.format("%s %s (%s, %s %s)", store.getCurrencyId(), nf.format(shippingRate.getTotalTariff()),
				shippingRate.getType(), shippingRate.getEtdDays(), context.getString(R.string.days)));

		return rowView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ShippingRate getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
