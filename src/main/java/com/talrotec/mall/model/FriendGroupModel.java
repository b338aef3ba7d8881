/*
 * Describes one group: a long id, a name, its FriendModel members and an int size.
 */
package com.talrotec.mall.model;

import java.io.Serializable;
import java.util.List;

public class FriendGroupModel implements Serializable {
	
	private long groupId;
	private String groupName;
	private List<FriendModel> list;
	/**
	 * Set on its own, so nothing keeps it equal to list.size(). A group with size 5 may hold a
	 * list of 3, or a null list.
	 */
	private int size;
	
	public long getGroupId() {
		return groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public List<FriendModel> getList() {
		return list;
	}
	public int getSize() {
		return size;
	}
	
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setList(List<FriendModel> list) {
		this.list = list;
	}
	public void setSize(int size) {
		this.size = size;
	}
}
