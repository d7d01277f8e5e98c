/*
 * SDK service contract for named on/off switches. dispatch sets a switch by type, isSwitchOn reads
 * it, and listeners keyed by package name hear changes. A listener can be removed by its package
 * name or by the listener instance itself.
 */
package com.vivo.assistant.datachannel.obrivik;

import com.vivo.assistant.baseapp.sdk.ISDKService;

public interface IObriVikSwitchControl extends ISDKService {
    /**
     * Int forms of a switch's closed and open states; the methods of this interface take booleans,
     * not these values.
     */
    int VALUE_CLOSE = 0;
    int VALUE_OPNE = 1;

    String PACKAGE_COM_VIVO_EASYSHARE = "com.vivo.easyshare";
    String PACKAGE_COM_VIVO_SMARSHOT = "com.vivo.smartshot";
    String PACKAGE_COM_ANDROID_PRINTSPOOLER = "com.android.printspooler";
    String PACKAGE_COM_ANDROID_BLUETOOTH = "com.android.bluetooth";
    String PACKAGE_COM_ANDROID_BBKSOUNDRECORDER = "com.android.bbksoundrecorder";
    String PACKAGE_COM_ANDROID_MMS = "com.android.mms";
    String PACKAGE_COM_VIVO_WEATHER = "com.vivo.weather";
    String PACKAGE_COM_VIVO_FAMILYCARE_LOCAL = "com.vivo.familycare.local";
    String PACKAGE_COM_VIVO_HEALTHWIDGET = "com.vivo.healthwidget";
    String PACKAGE_COM_VIVO_SHARE = "com.vivo.share";
    String PACKAGE_COM_VIVO_HEALTH = "com.vivo.health";
    String PACKAGE_COM_VIVO_GAMECUBE = "com.vivo.gamecube";
    String PACKAGE_COM_BBK_APPSTORE = "com.evmerel.appstore";

    boolean dispatch(String type, boolean open);

    boolean isSwitchOn(String type);

    void ObrivikSwitchChangedListener(String packageName, IObriVikSwitchStatusChanged listener);

    void ObrivikSwitchChangedUnListen(String packageName);

    void ObrivikSwitchChangedUnListen(IObriVikSwitchStatusChanged listener);
}
