package com.talrotec.mall.model;

/**
 * Upload token: the key to upload under and the url of the uploaded file.
 */
public class TokenModel {

	private String token;
	private String key;
	private String url;

	public String getToken() {
		return token;
	}
	public String getKey() {
		return key;
	}
	public String getUrl() {
		return url;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
