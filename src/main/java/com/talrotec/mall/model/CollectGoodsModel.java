/*
 * Plain record of a collected product, holding its id, name, picture, price and status for
 * display.
 */
package com.talrotec.mall.model;

/**
 * A collected product. productStatus 1 means on sale.
 */
public class CollectGoodsModel {

	/**
	 * The product id is a long, unlike the string ids of the chat models.
	 */
	private long productIdx;
	private String name;
	private String picUrl;
	private double price;
	/**
	 * Only the value 1 is described; any other value has no meaning in this class.
	 */
	private int productStatus;

	public long getProductIdx() {
		return productIdx;
	}
	public String getName() {
		return name;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public double getPrice() {
		return price;
	}
	public int getProductStatus() {
		return productStatus;
	}
	public void setProductIdx(long productIdx) {
		this.productIdx = productIdx;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setProductStatus(int productStatus) {
		this.productStatus = productStatus;
	}
}
