package com.talrotec.mall.model;

import java.io.Serializable;

/**
 * An area (district) of a city. Serializable, as it is passed in an Intent.
 * Ids here are int, like CityModel's.
 */
public class AreaModel implements Serializable {

	private int areaId;
	private String areaName;

	public int getAreaId() {
		return areaId;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
