/*
 * Backs the editable goods list on the intended-order detail screen. Rows whose type is 1 get
 * select, minus, plus and count handlers and white, red-priced styling; other rows get those
 * handlers cleared and grey styling, and setAllSelect toggles only type 1 rows. Every row gets
 * click and long-click listeners that carry its position. getAllCount and getAllPrice total only
 * the selected children, and showUpdateCountDialog opens the count dialog with the product details
 * passed in.
 */
package com.talrotec.mall.ui.order;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.ui.common.view.UpdateCountBuilder;
import com.talrotec.mall.ui.common.view.UpdateCountBuilder.IUpdateProNum;
import com.talrotec.mall.util.StringUtil;

import java.util.List;

/***********************************************************************
 * Description: 意向订单详情
 ***********************************************************************/
public class OrderInGoodsItemAdapter extends BaseAdapter {
	/**
	 * Used for the inflater, resource colors and strings, and the count dialog.
	 */
	Context context;

	/**
	 * 购物车中的商品数量发生变化的回调
	 */
	public static interface IDataChange {

		/**
		 * 购物车商品数量发生变化
		 * 
		 * @param mProTotalCost 购物车的总价
		 * @param num 购物车的总数量
		 */
		void refreshUI(int price, int num, double mProTotalCost);

	}

	public static interface RemoveGoodsListener {
		void removeGoods(int groupPosition, int childPosition);
	}

	private List<OrderInChildModel> childModels;
	int maxCount;

	private LayoutInflater inflater;

	IDataChange dataChangeListener;
	RemoveGoodsListener removeListener;

	public OrderInGoodsItemAdapter(Context context, List<OrderInChildModel> childModels, IDataChange dataChangeListener, int maxCount, RemoveGoodsListener removeListener) {

		this.context = context;
		this.childModels = childModels;
		this.maxCount = maxCount;
		this.dataChangeListener = dataChangeListener;
		this.removeListener = removeListener;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Calls show() on the builder first, then sets the product id, price factors, current count
	 * and callback on it.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	final void showUpdateCountDialog(long productId, String priceFactor1, String priceFactor2, int buyNum, IUpdateProNum callback) {

		UpdateCountBuilder updateCountBuilder = UpdateCountBuilder.getInstance(context); // dialog 设置
		updateCountBuilder.isCancelableOnTouchOutside(true).isCancelable(true).show();
		updateCountBuilder.setProductId(productId);
		updateCountBuilder.setPriceFactor1(priceFactor1);
		updateCountBuilder.setPriceFactor2(priceFactor2);
		updateCountBuilder.setGoodsBuyCount(buyNum);
		updateCountBuilder.setIUpdateProNum(callback);
	}

	/**
	 * Caches the ten row views once per inflated row.
	 */
	public static class ViewHolder {

		public ViewHolder(View view) {
			containerView = (RelativeLayout) view.findViewById(R.id.intended_order_detail_item_container);
			selectView = (TextView) view.findViewById(R.id.intended_order_detail_goods_selector);
			pictureView = (ImageView) view.findViewById(R.id.confirm_order_item_product_picture);
			nameView = (TextView) view.findViewById(R.id.confirm_order_item_product_title);
			specView = (TextView) view.findViewById(R.id.confirm_order_item_product_standard);

			minusView = (TextView) view.findViewById(R.id.cart_item_minus);
			countView = (TextView) view.findViewById(R.id.cart_item_count);
			plusView = (TextView) view.findViewById(R.id.cart_item_plus);
			priceView = (TextView) view.findViewById(R.id.confirm_order_item_product_money);
			dividerView = (TextView) view.findViewById(R.id.intended_order_detail_goods_total);
		}

		RelativeLayout containerView;

		TextView selectView;

		ImageView pictureView;

		TextView nameView;

		TextView specView;

		TextView minusView;

		TextView countView;

		TextView plusView;

		TextView priceView;

		TextView dividerView;
	}

	@Override
	public int getCount() {
		return childModels == null ? 0 : childModels.size();
	}

	@Override
	public OrderInChildModel getItem(int position) {
		return childModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convert = convertView;
		// A recycled row is reused as-is; bindView and the type block below reset every listener,
		// color and visibility on both branches, so no styling carries over from the row's
		// previous item.
		if (convert == null) {
			convert = inflater.inflate(R.layout.intended_order_detail_item_list, null);
			convert.setTag(new ViewHolder(convert));
		}

		final OrderInChildModel item = getItem(position);

		final ViewHolder holder = (ViewHolder) convert.getTag();
		bindView(item, holder, position);
		// Type 1 rows hide the divider and get a white background; other rows show the divider on
		// gray_15.
		if (getItem(position).getType() == 1) {
			holder.dividerView.setVisibility(View.GONE);
			convert.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
			convert.setBackgroundColor(context.getResources().getColor(R.color.gray_15));
		}

		// Fresh listener objects are created on every bind, so the position they carry always
		// matches the row's current item.
		convert.setOnClickListener(new GoodsDetailsClickListener(this, position));
		convert.setOnLongClickListener(new OrderInGoodsRemoveListener(this, position));
		return convert;
	}

	private void bindView(final OrderInChildModel model, final ViewHolder holder, final int position) {
		holder.nameView.setText(model.getName());
		holder.specView.setText(model.getPriceFactor1() + model.getPriceFactor2());

		if (model.getPrice() == 0)
			holder.priceView.setText("面议");
		else
			holder.priceView.setText(context.getString(R.string.order_item_price, String.valueOf(model.getPrice())));

		// The count here is the plain number, not the formatted string used by the confirmation
		// adapter.
		holder.countView.setText(String.valueOf(model.getNum()));

		// The checkbox drawable follows the model's isSelect flag.
		if (model.isSelect()) {

			holder.selectView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_order_selected, 0, 0, 0);
		} else {
			holder.selectView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_order_selected_default, 0, 0, 0);
		}

		// 图片
		String picPath = model.getPicUrl();
		if (TextUtils.isEmpty(picPath)) {
			holder.pictureView.setImageResource(R.drawable.default_product);
		} else {

			ImageLoadManager.getInstance().loadImage(holder.pictureView, picPath + "?imageMogr2/thumbnail/200x200", R.drawable.default_product);

		}

		if (getItem(position).getType() == 1) {
			// One listener instance, holding the model rather than the position, is shared by the
			// minus, plus and count views.
			OrderInGoodsAddCountListener addCountListener = new OrderInGoodsAddCountListener(this, model);

			holder.minusView.setOnClickListener(addCountListener);
			holder.plusView.setOnClickListener(addCountListener);
			holder.countView.setOnClickListener(addCountListener);

			holder.selectView.setOnClickListener(new OrderInGoodsSelectListener(this, model));

			holder.containerView.setBackgroundResource(R.drawable.bg_selector_order_commodity);
			holder.priceView.setTextColor(context.getResources().getColor(R.color.red_1));
			holder.countView.setTextColor(context.getResources().getColor(R.color.gray_2));
		} else {

			// Count and selection handlers are cleared for other types, and those rows are recoloured grey.
			holder.minusView.setOnClickListener(null);
			holder.plusView.setOnClickListener(null);
			holder.countView.setOnClickListener(null);
			holder.selectView.setOnClickListener(null);

			holder.priceView.setTextColor(context.getResources().getColor(R.color.gray_2));
			holder.countView.setTextColor(context.getResources().getColor(R.color.white));
			// The solid color set here replaces the selector background set on type 1 rows, so a
			// recycled row does not keep it.
			holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.gray_2));
		}
	}

	/**
	 * Sums num over selected children only; an empty list gives 0.
	 */
	public int getAllCount() {
		int res = 0;
		for (OrderInChildModel m : childModels) {
			if (m.isSelect()) {
				res += m.getNum();
			}
		}
		return res;
	}

	/**
	 * Only selected children count; for example, a selected 2 × 10.0 and an unselected 1 × 5.0
	 * give 20.0 before StringUtil.d4d.
	 */
	public double getAllPrice() {
		double res = 0;
		OrderInChildModel model;
		for (int i = 0, size = childModels.size(); i < size; i++) {
			model = childModels.get(i);
			if (model.isSelect()) {
				res = res + model.getNum() * model.getPrice();
			}
		}
		return StringUtil.d4d(res);

	}

	/**
	 * Non-type-1 children keep their current flag; the redraw then updates every checkbox.
	 */
	public void setAllSelect(boolean isAllSelect) {

		for (OrderInChildModel model : childModels) {
			if (model.getType() == 1) {
				model.setIsSelect(isAllSelect);
			}
		}
		notifyDataSetChanged();
	}

}
