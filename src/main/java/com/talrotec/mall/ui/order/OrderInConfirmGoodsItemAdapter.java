/*
 * Fills a ListView with read-only goods rows for one merchant on the intended-order purchase
 * screen. getView reuses a recycled row when one is given, or else inflates
 * order_in_confirm_goods_item and stores a ViewHolder as its tag; bindView then writes the name,
 * spec, price, count and picture. getAllCount and getAllPrice total the same list, which is held
 * by reference, so caller edits to the models show up in later calls.
 */
package com.talrotec.mall.ui.order;

import android.content.Context;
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
import com.talrotec.mall.util.StringUtil;

import java.util.List;

/***********************************************************************
 * Description: 意向订单购买
 ***********************************************************************/
public class OrderInConfirmGoodsItemAdapter extends BaseAdapter {

	/**
	 * 当前的商品数量发生变化的回调
	 */
	public static interface IDataChange {

		/**
		 * 当前的商品数量发生变化
		 */
		void refreshUI(int productionCount, int positon, double mProTotalCost);

	}
	private Context context;

	/**
	 * Kept by reference, not copied; getCount treats a null list as empty.
	 */
	private List<OrderInChildModel> childModels;

	private IDataChange dataChangeListener;

	private LayoutInflater inflater;

	public OrderInConfirmGoodsItemAdapter(Context context, List<OrderInChildModel> childModels, IDataChange dataChangeListener) {

		this.context = context;
		this.childModels = childModels;
		this.dataChangeListener = dataChangeListener;

		// Created once here so every getView call can reuse the same inflater.
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Looks up the five row views once per inflated row, so a recycled row skips the findViewById
	 * calls.
	 */
	public static class ViewHolder {

		public ViewHolder(View view) {
			pictureView = (ImageView) view.findViewById(R.id.confirm_order_item_product_picture);
			nameView = (TextView) view.findViewById(R.id.confirm_order_item_product_title);
			specView = (TextView) view.findViewById(R.id.confirm_order_item_product_standard);
			priceView = (TextView) view.findViewById(R.id.confirm_order_item_product_money);
			countView = (TextView) view.findViewById(R.id.confirm_order_item_goods_num);
		}

		ImageView pictureView;

		TextView nameView;

		TextView specView;

		TextView priceView;

		TextView countView;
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
		// The id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convert = convertView;
		// A view is inflated only when no recycled row is passed in; otherwise the row's tag is
		// taken to be a ViewHolder.
		if (convert == null) {
			convert = inflater.inflate(R.layout.order_in_confirm_goods_item, null);
			convert.setTag(new ViewHolder(convert));
		}

		final OrderInChildModel item = getItem(position);

		final ViewHolder holder = (ViewHolder) convert.getTag();
		bindView(item, holder, position);

		return convert;
	}

	private void bindView(final OrderInChildModel model, final ViewHolder holder, final int position) {
		holder.nameView.setText(model.getName());
		holder.specView.setText(model.getPriceFactor1() + model.getPriceFactor2());

		// This is an exact comparison on the price: a zero price shows fixed text, and any other
		// price goes through the order_item_price format.
		if (model.getPrice() == 0)
			holder.priceView.setText("面议");
		else
			holder.priceView.setText(context.getString(R.string.order_item_price, String.valueOf(model.getPrice())));
		holder.countView.setText(context.getString(R.string.order_item_count, model.getNum()));

		// 图片
		String picPath = model.getPicUrl();
		// A null or empty URL sets the default drawable directly and skips the image loader.
		if (TextUtils.isEmpty(picPath)) {
			holder.pictureView.setImageResource(R.drawable.default_product);
		} else {

			// A fixed thumbnail query is appended to the URL, and default_product is passed to the
			// loader as well.
			ImageLoadManager.getInstance().loadImage(holder.pictureView, picPath + "?imageMogr2/thumbnail/200x200", R.drawable.default_product);

		}
	}

	/**
	 * Adds up num for selected children only; for example, a selected child with num 2 and an
	 * unselected child with num 3 give 2.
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
	 * Adds num × price over every child, whether selected or not, then passes the sum through
	 * StringUtil.d4d; for example, 2 × 10.5 + 3 × 4.0 gives 33.0 before that call.
	 */
	public double getAllPrice() {
		double res = 0;
		OrderInChildModel model;
		for (int i = 0, size = childModels.size(); i < size; i++) {
			model = childModels.get(i);
			res = res + model.getNum() * model.getPrice();
		}
		return StringUtil.d4d(res);

	}

}
