/*
 * Shows the goods of one order as read-only rows with name, both price factors, quantity, unit
 * price and thumbnail. When it is given a real order id, tapping a row opens OrderDetailActivity
 * for that order.
 */
package com.talrotec.mall.ui.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.ui.order.OrderDetailActivity;
import com.talrotec.mall.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusGoodsItemAdapter extends BaseAdapter {
	private List<OrderInChildModel> goods = new ArrayList<>();
	private Context context;
	/**
	 * The value -1 means rows get no click handler; any other value is passed as the "order_id"
	 * extra.
	 */
	private long orderId;
	private LayoutInflater inflater;

	public OrderStatusGoodsItemAdapter(Context context,
		List<OrderInChildModel> goods, long orderId) {
		this.context = context;
		this.goods = goods;
		this.orderId = orderId;
		this.inflater = LayoutInflater.from(context);
	}

	protected class ViewHolder {
		private ImageView logoView;
		private TextView nameView;
		private TextView paramsView;
		private TextView countView;
		private TextView singlePriceView;

		public ViewHolder(View view) {
			logoView = (ImageView) view.findViewById(R.id.order_goods_logo);
			nameView = (TextView) view.findViewById(R.id.order_goods_name);
			paramsView = (TextView) view.findViewById(R.id.order_goods_params);
			countView = (TextView) view.findViewById(R.id.order_goods_count);
			singlePriceView = (TextView) view
				.findViewById(R.id.order_goods_single_price);
		}
	}

	private void bindView(final OrderInChildModel orderGoodsModel,
		ViewHolder holder, View convertView) {
		holder.nameView.setText(orderGoodsModel.getName());
		// Both price factors are joined with a single space, so a missing factor still leaves the
		// separator in place.
		holder.paramsView
			.setText(orderGoodsModel.getPriceFactor1()
				+ " "
				+ orderGoodsModel.getPriceFactor2());
		holder.countView.setText("x" + orderGoodsModel.getNum());
		holder.singlePriceView
			.setText(orderGoodsModel.getPrice() == 0 ? "面议" : context
				.getResources().getString(
					R.string.money,
					AppUtils.moneyFormat(orderGoodsModel
						.getPrice())));
		// An empty or null URL shows the placeholder drawable directly. Otherwise the image loader
		// gets the URL with a 250x250 thumbnail query appended and uses the same drawable as its
		// fallback.
		if (TextUtils.isEmpty(orderGoodsModel.getPicUrl())) {
			holder.logoView.setImageResource(R.drawable.rew_03);
		} else {
			ImageLoadManager.getInstance().loadImage(holder.logoView,
				orderGoodsModel.getPicUrl() + "?imageMogr2/thumbnail/250x250",
				R.drawable.rew_03);
		}
		// orderId is fixed for the whole adapter, so a recycled row either always gets this
		// listener or never does, and a stale handler from another order cannot remain.
		if (orderId != -1) {
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(context, OrderDetailActivity.class);
					intent.putExtra("order_id", orderId);
					context.startActivity(intent);
				}
			});
		}
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public OrderInChildModel getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated without a parent, and their holder is kept in the view tag so recycled
		// rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_status_goods_item,
				null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		final OrderInChildModel orderGoodsModel = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		bindView(orderGoodsModel, holder, convertView);
		return convertView;
	}
}
