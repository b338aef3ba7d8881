package com.talrotec.mall.model;

/**
 * A banner picture of a shop.
 */
public class ShopBannerModel {

	private String picUrl;

	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
