package com.talrotec.mall.model;

/**
 * A bought product offered for a fast order: an order line plus the merchant
 * name and what the screen keeps (buyNum, choose, isTitle).
 */
public class FastGoodsModel extends OrderInChildModel {

	private String merchantName;
	private int buyNum;
	private boolean choose;
	private boolean isTitle;

	public String getMerchantName() {
		return merchantName;
	}
	public int getBuyNum() {
		return buyNum;
	}
	public boolean isChoose() {
		return choose;
	}
	public boolean isTitle() {
		return isTitle;
	}
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}
	public void setChoose(boolean choose) {
		this.choose = choose;
	}
	public void setIsTitle(boolean isTitle) {
		this.isTitle = isTitle;
	}
}
