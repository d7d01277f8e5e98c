package task;

import android.os.Handler;
import android.os.Looper;

import app.util3.Logger;
import tips.util.AppInfoUtils2;
import tips.util.TipsUtil;

import com.vivo.tipssdk.callback.CallBack;

/**
 * Builds the tips request parameters (device, versions, installed and custom apps) as a JSON
 * string. Run inline (sync) the answer reaches the callback on the same thread; otherwise on the
 * main thread.
 */
public class TipsParamsTask implements Runnable {
    private static final String TAG = "TipsParamsTask";

    private final boolean isSync;
    private final CallBack<String> callBack;

    public TipsParamsTask(boolean isSync, CallBack<String> callBack) {
        this.isSync = isSync;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        String params = null;
        try {
            // The app lists come from the server the first time.
            AppInfoUtils2.initAppPackages();
            params = TipsUtil.getParamsJson();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        deliver(params);
    }

    private void deliver(final String params) {
        if (callBack == null) {
            return;
        }
        if (isSync) {
            callBack.onResponse(params);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onResponse(params));
        }
    }
}
