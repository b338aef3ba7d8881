/*
 * Describes one contact: name, address, brief intro, head image URL, the namePyAbbrFirst string,
 * an int type and a user id.
 */
package com.talrotec.mall.model;

public class ContactInfoModel {
	private String address;
	private String briefIntro;
	private String contactName;
	private String headUrl;
	private String namePyAbbrFirst;
	/**
	 * type is an int whose values this class does not define; userId is a long, as in
	 * BillDetailModel.
	 */
	private int type;
	private long userId;
	public String getAddress() {
		return address;
	}
	public String getBriefIntro() {
		return briefIntro;
	}
	public String getContactName() {
		return contactName;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public String getNamePyAbbrFirst() {
		return namePyAbbrFirst;
	}
	public int getType() {
		return type;
	}
	public long getUserId() {
		return userId;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBriefIntro(String briefIntro) {
		this.briefIntro = briefIntro;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public void setNamePyAbbrFirst(String namePyAbbrFirst) {
		this.namePyAbbrFirst = namePyAbbrFirst;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
