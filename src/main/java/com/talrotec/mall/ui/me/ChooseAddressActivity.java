/*
 * Lists one level of the region picker from the local city database: all provinces, the cities of
 * the passed province, or the areas of the passed city. onCreate reads the level and earlier
 * selections from the intent, wires the list, then fills it. The item listener receives this
 * activity, whose model lists line up with the shown names by position.
 */
package com.talrotec.mall.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.database.CityInfoDbHelper;
import com.talrotec.mall.model.AreaModel;
import com.talrotec.mall.model.CityModel;
import com.talrotec.mall.model.ProvinceModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.me.adapter.ChooseAddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区，逐级打开本页：type 0 省份，1 城市，2 区县；到 choose_type 那一级后，
 * 由 ChooseAddressItemClickListener 把所选的 province、city、area 送回 activity 指定的页面
 */
public class ChooseAddressActivity extends BaseActivity {

	/**
	 * Defaults to 0 when the extra is missing.
	 */
	int type;

	/**
	 * Defaults to 2, the area level, when the extra is missing.
	 */
	int chooseType;

	Class<?> targetActivity;

	/**
	 * Only the list for the current type is loaded; the other two stay null.
	 */
	List<ProvinceModel> provinces;

	List<CityModel> cities;

	List<AreaModel> areas;

	ProvinceModel selectedProvince;

	CityModel selectedCity;

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_address);
		type = getIntent().getIntExtra("type", 0);
		chooseType = getIntent().getIntExtra("choose_type", 2);
		targetActivity = (Class<?>) getIntent().getSerializableExtra("activity");
		selectedProvince = (ProvinceModel) getIntent().getSerializableExtra("province");
		selectedCity = (CityModel) getIntent().getSerializableExtra("city");
		init();
		// showChoices uses listView, which initView assigns, so it runs after init.
		showChoices();
	}

	private void showChoices() {
		CityInfoDbHelper dbHelper = CityInfoDbHelper.getInstance(this);
		List<String> names = new ArrayList<String>();
		switch (type) {
		case 0:
			setTitleContent("选择省份");
			provinces = dbHelper.getAllProvince();
			for (ProvinceModel province : provinces) {
				names.add(province.getProvinceName());
			}
			break;
		case 1:
			setTitleContent("选择城市");
			// Needs the province extra; without it this line throws a NullPointerException.
			cities = dbHelper.getCities(selectedProvince.getProvinceId());
			for (CityModel city : cities) {
				names.add(city.getCityName());
			}
			break;
		case 2:
			setTitleContent("选择区县");
			// Likewise needs the city extra.
			areas = dbHelper.getAreas(selectedCity.getCityId());
			for (AreaModel area : areas) {
				names.add(area.getAreaName());
			}
			break;
		}
		// Any other type leaves names empty and sets no title, so the list shows nothing.
		ChooseAddressAdapter adapter = new ChooseAddressAdapter(this);
		adapter.setDataList(names);
		listView.setAdapter(adapter);
	}

	@Override
	public void initView() {
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(new ChooseAddressItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
	}
}
