/*
 * Describes a merchant category by id, parent id, layer, home-page flag, sort value and image, and
 * can carry a nested list of second-level entries as CategoryFilterModel objects.
 */
package com.talrotec.mall.model;

import java.util.List;

/**
 * <pre>
* 类名称：CategoryModel
* 类描述：商家分类
 * </pre>
 */
public class CategoryModel {
	private String category;
	/**
	 * id and parentId are both longs, so a child's parentId holds a parent's id unchanged.
	 */
	private long id;
	private String imgUrl;
	private int isHome; // 是否首页显示
	private int layer; //  级别
	private long parentId; //父级分类
	private int sort;//排序值
	/**
	 * Stays null until set, so code that walks it needs a null check.
	 */
	private List<CategoryFilterModel> secondBusinessCategoryList;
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
	public List<CategoryFilterModel> getSecondBusinessCategoryList() {
		return secondBusinessCategoryList;
	}
	public int getSort() {
		return sort;
	}
	public void setCategory(String category) {
		this.category = category;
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
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}
	public void setSecondBusinessCategoryList(
			List<CategoryFilterModel> secondBusinessCategoryList) {
		this.secondBusinessCategoryList = secondBusinessCategoryList;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
}
