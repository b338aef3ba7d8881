/*
 * A list adapter that renders delivery addresses on the order confirmation screen, one row per
 * DeliveryAddressModel. getView inflates a row only when no recycled view is passed in and caches
 * its child views in a ViewHolder stored as the row's tag. bindView then fills those views from
 * the item at that position.
 */
package com.talrotec.mall.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.DeliveryAddressModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

/**
 * 确认订单中的地址 List 适配器 <br/>
 */
public class AddressListItemAdapter extends BaseListAdapter<DeliveryAddressModel> {

	/**
	 * 创建一个确认订单地址 ListItem 适配器的实例
	 * @param context
	 */
	public AddressListItemAdapter(Context context) {
		super(context);
	}

	protected class ViewHolder{
		private View selectedView;
		private TextView contactInfoText;
		private TextView mobileText;
		private TextView addressInfoText;

		/**
		 * 创建一个实例
		 * @param row
		 */
		public ViewHolder(View row){
			selectedView = row.findViewById(R.id.item_selected_view);
			contactInfoText = (TextView)row.findViewById(R.id.item_contact_info);
			addressInfoText = (TextView)row.findViewById(R.id.item_address_info);
			mobileText = (TextView)row.findViewById(R.id.mobile_text);
		}
	}

	/**
	 * 绑定视图中需要显示的数据
	 * @param address
	 * @param holder
	 */
	private void bindView(DeliveryAddressModel address, ViewHolder holder,int position){
		// Only the value 1 counts as the default address. The else branch resets the marker to
		// transparent, because rows are recycled and a reused row would otherwise keep the
		// previous address's mark.
		if(address.getIsDefault()==1){
			holder.selectedView.setBackgroundResource(R.drawable.x_07);
		}
		else{
			holder.selectedView.setBackgroundResource(R.drawable.transparent);
		}
		holder.contactInfoText.setText(address.getDeliveryName());
		// The address line joins province, city, area and street with no separators between them.
		holder.mobileText.setText(address.getDeliveryPhone());
		// 设置地址信息
		holder.addressInfoText.setText(address.getProvinceName()+address.getCityName()+address.getAreaName()+address.getAddress());
	}

	/**
	 * 获取当前项对应的View元素
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;
		if(convertView == null){
			row = LayoutInflater.from(mContext).inflate(R.layout.address_list_item, null);
			row.setTag(new ViewHolder(row));
		}
		// Fresh rows and recycled rows both get their holder from the tag set when the row was
		// first inflated.
		holder=(ViewHolder) row.getTag();
		// 获取条目对应的元素
		DeliveryAddressModel item = getItem(position);
		// 绑定相关的数据和数据
		bindView(item, holder,position);
		return row;
	}
}
