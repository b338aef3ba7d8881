/*
 * Pairs an int flag with a PlatformCityModel. Nothing ties the two together, and homeMerchantDto
 * is null until set.
 */
package com.talrotec.mall.model;

public class CheckCityModel {
	
	private int flag;
	private PlatformCityModel homeMerchantDto;
	
	public int getFlag() {
		return flag;
	}
	public PlatformCityModel getHomeMerchantDto() {
		return homeMerchantDto;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setHomeMerchantDto(PlatformCityModel homeMerchantDto) {
		this.homeMerchantDto = homeMerchantDto;
	}
	
}
