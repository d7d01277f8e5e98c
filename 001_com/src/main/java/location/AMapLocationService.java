/*
 * Wraps one AMap location client that every instance shares through static fields. The first
 * constructor to succeed creates the client, and each constructor applies the shared options
 * again. If creation throws, the error is logged and the client stays null. Every later call then
 * does nothing, and the next construction tries again. startLocating and stopLocating pair
 * listener registration with starting and stopping updates.
 */
package location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torviria.core.utils.VLogUtils;

public class AMapLocationService {
    public final Object lock = new Object();
    public static AMapLocationClient locationClient = null;
    public static AMapLocationClientOption locationOption = null;

    public AMapLocationService(Context context) {
        synchronized (lock) {
            if (locationClient == null) {
                try {
                    VLogUtils.e("LocService", "LocService: new AMapLocationClient(locationContext)");
                    locationClient = new AMapLocationClient(context);
                } catch (Exception e) {
                    VLogUtils.e("LocService", "LocService: ", e);
                }
            }
            if (locationClient != null) {
                locationClient.setLocationOption(getLocationOption());
            }
        }
    }

    public AMapLocationClientOption getLocationOption() {
        // Built once and kept in a static field, so later instances reuse these settings: a 3000
        // ms interval, address lookup and high-accuracy mode.
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
            locationOption.setInterval(3000);
            locationOption.setNeedAddress(true);
            locationOption.setKillProcess(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        }
        return locationOption;
    }

    public <T extends AMapLocationListener> void startLocating(T locationListener) {
        registerListener(locationListener);
        startLocation();
    }

    public <T extends AMapLocationListener> void stopLocating(T locationListener) {
        unregisterListener(locationListener);
        stopLocation();
    }

    public boolean registerListener(AMapLocationListener listener) {
        // Returns false without registering when the client was never created or the listener is
        // null.
        boolean isSuccess = false;
        if (locationClient != null && listener != null) {
            VLogUtils.i("LocService", "registerListener: mLocClient.setLocationListener(listener)");
            locationClient.setLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void startLocation() {
        synchronized (lock) {
            // Calling this while the client is already started stops it and then starts it again.
            if (locationClient != null) {
                locationClient.stopLocation();//同步，停止上一次定位
                VLogUtils.i("LocService", "start mLocClient.startLocation()");
                locationClient.startLocation();
            }
        }
    }

    public void stopLocation() {
        synchronized (lock) {
            // Only a started client is stopped, so calling this twice or before startLocation does
            // nothing.
            if (locationClient != null && locationClient.isStarted()) {
                VLogUtils.i("LocService", "mLocClient.stop()");
                locationClient.stopLocation();
            }
        }
    }

    public void unregisterListener(AMapLocationListener listener) {
        // A null client or a null listener makes this do nothing, as in registerListener.
        if (locationClient != null && listener != null) {
            VLogUtils.i("LocService", "unregisterListener---");
            locationClient.unRegisterLocationListener(listener);
        }
    }
}
