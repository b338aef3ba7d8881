/*
 * Renders a list of cities with a letter header above each group, and supports fast-scroll section
 * lookup through SectionIndexer. A section index is the character code of a city's first letter,
 * so getSectionForPosition and getPositionForSection convert between rows and letters. bindView
 * uses both: a row shows the header only when the scan for its letter lands on that same row.
 * Cities sharing a first letter must therefore sit next to each other in the data.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.talrotec.mall.R;
import com.talrotec.mall.model.CityModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

import java.util.List;

public class CityAdapter extends BaseListAdapter<CityModel> implements
        SectionIndexer {

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.layout_item_city, null);
            convertView.setTag(new CityViewHolder(this, convertView));
        }
        bindView(position, getItem(position),
                (CityViewHolder) convertView.getTag());

        return convertView;
    }

    /**
     * Worked example: for cities starting with B, B, C at rows 0 to 2, row 1 maps to section 'B',
     * which scans back to row 0. Since 0 is not 1, its header is hidden.
     */
    private void bindView(int position, CityModel model, CityViewHolder holder) {
        // Show the letter header only on the first city of each section
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(model.getFirstChar());

        } else {
            holder.letterView.setVisibility(View.GONE);
        }

        holder.nameView.setText(model.getCityName());
    }

    /**
     * Scans from the top for the first city whose first character equals sectionIndex and returns
     * its row, or -1 when none matches. Each call is linear in the list size.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        List<CityModel> list = getData();
        for (int j = 0; j < getCount(); j++) {
            char firstChar = list.get(j).getFirstChar().charAt(0);
            if (firstChar == sectionIndex) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Returns the first character's code, for example 66 for "B". getFirstChar must be non-empty
     * for every item.
     */
    @Override
    public int getSectionForPosition(int position) {
        return getData().get(position).getFirstChar().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
