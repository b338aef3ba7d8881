package com.talrotec.mall.model;

import java.io.Serializable;

/**
 * Paging data of a list reply. Callers stop loading more once the list holds
 * totalCounts rows.
 */
public class PageModel implements Serializable {

	private int totalCounts;

	public int getTotalCounts() {
		return totalCounts;
	}
	public void setTotalCounts(int totalCounts) {
		this.totalCounts = totalCounts;
	}
}
