/*
 * Wraps a list of CouponModel entries under the name platformCouponList; the reference passes
 * through the accessors uncopied.
 */
package com.talrotec.mall.model;

import java.util.List;

public class PackageListModel {
	private List<CouponModel> platformCouponList;

	public List<CouponModel> getPlatformCouponList() {
		return this.platformCouponList;
	}

	public void setPlatformCouponList(List<CouponModel> platformCouponList) {
		this.platformCouponList = platformCouponList;
	}
}
