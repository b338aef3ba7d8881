package com.talrotec.mall.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one speedy-order row, looked up once per inflated row and kept in its tag.
 */
public class OrderSpeedyItemAdapter$ViewHolder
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

  public OrderSpeedyItemAdapter$ViewHolder(OrderSpeedyItemAdapter adapter, View view)
  {
    this.adapter = adapter;
    // Starts true. The adapter resets it on every bind and sets it false for title rows.
    this.canSwipe = true;
    this.titleLayout = ((RelativeLayout)view.findViewById(2131296397));
    this.merchantNameText = ((TextView)view.findViewById(2131296375));
    this.contentLayout = ((RelativeLayout)view.findViewById(2131296622));
    this.picView = ((ImageView)view.findViewById(2131296668));
    this.nameText = ((TextView)view.findViewById(2131296669));
    this.specText = ((TextView)view.findViewById(2131296670));
    this.priceText = ((TextView)view.findViewById(2131296671));
    this.addButton = ((ImageView)view.findViewById(2131296684));
    this.countEdit = ((EditText)view.findViewById(2131296682));
    this.removeButton = ((ImageView)view.findViewById(2131296680));
  }

  public boolean isCanSwipe()
  {
    return this.canSwipe;
  }

  public void setCanSwipe(boolean canSwipe) {
    this.canSwipe = canSwipe;
  }
}
