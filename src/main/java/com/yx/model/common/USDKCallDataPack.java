/*
 * Data pack for call traffic that carries head and body bytes exactly as set, instead of building
 * the head from mHeadDataPacket and encrypting a body string. setBody also keeps the body as a
 * String in the platform charset. Each length reads 0 while its part is unset.
 */
package com.yx.model.common;

import org.bson.BSON;

/**
 * 呼叫数据包
 * 
 */
public class USDKCallDataPack extends USDKDataPack {
	private byte[] headByte = null;

	private byte[] bodyByte = null;

	private String bodyString = "";

	public USDKCallDataPack() {
		isCallData = true;
	}

	@Override
	public byte[] getBody() {
		return bodyByte;
	}

	@Override
	public int getBodyLength() {
		return getBody() == null ? 0 : getBody().length;
	}

	@Override
	public String getBodyString() {
		return bodyString;
	}

	@Override
	public byte[] getHead() {
		return headByte;
	}

	@Override
	public int getHeadLength() {
		return getHead() == null ? 0 : getHead().length;
	}

	public void setBody(byte[] body) {
		this.bodyByte = body;
		bodyString = new String(body);
	}

	public void setHead(byte[] head) {
		this.headByte = head;
		BSON.decode(head);
	}
}
