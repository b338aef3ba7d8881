/*
 * Handles the confirm button of the switch-city dialog. It looks up the chosen city by name in the
 * city database, stores it as the fragment's current city, and then tells the fragment to change
 * to it.
 */
package com.talrotec.mall.ui.main;

import android.content.DialogInterface;

import com.talrotec.mall.logic.database.CityInfoDbHelper;

/**
 * 切换所在城市对话框按钮的回调
 */
class CityChangeDialogListener implements DialogInterface.OnClickListener {
    

    /**
     * 需要切换的城市
     */
    final String cityName;

    /**
     * 用于操作的对象
     */
    final MainFragment fragment;

    CityChangeDialogListener(MainFragment fragment, String cityName) {
        this.fragment = fragment;
        this.cityName = cityName;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.city = CityInfoDbHelper
                .getInstance(fragment.getActivity()).getCityByName(
                        cityName);
        // Runs after the field is set, so fragment.city already holds the new city.
        fragment.changeCity(fragment.city);
    }


}
