/*
 * Handles the reply to the category-list request. In both the success and the failure case it
 * closes the fragment's loading dialog first. It then hands the categories to the fragment, or
 * shows the error message as a toast.
 */
package com.talrotec.mall.ui.sort;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.CategoryListModel;

class CategoryListCallBack implements HttpRequestCallBack {
	final SortFragment fragment;

	CategoryListCallBack(SortFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * The model is read without a null check, so a successful reply must carry a
	 * CategoryListModel.
	 */
	public void onCategoryListLoaded(CategoryListModel model, boolean frombean) {
		this.fragment.dismissLoadingDialog();
		this.fragment.onCategoriesLoaded(model.getBusinessCategoryList());
	}

	@Override
	public void onRequestFailed(String msg) {
		this.fragment.dismissLoadingDialog();
		this.fragment.showToast(msg);
	}

	@Override
	public void onRequestSuccess(Object t, boolean frombean) {
		onCategoryListLoaded((CategoryListModel) t, frombean);
	}

}
