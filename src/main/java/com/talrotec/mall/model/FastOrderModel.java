/*
 * Holds a list of FastOrderDetailModel entries together with a PageModel; each is stored by
 * reference and is null until set.
 */
package com.talrotec.mall.model;

import java.util.List;

public class FastOrderModel {
	private List<FastOrderDetailModel> list;
	private PageModel page;

	public List<FastOrderDetailModel> getList() {
		return list;
	}

	public PageModel getPage() {
		return page;
	}

	public void setList(List<FastOrderDetailModel> list) {
		this.list = list;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

}
