/*
 * Drives a list of merchant rows for placing an order, where each row holds a nested list of that
 * merchant's goods backed by an OrderInGoodsItemAdapter. Selection state lives in the models: each
 * OrderInItemModel has a whole-merchant flag, and each OrderInChildModel has its own select flag.
 * When a selection changes, the adapter recomputes per-merchant counts and sums, then the overall
 * price and quantity, and reports them through IDataChange.refreshUI. Listener objects built with
 * this adapter and the row index call back into checkItemAllSelect and related methods.
 * getOrderInfo and getSeledtGoods turn the selected goods into delimited strings.
 */
package com.talrotec.mall.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.model.OrderInItemModel;
import com.talrotec.mall.util.DeviceUtils;
import com.talrotec.mall.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderInItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Used both to inflate rows and to read string resources.
	 */
	Context context;
	/**
	 * Held exactly as passed in, so changes made here are visible to the caller, and getData
	 * returns this same list.
	 */
	List<OrderInItemModel> items;
	/**
	 * Receives the overall selected price and quantity from getAllInfo and setIsAllSelect.
	 */
	private OrderInItemAdapter.IDataChange dataChangeListener;
	/**
	 * Handed to every nested goods adapter created in bindItem.
	 */
	private OrderInGoodsItemAdapter.RemoveGoodsListener removeGoodsListener;
	/** 宽度 */
	private int itemWidth = 320;
	/** 是否全选 */
	private boolean allSelect = false;

	/**
	 * The with argument becomes itemWidth for the nested goods lists.
	 */
	public OrderInItemAdapter(Context context, List<OrderInItemModel> items,
			int with, OrderInItemAdapter.IDataChange dataChangeListener,
			OrderInGoodsItemAdapter.RemoveGoodsListener removeGoodsListener) {
		this.context = context;
		this.items = items;
		this.itemWidth = with;
		this.dataChangeListener = dataChangeListener;
		this.removeGoodsListener = removeGoodsListener;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Builds a new goods adapter on every bind, so a recycled row always shows the goods of the
	 * merchant now at index.
	 */
	private void bindItem(final OrderInItemModel item,
			final OrderInItemAdapter.ViewHolder holder, final int index) {
		final OrderInGoodsItemAdapter orderInGoodsItemAdapter = new OrderInGoodsItemAdapter(
				context, item.getDtoList(), new OrderInItemRefreshListener(this), index,removeGoodsListener);
		// The nested list gets a fixed height of 82dp per goods row so all of its rows show; for 3
		// goods it is 3 times dip2px(82) pixels.
		int height = orderInGoodsItemAdapter.getCount()
				* DeviceUtils.dip2px(82);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				itemWidth, height);
		holder.goodsList.setAdapter(orderInGoodsItemAdapter);
		holder.goodsList.setLayoutParams(params);
		// The icon reflects the stored model flag; nothing is recounted here.
		if (item.isAllSelect()) {
			holder.selectAllText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_selected, 0, 0, 0);
		} else {
			holder.selectAllText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_unselected, 0, 0, 0);
		}
		// The listener gets this row's goods adapter, model and index, so it can act on just this
		// merchant's goods.
		holder.selectAllText.setOnClickListener(new OrderInAllSelectListener(this,
				orderInGoodsItemAdapter, item, index));
		holder.merchantNameText.setText(item.getMerchantName());
		// Count and price show the model's picCount and sumPrice, which checkItemAllSelect and
		// setIsAllSelect keep up to date.
		holder.countText
				.setText(context.getResources().getString(
						R.string.label_goods_count,
						String.valueOf(item.getPicCount())));
		holder.sumPriceText.setText(context.getResources().getString(
				R.string.label_money,
				String.valueOf(item.getSumPrice())));

		holder.header.setOnClickListener(new OrderInShopClickListener(this, item));
	}

	/**
	 * Counts merchants whose flag is set and is true only if that number equals the list size; an
	 * empty list gives 0 == 0 and so returns true.
	 */
	public boolean checkAllSelect() {
		int allCount = items.size();
		int allSelect = 0;
		for (int i = 0; i < allCount; i++) {
			if (items.get(i).isAllSelect()) {
				allSelect++;
			}
		}
		this.allSelect = (allSelect == allCount);
		return this.allSelect;
	}

	/**
	 * Stores the new count and sum for merchant index, then sets the merchant flag only if every
	 * child is selected (a merchant with no children counts as all selected). Finally it
	 * recomputes the overall totals. index must be a valid position.
	 */
	public void checkItemAllSelect(int index, int count, double sumPrice) {
		items.get(index).setSumPrice(sumPrice);
		items.get(index).setPicCount(count);
		int allCount = items.get(index).getDtoList().size();
		int allSelect = 0;
		for (int j = 0; j < allCount; j++) {
			if (items.get(index).getDtoList().get(j).isSelect()) {
				allSelect++;
			}
		}
		items.get(index).setIsAllSelect(allSelect == allCount);
		getAllInfo();
	}

	/**
	 * Adds price times num and num over every selected child of every merchant; for example,
	 * selected goods at 2.5 x 4 and 10.0 x 1 report 20.0 and 5. Per-merchant picCount and sumPrice
	 * are left unchanged.
	 */
	public void getAllInfo() {
		double sumPrice = 0.0d;
		int allCount = items.size();
		int itemCount = 0;
		for (int i = 0; i < allCount; i++) {
			int listSize = items.get(i).getDtoList().size();
			for (int j = 0; j < listSize; j++) {
				if (items.get(i).getDtoList().get(j).isSelect()) {
					sumPrice += (items.get(i).getDtoList().get(j).getPrice() * items
							.get(i).getDtoList().get(j).getNum());
					itemCount += items.get(i).getDtoList().get(j).getNum();
				}
			}
		}
		dataChangeListener.refreshUI(sumPrice, itemCount);
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, but the other methods iterate items without a null
		// check.
		return items == null ? 0 : items.size();
	}

	public List<OrderInItemModel> getData() {
		return items;
	}

	@Override
	public OrderInItemModel getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取商品相关Id,数量及价格，匹配服务器端字符串格式
	 */
	public List<String> getOrderInfo() {
		// Builds six parallel strings, added to the result in this order: merchant ids, goods ids,
		// price factor 1, price factor 2, quantities and line totals. Merchants are separated by a
		// backtick, and goods within one merchant by a comma. For example, merchant 7 with goods 1
		// and 2 plus merchant 9 with goods 5 gives merchantIds "7`9" and goodsIds "1,2`5".
		List<String> orderInfos = new ArrayList<String>();
		StringBuffer merchantIds = new StringBuffer();
		StringBuffer goodsIds = new StringBuffer();
		StringBuffer specificinformation1 = new StringBuffer();
		StringBuffer specificinformation2 = new StringBuffer();
		StringBuffer goodsNum = new StringBuffer();
		StringBuffer goodsPrice = new StringBuffer();
		for (OrderInItemModel item : items) {
			// Only merchants with a positive picCount are written, so picCount must already match
			// the selection.
			if (item.getPicCount() > 0) {
				// Testing merchantIds means the backtick goes into all six buffers, and only
				// before the second and later merchants that are included.
				if (merchantIds.toString().length() > 0) {
					merchantIds.append("`");
					goodsIds.append("`");
					specificinformation1.append("`");
					specificinformation2.append("`");
					goodsNum.append("`");
					goodsPrice.append("`");
				}
				merchantIds.append(item.getMerchantId());
				for (OrderInChildModel child : item.getDtoList()) {
					if (child.isSelect()) {
						// A comma is skipped at the very start and right after a backtick, so it
						// only separates goods of the same merchant.
						if (goodsIds.toString().length() > 0
								&& !goodsIds.toString().endsWith("`")) {
							goodsIds.append(",");
							specificinformation1.append(",");
							specificinformation2.append(",");
							goodsNum.append(",");
							goodsPrice.append(",");
						}
						goodsIds.append(child.getId());
						specificinformation1.append(child.getPriceFactor1());
						specificinformation2.append(child.getPriceFactor2());
						goodsNum.append(child.getNum());
						// This field is the line total, price times num, formatted by
						// StringUtil.d4d, rather than the unit price.
						goodsPrice.append(StringUtil.d4d(child.getPrice()
								* child.getNum()));
					}
				}
			}
		}
		orderInfos.add(merchantIds.toString());
		orderInfos.add(goodsIds.toString());
		orderInfos.add(specificinformation1.toString());
		orderInfos.add(specificinformation2.toString());
		orderInfos.add(goodsNum.toString());
		orderInfos.add(goodsPrice.toString());
		return orderInfos;
	}

	/**
	 * Comma-joins the ids of all selected children across every merchant, without the picCount
	 * filter used by getOrderInfo; returns an empty string when nothing is selected.
	 */
	public String getSeledtGoods() {
		StringBuffer goodsIds = new StringBuffer();
		for (OrderInItemModel item : items) {
			for (OrderInChildModel child : item.getDtoList()) {
				if (child.isSelect()) {
					if(goodsIds.toString().length()>0){
						goodsIds.append(",");
					}
					goodsIds.append(child.getId());
				}
			}
		}
		return goodsIds.toString();
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		// Inflates and stores a holder only for a new view; bindItem then rebinds every call,
		// whether the view is new or recycled.
		if (v == null) {
			v = inflater.inflate(R.layout.item_order_shop, null);
			v.setTag(new OrderInItemAdapter.ViewHolder(this, v));
		}
		bindItem(getItem(position), (OrderInItemAdapter.ViewHolder) v.getTag(), position);
		return v;
	}

	public boolean isAllSelect() {
		return allSelect;
	}

	/**
	 * Sets every merchant flag to value, but changes the select flag only on children whose type
	 * is 1. Each merchant's picCount and sumPrice (passed through d4d) count only those children,
	 * so other types are never included in these totals. The totals are reported before
	 * notifyDataSetChanged redraws the icons and nested lists; with value false both totals are 0.
	 */
	public void setIsAllSelect(boolean value) {
		allSelect = value;
		double sumPrice = 0.0d;
		int itemCount = 0;
		for (OrderInItemModel item : items) {
			item.setIsAllSelect(value);
			double itemPrice = 0.0d;
			int selectCount = 0;
			for (OrderInChildModel child : item.getDtoList()) {
				if (child.getType() == 1) {
					child.setIsSelect(value);
					if (child.isSelect()) {
						selectCount += child.getNum();
						itemPrice += child.getNum() * child.getPrice();
					}
				}
			}
			item.setPicCount(selectCount);
			item.setSumPrice(StringUtil.d4d(itemPrice));
			itemCount += item.getPicCount();
			sumPrice += item.getSumPrice();
		}
		dataChangeListener.refreshUI(sumPrice, itemCount);

		notifyDataSetChanged();
	}

	/**
	 * Only updates the stored sum of one merchant; neither the overall totals nor the view are
	 * refreshed.
	 */
	public void setSumPrice(double sumPrice, int currentIndex) {
		OrderInItemModel item = items.get(currentIndex);
		item.setSumPrice(sumPrice);
	}

	/**
	 * Callback that the owning screen implements to receive recomputed overall totals.
	 */
	public interface IDataChange
	{
	  /**
	   * The selected goods' total price and their quantity.
	   */
	  void refreshUI(double totalPrice, int selectedCount);
	}

	/**
	 * Views of one merchant row, looked up once per inflated view and kept in its tag.
	 */
	public static class ViewHolder
	{
	  private TextView extraText;
	  TextView merchantNameText;
	  RelativeLayout header;
	  ListView goodsList;
	  TextView sumPriceText;
	  TextView countText;
	  TextView selectAllText;
	  private TextView pendingText;
	  final OrderInItemAdapter adapter;

	  public ViewHolder(OrderInItemAdapter adapter, View view)
	  {
	    this.adapter = adapter;
	    this.header = ((RelativeLayout)view.findViewById(R.id.shop_layout));
	    this.selectAllText = ((TextView)view.findViewById(R.id.order_select_all));
	    this.merchantNameText = ((TextView)view.findViewById(R.id.order_shop_name));
	    this.pendingText = ((TextView)view.findViewById(R.id.order_status));
	    this.goodsList = ((ListView)view.findViewById(R.id.order_goods_listview));
	    this.extraText = ((TextView)view.findViewById(R.id.order_count_label));
	    this.countText = ((TextView)view.findViewById(R.id.order_count_pic));
	    this.sumPriceText = ((TextView)view.findViewById(R.id.order_count_price));
	  }
	}
}
