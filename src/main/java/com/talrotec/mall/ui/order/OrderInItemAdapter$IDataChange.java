package com.talrotec.mall.ui.order;

public interface OrderInItemAdapter$IDataChange
{
  /**
   * num is the selected total price and size the selected quantity.
   */
  void refreshUI(double num, int size);
}
