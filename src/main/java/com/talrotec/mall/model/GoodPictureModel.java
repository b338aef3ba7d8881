/*
 * Describes one product picture: its URL, an int num, a merchant id, and both a productId and a
 * productIdx, like the id and idx pair on GoodModel. Creation and update times are held as long.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

public class GoodPictureModel implements Serializable {
	
	private long createTime;
	private long id;
	private long merchantId;
	private int num;
	private String picUrl;
	/**
	 * Nothing here checks that productId and productIdx refer to the same product.
	 */
	private long productId;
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
