/*
 * Carries one page of collected products: the CollectGoodsModel list under collectProductList,
 * with its PageModel.
 */
package com.talrotec.mall.model;

import java.util.List;

public class CollectGoodsListModel {
	private List<CollectGoodsModel> collectProductList;
	private PageModel page;
	public List<CollectGoodsModel> getCollectProductList() {
		return collectProductList;
	}
	public PageModel getPage() {
		return page;
	}
	public void setCollectProductList(
			List<CollectGoodsModel> collectProductList) {
		this.collectProductList = collectProductList;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
	
}
