/*
 * Wraps a list of MessageBoxModel entries; the getter returns and the setter stores the same list
 * reference without copying.
 */
package com.talrotec.mall.model;

import java.util.List;

public class MessageBoxListModel {
	private List<MessageBoxModel> messageBoxTypeList;

	public List<MessageBoxModel> getMessageBoxTypeList() {
		return this.messageBoxTypeList;
	}

	public void setMessageBoxTypeList(List<MessageBoxModel> messageBoxTypeList) {
		this.messageBoxTypeList = messageBoxTypeList;
	}
}
