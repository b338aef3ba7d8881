/*
 * Holds a list of coupons plus one String, couponright, that belongs to the list as a whole rather
 * than to any coupon.
 */
package com.talrotec.mall.model;

import java.util.List;

/**
 * <pre>
* 类名称：CouponListModel
* 类描述：优惠券列表
 * </pre>
 */
public class CouponListModel {
	private List<CouponModel> couponList;
	private String couponright;
	public List<CouponModel> getCouponList() {
		return couponList;
	}
	public String getCouponright() {
		return couponright;
	}
	public void setCouponList(List<CouponModel> couponList) {
		this.couponList = couponList;
	}
	public void setCouponright(String couponright) {
		this.couponright = couponright;
	}
	
}
