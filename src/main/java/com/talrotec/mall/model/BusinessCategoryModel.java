package com.talrotec.mall.model;

/**
 * <pre>
* 类名称：BusinessCategoryModel
* 类描述：商家分类
 * </pre>
 */
public class BusinessCategoryModel {
	/**
	 * Same fields as CategoryModel, but without the second-level list.
	 */
	private String category;
	private long id;
	private String imgUrl;
	private int isHome;
	private int layer;
	private long parentId;
	private int sort;
	public String getCategory() {
		return category;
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
	public long getParentId() {
		return parentId;
	}
	public int getSort() {
		return sort;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	/**
	 * Takes a long, like the field, so CategoryFilterModel can take the same ids as CategoryModel.
	 */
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
	/**
	 * Takes a long, like setId.
	 */
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	
}
