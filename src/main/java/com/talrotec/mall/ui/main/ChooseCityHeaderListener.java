/*
 * Forwards a city chosen in the choose-city header layout directly to
 * ChooseCityActivity.returnCity and keeps only a reference to that activity.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.model.CityModel;
import com.talrotec.mall.ui.main.view.ChooseCityHeaderLayout;

class ChooseCityHeaderListener implements ChooseCityHeaderLayout.ChooseCityListener {

	final ChooseCityActivity activity;

	ChooseCityHeaderListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChoose(CityModel model) {
		activity.returnCity(model);
	}

}
