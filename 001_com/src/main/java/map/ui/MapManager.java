/*
 * Holds a process-wide map location service and the application context it needs, both guarded by
 * one shared lock. init should run before getMap, because getMap builds the service from whatever
 * context is stored when it is first called.
 */
package map.ui;

import android.content.Context;

import com.torviria.core.utils.VLogUtils;

import location.AMapLocationService;

import mapsdk.PrivacyUtil;

public class MapManager {

    public static final Object lock = new Object();
    public static Context context;
    public static AMapLocationService map;

    /**
     * Creation is lazy and happens once under lock; if init has not succeeded yet, the service is
     * built with a null context.
     */
    public static AMapLocationService getMap() {
        synchronized (lock) {
            if (map == null) {
                map = new AMapLocationService(context);
            }
        }
        return map;
    }

    public static void init(Context context){
        if (context == null) {
            return;
        }
        synchronized (lock) {
            // The first successful init wins, and later calls return without changing the stored
            // context.
            if (MapManager.context != null) {
                return;
            }
            // Only the application context is stored, so no Activity is held in this static field.
            if (context.getApplicationContext() != context) {
                context = context.getApplicationContext();
            }
            try {
                MapManager.context = context;
                // Service privacy settings take precedence; maps privacy is updated only when the
                // service methods are absent.
                if (PrivacyUtil.hasServicePrivacyMethods()) {
                    PrivacyUtil.updateServicePrivacy(context);
                } else if (PrivacyUtil.hasMapsPrivacyMethods()) {
                    PrivacyUtil.updateMapsPrivacy(context);
                }
            } catch (Exception e) {
                VLogUtils.e("VBaiduMapInit", "VAMapView: ", e);
                // The context is cleared after a failure so that a later init call can retry.
                MapManager.context = null;
            }
        }
    }

}
