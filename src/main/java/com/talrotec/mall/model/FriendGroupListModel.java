/*
 * Wraps the list of FriendGroupModel groups. The list is stored and returned by reference, with no
 * copy and no null check.
 */
package com.talrotec.mall.model;

import java.io.Serializable;
import java.util.List;

public class FriendGroupListModel implements Serializable {

	private List<FriendGroupModel> relationList;

	public List<FriendGroupModel> getRelationList() {
		return relationList;
	}

	public void setRelationList(List<FriendGroupModel> relationList) {
		this.relationList = relationList;
	}
}
