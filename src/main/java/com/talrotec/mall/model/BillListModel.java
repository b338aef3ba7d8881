/*
 * Carries one page of merchant bills: the ShopBillModel list plus the PageModel for that page.
 */
package com.talrotec.mall.model;

import java.util.List;

/**
 * <pre>
* 类名称：BillListModel
* 类描述：商家账单列表
 * </pre>
 */
public class BillListModel {
	private List<ShopBillModel> list;
	private PageModel page;
	
	public List<ShopBillModel> getList() {
		return list;
	}
	public PageModel getPage() {
		return page;
	}
	public void setList(List<ShopBillModel> list) {
		this.list = list;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
	
}
