/*
 * Holds client version data as Strings: the current version, a download link, a must-version and
 * an update description.
 */
package com.talrotec.mall.model;

public class AppVersion {
	private String clientVersion;
	private String downloadUrl;
	/**
	 * Kept as a String like clientVersion; nothing here compares the two.
	 */
	private String mustVersion;
	private String updateDes;
	public String getClientVersion() {
		return clientVersion;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public String getMustVersion() {
		return mustVersion;
	}
	public String getUpdateDes() {
		return updateDes;
	}
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public void setMustVersion(String mustVersion) {
		this.mustVersion = mustVersion;
	}
	public void setUpdateDes(String updateDes) {
		this.updateDes = updateDes;
	}
	
}
