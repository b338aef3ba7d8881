/*
 * Holds one address-book contact: id, name, phone, photo id and a decoded photo bitmap. Phone and
 * photo id have setters but no getters, so they can be written but not read back.
 */
package com.yx.contact.model;

import android.graphics.Bitmap;

/**
 * 通讯录查询到的联系人
 */
public class ContactData {
	private long id;
	private String name;
	private String phone;
	private long photo_id;
	private Bitmap photo_bp;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoto_id(long photo_id) {
		this.photo_id = photo_id;
	}

	public Bitmap getPhoto_bp() {
		return photo_bp;
	}

	public void setPhoto_bp(Bitmap photo_bp) {
		this.photo_bp = photo_bp;
	}
}
