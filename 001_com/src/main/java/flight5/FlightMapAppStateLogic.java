/*
 * Reports which of two map apps are installed as a bit mask: 2 for package com.autonavi.minimap, 1
 * for com.baidu.BaiduMap.
 */
package flight5;

import android.content.Context;

import com.vivo.assistant.component.utils.PackageRecord;

import app.log3.JoviLog;
import usecase.AndroidUseCase;

public class FlightMapAppStateLogic extends AndroidUseCase {

    private static final String TAG = "FlightModule--FlightMapAppStateLogic";

    public FlightMapAppStateLogic() {
    }

    private boolean isAmapInstalled(Context context) {
        return PackageRecord.isPackageInstalled(context, "com.autonavi.minimap");
    }

    private boolean isBaiduMapInstalled(Context context) {
        return PackageRecord.isPackageInstalled(context, "com.baidu.BaiduMap");
    }

    /**
     * The bits are independent, so the result is 0 to 3; with both apps installed it is 2 | 1 = 3,
     * and with neither it is 0.
     */
    public byte getMapAppState() {
        byte ret = 0;
        if (isAmapInstalled(getContext())) {
            JoviLog.debug(TAG, "amap install");
            ret |= 1 << 1;
        }
        if (isBaiduMapInstalled(getContext())) {
            JoviLog.debug(TAG, "baidumap install");
            ret |= 1;
        }
        return ret;
    }
}
