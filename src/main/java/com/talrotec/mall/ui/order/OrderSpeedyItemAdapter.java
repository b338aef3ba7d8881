/*
 * Binds a flat list of FastGoodsModel entries for quick ordering. An entry flagged as a title also
 * shows a merchant header row above its goods line. Each row shows the picture, name, price
 * factors and price, plus add and remove buttons. Their listener objects get this adapter, the row
 * holder and the item. Title rows are marked as not swipeable on their holder.
 */
package com.talrotec.mall.ui.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.FastGoodsModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class OrderSpeedyItemAdapter extends BaseListAdapter<FastGoodsModel>
{
  /**
   * Set through setListener and package-visible for the listener classes.
   */
  OrderSpeedyItemAdapter.OnShopClickListener shopClickListener;

  public OrderSpeedyItemAdapter(Context context)
  {
    super(context);
  }

  private void bindItem(FastGoodsModel item, OrderSpeedyItemAdapter.ViewHolder holder)
  {
    if (item.isTitle()) {
      // 0 is View.VISIBLE; only title entries show the merchant header and get a header click
      // listener.
      holder.titleLayout.setVisibility(0);
      holder.merchantNameText.setText(item.getMerchantName());
      holder.titleLayout.setOnClickListener(new SpeedyShopClickListener(this, item));
    } else {
      // 8 is View.GONE, so non-title rows take no space for the header.
      holder.titleLayout.setVisibility(8);
    }
    // A thumbnail query is added to the URL; an empty URL shows the local rew_03 image instead.
    if (!TextUtils.isEmpty(item.getPicUrl()))
      ImageLoadManager.getInstance().loadImage(holder.picView, item.getPicUrl() + "?imageMogr2/thumbnail/200x200", 0);
    else {
      holder.picView.setImageResource(R.drawable.rew_03);
    }
    holder.nameText.setText(item.getName());
    holder.specText.setText(item.getPriceFactor1() + " " + item.getPriceFactor2());
    // A price of exactly 0.0 shows the text "面议" instead of an amount.
    if (item.getPrice() == 0.0D)
      holder.priceText.setText("面议");
    else
      holder.priceText.setText(this.mContext.getString(R.string.money, String.valueOf(item.getPrice())));
    // Listeners are rebuilt on each bind, so a recycled row's buttons act on the item it now
    // shows.
    holder.addButton.setOnClickListener(new SpeedyPlusClickListener(this, holder, item));

    holder.removeButton.setOnClickListener(new SpeedyMinusClickListener(this, holder, item));
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    FastGoodsModel item = (FastGoodsModel)getItem(position);
    OrderSpeedyItemAdapter.ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(this.mContext).inflate(R.layout.order_speedy_item, null);
      holder = new OrderSpeedyItemAdapter.ViewHolder(this, convertView);
      convertView.setTag(holder);
    } else {
      holder = (OrderSpeedyItemAdapter.ViewHolder)convertView.getTag();
    }
    // Title rows are flagged as not swipeable; isCanSwipe exposes the flag.
    holder.setCanSwipe(!item.isTitle());
    bindItem((FastGoodsModel)getItem(position), holder);
    return convertView;
  }

  public void setListener(OrderSpeedyItemAdapter.OnShopClickListener listener) {
    this.shopClickListener = listener;
  }

  public interface OnShopClickListener
  {
    void shopClickListener(long shopId);
  }

  public static class ViewHolder
  {
    ImageView addButton;
    RelativeLayout contentLayout;
    TextView priceText;
    boolean canSwipe;
    ImageView picView;
    EditText countEdit;
    RelativeLayout titleLayout;
    ImageView removeButton;
    TextView specText;
    TextView merchantNameText;
    final OrderSpeedyItemAdapter adapter;
    TextView nameText;

    public ViewHolder(OrderSpeedyItemAdapter adapter, View view)
    {
      this.adapter = adapter;
      // Rows are swipeable until getView sets the flag.
      this.canSwipe = true;
      this.titleLayout = ((RelativeLayout)view.findViewById(R.id.title_layout));
      this.merchantNameText = ((TextView)view.findViewById(R.id.order_shop_name));
      this.contentLayout = ((RelativeLayout)view.findViewById(R.id.order_layout));
      this.picView = ((ImageView)view.findViewById(R.id.order_goods_logo));
      this.nameText = ((TextView)view.findViewById(R.id.order_goods_name));
      this.specText = ((TextView)view.findViewById(R.id.order_goods_info));
      this.priceText = ((TextView)view.findViewById(R.id.order_goods_single_price));
      this.addButton = ((ImageView)view.findViewById(R.id.order_plus));
      this.countEdit = ((EditText)view.findViewById(R.id.order_goods_count_input));
      this.removeButton = ((ImageView)view.findViewById(R.id.order_minus));
    }

    public boolean isCanSwipe()
    {
      return this.canSwipe;
    }

    public void setCanSwipe(boolean canSwipe) {
      this.canSwipe = canSwipe;
    }
  }
}
