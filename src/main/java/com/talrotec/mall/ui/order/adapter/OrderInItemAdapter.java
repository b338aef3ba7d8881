/*
 * Adapts a list of shop entries, each holding goods, into order rows where every row nests its own
 * goods list adapter and a select-all toggle for that shop. Selection changes flow from the row's
 * toggle or the nested adapter into checkItemAllSelect, which updates the shop's count, price and
 * select-all flag. It then calls getAllInfo, which totals every selected good across all shops and
 * reports the total through IDataChange. setIsAllSelect applies one flag to every shop at once,
 * and getOrderInfo and getSeledtGoods serialise the current selection into strings. Shop and goods
 * models are shared with the caller's list, which these methods change in place.
 */
package com.talrotec.mall.ui.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.model.OrderInItemModel;
import com.talrotec.mall.ui.order.ShopCouponActivity;
import com.talrotec.mall.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderInItemAdapter extends BaseAdapter {
	List<OrderInItemModel> items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Receives the grand totals (price, count) after a recalculation, whether it comes from
	 * getAllInfo or from setIsAllSelect.
	 */
	private IDataChange dataChangeListener;
	private int sizeLimit = 320;
	/**
	 * Cached result of the last checkAllSelect or setIsAllSelect call; it is not recomputed when a
	 * single shop changes.
	 */
	private boolean allSelected = false;
	private OrderInGoodsItemAdapter.RemoveGoodsListener removeGoodsListener;

	public OrderInItemAdapter(Context context, List<OrderInItemModel> dtoList,
		int limit, IDataChange dataChangeListener,
		OrderInGoodsItemAdapter.RemoveGoodsListener removeGoodsListener) {
		this.context = context;
		this.items = dtoList;
		this.sizeLimit = limit;
		this.dataChangeListener = dataChangeListener;
		this.removeGoodsListener = removeGoodsListener;
		inflater = LayoutInflater.from(context);
	}

	protected class ViewHolder {
		private ListView goodsListView;
		private RelativeLayout shopLayout;
		private TextView selectAllView;
		private TextView shopNameView;
		private TextView statusView;
		private TextView couponView;

		public ViewHolder(View view) {
			shopLayout = (RelativeLayout) view.findViewById(R.id.shop_layout);
			selectAllView = (TextView) view
				.findViewById(R.id.order_select_all);
			shopNameView = (TextView) view.findViewById(R.id.order_shop_name);
			statusView = (TextView) view.findViewById(R.id.order_status);
			goodsListView = (ListView) view
				.findViewById(R.id.order_goods_listview);
			couponView = (TextView) view
				.findViewById(R.id.order_shop_coupon);
		}
	}

	/**
	 * A new OrderInGoodsItemAdapter is built on every bind, so any state held in it lasts only
	 * until the row is rebound.
	 */
	private void bindItem(final OrderInItemModel item, ViewHolder holder,
		final int position) {
		final OrderInGoodsItemAdapter orderInGoodsItemAdapter = new OrderInGoodsItemAdapter(
			context, item.getDtoList(),
			new OrderInGoodsItemAdapter.IDataChange() {

				@Override
				public void refreshUI(int count, int k, double price) {
					// The first argument from the nested adapter is passed on as the shop position
					// for checkItemAllSelect.
					checkItemAllSelect(count, k, price);
					notifyDataSetChanged();
				}

			}, position, removeGoodsListener);
		holder.goodsListView.setAdapter(orderInGoodsItemAdapter);
		holder.couponView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopCouponActivity.class);
				intent.putExtra("shop_name", item.getMerchantName());
				intent.putExtra("shop_id", item.getMerchantId());
				context.startActivity(intent);
			}
		});
		if (item.isAllSelect()) {
			holder.selectAllView.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.jhd, 0, 0, 0);
		} else {
			holder.selectAllView.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.jhdn, 0, 0, 0);
		}
		holder.selectAllView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The nested adapter is told the new state before the shop model flips its own
				// flag, because both expressions read the old value of item.isAllSelect().
				orderInGoodsItemAdapter.setAllSelect(!item.isAllSelect());
				item.setIsAllSelect(!item.isAllSelect());
				if (item.isAllSelect()) {
					checkItemAllSelect(position,
						orderInGoodsItemAdapter.getAllCount(),
						orderInGoodsItemAdapter.getAllPrice());
				} else {
					// Deselecting sends count 0 and price 0, so the shop's stored totals are
					// cleared rather than recomputed.
					checkItemAllSelect(position, 0, 0);
				}
				notifyDataSetChanged();
			}
		});
		holder.shopNameView.setText(item.getMerchantName());
	}

	/**
	 * Returns true only when every shop reports all-selected; an empty list gives k == sum == 0
	 * and therefore returns true.
	 */
	public boolean checkAllSelect() {
		boolean bool = true;
		int k = 0;
		int sum = items.size();
		for (int i = 0; i < sum; i++) {
			if (items.get(i).isAllSelect()) {
				k++;
			}
		}
		if (k != sum) {
			bool = false;
		}
		allSelected = bool;
		return allSelected;
	}

	/**
	 * Stores the given count and price on the shop, then re-derives its select-all flag before
	 * refreshing the grand totals.
	 */
	public void checkItemAllSelect(int position, int picCount, double sumPrice) {
		items.get(position).setSumPrice(sumPrice);
		items.get(position).setPicCount(picCount);
		int selectCount = 0;
		int goodSize = items.get(position).getDtoList().size();
		for (int i = 0; i < goodSize; i++) {
			// A good only blocks select-all when it is unselected and of type 1; goods of other
			// types always count. For example, with two selected type-1 goods and one unselected
			// type-2 good, selectCount is 3 of 3, so the flag becomes true.
			if (!items.get(position).getDtoList().get(i).isSelect()
				&& items.get(position).getDtoList().get(i).getType() == 1) {
			} else {
				selectCount++;
			}
		}
		items.get(position).setIsAllSelect(selectCount == goodSize);
		getAllInfo();
	}

	/**
	 * Recomputes totals from the goods' own select flags instead of the per-shop picCount and
	 * sumPrice. For example, a selected good with price 2.5 and num 4 adds 10.0 to the price and 4
	 * to the count.
	 */
	public void getAllInfo() {
		int allCount = 0;
		double allPrice = 0;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			int goodSize = items.get(i).getDtoList().size();
			for (int j = 0; j < goodSize; j++) {
				if (items.get(i).getDtoList().get(j).isSelect()) {
					allPrice += items.get(i).getDtoList().get(j).getPrice()
						* items.get(i).getDtoList().get(j).getNum();
					allCount += items.get(i).getDtoList().get(j).getNum();
				}
			}
		}
		dataChangeListener.refreshUI(allPrice, allCount);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public List<OrderInItemModel> getData() {
		return items;
	}

	@Override
	public OrderInItemModel getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Builds six parallel strings: shop ids, goods ids, both price factors, quantities and line
	 * prices. Shops are separated by a backtick and goods within a shop by a comma. Only shops
	 * with picCount above 0 are included, so shop A with goods 1 and 2 plus shop B with good 3
	 * gives the goods string "1,2`3".
	 */
	public List<String> getOrderInfo() {
		List<String> res = new ArrayList<>();
		StringBuffer merchantID = new StringBuffer();
		StringBuffer goodsID = new StringBuffer();
		StringBuffer factor1 = new StringBuffer();
		StringBuffer factor2 = new StringBuffer();
		StringBuffer numStr = new StringBuffer();
		StringBuffer priceStr = new StringBuffer();
		for (int i = 0; i < items.size(); i++) {
			OrderInItemModel orderInItemModel = items.get(i);
			if (orderInItemModel.getPicCount() > 0) {
				// Every one of the six buffers receives the separator together, so the positions
				// of shops line up across all the strings.
				if (merchantID.toString().length() > 0) {
					merchantID.append("`");
					goodsID.append("`");
					factor1.append("`");
					factor2.append("`");
					numStr.append("`");
					priceStr.append("`");
				}
				merchantID.append(orderInItemModel.getMerchantId());
				for (OrderInChildModel ordeGoodsModel : orderInItemModel
					.getDtoList()) {
					if (ordeGoodsModel.isSelect()) {
						// Checking for a trailing backtick keeps a comma from being placed right
						// after a shop separator. A counted shop with no selected goods still
						// leaves an empty segment, as in "1,2``3".
						if (goodsID.toString().length() > 0
							&& !goodsID.toString().endsWith("`")) {
							goodsID.append(",");
							factor1.append(",");
							factor2.append(",");
							numStr.append(",");
							priceStr.append(",");
						}
						goodsID.append(ordeGoodsModel.getId());
						factor1.append(ordeGoodsModel.getPriceFactor1());
						factor2.append(ordeGoodsModel.getPriceFactor2());
						numStr.append(ordeGoodsModel.getNum());
						// Each line price is price times quantity, formatted by
						// AppUtils.moneyFormat.
						priceStr.append(AppUtils
							.moneyFormat(ordeGoodsModel.getPrice() *
								ordeGoodsModel
									.getNum()));
					}
				}
			}
		}
		res.add(merchantID.toString());
		res.add(goodsID.toString());
		res.add(factor1.toString());
		res.add(factor2.toString());
		res.add(numStr.toString());
		res.add(priceStr.toString());
		return res;
	}

	/**
	 * Returns the ids of selected goods across all shops as one comma-joined string, without shop
	 * separators and regardless of picCount.
	 */
	public String getSeledtGoods() {
		StringBuffer res = new StringBuffer();
		Iterator<OrderInItemModel> iterator = items.iterator();
		while (iterator.hasNext()) {
			OrderInItemModel ordeItem = iterator.next();
			for (OrderInChildModel orderGoode : ordeItem.getDtoList()) {
				if (orderGoode.isSelect()) {
					if (res.toString().length() > 0) {
						res.append(",");
					}
					res.append(orderGoode.getId());
				}
			}
		}
		return res.toString();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created only for newly inflated rows; recycled rows reuse the holder stored
		// in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_in_list_item, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		OrderInItemModel item = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		bindItem(item, holder, position);
		return convertView;
	}

	public boolean isAllSelect() {
		return allSelected;
	}

	/**
	 * Only type-1 goods have their select flag changed, and only their num and price feed the shop
	 * and grand totals. Selected goods of other types are left out here, although getAllInfo
	 * counts them.
	 */
	public void setIsAllSelect(boolean flag) {
		allSelected = flag;
		int allCount = 0;
		double allPrice = 0;
		for (OrderInItemModel OrderInItemModel : items) {
			OrderInItemModel.setIsAllSelect(flag);
			double itemMoney = 0;
			int itemCount = 0;
			for (OrderInChildModel orderGoods : OrderInItemModel
				.getDtoList()) {
				if (orderGoods.getType() == 1) {
					orderGoods.setIsSelect(flag);
					if (orderGoods.isSelect()) {
						itemCount += orderGoods.getNum();
						itemMoney += orderGoods.getNum() * orderGoods.getPrice();
					}
				}
			}
			OrderInItemModel.setPicCount(itemCount);
			OrderInItemModel
				.setSumPrice(AppUtils.d4d(itemMoney));
			allCount += OrderInItemModel.getPicCount();
			allPrice += OrderInItemModel.getSumPrice();
		}
		dataChangeListener.refreshUI(allPrice, allCount);
		notifyDataSetChanged();
	}

	public void setSumPrice(double sumPrice, int position) {
		items.get(position).setSumPrice(sumPrice);
	}

	public interface IDataChange {
		public void refreshUI(double price, int count);
	}
}
