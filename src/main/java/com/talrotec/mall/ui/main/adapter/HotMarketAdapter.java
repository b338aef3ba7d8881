/*
 * Shows hot-sale business categories as a picture and a category name. New rows are inflated with
 * a HotMarketViewHolder stored as their tag, and every row, new or recycled, goes through
 * bindView.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.BusinessCategoryModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class HotMarketAdapter extends BaseListAdapter<BusinessCategoryModel> {

    public HotMarketAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_hot_sale, null);
            convertView.setTag(new HotMarketViewHolder(this, convertView));

        }
        // The holder comes from the tag set at inflation time, so every row this adapter returns
        // must have been inflated here.
        bindView(getItem(position), (HotMarketViewHolder) convertView.getTag());

        return convertView;
    }

    private void bindView(BusinessCategoryModel model, HotMarketViewHolder holder) {

        // Images are always requested as a fixed 200x200 thumbnail. When the category has no image
        // URL, the local hot-sale placeholder is set, which also replaces any image left over from
        // a recycled row.
        if (!TextUtils.isEmpty(model.getImgUrl())) {
            ImageLoadManager.getInstance().loadImage(holder.imageView,
                    model.getImgUrl() + "?imageMogr2/thumbnail/200x200",
                    0);

        } else {
            holder.imageView.setImageResource(R.drawable.icon_default_hot_sale);
        }
        holder.categoryView.setText(model.getCategory());

    }

}
