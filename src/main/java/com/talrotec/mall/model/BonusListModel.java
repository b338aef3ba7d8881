/*
 * Holds one page of bonus records as TrajectoryModel entries, plus the PageModel for that page.
 * The setters keep the list reference as given, with no copy.
 */
package com.talrotec.mall.model;

import java.io.Serializable;
import java.util.List;

public class BonusListModel implements Serializable {

	private List<TrajectoryModel> myBonusList;
	private PageModel page;
	
	public List<TrajectoryModel> getMyBonusList() {
		return myBonusList;
	}
	public PageModel getPage() {
		return page;
	}
	public void setMyBonusList(List<TrajectoryModel> myBonusList) {
		this.myBonusList = myBonusList;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
}
