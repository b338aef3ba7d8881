/*
 * Pages a list of IncomeMessageFragment instances through the hosting activity's support fragment
 * manager, with one page per list element.
 */
package com.talrotec.mall.ui.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talrotec.mall.ui.me.IncomeMessageActivity;
import com.talrotec.mall.ui.me.IncomeMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class IncomeFragmentAdapter extends FragmentStatePagerAdapter {
    private List<IncomeMessageFragment> fragments = new ArrayList<IncomeMessageFragment>();

    public IncomeFragmentAdapter(IncomeMessageActivity mContext,
            List<IncomeMessageFragment> list) {
        super(mContext.getSupportFragmentManager());
        // The given list is kept by reference, so getCount and getItem reflect later changes to
        // it. A null list keeps the empty default, which gives zero pages.
        if (list != null) {
            this.fragments = list;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
