/*
 * Shows each ShopBillModel's merchant as a BusinessItemLayout row. A new layout is created with
 * its divider line hidden only when no recycled view is offered; otherwise the recycled view is
 * reused and refilled through initData.
 */
package com.talrotec.mall.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talrotec.mall.model.ShopBillModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.ui.main.view.BusinessItemLayout;

public class BillShopAdapter extends BaseListAdapter<ShopBillModel> {

    public BillShopAdapter(Context context){
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View businessItemLayout;

        if(convertView == null){
            BusinessItemLayout layout = new BusinessItemLayout(mContext);
            layout.hideLine();
            businessItemLayout = layout;
        }else{
            businessItemLayout = convertView;
        }

        ShopBillModel model = getItem(position);
        // The cast assumes every recycled view was made by this method.
        BusinessItemLayout layout = (BusinessItemLayout)businessItemLayout;
        layout.initData(model.getMerchant());

        return businessItemLayout;
    }

}
