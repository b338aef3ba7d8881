package com.talrotec.mall.ui.order;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one merchant row. They are looked up once per inflated row and kept in the row's tag,
 * so a recycled row reuses them.
 */
public class OrderInItemAdapter$ViewHolder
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

  public OrderInItemAdapter$ViewHolder(OrderInItemAdapter adapter, View view)
  {
    this.adapter = adapter;
    this.header = ((RelativeLayout)view.findViewById(2131296409));
    this.selectAllText = ((TextView)view.findViewById(2131296672));
    this.merchantNameText = ((TextView)view.findViewById(2131296375));
    this.pendingText = ((TextView)view.findViewById(2131296673));
    this.goodsList = ((ListView)view.findViewById(2131296376));
    this.extraText = ((TextView)view.findViewById(2131296674));
    this.countText = ((TextView)view.findViewById(2131296675));
    this.sumPriceText = ((TextView)view.findViewById(2131296676));
  }
}
