/*
 * Runs a five-minute repeating check on a shared background looper while a heartbeat listener is
 * registered. Registering the listener lets the heartbeat service start the loop by posting
 * heartBeatTask and stop it by removing its callbacks. Each pass finds the nearest departure using
 * corrected time and, if it is at most three hours away, posts an arrival check to the heartbeat
 * service. Removing the listener is refused while any ticket departs within twelve hours.
 */
package flight5;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.heartbeat.HeartBeatListener;
import com.vivo.assistant.baseapp.heartbeat.IHeartBeat;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.time.TimeUtils;
import app.travel3.FlightTicketDao;
import flight.time.FlightTimeUtil;
import flight3.TimeRecord;
import flight4.FlightDataManager;
import usecase.AndroidUseCase;

/**
 *@desc :心跳机制
 */
public class HeartBeatLogic extends AndroidUseCase {
    private static final String LOG_TAG = "TravelObriVikHeartBeatLogic";

    /**
     * Reposts itself after each pass, so a single post keeps it running until onHeartBeatStop
     * removes its callbacks from the handler.
     */
    public final Runnable heartBeatTask = new Runnable() {
        @Override
        public void run() {
            doHeartBeat();
            //过了5分钟再执行模拟
            handler.postDelayed(heartBeatTask, 300000L);
        }
    };

    /**
     * Assigned in the instance initializer below; heartBeatTask and the listener read it only when
     * they run, so the assignment is in place by then.
     */
    public final Handler handler;

    public final HeartBeatListener heartBeatListener = new HeartBeatListener() {

        @Override
        public void onHeartBeatStart() {
            JoviLog.debug(LOG_TAG, "onHeartBeatStart:" + this.toString());
            handler.post(heartBeatTask);
        }

        @Override
        public void onHeartBeatStop() {
            JoviLog.debug(LOG_TAG, "onHeartBeatStop:" + this.toString());
            handler.removeCallbacks(heartBeatTask);
        }
    };

    {
        // Uses the looper of the global handler thread, so doHeartBeat runs there rather than on
        // the thread that built this object.
        handler =new Handler(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper());
    }

    private void doHeartBeat() {
        //经过时间校准之后的当前时间
        long currentTime = FlightDataManager.getInstance().getCorrectedTime();
        //找出当前最近一班航班起飞时间
        TimeRecord timeRecord = FlightTimeUtil.getNearestDepartTime(currentTime);
        // The effective time of the nearest record is compared against the same corrected clock
        // that picked it.
        long departTime = timeRecord.getEffectiveTime();

        //如果当前时间与航班起飞时间差在3个小时之内，支持心跳模拟（5min 一次）
        if(currentTime>=departTime-10800000L && currentTime<=departTime) {
            JoviLog.debug(LOG_TAG, "doHeartBeat,id = " + timeRecord.sourceType + ",ticketType = " + timeRecord.sourceRank + ",currentTime = " + TimeUtils.formatDateOfMillis(currentTime) + ",departTime = " + TimeUtils.formatDateOfMillis(departTime));
            SdkServiceRegistry.getService(IHeartBeat.class).postHeartTask(new Runnable() {
                @Override
                public void run() {
                    getUseCase(FlightObriVikLogic.class).checkArrivalAsync(null, "heart_beat");
                }
            });
        } else {
            JoviLog.debug(LOG_TAG, "doHeartBeat,id = " + timeRecord.sourceType + ",current time > 3h before departure time or has departure,return");
        }
    }

    /**
     * The ticket is only logged; every call adds the same listener object.
     */
    public void startHeartBeatListener(@NonNull FlightTicket ticketEntity) {
        JoviLog.debug(LOG_TAG, "startHeartBeatListener,id = " + ticketEntity.ticketId + ",FlightNumber = " + ticketEntity.flightNumber);
        SdkServiceRegistry.getService(IHeartBeat.class).addHeartBeatListener(heartBeatListener);
    }

    public void stopHeartBeatListener(@NonNull FlightTicket ticketEntity, String source) {
        // Uses the raw device clock, not the corrected time that doHeartBeat uses.
        boolean hasTicketIn12H = FlightTicketDao.hasTicketIn12H(System.currentTimeMillis());
        //当前关注的航班中是否有航班在12小时内起飞
        if(hasTicketIn12H) {
            JoviLog.debug(LOG_TAG, "stopListener,source = " + source + ",id = " + ticketEntity.ticketId + ",there is a journey to depart within 12 hours,return");
            return;
        }
        JoviLog.debug(LOG_TAG, "stopListener,source = " + source + ",id = " + ticketEntity.ticketId + ",departTime = " + TimeUtils.formatDateOfMillis(ticketEntity.getTicketDepartureTimeMillis()));
        SdkServiceRegistry.getService(IHeartBeat.class).removeHeartBeatListener(heartBeatListener);
    }
}
