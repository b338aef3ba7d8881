/*
 * Pairs a PageModel with a list of GoodModel entries; both references are stored and returned as
 * given, and each is null until set.
 */
package com.talrotec.mall.model;

import java.util.List;

public class SortGoodsListModel {
	private PageModel page;
	private List<GoodModel> productList;

	public PageModel getPage() {
		return this.page;
	}

	public List<GoodModel> getProductList() {
		return this.productList;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public void setProductList(List<GoodModel> productList) {
		this.productList = productList;
	}
}
