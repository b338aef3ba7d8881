/*
 * Holds the name view and the two divider views of one grid cell. The field rightDivider is bound
 * to the view with id item_filter_bottom_divider.
 */
package com.talrotec.mall.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrotec.mall.R;

class SortFilterViewHolder {
    final SortFilterAdapter adapter;

    TextView nameView;
    View leftDivider;
    View rightDivider;

    public SortFilterViewHolder(SortFilterAdapter adapter, View itemView) {
        this.adapter = adapter;

        nameView = (TextView) itemView.findViewById(R.id.item_name);
        leftDivider = itemView.findViewById(R.id.item_filter_left_divider);
        rightDivider = itemView.findViewById(R.id.item_filter_bottom_divider);
    }
}
