/*
 * Wraps a list of DeliveryAddressModel entries; the setter stores the list reference as given, and
 * it is null until set.
 */
package com.talrotec.mall.model;

import java.util.List;

public class DeliveryAddressListModel {
	private List<DeliveryAddressModel> list;

	public List<DeliveryAddressModel> getList() {
		return list;
	}

	public void setList(List<DeliveryAddressModel> list) {
		this.list = list;
	}

}
