/*
 * Pairs a list of FastGoodsModel items with a PageModel; both are stored as given and are null
 * until set.
 */
package com.talrotec.mall.model;

import java.util.List;

public class FastGoodsMainModel {
	private List<FastGoodsModel> list;
	private PageModel page;

	public List<FastGoodsModel> getList() {
		return list;
	}

	public PageModel getPage() {
		return page;
	}

	public void setList(List<FastGoodsModel> list) {
		this.list = list;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

}
