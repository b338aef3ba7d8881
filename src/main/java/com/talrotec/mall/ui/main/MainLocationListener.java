/*
 * Receives a location fix on the home page. It saves the fix on the application, then looks the
 * reported city up in the city database. When the result differs from the fragment's current city,
 * it asks the fragment to show the switch-city dialog.
 */
package com.talrotec.mall.ui.main;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.logic.database.CityInfoDbHelper;
import com.talrotec.mall.model.CityModel;
import com.talrotec.mall.util.LoggerUtil;
import com.talrotec.mall.util.StringUtil;

/**
 * 定位结果通知
 */
class MainLocationListener implements BDLocationListener {
    
    /**
     * 用于操作的对象
     */
    final MainFragment fragment;

    MainLocationListener(MainFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceiveLocation(BDLocation location) {
        LoggerUtil.d("GPSLocationManager",
                "cityName:" + location.getCity());
        // Saved before any check, so a fix without a city name is still kept.
        MallApplication.getInstance().setBdLocation(
                location);
        String cityName = location.getCity();
        if (!TextUtils.isEmpty(cityName)
                && !StringUtil.equals("null",
                        cityName)) {
            // Stays empty when the fragment has no city yet, so any located city differs and the
            // dialog is offered.
            String currCityName = "";
            if (fragment.city != null) {
                currCityName = fragment.city.getCityName();
            }
            
            CityModel locationLocation = CityInfoDbHelper
                    .getInstance(fragment.getActivity())
                    .getCityByName(cityName);

            // A name not found in the database ends handling with no dialog.
            if (locationLocation != null) {
                String cityLocation = locationLocation
                        .getCityName();

                if (!StringUtil
                        .isNullOrEmpty(cityLocation)) {
                    // For example, with current city A, a located city B shows the dialog for B,
                    // while a located A shows nothing.
                    if (!StringUtil
                            .equals(cityLocation,
                                    currCityName)) {
                        fragment
                                .showSwitchCityDialog(cityLocation);
                    }
                }
            }

        }
    }

}
