/*
 * Holds the latest schedule card array and pushes it to ScheduleVipcServer when it changes. A
 * scene change posts message 2 to a background handler, which rebuilds the array through
 * ScheduleDataGenerator. If the JSON text differs, message 3 is posted and the handler calls
 * dispatchSchedule. scheduleArray and maxCardNumber are shared with getScheduleJsonArray under
 * LOCK. The card limit is kept in the biz_hb_schedule store.
 */
package app.schedule;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.ui.SceneCardBean;

import app.log3.JoviLog;

import org.json.JSONArray;

import cardlistener.CardDataListener;

import scenecard.SceneCardListener;

import app.flight.store.KvStorageManager;

import app.service2.SdkServiceRegistry;

import telvavia.CardManagerImpl;

public class ScheduleDataManager {

    /**
     * Static, so every instance serialises rebuilds and reads of its array on the same monitor.
     */
    public static final Object LOCK = new Object();
    public Context context;
    public ScheduleDataGenerator generator;
    public KvStorageManager.KvStore config;
    public JSONArray scheduleArray = new JSONArray();
    /**
     * 0 means the limit has not been loaded from the store yet.
     */
    public volatile int maxCardNumber = 0;
    public ScheduleHandler handler;

    public ScheduleDataManager(Context context) {
        this.context = context;
        this.config = KvStorageManager.getStore("biz_hb_schedule");
        this.generator = new ScheduleDataGenerator();
    }

    public final void refreshScheduleJson() {
        synchronized (LOCK) {
            JoviLog.debug("ScheduleDataManager", "createScheduleJsonArray");
            if (maxCardNumber == 0) {
                // Loads the stored limit on first use, 5 when none is stored.
                maxCardNumber = Integer.valueOf(config.getString("max_card_number", "5"));
            }

            JSONArray array = generator.getScheduleCardArray(maxCardNumber);
            // Compares serialised text, so a rebuild with identical content triggers no dispatch.
            if (!TextUtils.equals(array.toString(), scheduleArray.toString())) {
                JoviLog.debug("ScheduleDataManager", "notifyLiveDataChanged");
                scheduleArray = array;
                // Removing before posting debounces: several changes within 500 ms lead to one
                // dispatch.
                getHandler().removeMessages(3);
                getHandler().sendEmptyMessageDelayed(3, 500);
            }
        }

    }

    public final Handler getHandler() {
        // Created on first use on a business handler thread, so rebuilds and dispatches run on
        // that thread rather than the caller's.
        if (handler == null) {
            HandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("info_process", "info_process");
            Looper looper = handlerThread.getLooper();
            handler = new ScheduleHandler(looper);
        }
        return handler;
    }

    public JSONArray getScheduleJsonArray(int maxCardNumber) {
        synchronized (LOCK) {
            JoviLog.debug("ScheduleDataManager", "getScheduleJsonArray,number:" + maxCardNumber);
            // A new limit is stored and the array rebuilt at once. With an unchanged limit the
            // cached array is returned as built by the last refresh.
            if (this.maxCardNumber != maxCardNumber) {
                config.putString("max_card_number", String.valueOf(maxCardNumber));
                this.maxCardNumber = maxCardNumber;
                scheduleArray = generator.getScheduleCardArray(maxCardNumber);
            }
            return scheduleArray;
        }
    }

    public void registerListener() {
        JoviLog.debug("ScheduleDataManager", "registerListener");
        CardManagerImpl.getInstance().addListener(1, listener);
    }

    public CardDataListener listener = new SceneCardListener() {

        @Override
        public void onDataChannged(SceneCardBean bean) {
            onSceneChanged(bean);
        }
    };

    public final void onSceneChanged(SceneCardBean sceneCardBean) {
        // Only scene type 2, the same scene the generator reads, triggers a rebuild.
        if (sceneCardBean.getSceneType() == 2) {
            JoviLog.debug("ScheduleDataManager", "updateScheduleJson");
            // Debounced the same way as message 3, with a 500 ms delay.
            getHandler().removeMessages(2);
            getHandler().sendEmptyMessageDelayed(2, 500);
        }
    }


    public final class ScheduleHandler extends Handler {

        public ScheduleHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 2: card data changed, rebuild the array; 3: array changed, push it to the server
            switch (msg.what) {
                case 2:
                    refreshScheduleJson();
                    break;
                case 3:
                    ScheduleVipcServer.getInstance(context).dispatchSchedule();
                    break;
                default:
                    break;
            }
        }
    }

}
