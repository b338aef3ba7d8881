// Stand-in for the location SDK's client (com.baidu.location.LocationClient). There is no location
// device: it reports the location that a test or a run sets with setLocation, or an empty fix (no
// coordinates, no city) when none is set. Listeners are called back on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation location;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** Sets the location every client reports from now on; null reports an empty fix. */
    public static void setLocation(BDLocation newLocation) {
        location = newLocation;
    }

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    /** Reports once; with a scan span of 1000 ms or more, again every span until stop(). */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation fix = location == null ? new BDLocation(0, 0, null) : location;
                if (!option.isNeedAddress) {
                    fix = new BDLocation(fix.getLatitude(), fix.getLongitude(), null);
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
                if (started && option.scanSpan >= 1000) {
                    handler.postDelayed(this, option.scanSpan);
                }
            }
        });
        return 0;
    }
}
