/*
 * Carries one page of collected merchants as ShopModel entries, the same type BusinessListModel
 * uses, with its PageModel.
 */
package com.talrotec.mall.model;

import java.util.List;

public class CollectShopListModel {
	private List<ShopModel> collectMerchantList;
	private PageModel page;
	public List<ShopModel> getCollectMerchantList() {
		return collectMerchantList;
	}
	public PageModel getPage() {
		return page;
	}
	public void setCollectMerchantList(List<ShopModel> collectMerchantList) {
		this.collectMerchantList = collectMerchantList;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
	
}
