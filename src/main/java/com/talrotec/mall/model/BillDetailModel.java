/*
 * Holds one merchant's bill summary: order counts and amounts split into finished and unfinished,
 * online and offline, and unsettled parts, plus repay amounts, ids, timestamps and the user's name
 * and mobile.
 */
package com.talrotec.mall.model;

/**
 * <pre>
* 类名称：BillDetailModel
* 类描述：商家账单详情
 * </pre>
 */
public class BillDetailModel {
	/**
	 * createTime and updateTime are longs stored as received, with no conversion.
	 */
	private long createTime;
	/**
	 * Each ...Amount field is a double and each ...Num field an int, paired by prefix, as
	 * finishOrderAmount with finishOrderNum.
	 */
	private double finishOrderAmount;
	private int finishOrderNum;
	private long id;
	private long merchantId;
	/**
	 * Offline figures have order and repay forms, each with an unsettled counterpart:
	 * offlineOrderAmount with offlineNosettledOrderAmount, and offlineRepayAmount with
	 * offlineNosettledRepayAmount.
	 */
	private double offlineNosettledOrderAmount;
	private int offlineNosettledOrderNum;
	private double offlineNosettledRepayAmount;
	private double offlineOrderAmount;
	private int offlineOrderNum;
	private double offlineRepayAmount;
	/**
	 * The online group has an unsettled repay amount but, unlike offline, no unsettled order count
	 * or amount field.
	 */
	private double onlineNosettledRepayAmount;
	private double onlineOrderAmount;
	private int onlineOrderNum;
	private double onlineRepayAmount;
	private double unfinishOrderAmount;
	private int unfinishOrderNum;
	private long updateTime;
	/**
	 * userId, usrMobile and usrName sit next to merchantId and the record's own id.
	 */
	private long userId;
	private String usrMobile;
	private String usrName;
	public long getCreateTime() {
		return createTime;
	}
	public double getFinishOrderAmount() {
		return finishOrderAmount;
	}
	public int getFinishOrderNum() {
		return finishOrderNum;
	}
	public long getId() {
		return id;
	}
	public long getMerchantId() {
		return merchantId;
	}
	public double getOfflineNosettledOrderAmount() {
		return offlineNosettledOrderAmount;
	}
	public int getOfflineNosettledOrderNum() {
		return offlineNosettledOrderNum;
	}
	public double getOfflineNosettledRepayAmount() {
		return offlineNosettledRepayAmount;
	}
	public double getOfflineOrderAmount() {
		return offlineOrderAmount;
	}
	public int getOfflineOrderNum() {
		return offlineOrderNum;
	}
	public double getOfflineRepayAmount() {
		return offlineRepayAmount;
	}
	public double getOnlineNosettledRepayAmount() {
		return onlineNosettledRepayAmount;
	}
	public double getOnlineOrderAmount() {
		return onlineOrderAmount;
	}
	public int getOnlineOrderNum() {
		return onlineOrderNum;
	}
	public double getOnlineRepayAmount() {
		return onlineRepayAmount;
	}
	public double getUnfinishOrderAmount() {
		return unfinishOrderAmount;
	}
	public double getUnfinishOrderNum() {
		return unfinishOrderNum;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public long getUserId() {
		return userId;
	}
	public String getUsrMobile() {
		return usrMobile;
	}
	public String getUsrName() {
		return usrName;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setFinishOrderAmount(double finishOrderAmount) {
		this.finishOrderAmount = finishOrderAmount;
	}
	public void setFinishOrderNum(int finishOrderNum) {
		this.finishOrderNum = finishOrderNum;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setMerchantId(long merchantId) {
		this.merchantId = merchantId;
	}
	public void setOfflineNosettledOrderAmount(double offlineNosettledOrderAmount) {
		this.offlineNosettledOrderAmount = offlineNosettledOrderAmount;
	}
	public void setOfflineNosettledOrderNum(int offlineNosettledOrderNum) {
		this.offlineNosettledOrderNum = offlineNosettledOrderNum;
	}
	public void setOfflineNosettledRepayAmount(double offlineNosettledRepayAmount) {
		this.offlineNosettledRepayAmount = offlineNosettledRepayAmount;
	}
	public void setOfflineOrderAmount(double offlineOrderAmount) {
		this.offlineOrderAmount = offlineOrderAmount;
	}
	public void setOfflineOrderNum(int offlineOrderNum) {
		this.offlineOrderNum = offlineOrderNum;
	}
	public void setOfflineRepayAmount(double offlineRepayAmount) {
		this.offlineRepayAmount = offlineRepayAmount;
	}
	public void setOnlineNosettledRepayAmount(double onlineNosettledRepayAmount) {
		this.onlineNosettledRepayAmount = onlineNosettledRepayAmount;
	}
	public void setOnlineOrderAmount(double onlineOrderAmount) {
		this.onlineOrderAmount = onlineOrderAmount;
	}
	public void setOnlineOrderNum(int onlineOrderNum) {
		this.onlineOrderNum = onlineOrderNum;
	}
	public void setOnlineRepayAmount(double onlineRepayAmount) {
		this.onlineRepayAmount = onlineRepayAmount;
	}
	public void setUnfinishOrderAmount(double unfinishOrderAmount) {
		this.unfinishOrderAmount = unfinishOrderAmount;
	}
	public void setUnfinishOrderNum(int unfinishOrderNum) {
		this.unfinishOrderNum = unfinishOrderNum;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setUsrMobile(String usrMobile) {
		this.usrMobile = usrMobile;
	}
	public void setUsrName(String usrName) {
		this.usrName = usrName;
	}
	
}
