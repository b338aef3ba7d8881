/*
 * Opens GoodsDetailsActivity for a tapped cell of the recommended-goods grid and passes that
 * item's idx as the product_id extra.
 */
package com.talrotec.mall.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrotec.mall.model.GoodsModel;
import com.talrotec.mall.ui.goods.GoodsDetailsActivity;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {

	final ShopFragment fragment;

	GoodsItemClickListener(ShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), GoodsDetailsActivity.class);
		// The position is used unchanged as the index into ShopFragment.goodsAdapter; no header
		// row is subtracted.
		intent.putExtra("product_id", ((GoodsModel) fragment.goodsAdapter.getItem(position)).getIdx());
		fragment.startActivity(intent);
	}

}
