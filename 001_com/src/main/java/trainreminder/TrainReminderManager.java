package trainreminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.train.business.logic.TrainAlarmLogic;
import com.vivo.assistant.train.business.logic.TrainLockCardLogic;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.train.ticket.TrainDataManager;
import train.obrivik.TrainObriVikManager;

/**
 * The reminders of the stored train tickets: the start notification, the 24-hour wait reminder
 * and the super-card reminders (start, arrival at the start station, check-in). Their alarms are
 * set when the observer is registered and again when the clock, the date or the time zone
 * changes; the observer also follows the super-card switch of the train.
 */
public class TrainReminderManager {
    private static final String TAG = "TrainModule--TrainReminderManager";

    public static volatile TrainReminderManager instance;

    public BroadcastReceiver timeReceiver;
    public boolean observerRegistered = false;

    public static TrainReminderManager getInstance() {
        if (instance == null) {
            synchronized (TrainReminderManager.class) {
                if (instance == null) {
                    instance = new TrainReminderManager();
                }
            }
        }
        return instance;
    }

    public synchronized void registerReceiver() {
        if (timeReceiver != null) {
            return;
        }
        timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scheduleReminders(intent == null ? "time_changed" : intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getContext().registerReceiver(timeReceiver, filter);
    }

    public synchronized void unregisterReceiver() {
        if (timeReceiver != null) {
            getContext().unregisterReceiver(timeReceiver);
            timeReceiver = null;
        }
    }

    public synchronized void registerObserver() {
        if (observerRegistered) {
            return;
        }
        observerRegistered = true;
        TrainObriVikManager.getInstance().registerSwitchListener();
        scheduleReminders("registerObserver");
    }

    public synchronized void unregisterObserver() {
        if (!observerRegistered) {
            return;
        }
        observerRegistered = false;
        TrainObriVikManager.getInstance().unregisterSwitchListener();
    }

    /**
     * Sets the reminder alarms of every stored ticket on the train data thread; each setter skips
     * reminders whose time has passed.
     */
    public void scheduleReminders(final String source) {
        final TrainDataManager dataManager = TrainDataManager.getInstance();
        dataManager.handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.d(TAG, "scheduleReminders,source = " + source);
                for (TrainTicket ticket : dataManager.getTrainTickets()) {
                    dataManager.getUseCase(TrainLockCardLogic.class).tryTriggerStartNotification(ticket, source);
                    dataManager.getUseCase(TrainAlarmLogic.class).tryTriggerStartNotification(ticket, source);
                    TrainObriVikManager.getInstance().setStartAlarm(ticket, source);
                    TrainObriVikManager.getInstance().setArrivalStartStationAlarm(ticket, source);
                    TrainObriVikManager.getInstance().setStartCheckTicketAlarm(ticket, source);
                }
            }
        });
    }

    private Context getContext() {
        return SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }
}
