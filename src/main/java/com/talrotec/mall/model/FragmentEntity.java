/*
 * Pairs a text label with a support-library Fragment. The accessors are named getmFragment and
 * setmFragment after the field mFragment. Both values are null until set.
 */
package com.talrotec.mall.model;

import android.support.v4.app.Fragment;

public class FragmentEntity {

	private String fragmentLabel;

	private Fragment mFragment;

	public String getFragmentLabel() {
		return fragmentLabel;
	}

	public Fragment getmFragment() {
		return mFragment;
	}

	public void setFragmentLabel(String fragmentLabel) {
		this.fragmentLabel = fragmentLabel;
	}

	public void setmFragment(Fragment mFragment) {
		this.mFragment = mFragment;
	}

}
