package com.talrotec.mall.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows' data; subclasses write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	public Context mContext;

	protected LayoutInflater inflater;

	private List<T> dataList = new ArrayList<T>();

	public BaseListAdapter(Context context) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
	}

	/** The live list: changes to it show after notifyDataSetChanged(). */
	public List<T> getData() {
		return dataList;
	}

	/** Shows the given list (kept, not copied); null empties the rows. */
	public void setDataList(List<T> list) {
		dataList = list != null ? list : new ArrayList<T>();
		notifyDataSetChanged();
	}

	public void appendList(List<T> list) {
		if (list != null) {
			dataList.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
