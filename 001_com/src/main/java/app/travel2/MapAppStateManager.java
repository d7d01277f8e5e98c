/*
 * Tracks which of two map apps are installed as bits in one byte. The constructor sets the bits
 * from an installed-package check. handlePackageBroadcast then keeps them current: each package
 * added or removed broadcast becomes an addAppState or removeAppState call for the package named
 * in the intent data. getInstance lazily creates one shared instance, using double-checked locking
 * on the volatile field.
 */
package app.travel2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.component.utils.PackageRecord;

import app.util3.Logger;

/**
 * 地图应用的安装状态
 */
public class MapAppStateManager {
    /**
     * 百度地图安装状态掩码
     */
    private final static byte MASK_INSTALL_BAIDU = 0x01;

    /**
     * 高德地图安装状态掩码
     */
    private final static byte MASK_INSTALL_AUTONAVI = 0x02;

    //百度地图的包名
    private final static String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    //高德地图的包名
    private final static String AUTONAVI_MAP_PACKAGE = "com.autonavi.minimap";

    private static final String TAG = "MapAppStateManager";
    /**
     * Bit 0x01 marks the first map package as installed and bit 0x02 the second, so 0x03 means
     * both and 0 means neither.
     */
    public byte appState;
    public static volatile MapAppStateManager instance;


    public MapAppStateManager(){
        // Starting from zero means any package not found reads as not installed.
        this.appState = 0;

        // 高德地图已安装
        if (hasAutonaviMap(VivoAssistantApplication.sAppContext)) {
            this.appState |= MASK_INSTALL_AUTONAVI;
        }
        // 百度地图已安装
        if (hasBaiduMap(VivoAssistantApplication.sAppContext)) {
            this.appState |= MASK_INSTALL_BAIDU;
        }
    }

    public static MapAppStateManager getInstance () {
        if (instance == null) {
            synchronized (MapAppStateManager.class) {
                if (instance == null) {
                    instance = new MapAppStateManager();
                }
            }
        }
        return instance;
    }

    public byte getAppState () {
        Logger.d(TAG, "mAppState is " + appState);

        return appState;
    }

    /**
     * 通过查询广播监听地图应用安装和卸载状态
     *
     * @param intent
     */
    public void handlePackageBroadcast(Intent intent) {

        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        Uri appPackageNameUri = intent.getData();
        String appPackageName = "";
        // Package broadcasts carry a package URI whose scheme-specific part is the package name;
        // without data the name stays empty and matches neither map package.
        if (appPackageNameUri != null) {
            appPackageName = appPackageNameUri.getSchemeSpecificPart();
        }

        // Actions other than added and removed leave the state untouched.
        switch (action) {
            case Intent.ACTION_PACKAGE_REMOVED:
                removeAppState(appPackageName);

                break;

            case Intent.ACTION_PACKAGE_ADDED:
                addAppState(appPackageName);

                break;
        }
    }

    /**
     * 是否安装了百度地图
     *
     * @param appContext
     * @return 是否安装百度地图
     */
    public final boolean hasBaiduMap(Context appContext) {
        return PackageRecord.isPackageInstalled(appContext, BAIDU_MAP_PACKAGE);
    }

    /**
     * 是否安装了高德地图
     *
     * @param appContext
     * @return 是否安装高德地图
     */
    public final boolean hasAutonaviMap(Context appContext) {
        return PackageRecord.isPackageInstalled(appContext, AUTONAVI_MAP_PACKAGE);

    }

    public void addAppState (String appPackageName) {
        // 百度地图安装
        if (BAIDU_MAP_PACKAGE.equals(appPackageName)) {
            // OR only sets bits: with state 0x02, adding the first package gives 0x03, and
            // repeating the add changes nothing.
            appState |= MASK_INSTALL_BAIDU;
        }

        // 高德地图安装
        if (AUTONAVI_MAP_PACKAGE.equals(appPackageName)) {
            appState |= MASK_INSTALL_AUTONAVI;
        }

        Logger.d(TAG, "mAppState after setAppStateAdd is " + appState);

    }

    public void removeAppState (String appPackageName) {
        // 百度地图卸载
        if (BAIDU_MAP_PACKAGE.equals(appPackageName)) {
            // Masking with the other app's bit clears this app's bit and keeps only the other one;
            // from 0x03, removing the first package leaves 0x02.
            appState &= MASK_INSTALL_AUTONAVI;
        }

        // 高德地图卸载
        if (AUTONAVI_MAP_PACKAGE.equals(appPackageName)) {
            appState &= MASK_INSTALL_BAIDU;
        }

        Logger.d(TAG, "mAppState after setAppStateRemove is " + appState);
    }
}
