/*
 * Renders the category list and highlights one chosen row. That row gets a different background, a
 * visible check mark, a highlight text colour and no arrow. Row views are recycled through
 * CategoryViewHolder tags. setChooseIndex moves the highlight and redraws the whole list.
 */
package com.talrotec.mall.ui.sort.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotec.mall.R;
import com.talrotec.mall.model.CategoryModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class CategoryAdapter extends BaseListAdapter<CategoryModel> {
	/**
	 * This is the position of the highlighted row. It starts at 0, so the first category shows as
	 * chosen before any selection is made.
	 */
	private int chooseIndex = 0;

	public CategoryAdapter(Context context) {
		super(context);
	}

	private void bindView(CategoryModel model, CategoryViewHolder viewHolder) {
		viewHolder.nameView.setText(model.getCategory());
	}

	public int getChooseIndex() {
		return this.chooseIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder viewHolder = null;
		// A view is inflated and its holder attached only when no recycled view is offered.
		// Otherwise the holder stored in the tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(
					R.layout.item_category, null);

			viewHolder = new CategoryViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CategoryViewHolder) convertView.getTag();
		}

		// Both branches set all four properties. A recycled view still carries the look of the row
		// it showed before, so each property must be reset.
		if (position == this.chooseIndex) {
			convertView.setBackgroundColor(this.mContext.getResources().getColor(R.color.cc_bg));
			viewHolder.checkView.setVisibility(View.VISIBLE);
			viewHolder.nameView.setTextColor(this.mContext.getResources().getColor(R.color.cc_category_choose));
			viewHolder.arrowView.setVisibility(View.GONE);
		} else {
			convertView.setBackgroundColor(this.mContext.getResources().getColor(R.color.cc_bg_second));
			viewHolder.checkView.setVisibility(View.INVISIBLE);
			viewHolder.nameView.setTextColor(this.mContext.getResources().getColor(R.color.cc_category_unchoose));
			viewHolder.arrowView.setVisibility(View.VISIBLE);
		}

		bindView(getItem(position), viewHolder);
		return convertView;
	}

	/**
	 * notifyDataSetChanged redraws the rows, so the old row loses the highlight and the new row
	 * gains it.
	 */
	public void setChooseIndex(int chooseIndex) {
		this.chooseIndex = chooseIndex;
		notifyDataSetChanged();
	}
}
