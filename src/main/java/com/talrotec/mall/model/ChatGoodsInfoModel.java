package com.talrotec.mall.model;

/**
 * Product info sent with a chat message. goodId holds the product id as digits,
 * url the picture.
 */
public class ChatGoodsInfoModel {

	private String goodId;
	private String title;
	private String price;
	private String url;

	public String getGoodId() {
		return goodId;
	}
	public String getTitle() {
		return title;
	}
	public String getPrice() {
		return price;
	}
	public String getUrl() {
		return url;
	}
	public void setGoodId(String goodId) {
		this.goodId = goodId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
