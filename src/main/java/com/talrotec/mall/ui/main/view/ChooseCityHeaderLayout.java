/*
 * Header for a city picker with two grids: one shows the located city, and the other shows a fixed
 * set of hot cities looked up in the local city database. A tap on either grid passes the tapped
 * CityModel to the listener given by setChooseListener, which must be set before the user can tap.
 * initData fills the hot grid, and setLocationCity fills or replaces the location grid. Each of
 * these calls builds a new adapter.
 */
package com.talrotec.mall.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.database.CityInfoDbHelper;
import com.talrotec.mall.model.CityModel;
import com.talrotec.mall.ui.main.adapter.HotCityAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityHeaderLayout extends LinearLayout {
	
	private LinearLayout locationLayout;
	private TextView noLocationText;
	private CustomerGridView locationGrid;
	private CustomerGridView hotGrid;
	
	/**
	 * City codes looked up by loadHotCities; the hot grid shows one cell per code, in this order.
	 */
	private String[] hotCityCodes = {"320100", "320200", "320500", "370200", "370100", "350200", "350100", "350500", "120100", "130100", "410100"};
	private ChooseCityListener chooseListener;
	private HotCityAdapter locationAdapter;
	private HotCityAdapter hotAdapter;
	
	/**
	 * The item comes from the adapter that setLocationCity installs, so this grid has items to
	 * click only after that call was given a non-null city.
	 */
	private AdapterView.OnItemClickListener locationItemListener = new  OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			chooseListener.onChoose((CityModel)locationAdapter.getItem(position));
		}
	};
	
	private AdapterView.OnItemClickListener hotItemListener = new  OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			chooseListener.onChoose((CityModel)hotAdapter.getItem(position));
		}
	};

	public ChooseCityHeaderLayout(Context context) {
		super(context);
		initView();
	}

	public ChooseCityHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.choose_city_header_layout, this);
		locationLayout = (LinearLayout) findViewById(R.id.chooseCityHeaderLocationLayout);
		noLocationText = (TextView) findViewById(R.id.chooseCityHeaderNoLocationText);
		locationGrid = (CustomerGridView) findViewById(R.id.chooseCityLocationGrid);
		hotGrid = (CustomerGridView) findViewById(R.id.chooseCityHotGrid);
		// 绑定事件
		locationGrid.setOnItemClickListener(locationItemListener);
		hotGrid.setOnItemClickListener(hotItemListener);
	}
	
	/**
	 * 加载热门城市
	 */
	private void loadHotCities(){
		// Runs one database lookup per code and adds each result as returned, giving a list the
		// same length as hotCityCodes.
		List<CityModel> dataList = new ArrayList<CityModel>();
		for (int i = 0, iCount = hotCityCodes.length; i < iCount; i++) {
			CityModel item = CityInfoDbHelper.getInstance(getContext()).getCity(hotCityCodes[i]);
			dataList.add(item);
		}
		hotAdapter = new HotCityAdapter(getContext());
		hotAdapter.setDataList(dataList);
		hotGrid.setAdapter(hotAdapter);
	}
	
	public void initData(){
		loadHotCities();
	}
	
	public void setChooseListener(ChooseCityListener chooseListener) {
		this.chooseListener = chooseListener;
	}

	/**
	 * 设置当前定位城市
	 * @param cityData
	 */
	public void setLocationCity(CityModel cityData){
		// A null city shows the no-location text; any other city shows the location layout with a
		// one-item grid.
		if(cityData == null){
			noLocationText.setVisibility(View.VISIBLE);
		} else {
			locationLayout.setVisibility(View.VISIBLE);
			List<CityModel> dataList = new ArrayList<CityModel>();
			dataList.add(cityData);
			locationAdapter = new HotCityAdapter(getContext());
			locationAdapter.setDataList(dataList);
			locationGrid.setAdapter(locationAdapter);
		}
	}

	/**
	 * 选择城市事件
	 *
	 */
	public interface ChooseCityListener {

		void onChoose(CityModel cityData);
		
	}
	
}
