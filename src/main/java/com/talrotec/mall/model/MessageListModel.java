/*
 * Pairs a list of SystemMessageModel entries with a totalCounts figure; totalCounts is set on its
 * own and is not computed from the list's size.
 */
package com.talrotec.mall.model;

import java.util.List;

public class MessageListModel {
	private List<SystemMessageModel> messageBoxList;
	private int totalCounts;

	public List<SystemMessageModel> getMessageBoxList() {
		return this.messageBoxList;
	}

	public int getTotalCounts() {
		return this.totalCounts;
	}

	public void setMessageBoxList(List<SystemMessageModel> messageBoxList) {
		this.messageBoxList = messageBoxList;
	}

	public void setTotalCounts(int totalCounts) {
		this.totalCounts = totalCounts;
	}
}
