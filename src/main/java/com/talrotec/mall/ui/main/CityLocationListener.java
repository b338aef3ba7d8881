/*
 * Receives a location fix for the city chooser. It first closes the loading dialog. It then looks
 * the reported city name up in the city database and shows the result in the header, or shows no
 * location city when the fix has no usable name.
 */
package com.talrotec.mall.ui.main;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.talrotec.mall.logic.database.CityInfoDbHelper;
import com.talrotec.mall.model.CityModel;
import com.talrotec.mall.util.LoggerUtil;
import com.talrotec.mall.util.StringUtil;

/**
 * 定位结果通知
 */
class CityLocationListener implements BDLocationListener {

    /**
     * 用于操作的对象
     */
    final ChooseCityActivity activity;

    CityLocationListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        LoggerUtil.d("GPSLocationManager", "cityName:" + location.getCity());
        activity.dismissLoadingDialog();
        String cityName = location.getCity();
        // An empty name, or the literal text "null", counts as no city and clears the header's
        // location city.
        if (!TextUtils.isEmpty(cityName)
                && !StringUtil.equals("null", cityName)) {
            CityModel locationLocation = CityInfoDbHelper.getInstance(
                    activity).getCityByName(cityName);
            activity.headerLayout
                    .setLocationCity(locationLocation);
        } else {
            activity.headerLayout.setLocationCity(null);
        }
    }

}
