/*
 * Holds one menu node with its name, image, layer, parent link and owning merchant. SortModel
 * nests a list of these under secondMerchantMenuList.
 */
package com.talrotec.mall.model;

public class SortFilterModel {
	private long createTime;
	private long id;
	private String imgUrl;
	private int layer;
	private long merchantId;
	private String name;
	/**
	 * num is typed Object, so it holds whatever is set, including null, a number or a string;
	 * readers need an instanceof check or a cast before using it as a number.
	 */
	private Object num;
	/**
	 * parentId and layer are stored independently; nothing checks that a child's layer follows its
	 * parent's.
	 */
	private long parentId;
	private long updateTime;

	public long getCreateTime() {
		return this.createTime;
	}

	public long getId() {
		return this.id;
	}

	public String getImgUrl() {
		return this.imgUrl;
	}

	public int getLayer() {
		return this.layer;
	}

	public long getMerchantId() {
		return this.merchantId;
	}

	public String getName() {
		return this.name;
	}

	public Object getNum() {
		return this.num;
	}

	public long getParentId() {
		return this.parentId;
	}

	public long getUpdateTime() {
		return this.updateTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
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

	public void setNum(Object num) {
		this.num = num;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
