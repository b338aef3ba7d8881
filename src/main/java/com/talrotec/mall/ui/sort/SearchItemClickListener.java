/*
 * Opens a detail screen for a tapped search result: product detail for type 0 and shop detail
 * otherwise, passing the item's idx as product_id or shop_id.
 */
package com.talrotec.mall.ui.sort;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrotec.mall.model.SearchResultItemModel;
import com.talrotec.mall.ui.goods.GoodsDetailsActivity;
import com.talrotec.mall.ui.main.ShopDetailActivity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter that is read must match searchType, because SearchFragment only creates the
        // adapter for its own type.
        Intent intent;
        // position 0 is the pull-to-refresh header
        if (fragment.searchType == 0) {
            intent = new Intent(fragment.getActivity(), GoodsDetailsActivity.class);
            // Subtracting 1 turns the list position into an adapter index; for example, the first
            // result row at position 1 reads item 0.
            intent.putExtra("product_id", ((SearchResultItemModel) fragment.goodsAdapter.getItem(position - 1)).getIdx());
        } else {
            intent = new Intent(fragment.getActivity(), ShopDetailActivity.class);
            intent.putExtra("shop_id", ((SearchResultItemModel) fragment.shopAdapter.getItem(position - 1)).getIdx());
        }
        fragment.startActivity(intent);
    }
}
