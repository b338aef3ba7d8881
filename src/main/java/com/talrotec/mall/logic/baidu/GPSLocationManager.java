/*
 * Wraps a Baidu LocationClient that is set up for GPS, bd09ll coordinates, address lookup and a
 * caller-chosen interval. The listener is registered in the constructor, startLocation begins
 * delivery to it, and stopLocation unregisters the listener and stops the client.
 */
package com.talrotec.mall.logic.baidu;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位管理类，定位结果（含城市名）回调给传入的监听器
 */
public class GPSLocationManager {
    private LocationClient locationClient;
    private BDLocationListener listener;

    /**
     * @param scanSpan 定位间隔（毫秒），0 表示只定位一次
     */
    public GPSLocationManager(Context context, BDLocationListener listener, int scanSpan) {
        // The application context is used, so the client does not hold on to an activity.
        locationClient = new LocationClient(context.getApplicationContext());
        this.listener = listener;
        locationClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpan);
        // Address lookup is turned on so that results carry the city name.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        locationClient.start();
    }

    /**
     * 停止定位，注销监听器
     */
    public void stopLocation() {
        // Once this has run, the listener is no longer registered with this client.
        locationClient.unRegisterLocationListener(listener);
        locationClient.stop();
    }
}
