package com.talrotec.mall.model;

/**
 * Release channel, read from the app package as "id_name".
 */
public class ChannelModel {

	private String channelId;
	private String channelName;

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	@Override
	public String toString() {
		return channelId + "_" + channelName;
	}
}
