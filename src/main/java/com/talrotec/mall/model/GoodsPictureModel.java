/*
 * Holds one product picture: its URL, a num int, the productId and productIdx of its product, the
 * merchant id, and create and update timestamps. Fields are set and read through plain accessors
 * without checks.
 */
package com.talrotec.mall.model;

public class GoodsPictureModel {
	private long createTime;
	private long id;
	private long merchantId;
	/**
	 * num is an int stored as given; it reads 0 until set.
	 */
	private int num;
	private String picUrl;
	private long productId;
	/**
	 * productIdx is separate from productId, just as GoodsModel keeps idx beside id.
	 */
	private long productIdx;
	private long updateTime;

	public long getCreateTime() {
		return createTime;
	}

	public long getId() {
		return id;
	}

	public long getMerchantId() {
		return merchantId;
	}

	public int getNum() {
		return num;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public long getProductId() {
		return productId;
	}

	public long getProductIdx() {
		return productIdx;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMerchantId(long merchantId) {
		this.merchantId = merchantId;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public void setProductIdx(long productIdx) {
		this.productIdx = productIdx;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

}
