/*
 * Registers a broadcast receiver for one external walk-info action and, when a saved preference
 * asks for it, has that receiver bind its service. register picks the registerReceiver overload
 * that takes a flags argument on Android 13 and above. It then reads isBindService, deletes any
 * stored obrivikId through the IObriVikControlCenter service, and calls bindService. unregister
 * stops the receiver's handler thread before unregistering it. It logs instead of throwing if
 * either step fails.
 */
package obrivik.baidu3;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.vcorentbus.wc.receiver.BaiduWCBroadcastReceiver;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

import app.prefs.GenericPrefs;

/**
 * 监听百度地图发的广播
 */
public class BaiduWcController {

    public BaiduWCBroadcastReceiver mWCConnector;
    public Context mContext;

    public BaiduWcController(Context context) {
        mContext = context;
        mWCConnector = new BaiduWCBroadcastReceiver(context);
    }

    public void register() {
        JoviLog.debug("ObriVikBaiduWCController", "registerBroadCast");
        IntentFilter wcFilter = new IntentFilter();
        wcFilter.addAction("com.baidu.baidumaps.extwalkinfo");
        if (ComponentUtils.isAboveAndroid13()) {
            // The flags value 2 is passed unchanged to the overload that accepts flags.
            mContext.registerReceiver(mWCConnector, wcFilter, 2);
        } else {
            mContext.registerReceiver(mWCConnector, wcFilter);
        }
        // Binding only happens if an earlier run saved isBindService as true. Any saved obrivikId
        // is deleted first.
        boolean isBindService =(boolean)GenericPrefs.getDefaultPref(mContext,"isBindService",false);
        JoviLog.debug("ObriVikBaiduWCController", "registerBroadCast isBindService:" + isBindService);
        if(isBindService) {
            String obrivikId = (String)GenericPrefs.getDefaultPref(mContext,"obrivikId","");
            // An empty or missing stored id skips the delete call, but bindService still runs.
            if(!TextUtils.isEmpty(obrivikId)) {
                JoviLog.debug("ObriVikBaiduWCController", "registerBroadCast obriVikId:" + obrivikId);
                SdkServiceRegistry.getService(IObriVikControlCenter.class).delete("com.vivo.assistant", "BAIDU_WC", new String[]{obrivikId});
            }
            mWCConnector.bindService();
        }
    }


    public void unregister() {
        try {
            mWCConnector.stopHandlerThread();
            // unregisterReceiver throws if the receiver was never registered, and the catch turns
            // that into a debug log.
            mContext.unregisterReceiver(mWCConnector);
        } catch (Exception e) {
            JoviLog.debug("ObriVikBaiduWCController", "unRegisterBroadCast:" + e.getMessage());
        }
    }

}
