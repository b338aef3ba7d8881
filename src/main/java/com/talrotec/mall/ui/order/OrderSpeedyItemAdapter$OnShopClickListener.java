package com.talrotec.mall.ui.order;

public interface OrderSpeedyItemAdapter$OnShopClickListener
{
  /**
   * Receives a shop id. The adapter keeps one listener, set through setListener.
   */
  void shopClickListener(long shopId);
}
