/*
 * Lists the goods of one order group, known to its callers by index, and keeps their selection and
 * counts in the shared models. Toggling selection or changing a count updates the model, redraws,
 * and reports the group's selected quantity and price through IDataChange. A count change is also
 * posted to the server; success broadcasts a change on the order URI and failure shows a toast.
 * Deleting and opening details are handed to the listener or to GoodDetailActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.ui.goods.GoodDetailActivity;
import com.talrotec.mall.ui.order.UpdateGoodCountDialog;
import com.talrotec.mall.ui.order.view.GoodCountLayout;
import com.talrotec.mall.util.AppUtils;
import com.talrotec.mall.util.Constants;

import java.util.List;

/**
 * 订单中商品项的适配器。
 */
public class OrderInGoodsItemAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<OrderInChildModel> dataList;
	/**
	 * Receives this group's index with the recomputed selected totals after every selection or
	 * count change.
	 */
	private IDataChange dataChangeListener;
	/**
	 * Identifies this adapter's group to both listeners; it is fixed at construction.
	 */
	private int index;
	/**
	 * Performs the removal itself; this adapter only reports index and position.
	 */
	private RemoveGoodsListener removeGoodsListener; 

	public OrderInGoodsItemAdapter(Context context, List<OrderInChildModel> list, IDataChange dataChangeListener,
			int index,RemoveGoodsListener removeGoodsListener) {
		this.context = context;
		this.dataList = list;
		this.index = index;
		this.dataChangeListener = dataChangeListener;
		this.removeGoodsListener = removeGoodsListener;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Sums the counts of selected items only; unselected items add nothing.
	 */
	public int getAllCount() {
		int total = 0;
		for (OrderInChildModel model : dataList) {
			if (model.isSelect()) {
				 total += model.getNum();
			}
		}
		return total;
	}

	/**
	 * Adds price times count for selected items and passes the sum through AppUtils.d4d. For
	 * example, 12.5 with count 2 plus 3.0 with count 1 gives 28.0 before that call.
	 */
	public double getAllPrice() {
		double total = 0;
		for (OrderInChildModel model : dataList) {
			if (model.isSelect()) {
				double num = model.getNum();
				total += model.getPrice() * num;
			}
		}
		return AppUtils.d4d(total);
	}

	@Override
	public int getCount() {
		// A null list yields no rows.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public OrderInChildModel getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_in_goods_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		bindGoodsItem(getItem(position), holder,position);

		// Only type 1 hides the sold-out label and opens the detail screen on click; any other
		// type shows the label and ignores the click.
		if (getItem(position).getType() == 1) {
			((ViewHolder) convertView.getTag()).soldOutText.setVisibility(View.GONE);
		}else{
			((ViewHolder) convertView.getTag()).soldOutText.setVisibility(View.VISIBLE);
		}
		 // A new listener is set on each bind so it uses this row's current position.
		 convertView.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				if (getItem(position).getType() == 1) {
					Intent intent = new Intent();
					intent.setClass(context , GoodDetailActivity.class);
					intent.putExtra("product_id", getItem(position).getProductIdx());
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * 填充item数据。
	 * 
	 * @param model
	 *            数据
	 * @param holder
	 *            封装了item的view.
	 */
	private void bindGoodsItem(final OrderInChildModel model, final ViewHolder holder,final int position) {

		if(model.getIsSpecial()==1){
			holder.offersImage.setVisibility(View.VISIBLE);
		}else{
			holder.offersImage.setVisibility(View.GONE);
		}
		holder.nameText.setText(model.getName());
		holder.infoText.setText(model.getPriceFactor1() + "  " + model.getPriceFactor2());
		// A price of exactly zero shows the negotiable-price text instead of a formatted amount.
		if(model.getPrice()==0.00){
			holder.singlePriceText.setText("面议");
		}else{
			holder.singlePriceText.setText(context.getString(R.string.single_name, AppUtils.moneyFormat(model.getPrice())));
		}
		// Resets the counter to the model's count so a recycled row does not keep the previous
		// item's value.
		holder.countLayout.initCount(model.getNum());
		// 在TextView左边显示选中状态的图片。
		if (model.isSelect()) {
			holder.selectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jhd, 0, 0, 0);
		} else {
			holder.selectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jhdn, 0, 0, 0);
		}
		// Without a picture URL the placeholder is shown; otherwise a fixed thumbnail query is
		// appended to the URL.
		if (TextUtils.isEmpty(model.getPicUrl())) {
			holder.logoImage.setImageResource(R.drawable.rew_03);
		} else {
			ImageLoadManager.getInstance().loadImage(holder.logoImage, model.getPicUrl()+"?imageMogr2/thumbnail/200x200",
					R.drawable.rew_03);
		}

		//删除商品项
		holder.deleteLayout.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// Passes the group index and row position; the list is not changed here.
				removeGoodsListener.removeGoods(index,position);

			}
		});
		// 加减商品数量
		holder.countLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The local model, redraw and totals change first, and the server call follows. A
				// failed request only shows a toast and keeps the new count.
				holder.countLayout.onClick(new UpdateGoodCountDialog.UpdateCountListener() {

					@Override
					public void update(int count) {
						model.setNum(count);
						notifyDataSetChanged();
						dataChangeListener.refreshUI(index, getAllCount(), getAllPrice());
						updateProductNum(model);
					}
				});
			}
		});
		// 设置商品是否被选中。
		holder.selectText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles without checking type, whereas setAllSelect changes only type 1 items.
				model.setIsSelect(!model.isSelect());
				notifyDataSetChanged();
				dataChangeListener.refreshUI(index, getAllCount(), getAllPrice());
			}
		});
	}

	protected class ViewHolder {
		private TextView selectText;
		private ImageView logoImage;
		private TextView nameText;
		private TextView infoText;
		private TextView singlePriceText;
		private TextView soldOutText;
		private GoodCountLayout countLayout;
		private LinearLayout deleteLayout;
		private ImageView offersImage;

		public ViewHolder(View convertView) {
			countLayout = (GoodCountLayout) convertView.findViewById(R.id.good_count_layout);
			selectText = (TextView) convertView.findViewById(R.id.order_goods_select);
			logoImage = (ImageView) convertView.findViewById(R.id.order_goods_logo);
			nameText = (TextView) convertView.findViewById(R.id.order_goods_name);
			infoText = (TextView) convertView.findViewById(R.id.order_goods_info);
			singlePriceText = (TextView) convertView.findViewById(R.id.order_goods_single_price);
			soldOutText = (TextView) convertView.findViewById(R.id.order_goods_sold_out);
			deleteLayout=(LinearLayout) convertView.findViewById(R.id.delete_layout);
			offersImage = (ImageView) convertView.findViewById(R.id.offers_img);
		}
	}

	/**
	 * 更改数量通知服务器
	 * @param model
	 */
	private void updateProductNum(OrderInChildModel model) {
		// Identifies the cart entry by product id plus both price factors and sends the new count.
		JSONObject json = new JSONObject();
		json.put("idx", model.getProductIdx());
		json.put("priceFactor1", model.getPriceFactor1());
		json.put("priceFactor2", model.getPriceFactor2());
		json.put("num", model.getNum());
		HttpRequestURL url = new HttpRequestURL("https://api.shop.example/shopCar/updateProductNum");
		HttpRequestManager.sendRequest(url, json, callback, OrderInChildModel.class);
	}

	/**
	 * The parsed response is not used; success only triggers the change notification below.
	 */
	private HttpRequestCallBack<OrderInChildModel> callback = new HttpRequestCallBack<OrderInChildModel>() {
		@Override
		public void onRequestSuccess(OrderInChildModel t , boolean iscache) {
			notifyChanged(t,iscache);
		}

		/**
		 * 商品数量更改成功后数据更改通知他页面更新
		 * @param iscache
		 * @param t
		 */
		public void notifyChanged(OrderInChildModel t, boolean iscache) {
			// Broadcasts on ORDER_CHANGE_URI with no observer excluded, so every registered
			// observer of that URI is told.
			context.getContentResolver().notifyChange(Constants.ORDER_CHANGE_URI, null);
		}

		@Override
		public void onRequestFailed(String error) {
			// Shows the error text from the request layer as is.
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Total is the selected quantity and price is the selected amount after d4d, both for the
	 * group at index.
	 */
	public interface IDataChange {
		public void refreshUI(int index, int total, double price);
	}
	/**
	 * Position is the row's index within this adapter's list.
	 */
	public interface RemoveGoodsListener {
		public void removeGoods(int index,int position);
	}

	/**
	 * Changes only type 1 items, leaves the others as they are, then redraws; unlike the toggle
	 * handler, it does not call refreshUI.
	 */
	public void setAllSelect(boolean isSelect) {
		for (OrderInChildModel model : dataList) {
			if(model.getType() == 1){
				model.setIsSelect(isSelect);
			}
		}
		notifyDataSetChanged();
	}
}
