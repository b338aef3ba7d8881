/*
 * Lists popular cities by name only. It inflates a row and its HotCityViewHolder the first time,
 * and afterwards reuses both from the view's tag.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotec.mall.R;
import com.talrotec.mall.model.CityModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class HotCityAdapter extends BaseListAdapter<CityModel> {

    public HotCityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_hot_city, null);
            holder = new HotCityViewHolder(this, convertView);

            convertView.setTag(holder);

        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }


        // The name is set only when the item exists and has a non-empty city name. Otherwise the
        // TextView keeps whatever text it already holds.
        if (null != getItem(position) && !TextUtils.isEmpty(getItem(position).getCityName())) {
            holder.nameView.setText(getItem(position).getCityName());
        }

        return convertView;
    }
}
