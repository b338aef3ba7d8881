/*
 * Wraps a single DeliveryAddressModel in the field address, which is null until set.
 */
package com.talrotec.mall.model;

public class DefaultAddressModel {
	private DeliveryAddressModel address;

	public DeliveryAddressModel getAddress() {
		return address;
	}

	public void setAddress(DeliveryAddressModel address) {
		this.address = address;
	}

}
