package com.talrotec.mall.ui.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talrotec.mall.model.FragmentEntity;

import java.util.List;

/**
 * One page per FragmentEntity, in list order, titled by its label.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

	private List<FragmentEntity> list;

	public FragmentListAdapter(FragmentActivity activity, List<FragmentEntity> list) {
		this(activity.getSupportFragmentManager(), list);
	}

	public FragmentListAdapter(FragmentManager fm, List<FragmentEntity> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position).getmFragment();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return list.get(position).getFragmentLabel();
	}
}
