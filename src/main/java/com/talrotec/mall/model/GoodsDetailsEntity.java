/*
 * Gathers the data for one product: the GoodModel itself, its picture list, two lists of price
 * factors, merchant info, user info, a service phone string and whether the product is collected.
 * Each field is stored by reference through its setter, so later changes to a list that was passed
 * in are seen through this object.
 */
package com.talrotec.mall.model;

import java.util.List;

public class GoodsDetailsEntity {

	private MerchantInfoEntity merchantInfo;
	private List<GoodPictureModel> picList;
	/**
	 * Here priceFactor1 and priceFactor2 are lists of strings, while GoodModel holds each as a
	 * single String.
	 */
	private List<String> priceFactor1;
	private List<String> priceFactor2;
	private GoodModel product;
	private UserInfoModel userInfo;
	/**
	 * A plain string with no format check; null until set.
	 */
	private String servicePhone;
	/**
	 * A primitive boolean, so it reads false until setIsCollected is called; its getter is
	 * isCollected().
	 */
	private boolean isCollected;

	public MerchantInfoEntity getMerchantInfo() {
		return merchantInfo;
	}

	public List<GoodPictureModel> getPicList() {
		return picList;
	}

	public List<String> getPriceFactor1() {
		return priceFactor1;
	}

	public List<String> getPriceFactor2() {
		return priceFactor2;
	}

	public GoodModel getProduct() {
		return product;
	}

	public UserInfoModel getUserInfo() {
		return userInfo;
	}

	public boolean isCollected() {
		return isCollected;
	}

	public void setIsCollected(boolean isCollected) {
		this.isCollected = isCollected;
	}

	public void setMerchantInfo(MerchantInfoEntity merchantInfo) {
		this.merchantInfo = merchantInfo;
	}

	public void setPicList(List<GoodPictureModel> picList) {
		this.picList = picList;
	}

	public void setPriceFactor1(List<String> priceFactor1) {
		this.priceFactor1 = priceFactor1;
	}

	public void setPriceFactor2(List<String> priceFactor2) {
		this.priceFactor2 = priceFactor2;
	}

	public void setProduct(GoodModel product) {
		this.product = product;
	}

	public void setUserInfo(UserInfoModel userInfo) {
		this.userInfo = userInfo;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

}
