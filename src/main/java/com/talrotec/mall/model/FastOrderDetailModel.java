/*
 * Groups one order's data: the OrderModel itself, the ShopModel of its merchant and a list of
 * FastGoodsModel line items. FastOrderModel holds a list of these.
 */
package com.talrotec.mall.model;

import java.util.List;

public class FastOrderDetailModel {
	

	private List<FastGoodsModel> details;
	private ShopModel merchant;
	private OrderModel order;
	
	public List<FastGoodsModel> getDetails() {
		return details;
	}
	public ShopModel getMerchant() {
		return merchant;
	}
	public OrderModel getOrder() {
		return order;
	}
	public void setDetails(List<FastGoodsModel> details) {
		this.details = details;
	}
	public void setMerchant(ShopModel merchant) {
		this.merchant = merchant;
	}
	public void setOrder(OrderModel order) {
		this.order = order;
	}

	
	
	

}
