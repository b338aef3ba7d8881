/*
 * Wraps the list of MerchantCouponItemModel coupons; the list is kept and returned by reference.
 */
package com.talrotec.mall.model;

import java.util.List;

public class MerchantCouponListModel {
	
	/**
	 * Package access, so other classes in com.talrotec.mall.model can read or replace the list
	 * without the accessors.
	 */
	List<MerchantCouponItemModel> merchantCouponList;

	public List<MerchantCouponItemModel> getMerchantCouponList() {
		return merchantCouponList;
	}

	public void setMerchantCouponList(List<MerchantCouponItemModel> merchantCouponList) {
		this.merchantCouponList = merchantCouponList;
	}
}
