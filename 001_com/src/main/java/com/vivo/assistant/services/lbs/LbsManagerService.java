/*
 * Singleton location service that routes system and app broadcasts to its sub-services by integer
 * type. At construction it creates sub-service type 1 and type 3 through LbsService.create,
 * skipping unsupported or null ones, and gives them a shared handler on a named background thread.
 * onBroadcastReceive matches the intent action and passes it to the type 3 geofence service with
 * mode 1 or 2, or to the type 1 special-place service. Register, unregister and trim-memory are
 * empty.
 */
package com.vivo.assistant.services.lbs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;

import com.vivo.assistant.services.BaseService;
import com.vivo.assistant.services.lbs.geofence.GeofenceLbsService;
import com.vivo.assistant.services.lbs.specplace.SpecialPlaceService;
import com.vivo.assistant.thread.HandlerThreadFactory;
import org.brivirel.card.sdk.utils.LogUtils;

public class LbsManagerService extends BaseService {
    private Context mContext;
    private Handler mHandler;
    private ArrayMap<Integer, LbsService> mServices = new ArrayMap<>();
    /**
     * volatile so the double-checked lock in getInstance never exposes a partly constructed
     * instance.
     */
    private static volatile LbsManagerService sInstance;
    private int mType;

    /**
     * The context and type only matter on the first call; later calls return the existing instance
     * and ignore their arguments.
     */
    public static LbsManagerService getInstance(Context context, int type) {
        if (sInstance == null) {
            synchronized (LbsManagerService.class) {
                if (sInstance == null) {
                    sInstance = new LbsManagerService(context, type);
                }
            }
        }
        return sInstance;
    }

    public LbsManagerService(Context context, int type) {
        this.mContext = context;
        // The looper comes from the factory's thread named "LbsManagerService", so sub-services
        // that get this handler run their posted work off the caller's thread.
        this.mHandler = new MessageHandler(HandlerThreadFactory.getHandlerThread("LbsManagerService").getLooper());
        this.mType = type;
        // Runs inside the constructor, so the sub-services exist before getInstance returns.
        initServices();
    }

    @Override
    public void onBroadcastReceive(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            LogUtils.i("LbsManagerService", "Action:" + action);
            LbsService lbsService;
            switch (action) {
                // Geofence alarm and connectivity changes go to the geofence service with mode 1.
                case "com.vivo.assistant.lbs.geofence.alarm":
                case "android.net.conn.CONNECTIVITY_CHANGE":
                    try {
                        lbsService = this.mServices.get(3);
                        // The instanceof check guards the cast-free call: a different LbsService
                        // registered under key 3 is ignored.
                        if (lbsService != null && (lbsService instanceof GeofenceLbsService)) {
                            lbsService.handleBroadcast(intent, 1);
                        }
                    } catch (Exception e) {
                        LogUtils.d("LbsManagerService", "process broadcast error", e);
                    }
                    break;
                case "android.net.wifi.WIFI_STATE_CHANGED":
                // Wi-Fi changes and explicit fence-check requests use mode 2 of the same geofence
                // service.
                case "android.net.wifi.STATE_CHANGE":
                case "com.vivo.assistant.lbs.lbs_check_fence":
                    try {
                        lbsService = this.mServices.get(3);
                        if (lbsService != null && (lbsService instanceof GeofenceLbsService)) {
                            lbsService.handleBroadcast(intent, 2);
                        }
                    } catch (Exception e2) {
                        LogUtils.e("LbsManagerService", "process broadcast error! " + e2.getMessage());
                    }
                    break;
                case "com.vivo.intelliengine.per_day_anl_location_delay":
                case "com.vivo.intelliengine.per_day_anl_location":
                case "com.vivo.assistant.lbs.per_day_loc":
                case "com.vivo.assistant.lbs.per_day_loc_debug":
                case "android.intent.action.SCREEN_ON":
                case "android.intent.action.SCREEN_OFF":
                    try {
                        // Daily location analysis and screen on/off events go to the type 1
                        // special-place service through the single-argument handleBroadcast.
                        lbsService = this.mServices.get(1);
                        if (lbsService != null && (lbsService instanceof SpecialPlaceService)) {
                            lbsService.handleBroadcast(intent);
                        }
                    } catch (Exception e22) {
                        LogUtils.e("LbsManagerService", "process broadcast error! " + e22.getMessage());
                    }
                    break;
                // Any other action is ignored.
                default:
                    break;
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public int getType() {
        return this.mType;
    }

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }

    public void initServices() {
        addService(1);
        addService(3);
    }

    /**
     * Types that LbsService reports as unsupported, or for which create returns null, leave no map
     * entry, and the broadcast handler then skips them.
     */
    public void addService(int type) {
        if (LbsService.isSupported(type)) {
            LbsService service = LbsService.create(this.mContext, this.mHandler, type);
            if (service != null) {
                // The put is synchronized on the map itself; a later add of the same type replaces
                // the earlier service.
                synchronized (this.mServices) {
                    this.mServices.put(Integer.valueOf(type), service);
                }
            }
        }
    }

    /**
     * Handler on the background looper; it handles no message codes, so every message it receives
     * is dropped.
     */
    final class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    default:
                        return;
                }
            } catch (Exception e) {
                LogUtils.e("LbsManagerService", "Handle message error -> " + e);
            }
        }
    }
}
