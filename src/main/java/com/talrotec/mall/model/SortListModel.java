/*
 * Wraps a list of SortModel entries as mechantMenuList; the reference passes through the accessors
 * without copying.
 */
package com.talrotec.mall.model;

import java.util.List;

public class SortListModel {
	private List<SortModel> mechantMenuList;

	public List<SortModel> getMechantMenuList() {
		return this.mechantMenuList;
	}

	public void setMechantMenuList(List<SortModel> mechantMenuList) {
		this.mechantMenuList = mechantMenuList;
	}
}
