/*
 * Shows a list of sort options in which one row, chooseIndex, is drawn as selected. The selected
 * row gets a white background, a visible indicator, highlight text colour and a hidden divider.
 * Every other row gets the opposite settings. setChooseIndex stores the new choice and asks the
 * list to redraw, so the highlight moves.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotec.mall.R;
import com.talrotec.mall.model.ShopSortModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class ShopSortAdapter extends BaseListAdapter<ShopSortModel> {

    /**
     * Starts at 0, so the first row is selected until setChooseIndex is called. A value outside
     * the list leaves no row highlighted.
     */
    private int chooseIndex = 0;

    public ShopSortAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopSortViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_shop_sort, null);
            holder = new ShopSortViewHolder(this, convertView);
            convertView.setTag(holder);

        } else {
            holder = (ShopSortViewHolder) convertView.getTag();
        }

        // Both branches set the same four properties, which resets a recycled row that was last
        // drawn in the other state.
        if (position == chooseIndex) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.indicatorView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.title_child));

            holder.dividerView.setVisibility(View.GONE);

        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_normal));
            holder.indicatorView.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.title_normal));

            holder.dividerView.setVisibility(View.VISIBLE);
        }

        bindView(getItem(position), holder);

        return convertView;
    }

    private void bindView(ShopSortModel model, ShopSortViewHolder holder) {
        holder.nameView.setText(model.getName());
    }

    /**
     * Calling notifyDataSetChanged makes the list rebind the visible rows with the new selection.
     */
    public void setChooseIndex(int chooseIndex) {
        this.chooseIndex = chooseIndex;
        this.notifyDataSetChanged();
    }
}
