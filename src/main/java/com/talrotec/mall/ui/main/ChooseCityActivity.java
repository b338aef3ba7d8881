/*
 * Lets the user pick a city and hands it back to the calling screen. On create it loads every city
 * from the local database into a list topped by a header view, and it starts a location lookup.
 * List, header, letter-bar and location events each go to their own listener class. returnCity
 * ends the screen with RESULT_OK and the chosen city as the 'city' extra, and location updates
 * stop in onDestroy.
 */
package com.talrotec.mall.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.BDLocationListener;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.baidu.GPSLocationManager;
import com.talrotec.mall.logic.database.CityInfoDbHelper;
import com.talrotec.mall.model.CityModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.main.adapter.CityAdapter;
import com.talrotec.mall.ui.main.view.ChooseCityHeaderLayout;
import com.talrotec.mall.ui.main.view.ChooseCityHeaderLayout.ChooseCityListener;
import com.talrotec.mall.ui.main.view.SideBarView;
import com.talrotec.mall.ui.main.view.SideBarView.OnTouchingLetterChangedListener;

import java.util.List;

public class ChooseCityActivity extends BaseActivity {
    ListView listView;
    private SideBarView sideBar;
    CityAdapter adapter;
    ChooseCityHeaderLayout headerLayout;
    private AdapterView.OnItemClickListener itemClickListener = new ChooseCityItemClickListener(this);
    private ChooseCityListener headerListener = new ChooseCityHeaderListener(this);
    private OnTouchingLetterChangedListener sideBarListener = new CityLetterTouchListener(this);
    private BDLocationListener locationListener = new CityLocationListener(this);

    private GPSLocationManager gpsLocationManager;

    /**
     * Reads the city list on the calling thread and shows it at once; listView must already have
     * been found by initView.
     */
    private void loadCities() {
        CityInfoDbHelper dbHelper = CityInfoDbHelper.getInstance(this);
        List<CityModel> cityList = dbHelper.getAllCity();
        showCities(cityList);
    }

    /**
     * CityModel must be Parcelable or Serializable for putExtra to accept it; the result carries
     * it under the key 'city'.
     */
    void returnCity(CityModel item) {
        Intent intent = new Intent();
        intent.putExtra("city", item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The header is added before setAdapter, which older Android versions require; with the header
     * in place, list positions run one ahead of adapter positions.
     */
    private void showCities(List<CityModel> cities) {
        adapter = new CityAdapter(this);
        adapter.setDataList(cities);
        headerLayout = new ChooseCityHeaderLayout(this);
        headerLayout.setChooseListener(headerListener);
        headerLayout.initData();
        listView.addHeaderView(headerLayout);
        listView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        sideBar = (SideBarView) findViewById(R.id.side_bar);
        listView.setOnItemClickListener(itemClickListener);
        sideBar.setTextView(null);
        sideBar.setOnTouchingLetterChangedListener(sideBarListener);
        // Alpha runs from 0 to 255, so 92 leaves the side bar background about 36% opaque.
        sideBar.getBackground().setAlpha(92);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        init();
        setTitleContent(R.string.city_location);
        showLoadingDialog();
        loadCities();
        gpsLocationManager = new GPSLocationManager(this, locationListener, 0);
        gpsLocationManager.startLocation();
    }

    @Override
    protected void onDestroy() {
        // gpsLocationManager is assigned only in onCreate, so this call relies on onCreate having
        // run to its end.
        gpsLocationManager.stopLocation();
        super.onDestroy();
    }
}
