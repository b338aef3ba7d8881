/*
 * Holds client startup data: the same four version fields as AppVersion (clientVersion,
 * downloadUrl, mustVersion, updateDes), plus an ad image URL, its link and a target string.
 */
package com.talrotec.mall.model;

public class ClientInfoModel {
	private String  adImageLink;
	private String  adImageUrl;
	/**
	 * Version values are Strings, so any comparison would have to parse them; none happens here.
	 */
	private String  clientVersion;
	private String  downloadUrl;
	private String  mustVersion;
	/**
	 * target is a plain String; this class gives its values no meaning.
	 */
	private String  target;
	private String  updateDes;
	public String getAdImageLink() {
		return adImageLink;
	}
	public String getAdImageUrl() {
		return adImageUrl;
	}
	public String getClientVersion() {
		return clientVersion;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public String getMustVersion() {
		return mustVersion;
	}
	public String getTarget() {
		return target;
	}
	public String getUpdateDes() {
		return updateDes;
	}
	public void setAdImageLink(String adImageLink) {
		this.adImageLink = adImageLink;
	}
	public void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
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
	public void setTarget(String target) {
		this.target = target;
	}
	public void setUpdateDes(String updateDes) {
		this.updateDes = updateDes;
	}
	
}
