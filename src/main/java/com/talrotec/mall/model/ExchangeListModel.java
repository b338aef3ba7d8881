/*
 * Wraps one MerchantCouponModel in a Serializable holder; the getter returns null until it is set.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

public class ExchangeListModel implements Serializable {

	private MerchantCouponModel merchantCoupon;

	public MerchantCouponModel getMerchantCoupon() {
		return merchantCoupon;
	}

	public void setMerchantCoupon(MerchantCouponModel merchantCoupon) {
		this.merchantCoupon = merchantCoupon;
	}
}
