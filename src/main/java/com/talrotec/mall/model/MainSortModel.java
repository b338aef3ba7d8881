/*
 * Describes one entry with a long id and parentId, an int layer, a name and image URL, int isHome
 * and homeNum values, a merchant id, a num and timestamps.
 */
package com.talrotec.mall.model;

public class MainSortModel {
	
	private long createTime;
	private int homeNum;
	private long id;
	private String imgUrl;
	/**
	 * isHome and homeNum are independent ints; setting one does not change the other.
	 */
	private int isHome;
	/**
	 * Stored as given; nothing checks it against the layer of the parent entry.
	 */
	private int layer;
	private long merchantId;
	private String name;
	private int num;
	/**
	 * Links an entry to another by id. There is no child list, so a tree has to be built by
	 * matching parentId against id across entries.
	 */
	private long parentId;
	private long updateTime;
	
	public long getCreateTime() {
		return createTime;
	}
	public int getHomeNum() {
		return homeNum;
	}
	public long getId() {
		return id;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public int getIsHome() {
		return isHome;
	}
	public int getLayer() {
		return layer;
	}
	public long getMerchantId() {
		return merchantId;
	}
	public String getName() {
		return name;
	}
	public int getNum() {
		return num;
	}
	public long getParentId() {
		return parentId;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setHomeNum(int homeNum) {
		this.homeNum = homeNum;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setIsHome(int isHome) {
		this.isHome = isHome;
	}
	public void setLayer(int layer) {
		this.layer = layer;
	}
	public void setMerchantId(long merchantId) {
		this.merchantId = merchantId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
