/*
 * Flat record that holds either a product row or a shop row, with text fields for display and a
 * numeric id.
 */
package com.talrotec.mall.model;

/**
 * One search row, a product or a shop. price and stock are text, shown as
 * given.
 */
public class SearchResultItemModel {

	/**
	 * Numeric id of the product or shop in this row.
	 */
	private long idx;
	private String name;
	private String price;
	private String stock;
	private String img;
	/**
	 * Both kinds of row share one set of fields, and nothing here marks whether a row is a product
	 * or a shop, so fields that do not apply may be null.
	 */
	private String merchantName;
	/**
	 * Description text, stored as given.
	 */
	private String desc;
	private String address;

	public long getIdx() {
		return idx;
	}
	public String getName() {
		return name;
	}
	public String getPrice() {
		return price;
	}
	public String getStock() {
		return stock;
	}
	public String getImg() {
		return img;
	}
	public String getMerchantName() {
		return merchantName;
	}
	public String getDesc() {
		return desc;
	}
	public String getAddress() {
		return address;
	}
	public void setIdx(long idx) {
		this.idx = idx;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setAddress(String address) {
		this.address = address;
	}
}
