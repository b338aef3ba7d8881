/*
 * Holds one menu node with the same fields as SortFilterModel plus secondMerchantMenuList, a
 * nested list of SortFilterModel children, giving a two-level tree. The nesting stops there
 * because SortFilterModel has no list field of its own.
 */
package com.talrotec.mall.model;

import java.util.List;

public class SortModel {
	private long createTime;
	private long id;
	private String imgUrl;
	private int layer;
	private long merchantId;
	private String name;
	/**
	 * num is an Object, so any value type or null can be stored, and readers must check its type.
	 */
	private Object num;
	private long parentId;
	/**
	 * The child list reference is stored and returned uncopied, so changes made through either
	 * reference are visible to both holders.
	 */
	private List<SortFilterModel> secondMerchantMenuList;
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

	public List<SortFilterModel> getSecondMerchantMenuList() {
		return this.secondMerchantMenuList;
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

	public void setSecondMerchantMenuList(List<SortFilterModel> secondMerchantMenuList) {
		this.secondMerchantMenuList = secondMerchantMenuList;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
