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
		// One is subtracted to get the adapter index; position 0 is the header row and is ignored.
		if (position < 1) {
			return;
		}
		activity.returnCity((CityModel) activity.adapter.getItem(position - 1));
	}

}
