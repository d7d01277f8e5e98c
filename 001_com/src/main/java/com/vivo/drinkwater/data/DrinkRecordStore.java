package com.vivo.drinkwater.data;

import android.os.Handler;
import android.os.Looper;

import com.vivo.drinkwater.db.DrinkWaterDao;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads and writes the drink records off the main thread and answers every registered callback
 * on the main thread. Requests by id: 3 today's record (record.date), 6 the daily target
 * (record.target for record.date), 8 the drink details of record.date, 9 delete the details
 * record.ids of record.date. A read answers its data, a write a Boolean; code 1 is success.
 */
public final class DrinkRecordStore {
    private static final String TAG = "DrinkRecordStore";
    public static final int REQUEST_RECORD = 3;
    public static final int REQUEST_TARGET = 6;
    public static final int REQUEST_DETAILS = 8;
    public static final int REQUEST_DELETE = 9;

    /** Told the answer to a request, on the main thread. */
    public interface DrinkWaterCallback {
        void onResponse(int requestId, DrinkWaterResponse response);
    }

    private static volatile DrinkRecordStore sInstance;
    private static final List<DrinkWaterCallback> sCallbacks = new CopyOnWriteArrayList<>();
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static volatile DrinkWaterDao sDao;

    private DrinkRecordStore() {
    }

    public static DrinkRecordStore getInstance() {
        if (sInstance == null) {
            synchronized (DrinkRecordStore.class) {
                if (sInstance == null) {
                    sInstance = new DrinkRecordStore();
                }
            }
        }
        return sInstance;
    }

    public static void addCallback(DrinkWaterCallback callback) {
        if (callback != null && !sCallbacks.contains(callback)) {
            sCallbacks.add(callback);
        }
    }

    public static void removeCallback(DrinkWaterCallback callback) {
        sCallbacks.remove(callback);
    }

    public static void register(DrinkWaterCallback callback) {
        addCallback(callback);
    }

    public static void unregister(DrinkWaterCallback callback) {
        removeCallback(callback);
    }

    /** Asks for data; the answer goes to the callbacks. */
    public static void request(int requestId, DrinkRecord record) {
        run(requestId, record);
    }

    /** Writes data; the callbacks hear whether it was stored. */
    public static void submit(int requestId, DrinkRecord record) {
        run(requestId, record);
    }

    private static DrinkWaterDao dao() {
        if (sDao == null) {
            synchronized (DrinkRecordStore.class) {
                if (sDao == null) {
                    sDao = new DrinkWaterDao();
                }
            }
        }
        return sDao;
    }

    private static void run(final int requestId, final DrinkRecord record) {
        if (record == null) {
            LogUtils.w(TAG, "request " + requestId + " without a record");
            return;
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Object data = null;
                try {
                    switch (requestId) {
                        case REQUEST_RECORD:
                            data = dao().queryRecord(record.date);
                            break;
                        case REQUEST_TARGET:
                            data = dao().updateDrinkTarget(record.target, record.date);
                            break;
                        case REQUEST_DETAILS:
                            data = dao().queryDetailList(record.date, 0);
                            break;
                        case REQUEST_DELETE:
                            data = dao().deleteDrinkDetail(record.date, record.ids);
                            break;
                        default:
                            LogUtils.w(TAG, "unknown request " + requestId);
                            return;
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "request " + requestId + " failed " + e.getMessage());
                }
                boolean success = data != null && !Boolean.FALSE.equals(data);
                final DrinkWaterResponse response = new DrinkWaterResponse(success ? 1 : 0, data);
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (DrinkWaterCallback callback : sCallbacks) {
                            callback.onResponse(requestId, response);
                        }
                    }
                });
            }
        });
    }
}
