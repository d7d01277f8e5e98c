/*
 * Loads the schedule history cards that were already shown, using a dedicated background handler
 * thread, and hands the list to a ScheduleAllView. It then listens for a local update broadcast,
 * and each broadcast reloads the list and pushes it to the view again. The constructor posts the
 * first load, and the receiver is registered only after that load has delivered data. onDestroy
 * cancels pending work, clears the view, and unregisters the receiver both at once and again on
 * the handler thread. The view field is shared between the caller's thread and the handler thread.
 */
package app.schedule2;

import app.card.ScheduleHistoryManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.BroadcastReceiverTask;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.ui.schedule.ScheduleAllView;

import app.service2.SdkServiceRegistry;

import java.util.List;

import app.log3.JoviLog;

import task.SafeRunnable;

public class ScheduleHistoryPresenter {

    private static final String TAG = "g";
    private Handler handler;
    private Context context;
    private ScheduleAllView view;
    /**
     * Holds only the list from the initial load. Reloads triggered by the receiver go straight to
     * the view and do not update this field.
     */
    private List<AINotification> history;
    private BroadcastReceiver receiver;//历史更新广播接收器
    //历史是否已经注册了广播接收器
    private boolean registered = false;

    public ScheduleHistoryPresenter(Context context, ScheduleAllView view) {
        this.context = context;
        // All loading and receiver handling run on this business handler thread's looper, not on
        // the caller's thread.
        IHandlerThread iHandlerThread = SdkServiceRegistry.getService(IHandlerThread.class);
        handler = new Handler(iHandlerThread.generateBusinessHandlerThread(
                "com.vivo.assistant.schedulehistory", "scheduleHistoryHandler")
                .getLooper());
        this.view = view;
        // The receiver is built with the same background handler, so broadcast handling is tied to
        // this presenter's thread.
        receiver = new HistoryUpdateReceiver(handler);

        handler.post(new SafeRunnable() {
            @Override
            public void catchRun() {
                history =
                        ScheduleHistoryManager.getInstance().getShowedHistoryCards();
                // Reads the field when the task runs, not when it was posted, because onDestroy
                // may have cleared it in the meantime. Returning here also skips registration, so
                // a destroyed presenter does not start listening.
                ScheduleAllView currentView = ScheduleHistoryPresenter.this.view;
                if (currentView == null) {
                    return;
                }
                currentView.onHistoryDataBack(history);
                registerHistoryReceiver();
            }
        });
    }

    public void onDestroy() {
        unregisterHistoryReceiver();
        // A null token removes every pending callback and message, which cancels the initial load
        // if it has not started yet.
        handler.removeCallbacksAndMessages(null);
        view = null;
        // A load already running on the handler thread finishes before this unregister runs.
        handler.post(new SafeRunnable() {
            @Override
            public void catchRun() {
                unregisterHistoryReceiver();
            }
        });
    }

    /**
     * 注册历史列表更新的广播接收器
     */
    private void registerHistoryReceiver() {
        JoviLog.debug(TAG, "registerScheduleHistoryReceiver");
        // The flag is only set on successful registration and is never cleared when unregistering,
        // so a presenter registers at most once. A failed registration leaves it false.
        if (!registered) {
            try {
                IntentFilter intentFilter = new IntentFilter("com.vivo.assistant.ACTION_UPDATE_SCHEDULE_HISTORY");
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
                registered = true;
            } catch (Exception e) {
                JoviLog.warnWithThrowable(TAG, "registerScheduleHistoryReceiver error:", e);
            }
        }
    }

    /**
     * 解注册历史列表更新的广播接收器
     */
    private void unregisterHistoryReceiver() {
        try {
            // Failures are logged and swallowed, so onDestroy always goes on to clear the view and
            // post the second unregister.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        } catch (Exception e) {
            JoviLog.warnWithThrowable(TAG, "unregisterScheduleHistoryReceiver error:", e);
        }
    }

    /**
     * 历史广播接收器
     * 用以更新历史列表布局
     */
    public class HistoryUpdateReceiver extends BroadcastReceiverTask {
        public HistoryUpdateReceiver(Handler bgHandler) {
            super(bgHandler);
        }

        @Override
        public void onReceiveTask(Context context, Handler handler, Intent intent) {
            // A null intent is ignored without logging.
            if (intent == null) {
                return;
            }
            JoviLog.debug(TAG, "ScheduleHistoryReceiver onReceive: " + intent.getAction());
            // The reload runs synchronously in this callback and sends the fresh list straight to
            // the current view.
            if ("com.vivo.assistant.ACTION_UPDATE_SCHEDULE_HISTORY".equals(intent.getAction())) {
                // 重新加载历史
                view.onHistoryDataBack(ScheduleHistoryManager.getInstance()
                        .getShowedHistoryCards());
            }
        }
    }
}
