/*
 * Backs the intended-order confirmation list with one row per merchant. Each row holds a nested
 * ListView with its own OrderInConfirmGoodsItemAdapter, a remark field and a delivery address, and
 * an optional footer view is appended as the last position. getCount also sets footerPosition,
 * which getView reads, so getCount has to run before getView, as ListView does. Selection flags
 * and per-merchant subtotals are updated in place on the shared models, and grand totals go out
 * through IDataChange.refreshUI. The getBuyNowOrderInfo, getOrderInfo and getSeledtGoods methods
 * flatten the models into delimited strings.
 */
package com.talrotec.mall.ui.order;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.DeliveryAddressModel;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.model.OrderInItemModel;

import java.util.ArrayList;
import java.util.List;

/***********************************************************************
 * Description: 意向订单购买
 ***********************************************************************/
public class OrderInConfirmItemAdapter extends BaseAdapter {

	/**
	 * 当前的商品数量发生变化的回调
	 */
	public static interface IDataChange {

		/**
		 * 当前的商品数量发生变化
		 * @param mProTotalCost 购物车的总价
		 * @param num 购物车的总数量
		 */
		void refreshUI(double mProTotalCost, int num);

		void getAddress(int index);
	}
	/**
	 * Held by reference; the setters below change these models in place.
	 */
	List<OrderInItemModel> items;

	View footerView;

	private Context context;

	private LayoutInflater inflater;

	IDataChange listener;

	/**
	 * This is written only by getCount. With a footer it equals items.size(), one past the last
	 * model; without one it is items.size() - 1, but getView also requires footerView to be
	 * non-null, so that value never selects a footer.
	 */
	int footerPosition;

	/**
	 * The constructor replaces this default with its width argument, and bindView uses it as the
	 * pixel width of each nested goods list.
	 */
	private int itemWidth = 320;

	/**
	 * Holds the result of the last checkAllSelect or setIsAllSelect call; isAllSelect returns it
	 * without recounting.
	 */
	private boolean allSelected = false;

	public OrderInConfirmItemAdapter(Context context, List<OrderInItemModel> items, int width, View footerView, IDataChange listener) {

		this.context = context;
		this.items = items;

		this.itemWidth = width;

		this.footerView = footerView;
		this.listener = listener;

		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * 商品集合
	 */
	public static class ViewHolder {

		/**
		 * The holder also keeps the current remark watcher, so bindView can detach the watcher
		 * from the row's previous binding.
		 */
		public ViewHolder(View view) {
			merchantNameView = (TextView) view.findViewById(R.id.confirm_order_item_store_title);
			titleView = (TextView) view.findViewById(R.id.confirm_order_item_title);
			goodsList = (ListView) view.findViewById(R.id.confirm_order_goods_item_listview);
			labelView = (TextView) view.findViewById(R.id.confirm_order_item_notes);
			noticeView = (TextView) view.findViewById(R.id.confirm_order_item_total_num);
			sumPriceView = (TextView) view.findViewById(R.id.confirm_order_item_total_price);

			addressView = (TextView) view.findViewById(R.id.confirm_order_user_address);
			remarkEdit = (EditText) view.findViewById(R.id.confirm_order_item_notes_split_edit);
		}

		TextView merchantNameView;

		private TextView titleView;

		ListView goodsList;

		private TextView labelView;

		TextView noticeView;

		TextView sumPriceView;

		TextView addressView;

		EditText remarkEdit;

		TextWatcher remarkWatcher;

	}

	@Override
	public int getCount() {
		// For example, three models with a footer give a count of 4 and a footerPosition of 3; a
		// null list gives 0 and leaves footerPosition unchanged.
		int count = 0;
		if (items == null) {
			count = 0;
		} else if (footerView != null) {
			count = items.size() + 1;
			footerPosition = items.size();
		} else {
			count = items.size();
			footerPosition = items.size() - 1;

		}
		return count;
	}

	@Override
	public OrderInItemModel getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convert = convertView;

		// A recycled view whose tag is not a ViewHolder, such as the footer coming back as
		// convertView, is inflated anew rather than cast.
		if (convert == null || !(convert.getTag() instanceof ViewHolder)) {
			convert = inflater.inflate(R.layout.order_in_confirm_item, null);
			convert.setTag(new ViewHolder(convert));
		}

		// At the footer position the inflated or recycled row is dropped, and the footer view
		// itself is returned unbound.
		if (footerPosition == position && footerView != null) {

			convert = footerView;

		} else {

			final ViewHolder holder = (ViewHolder) convert.getTag();

			final OrderInItemModel item = getItem(position);

			bindView(item, holder, position);
		}

		return convert;
	}

	private void bindView(final OrderInItemModel model, final ViewHolder holder, final int position) {

		// Each bind builds a fresh goods adapter over the merchant's child list, with a listener
		// that wraps this adapter.
		final OrderInConfirmGoodsItemAdapter adapter = new OrderInConfirmGoodsItemAdapter(context, model.getDtoList(), new ConfirmItemDataChangeListener(this));
		int count = adapter.getCount();

		// The nested list's height is set to fit every goods row; for example, 3 goods at an
		// item_height of 80px give 240px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, count * context.getResources().getDimensionPixelSize(R.dimen.item_height));

		holder.goodsList.setAdapter(adapter);
		holder.goodsList.setLayoutParams(params);

		holder.merchantNameView.setText(model.getMerchantName());

		// The old watcher is detached before setText, so writing this model's remark does not fire
		// the watcher of the model previously bound to this row.
		if (holder.remarkWatcher != null) {
			holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
		}
		holder.remarkEdit.setText(model.getRemark());
		holder.noticeView.setText(context.getResources().getString(R.string.confirm_order_item_total_price));
		// The subtotal comes from the goods adapter's getAllPrice, which counts every child,
		// selected or not.
		holder.sumPriceView.setText(String.valueOf(adapter.getAllPrice()));

		if (model.getAddressModel() != null) {

			// Builds the name, four spaces, the phone, a newline, and then province, city, area
			// and street joined with no separators.
			StringBuffer sb = new StringBuffer();

			sb.append(model.getAddressModel().getDeliveryName());
			sb.append("    ");
			sb.append(model.getAddressModel().getDeliveryPhone());
			sb.append("\n");
			sb.append(model.getAddressModel().getProvinceName());
			sb.append(model.getAddressModel().getCityName());
			sb.append(model.getAddressModel().getAreaName());
			sb.append(model.getAddressModel().getAddress());

			holder.addressView.setText(sb.toString());
		} else {
			// Cleared so that a recycled row does not keep another merchant's address.
			holder.addressView.setText("");
		}

		// The new watcher is attached only after the text has been set, so the initial setText
		// does not trigger it.
		holder.remarkWatcher = new OrderInRemarkTextWatcher(this, model);
		holder.remarkEdit.addTextChangedListener(holder.remarkWatcher);

		// The listener is given this row's position, the same index that setAddress takes.
		holder.addressView.setOnClickListener(new ConfirmAddressClickListener(this, position));
	}

	/**
	 * Counts the merchants whose isAllSelect is true; an empty list gives 0 == 0, which is true.
	 */
	public boolean checkAllSelect() {
		int size = items.size();
		int selectedCount = 0;
		for (int i = 0; i < size; i++) {
			selectedCount = items.get(i).isAllSelect() ? ++selectedCount : selectedCount;
		}
		allSelected = selectedCount == size;

		return allSelected;
	}

	/**
	 * Stores the merchant's new subtotal and count first, so the sums below include them. For
	 * example, subtotals of 10.0 and 5.5 with counts of 2 and 1 report refreshUI(15.5, 3).
	 */
	public void checkItemAllSelect(int position, int picCount, double mProTotalCost) {
		items.get(position).setSumPrice(mProTotalCost);
		items.get(position).setPicCount(picCount);

		int selectedCount = 0;
		int size = items.get(position).getDtoList().size();

		for (int j = 0; j < size; j++) {
			selectedCount = items.get(position).getDtoList().get(j).isSelect() ? ++selectedCount : selectedCount;
		}

		double total = 0.0;
		int picTotal = 0;
		for (int k = 0, itemCount = items.size(); k < itemCount; k++) {
			total += items.get(k).getSumPrice();
			picTotal += items.get(k).getPicCount();
		}
		// A merchant with no goods counts as all-selected, since 0 == 0.
		items.get(position).setIsAllSelect(selectedCount == size);

		listener.refreshUI(total, picTotal);
	}

	/**
	 * Builds parallel strings where "`" separates merchants and "," separates goods within a
	 * merchant. For example, merchants A (goods 5 and 6) and B (good 7) give merchantId "A`B" and
	 * productIdx "5,6`7". Remarks are separated the same way; a blank remark becomes a single space.
	 */
	public List<String> getBuyNowOrderInfo() {
		List<String> list = new ArrayList<String>();

		StringBuffer merchantId = new StringBuffer();
		StringBuffer remark = new StringBuffer();

		StringBuffer productIdx = new StringBuffer();
		StringBuffer priceFactor1 = new StringBuffer();
		StringBuffer priceFactor2 = new StringBuffer();
		StringBuffer num = new StringBuffer();
		StringBuffer price = new StringBuffer();

		for (OrderInItemModel m : items) {

			if (merchantId.toString().length() > 0) {
				merchantId.append("`");
				remark.append("`");

				productIdx.append("`");
				priceFactor1.append("`");
				priceFactor2.append("`");
				num.append("`");
				price.append("`");
			}

			merchantId.append(m.getMerchantId());

			if (TextUtils.isEmpty(m.getRemark())) {
				remark.append(" ");
			} else {
				remark.append(m.getRemark());
			}

			for (OrderInChildModel child : m.getDtoList()) {

				// The comma is skipped right after a backquote, so the first good of each merchant
				// directly follows the merchant separator; a merchant with no goods leaves an
				// empty slot.
				if (productIdx.toString().length() > 0 && !productIdx.toString().endsWith("`")) {
					productIdx.append(",");

					priceFactor1.append(",");
					priceFactor2.append(",");

					num.append(",");
					price.append(",");
				}

				productIdx.append(child.getProductIdx());

				priceFactor1.append(child.getPriceFactor1());
				priceFactor2.append(child.getPriceFactor2());
				num.append(child.getNum());
				price.append(child.getPrice());
			}
		}

		// Callers read the result by index: 0 merchant ids, 1 remarks, 2 product idx, 3 and 4
		// price factors, 5 nums, 6 prices.
		list.add(merchantId.toString());
		list.add(remark.toString());

		list.add(productIdx.toString());
		list.add(priceFactor1.toString());
		list.add(priceFactor2.toString());
		list.add(num.toString());
		list.add(price.toString());
		return list;
	}

	/**
	 * Uses the same layout as getBuyNowOrderInfo, but with cart ids. The remarks get "`" between
	 * merchants, and a blank remark becomes a space so each merchant keeps a slot.
	 */
	public List<String> getOrderInfo() {
		List<String> list = new ArrayList<String>();

		StringBuffer merchantId = new StringBuffer();
		StringBuffer cartIds = new StringBuffer();
		StringBuffer remark = new StringBuffer();

		for (OrderInItemModel m : items) {

			if (merchantId.toString().length() > 0) {
				merchantId.append("`");

				cartIds.append("`");
				remark.append("`");

			}

			merchantId.append(m.getMerchantId());

			if (TextUtils.isEmpty(m.getRemark())) {
				remark.append(" ");
			} else {
				remark.append(m.getRemark());
			}

			for (OrderInChildModel child : m.getDtoList()) {

				// Applies the same rule as in getBuyNowOrderInfo: no comma directly after a
				// merchant's backquote.
				if (cartIds.toString().length() > 0 && !cartIds.toString().endsWith("`")) {
					cartIds.append(",");
				}
				cartIds.append(child.getId());
			}
		}

		// The result holds merchant ids at index 0, remarks at 1 and cart ids at 2.
		list.add(merchantId.toString());
		list.add(remark.toString());
		list.add(cartIds.toString());

		return list;
	}

	/**
	 * Comma-joins the ids of selected children across all merchants, with no merchant separator;
	 * when nothing is selected the result is an empty string.
	 */
	public String getSeledtGoods() {

		StringBuffer cardIds = new StringBuffer();
		for (OrderInItemModel model : items) {

			List<OrderInChildModel> list = model.getDtoList();
			for (OrderInChildModel m : list) {
				if (m.isSelect()) {
					if (cardIds.toString().length() > 0) {
						cardIds.append(",");
					}
					cardIds.append(m.getId());
				}
			}
		}

		return cardIds.toString();
	}

	public boolean isAllSelect() {
		return allSelected;
	}

	/**
	 * Stores the address on the merchant and redraws, so bindView rebuilds the address text.
	 */
	public void setAddress(int position, DeliveryAddressModel model) {
		items.get(position).setAddressModel(model);
		notifyDataSetChanged();
	}

	/**
	 * Sets the flag on every merchant and every child; unlike the goods adapter's setAllSelect,
	 * there is no type check here.
	 */
	public void setIsAllSelect(boolean allSelected) {
		this.allSelected = allSelected;

		for (OrderInItemModel model : items) {

			model.setIsAllSelect(allSelected);

			for (OrderInChildModel child : model.getDtoList()) {
				child.setIsSelect(allSelected);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Updates only the stored subtotal; nothing is redrawn or reported until checkItemAllSelect
	 * sums the subtotals again.
	 */
	public void setSumPrice(double sumPrice, int position) {
		items.get(position).setSumPrice(sumPrice);

	}
}
