package cardevent;

import com.dorrelix.trainsdk.event.protocol.RefreshType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.log3.JoviLog;
import app.train.ticket.TrainDataManager;
import railway.event.RailwayDefaultEvent;
import railway2.SydeToDefaultEvent;

/**
 * What the train module does when the date changes: its cards are sent again so their day labels
 * follow the new date, and both railway SDKs get a time-change refresh with the new date.
 */
public class DateChangeHandler {
    private static final String TAG = "DateChangeHandler";

    public static volatile DateChangeHandler instance;

    public static DateChangeHandler getInstance() {
        if (instance == null) {
            synchronized (DateChangeHandler.class) {
                if (instance == null) {
                    instance = new DateChangeHandler();
                }
            }
        }
        return instance;
    }

    public void handleDateChange() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        JoviLog.debug(TAG, "handleDateChange " + today);
        TrainDataManager.getInstance().requestUpdateAllCards("dateChange");
        RailwayDefaultEvent.getInstance().sendRefreshEvent(RefreshType.EVENT_TIME_CHANGE, "", today, true);
        SydeToDefaultEvent.getInstance().sendRefreshEvent(RefreshType.EVENT_TIME_CHANGE, "", today, true);
    }
}
