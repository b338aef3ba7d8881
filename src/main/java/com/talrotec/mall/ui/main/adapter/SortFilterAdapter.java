/*
 * Lays out category filters as a two-column grid. It controls each cell's dividers from its
 * position and the item count, and colours the text of the chosen cell. setChooseIndex changes the
 * choice and triggers a redraw, and getChooseIndex reports it back to the caller.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotec.mall.R;
import com.talrotec.mall.model.CategoryFilterModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class SortFilterAdapter extends BaseListAdapter<CategoryFilterModel> {

    /**
     * Index of the highlighted cell. It starts at 0.
     */
    private int chooseIndex = 0;

    public SortFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortFilterViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_sort_filter, null);

            holder = new SortFilterViewHolder(this, convertView);

            convertView.setTag(holder);

        } else {
            holder = (SortFilterViewHolder) convertView.getTag();
        }

        // Both dividers are reset first, so a recycled cell does not keep the visibility from its
        // previous position.
        holder.leftDivider.setVisibility(View.GONE);
        holder.rightDivider.setVisibility(View.GONE);

        // Even positions form the left column, so only those cells show the left divider.
        if (position % 2 == 0) {
            holder.leftDivider.setVisibility(View.VISIBLE);
        }

        // Items of the last row of the two-column grid get no bottom divider
        if (getCount() % 2 == 0) {
            if (position < getCount() - 2) {
                holder.rightDivider.setVisibility(View.VISIBLE);
            }

        } else if (position < getCount() - 1) {
            holder.rightDivider.setVisibility(View.VISIBLE);
        }

        // Only the text colour marks the chosen cell.
        if (chooseIndex == position) {
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.title_child));
        } else {
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.body_normal));
        }

        holder.nameView.setText(getItem(position).getCategory());

        return convertView;
    }


    public void setChooseIndex(int chooseIndex) {
        this.chooseIndex = chooseIndex;

        this.notifyDataSetChanged();
    }

    public int getChooseIndex() {
        return chooseIndex;
    }
}
