/*
 * Opens goods details for the tapped item in the goods fragment's list.
 */
package com.talrotec.mall.ui.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talrotec.mall.model.GoodsModel;

/**
 * 点击商品项的回调
 */
class GoodsFragmentItemClickListener implements OnItemClickListener {

    /**
     * 用于操作的对象
     */
    final GoodsFragment fragment;

    GoodsFragmentItemClickListener(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The list position is one higher than the adapter index, so tapping position 3 opens the
        // goods of adapter item 2.
        fragment.openGoodsDetails(((GoodsModel)fragment. goodsAdapter.getItem(
                position - 1)).getIdx());
    }

}
