/*
 * Carries three lists for an order submission as a serializable bean: bonus values as Integers,
 * order ids as Longs and total prices as Strings.
 */
package com.talrotec.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * No size or order relation between the three lists is enforced, and each list reference is stored
 * and returned uncopied.
 */
@SuppressWarnings("serial")
public class OrderSubmitModel implements Serializable {
	private List<Integer> bonusList;
	private List<Long> orderIdList;
	private List<String> totalPriceList;

	public List<Integer> getBonusList() {
		return this.bonusList;
	}

	public List<Long> getOrderIdList() {
		return this.orderIdList;
	}

	public List<String> getTotalPriceList() {
		return this.totalPriceList;
	}

	public void setBonusList(List<Integer> bonusList) {
		this.bonusList = bonusList;
	}

	public void setOrderIdList(List<Long> orderIdList) {
		this.orderIdList = orderIdList;
	}

	public void setTotalPriceList(List<String> totalPriceList) {
		this.totalPriceList = totalPriceList;
	}
}
