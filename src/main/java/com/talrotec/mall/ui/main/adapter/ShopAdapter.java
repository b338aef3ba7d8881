/*
 * Shows shops using BusinessItemLayout as the row view. It hides its line once, at creation, and
 * refills it through initData on every bind, reusing the recycled layout when one is offered.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talrotec.mall.model.ShopModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.ui.main.view.BusinessItemLayout;

public class ShopAdapter extends BaseListAdapter<ShopModel> {

    public ShopAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusinessItemLayout layout = null;
        if (convertView == null) {
            layout = new BusinessItemLayout(mContext);
            layout.hideLine();
        } else {
            // The cast relies on every recycled view having been built by this adapter.
            layout = (BusinessItemLayout) convertView;
        }

        layout.initData(getItem(position));
        return layout;
    }

}
