/*
 * Holds one page of invite records with its PageModel. Neither field is copied. This holder is not
 * Serializable, though its entries are.
 */
package com.talrotec.mall.model;

import java.util.List;

public class InviteRecordListModel {
	
	private List<InviteRecordModel> inviteRecord;
	private PageModel page;
	
	public List<InviteRecordModel> getInviteRecord() {
		return inviteRecord;
	}
	public PageModel getPage() {
		return page;
	}
	public void setInviteRecord(List<InviteRecordModel> inviteRecord) {
		this.inviteRecord = inviteRecord;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
}
