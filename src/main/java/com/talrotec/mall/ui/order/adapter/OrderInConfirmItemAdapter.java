/*
 * Renders the order-confirmation list with one row per merchant group and collects what is needed
 * to submit the order. Each row binds the group's goods list, its coupon list, a remark field and
 * a freight line. Remark edits are written straight back into the group model. getOrderInfo,
 * getBuyNowOrderInfo and getSeledtGoods later walk those same models and join the values into
 * backtick- and comma-separated strings.
 */
package com.talrotec.mall.ui.order.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.OrderConfirmCouponModel;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.model.OrderInItemModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.ui.main.view.CustomerListView;
import com.talrotec.mall.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认页面的adapter。
 */
public class OrderInConfirmItemAdapter extends BaseListAdapter<OrderInItemModel> {

	/**
	 * Adapter-wide amount compared against each merchant's full amount in bindItemView; rows
	 * already bound are not rebound when setFreight changes it.
	 */
	private double freight;

	public void setFreight(double freight) {
		this.freight = freight;
	}

	public OrderInConfirmItemAdapter(Context context) {
		super(context);
	}

	/**
	 * Builds new child adapters for goods and coupons on every bind instead of reusing them. The
	 * coupon adapter receives whatever listener is set at this moment.
	 */
	private void bindItemView(final OrderInItemModel model, ViewHolder holder) {
		OrderInConfirmGoodsItemAdapter goodAdapter = new OrderInConfirmGoodsItemAdapter(mContext);
		goodAdapter.setDataList(model.getDtoList());
		holder.goodsListView.setAdapter(goodAdapter);
		if (model.getCoupons() != null && !model.getCoupons().isEmpty()) {
			holder.couponLayout.setVisibility(View.VISIBLE);
			OrderConfirmCouponAdapter couponAdapter = new OrderConfirmCouponAdapter(mContext);
			couponAdapter.setListener(listener);
			couponAdapter.setDataList(model.getCoupons());
			holder.couponListView.setAdapter(couponAdapter);
		} else {
			holder.couponLayout.setVisibility(View.GONE);
		}
		holder.shopNameText.setText(model.getMerchantName());
		// A recycled row still holds the watcher bound to the previous group's model. Removing it
		// before setText stops the new remark from being written into that old model.
		if (holder.remarkWatcher != null) {
			holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
		}
		holder.remarkEdit.setText(model.getRemark());
		// Freight is shown as ¥0.00 when the merchant has no freight rule or freight reaches the
		// full amount. For example, freight 80 against full amount 99 shows the threshold text and
		// the merchant freight, while freight 120 shows ¥0.00.
		if(model.getMerchantFreight() == null){
			holder.noCarriageConditionText.setText(" ");
			holder.carriageText.setText("¥0.00");
		}else{
			if(freight >= model.getMerchantFreight().getFullAmount()){
				holder.noCarriageConditionText.setText(" ");
				holder.carriageText.setText("¥0.00");
			}else{
				holder.noCarriageConditionText.setText(mContext.getString(R.string.order_full_freight,AppUtils.moneyFormat(model.getMerchantFreight().getFullAmount())));
				holder.carriageText.setText("¥"+model.getMerchantFreight().getFreight());
			}
		}
		// Captures this row's model so every keystroke updates its remark immediately; the watcher
		// is stored on the holder so the next bind can detach it.
		holder.remarkWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				model.setRemark(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		holder.remarkEdit.addTextChangedListener(holder.remarkWatcher);
	}

	/**
	 * 获取提交订单所需数据
	 * 
	 * @return
	 */
	public List<String> getOrderInfo() {
		// Returns four strings in the order merchant ids, remarks, goods ids, coupon ids. Groups
		// are separated by a backtick and entries within a group by a comma.
		List<String> list = new ArrayList<String>();
		StringBuffer soidx = new StringBuffer();
		StringBuffer soidxs = new StringBuffer();
		StringBuffer remarks = new StringBuffer();
		StringBuffer coupons = new StringBuffer();
		for (OrderInItemModel item : getData()) {
			// The separator goes into all four buffers whenever a merchant id has already been
			// written, so the group positions line up across the strings.
			if (soidx.toString().length() > 0) {
				soidx.append("`");
				soidxs.append("`");
				remarks.append("`");
				coupons.append("`");
			}
			soidx.append(item.getMerchantId());

			// An empty remark adds nothing, so that group's slot is empty between backticks.
			if (TextUtils.isEmpty(item.getRemark())) {
				remarks.append("");
			} else {
				remarks.append(item.getRemark());
			}
			for (OrderInChildModel goodsModel : item.getDtoList()) {
				// No comma is added right after a backtick, so each group's first id starts its
				// segment cleanly; with goods 1,2 then 3 the result is "1,2`3".
				if (soidxs.toString().length() > 0 && !soidxs.toString().endsWith("`")) {
					soidxs.append(",");
				}
				soidxs.append(goodsModel.getId());
			}
			// Only selected coupons are written. For groups with coupon 7 selected and then none
			// selected, the coupons string is "7`".
			for (OrderConfirmCouponModel couponModel : item.getCoupons()) {
				if (couponModel.isSelected()) {
					if (coupons.toString().length() > 0 && !coupons.toString().endsWith("`")) {
						coupons.append(",");
				}
				coupons.append(couponModel.getId());
			   }
			}
		}
		// Callers read this list by position, so this order must be kept.
		list.add(soidx.toString());
		list.add(remarks.toString());
		list.add(soidxs.toString());
		list.add(coupons.toString());
		return list;
	}

	/**
	 * 获取立即购买时提交订单所需数据
	 * 
	 * @return
	 */
	public List<String> getBuyNowOrderInfo() {
		// Same grouping as getOrderInfo, but it sends per-goods product id, both price factors,
		// count and price as five parallel strings instead of goods ids.
		List<String> list = new ArrayList<String>();
		StringBuffer soidx = new StringBuffer();
		StringBuffer remarks = new StringBuffer();
		StringBuffer productIdxs = new StringBuffer();
		StringBuffer priceFactor1s = new StringBuffer();
		StringBuffer priceFactor2s = new StringBuffer();
		StringBuffer nums = new StringBuffer();
		StringBuffer prices = new StringBuffer();
		StringBuffer coupons = new StringBuffer();
		for (OrderInItemModel item : getData()) {
			if (soidx.toString().length() > 0) {
				soidx.append("`");
				remarks.append("`");
				productIdxs.append("`");
				priceFactor1s.append("`");
				priceFactor2s.append("`");
				nums.append("`");
				prices.append("`");
				coupons.append("`");
			}
			soidx.append(item.getMerchantId());
			// An empty remark is written as a single space here, unlike the empty slot in
			// getOrderInfo.
			if (TextUtils.isEmpty(item.getRemark())) {
				remarks.append(" ");
			} else {
				remarks.append(item.getRemark());
			}
			for (OrderInChildModel goodsModel : item.getDtoList()) {
				// The comma goes into all five per-goods buffers together, so the nth entry of
				// each string refers to the same goods item.
				if (productIdxs.toString().length() > 0 && !productIdxs.toString().endsWith("`")) {
					productIdxs.append(",");
					priceFactor1s.append(",");
					priceFactor2s.append(",");
					nums.append(",");
					prices.append(",");
				}
				productIdxs.append(goodsModel.getProductIdx());
				priceFactor1s.append(goodsModel.getPriceFactor1());
				priceFactor2s.append(goodsModel.getPriceFactor2());
				nums.append(goodsModel.getNum());
				prices.append(goodsModel.getPrice());

			}
			for (OrderConfirmCouponModel couponModel : item.getCoupons()) {
				if (couponModel.isSelected()) {
					if (coupons.toString().length() > 0 && !coupons.toString().endsWith("`")) {
						coupons.append(",");
					}
					coupons.append(couponModel.getId());
				}
			}
		}
		// Returns eight strings by position: merchant ids, remarks, product ids, price factor 1,
		// price factor 2, counts, prices, coupons.
		list.add(soidx.toString());
		list.add(remarks.toString());
		list.add(productIdxs.toString());
		list.add(priceFactor1s.toString());
		list.add(priceFactor2s.toString());
		list.add(nums.toString());
		list.add(prices.toString());
		list.add(coupons.toString());
		return list;

	}

	/**
	 * 获取选中商品的ID集合
	 * 
	 * @return
	 */
	public String getSeledtGoods() {
		// Joins the ids of selected goods from every group with commas only; group boundaries are
		// not marked, and an empty string results when nothing is selected.
		StringBuffer goodsList = new StringBuffer();
		for (OrderInItemModel inModel : getData()) {
			for (OrderInChildModel childModel : inModel.getDtoList()) {
				if (childModel.isSelect()) {
					if (goodsList.toString().length() > 0) {
						goodsList.append(",");
					}
					goodsList.append(childModel.getId());
				}
			}
		}
		return goodsList.toString();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates and tags a holder only for a new row; recycled rows reuse their holder and are
		// fully rebound.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_in_confirm_list_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		OrderInItemModel bean = getItem(position);
		bindItemView(bean, (ViewHolder) convertView.getTag());
		return convertView;
	}

	/**
	 * Caches the row's views once per inflated row.
	 */
	protected class ViewHolder {
		private TextView shopNameText;
		private CustomerListView goodsListView, couponListView;
		private EditText remarkEdit;
		private TextView carriageText;
		private TextView noCarriageConditionText;

		private LinearLayout couponLayout;
		/**
		 * Null until the first bind, then replaced on each bind after the old one is detached.
		 */
		private TextWatcher remarkWatcher;

		public ViewHolder(View view) {
			shopNameText = (TextView) view.findViewById(R.id.order_shop_name);
			goodsListView = (CustomerListView) view.findViewById(R.id.order_goods_listview);
			couponListView = (CustomerListView) view.findViewById(R.id.order_shop_coupon);
			remarkEdit = (EditText) view.findViewById(R.id.order_remark);
			noCarriageConditionText = (TextView) view.findViewById(R.id.no_carriage_condition);
			carriageText = (TextView) view.findViewById(R.id.carriage_text);
			couponLayout = (LinearLayout) view.findViewById(R.id.coupon_layout);
		}

	}

	/**
	 * Handed to each coupon adapter in bindItemView, so it must be set before rows are bound to
	 * reach them.
	 */
	private OrderConfirmCouponAdapter.ChangeData listener;

	public void setListener(OrderConfirmCouponAdapter.ChangeData listener) {
		this.listener = listener;
	}
}
