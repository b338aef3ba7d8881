/*
 * Holds one relation entry: ids of the related merchant and user, the related user's picture URL,
 * name and remark name, an int type and the owning userId. The long ids default to 0 and the
 * strings to null when never set.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

public class FriendModel implements Serializable {

	private long relationMerchantId;
	private String relationPicUrl;
	private long relationUserId;
	private String relationUserName;
	/**
	 * Kept apart from relationUserName. This class holds both and does not pick one to show.
	 */
	private String relationUserRemarkName;
	/**
	 * A bare int, with no constants or range check here.
	 */
	private int type;
	private long userId;
	
	public long getRelationMerchantId() {
		return relationMerchantId;
	}
	public String getRelationPicUrl() {
		return relationPicUrl;
	}
	public long getRelationUserId() {
		return relationUserId;
	}
	public String getRelationUserName() {
		return relationUserName;
	}
	public String getRelationUserRemarkName() {
		return relationUserRemarkName;
	}
	public int getType() {
		return type;
	}
	public long getUserId() {
		return userId;
	}
	
	public void setRelationMerchantId(long relationMerchantId) {
		this.relationMerchantId = relationMerchantId;
	}
	public void setRelationPicUrl(String relationPicUrl) {
		this.relationPicUrl = relationPicUrl;
	}
	public void setRelationUserId(long relationUserId) {
		this.relationUserId = relationUserId;
	}
	public void setRelationUserName(String relationUserName) {
		this.relationUserName = relationUserName;
	}
	public void setRelationUserRemarkName(String relationUserRemarkName) {
		this.relationUserRemarkName = relationUserRemarkName;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
