/*
 * Wraps the list of HotCityModel entries by reference; like its entries, it is not Serializable.
 */
package com.talrotec.mall.model;

import java.util.List;

public class HotCityListModel {
	
	private List<HotCityModel> hotCityList;

	public List<HotCityModel> getHotCityList() {
		return hotCityList;
	}

	public void setHotCityList(List<HotCityModel> hotCityList) {
		this.hotCityList = hotCityList;
	}
}
