/*
 * Bundles five lists in one object: BannerModel ads, business categories, merchants as ShopModel,
 * platform coupons as CouponModel and suggested products as GoodsModel. Each list is stored by
 * reference through its setter and is null until set, so readers check for null before iterating.
 */
package com.talrotec.mall.model;

import java.util.List;

public class MainIndexModel {

	private List<BannerModel> adList;
	private List<BusinessCategoryModel> businessCategoryList;
	private List<ShopModel> homeMerchantList;
	/**
	 * Uses CouponModel, with int amounts, not CouponsModel.
	 */
	private List<CouponModel> platformCouponList;
	/**
	 * Uses GoodsModel, whose priceFactor fields are single strings.
	 */
	private List<GoodsModel> suggestProductList;

	public List<BannerModel> getAdList() {
		return adList;
	}

	public List<BusinessCategoryModel> getBusinessCategoryList() {
		return businessCategoryList;
	}

	public List<ShopModel> getHomeMerchantList() {
		return homeMerchantList;
	}

	public List<CouponModel> getPlatformCouponList() {
		return platformCouponList;
	}

	public List<GoodsModel> getSuggestProductList() {
		return suggestProductList;
	}

	public void setAdList(List<BannerModel> adList) {
		this.adList = adList;
	}

	public void setBusinessCategoryList(List<BusinessCategoryModel> businessCategoryList) {
		this.businessCategoryList = businessCategoryList;
	}

	public void setHomeMerchantList(List<ShopModel> homeMerchantList) {
		this.homeMerchantList = homeMerchantList;
	}

	public void setPlatformCouponList(List<CouponModel> platformCouponList) {
		this.platformCouponList = platformCouponList;
	}

	public void setSuggestProductList(List<GoodsModel> suggestProductList) {
		this.suggestProductList = suggestProductList;
	}

}
