package com.talrotec.mall.ui.main;

import android.view.View;
import android.widget.AdapterView;

import com.talrotec.mall.model.CityModel;

class ChooseCityItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseCityActivity activity;

	ChooseCityItemClickListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// One is subtracted to get the adapter index, so position 0 must never arrive here.
		activity.returnCity((CityModel) activity.adapter.getItem(position - 1));
	}

}
