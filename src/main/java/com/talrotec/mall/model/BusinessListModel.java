/*
 * Carries one page of merchants: the ShopModel list under merchantList, with its PageModel.
 */
package com.talrotec.mall.model;

import java.util.List;

public class BusinessListModel {
	private List<ShopModel> merchantList;
	private PageModel page;
	public List<ShopModel> getMerchantList() {
		return merchantList;
	}
	public PageModel getPage() {
		return page;
	}
	public void setMerchantList(List<ShopModel> merchantList) {
		this.merchantList = merchantList;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
	
}
