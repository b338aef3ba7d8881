/*
 * Lists shop sort-and-filter options by name. It inflates a row and a ShopFilterViewHolder once
 * per view, and afterwards pulls the holder from the view's tag so that bindView only updates the
 * text.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotec.mall.R;
import com.talrotec.mall.model.ShopSortFilterModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class ShopFilterAdapter extends BaseListAdapter<ShopSortFilterModel> {

    public ShopFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopFilterViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_shop_filter, null);
            holder = new ShopFilterViewHolder(this, convertView);
            convertView.setTag(holder);

        } else {
            holder = (ShopFilterViewHolder) convertView.getTag();
        }

        bindView(holder, getItem(position));

        return convertView;
    }

    /**
     * Only the name is bound, so the layout carries no per-item state beyond its text.
     */
    private void bindView(ShopFilterViewHolder holder, ShopSortFilterModel model) {

        holder.nameView.setText(model.getName());
    }
}
