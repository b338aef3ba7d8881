package com.talrotec.mall.ui.order;

/**
 * Holds a group number and a flag saying whether this entry is that group's title.
 */
public class GroupModel{
	private int group;
	private boolean title;
	/**
	 * @return the group
	 */
	public int getGroup() {
		return group;
	}

	/**
	 * @return the title
	 */
	public boolean isTitle() {
		return title;
	}

	/**
	 * @param group
	 *            the group to set
	 */
	public void setGroup(int group) {
		this.group = group;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setIsTitle(boolean title) {
		this.title = title;
	}

};
