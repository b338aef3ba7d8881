/*
 * Wraps the list of GoodPictureModel entries. This holder is not Serializable, so
 * ObjectOutputStream rejects it even though its entries are.
 */
package com.talrotec.mall.model;

import java.util.List;

public class GoodPictureListModel {
	
	private List<GoodPictureModel> merchantProductPicList;

	public List<GoodPictureModel> getMerchantProductPicList() {
		return merchantProductPicList;
	}

	public void setMerchantProductPicList(List<GoodPictureModel> merchantProductPicList) {
		this.merchantProductPicList = merchantProductPicList;
	}
}
