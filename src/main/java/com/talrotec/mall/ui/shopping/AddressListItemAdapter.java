/*
 * List adapter for delivery addresses using the view-holder pattern. getView inflates a row only
 * when no recycled view is given and keeps a ViewHolder in its tag. bindView then fills that
 * holder from the item at the requested position.
 */
package com.talrotec.mall.ui.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.DeliveryAddressModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class AddressListItemAdapter extends BaseListAdapter<DeliveryAddressModel> {

	public AddressListItemAdapter(Context context) {
		super(context);
	}

	private void bindView(DeliveryAddressModel item, AddressListItemAdapter.ViewHolder holder, int position) {

		// The default address (isDefault == 1) gets its own background; the else branch resets it
		// because recycled rows keep the previous background.
		if (item.getIsDefault() == 1) {
			holder.container.setBackgroundResource(R.drawable.pic_address_bg);
		} else {
			holder.container.setBackgroundResource(R.drawable.pic_address_list_bg);
		}

		holder.nameText.setText(item.getDeliveryName());
		holder.phoneText.setText(item.getDeliveryPhone());
		// Province, city, area and street are joined with no separators into one line.
		holder.addressText
				.setText(item.getProvinceName() + item.getCityName() + item.getAreaName() + item.getAddress());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row already carries its ViewHolder in the tag, so the findViewById lookups
		// run once per row view.
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_order_address_list, null);
			AddressListItemAdapter.ViewHolder viewHolder = new AddressListItemAdapter.ViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		}

		DeliveryAddressModel item = getItem(position);
		AddressListItemAdapter.ViewHolder holder = (AddressListItemAdapter.ViewHolder) convertView.getTag();
		bindView(item, holder, position);

		return convertView;
	}

	/**
	 * Holds the row's views looked up once at creation; owner keeps the adapter that built it.
	 */
	public static class ViewHolder {
	    TextView addressText;
	    View container;
	    TextView nameText;
	    final AddressListItemAdapter owner;
	    TextView phoneText;

	    public ViewHolder(AddressListItemAdapter addressListItemAdapter, View convertView) {
	        owner = addressListItemAdapter;
	        container = convertView.findViewById(R.id.item_selected_view);
	        nameText = (TextView)convertView.findViewById(R.id.item_contact_info);
	        addressText = (TextView)convertView.findViewById(R.id.item_address_info);
	        phoneText = (TextView)convertView.findViewById(R.id.mobile_text);
	    }
	}
}
