package com.talrotec.mall.model;

/**
 * A hot search word. type "merchant" means a shop search, anything else a
 * product search.
 */
public class SearchHotItemModel {

	private String name;
	private String type;

	public String getName() {
		return name;
	}
	public String getType() {
		return type;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setType(String type) {
		this.type = type;
	}
}
