package com.talrotec.mall.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one goods row in an order, looked up once per inflated row and kept in its tag.
 */
public class OrderStatusGoodsItemAdapter$ViewHolder
{
  TextView countText;
  TextView nameText;
  ImageView picView;
  final OrderStatusGoodsItemAdapter adapter;
  TextView priceText;
  TextView specText;

  public OrderStatusGoodsItemAdapter$ViewHolder(OrderStatusGoodsItemAdapter adapter, View view)
  {
    this.adapter = adapter;
    this.picView = ((ImageView)view.findViewById(2131296668));
    this.nameText = ((TextView)view.findViewById(2131296669));
    this.specText = ((TextView)view.findViewById(2131296692));
    this.countText = ((TextView)view.findViewById(2131296377));
    this.priceText = ((TextView)view.findViewById(2131296671));
  }
}
