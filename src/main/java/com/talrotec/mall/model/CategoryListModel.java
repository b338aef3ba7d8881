/*
 * Wraps a list of CategoryModel entries under businessCategoryList; it holds no paging data.
 */
package com.talrotec.mall.model;

import java.util.List;

/**
 * <pre>
* 类名称：CategoryListModel
* 类描述：商铺分类列表
 * </pre>
 */
public class CategoryListModel {
	private List<CategoryModel> businessCategoryList;

	public List<CategoryModel> getBusinessCategoryList() {
		return businessCategoryList;
	}

	public void setBusinessCategoryList(
			List<CategoryModel> businessCategoryList) {
		this.businessCategoryList = businessCategoryList;
	}
	
}
