/*
 * Wraps a BSON document: putExtra sets fields, getIntExtra reads them and toBsonByte encodes the
 * whole document.
 */
package com.yx.model.common;

import org.bson.BSON;
import org.bson.BSONObject;
import org.bson.BasicBSONObject;

/**
 * TCP报文的BSON头
 */
public class USDKHeadDataPacket {
	public BSONObject person = new BasicBSONObject();

	public void putExtra(String key, Object value) {
		person.put(key, value);
	}

	/** 取整数字段，没有该字段时为0 */
	public int getIntExtra(String key) {
		Object value = person == null ? null : person.get(key);
		// Any Number type is accepted, so a stored long or double also converts; for example, 3.7
		// reads as 3. A missing or non-numeric field reads as 0.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public byte[] toBsonByte() {
		return BSON.encode(person);
	}
}
