/*
 * Finds which of two known map packages are installed and picks a default map value from them.
 * loadInstalledMapApps keeps only those two packages and, when both are present, orders them by
 * the saved map type. chooseDefaultMap fills mapApps lazily from that list and derives the value
 * from how many map apps were found and the system setting "drive_default_map".
 */
package app.carcard;

import android.content.Context;
import android.provider.Settings;

import carmode.util.CarAppUtils;
import carmode.util.CarModeTags;

import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.mode.AppInfo;

import app.log3.JoviLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CarModeMapManager {

    public static final String TAG = CarModeTags.prefixTag("CarModeMapManager");
    public Context context;
    /**
     * The only two packages passed to getSpecifyAppList; the filter loop below also checks against
     * these two names.
     */
    public List<String> defaultMapPackages = Arrays.asList(
            "com.autonavi.minimap",
            "com.baidu.BaiduMap");
    /**
     * Cached by chooseDefaultMap; it stays null or empty when no map app was found, so the next
     * call queries again.
     */
    public List<AppInfo> mapApps;

    public CarModeMapManager(Context context) {
        this.context = context;
    }

    public List<AppInfo> loadInstalledMapApps() {
        List<AppInfo> appLists = CarAppUtils.getSpecifyAppList(context, defaultMapPackages);
        if (appLists == null || appLists.isEmpty()) {
            JoviLog.info(TAG,"getInstallMap is Empty");
            // Returns null rather than an empty list; chooseDefaultMap treats both the same way.
            return null;
        }
        mapApps = new ArrayList<>(2);
        for (AppInfo appInfo : appLists) {
            if (appInfo == null) {
                continue;
            }
            if ("com.autonavi.minimap".equals(appInfo.packName)) {
                mapApps.add(appInfo);
            } else if ("com.baidu.BaiduMap".equals(appInfo.packName)) {
                mapApps.add(appInfo);
            }
        }
        // With both apps present, the list is reversed when the package for the stored map type
        // differs from entry 0. If the saved package is the second entry, this moves it to index
        // 0.
        if (mapApps.size() == 2) {
            int mapType = CarAppUtils.getInstalledMapType(context);
            AppInfo primaryMap = mapApps.get(0);
            String savedMapPackage = CarAppUtils.getMapPackage(mapType);
            if (!savedMapPackage.equals(primaryMap.packName)) {
                Collections.reverse(mapApps);
            }
        }
        return mapApps;
    }


    /**
     * No map app gives 3, which is also saved through setCarDefaultMap. One app gives that app's
     * type, which is saved too. With two apps, the setting is kept unless it is 0 or 3; in that
     * case the first app's type is used, but it is not saved here.
     */
    public int chooseDefaultMap() {
        int defaultMap = Settings.System.getInt(context.getContentResolver(), "drive_default_map", 0);

        if (mapApps == null || mapApps.isEmpty()) {
            mapApps = loadInstalledMapApps();
        }

        if (mapApps == null || mapApps.isEmpty()) {
            defaultMap = 3;
            JoviLog.debug(TAG,"getDefaultMapChoose defaultMap = "+ defaultMap);
            CarModeUtils.setCarDefaultMap(context, defaultMap);
            return defaultMap;
        } else if (mapApps.size() == 1) {
            defaultMap = CarAppUtils.getMapTypeByPackage(mapApps.get(0).packName);
            CarModeUtils.setCarDefaultMap(context, defaultMap);
        } else if (mapApps.size() == 2) {
            if (defaultMap == 0 || defaultMap == 3) {
                defaultMap = CarAppUtils.getMapTypeByPackage(mapApps.get(0).packName);
            }
        } else {
            defaultMap = 3;
        }
        JoviLog.debug(TAG,"getDefaultMapChoose defaultMap = "+ defaultMap);
        return defaultMap;
    }
}
