/*
 * Shows the goods of one order as read-only rows: name, price factors, quantity, price (or "面议"
 * when zero) and a picture. A click listener is attached to rows only when shopId is not -1. Row
 * views are recycled through a ViewHolder kept in each view's tag.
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

import java.util.ArrayList;
import java.util.List;

public class OrderStatusGoodsItemAdapter extends BaseAdapter
{
  Context context;
  private LayoutInflater inflater;
  /**
   * The constructor replaces this empty list with its argument, which may be null; getCount then
   * returns 0.
   */
  private List<OrderInChildModel> items = new ArrayList();
  /**
   * -1 means rows get no click listener.
   */
  long shopId;

  public OrderStatusGoodsItemAdapter(Context context, List<OrderInChildModel> items, long shopId)
  {
    this.context = context;
    this.items = items;
    this.shopId = shopId;
    this.inflater = LayoutInflater.from(context);
  }

  private void bindItem(OrderInChildModel item, OrderStatusGoodsItemAdapter.ViewHolder holder, View view) {
    holder.nameText.setText(item.getName());
    holder.specText.setText(item.getPriceFactor1() + " " + item.getPriceFactor2());
    holder.countText.setText("数量：" + String.valueOf(item.getNum()));
    // A price of exactly 0.0 shows "面议"; any other price is formatted through label_money.
    holder.priceText.setText(item.getPrice() == 0.0D ? "面议" : this.context.getResources().getString(R.string.label_money, Double.valueOf(item.getPrice())));
    if (TextUtils.isEmpty(item.getPicUrl())) {
      holder.picView.setImageResource(R.drawable.rew_03);
    } else {
      // ic_default_goods is the placeholder while loading; an empty URL shows rew_03 instead.
      ImageLoadManager.getInstance().loadImage(holder.picView, item.getPicUrl() + "?imageMogr2/thumbnail/200x200", R.drawable.ic_default_goods);
    }
    // shopId is fixed for the adapter, so either every row gets a click listener or none does.
    if (this.shopId != -1L)
      view.setOnClickListener(new StatusGoodsDetailClickListener(this));
  }

  @Override
  public int getCount()
  {
    return this.items == null ? 0 : this.items.size();
  }

  @Override
  public OrderInChildModel getItem(int position)
  {
    return (OrderInChildModel)this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View v, ViewGroup parent)
  {
    // Inflates and stores the holder only for new views; every call rebinds.
    if (v == null) {
      v = this.inflater.inflate(R.layout.item_order_browse_child, null);
      v.setTag(new OrderStatusGoodsItemAdapter.ViewHolder(this, v));
    }
    bindItem(getItem(position), (OrderStatusGoodsItemAdapter.ViewHolder)v.getTag(), v);

    return v;
  }

  public static class ViewHolder
  {
    TextView countText;
    TextView nameText;
    ImageView picView;
    final OrderStatusGoodsItemAdapter adapter;
    TextView priceText;
    TextView specText;

    public ViewHolder(OrderStatusGoodsItemAdapter adapter, View view)
    {
      this.adapter = adapter;
      this.picView = ((ImageView)view.findViewById(R.id.order_goods_logo));
      this.nameText = ((TextView)view.findViewById(R.id.order_goods_name));
      this.specText = ((TextView)view.findViewById(R.id.order_goods_params));
      this.countText = ((TextView)view.findViewById(R.id.order_goods_count));
      this.priceText = ((TextView)view.findViewById(R.id.order_goods_single_price));
    }
  }
}
