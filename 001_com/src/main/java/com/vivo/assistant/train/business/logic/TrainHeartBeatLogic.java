/*
 * Runs a train arrival check on a five-minute timer while the shared heartbeat service is active.
 * Registering the listener makes the service call onHeartBeatStart, which starts a self-reposting
 * task on the global handler thread. Each run asks for the nearest departure and posts an arrival
 * check only when the current time falls within the three hours before it. Removing the listener
 * is refused while any ticket departs within 12 hours.
 */
package com.vivo.assistant.train.business.logic;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.heartbeat.HeartBeatListener;
import com.vivo.assistant.baseapp.heartbeat.IHeartBeat;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import app.log3.JoviLog;
import app.log3.TimeUtils;

import app.usecase.AppUseCase;
import app.timing.TimeState;
import train5.TrainTimeQueryAbility;
import app.service2.SdkServiceRegistry;
import train.TrainTicketDao;
import train.obrivik.TrainObriVikManager;

public class TrainHeartBeatLogic extends AppUseCase {

    private static final String TAG = "TrainModule--TrainObriVikHeartBeatLogic";

    public final Handler handler;

    public TrainHeartBeatLogic() {
        // Binding to the global handler thread's looper puts post, postDelayed and removeCallbacks
        // on one queue, so onHeartBeatStop can cancel the pending run.
        handler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper());
    }

    public final Runnable heartBeatTask = new Runnable() {
        @Override
        public void run() {
            doHeartBeat();
            // Reposts itself 300000 ms (5 minutes) later; the chain ends only when removeCallbacks
            // in onHeartBeatStop drops the pending copy.
            handler.postDelayed(heartBeatTask, 300000L);
        }
    };

    public final void doHeartBeat() {
        final long currentTime = TimeManager.getStandardCurrentTime();
        TimeState timeState = TrainTimeQueryAbility.getNearestDepartTime(currentTime);
        long departTime = timeState.getEffectiveTime();
        // 10800000 ms is 3 hours. For a departure at 12:00, runs from 09:00 to 12:00 inclusive go
        // on; anything earlier or later returns.
        final long timeInternal = 10800000L;
        if (currentTime < (departTime - timeInternal) || currentTime > departTime) {
            //仅处理距离出发时间3小时以内且未出发的行程
            JoviLog.debug(TAG, "doHeartBeat,id = " + timeState.typeCode + ",current time > 3h before departure time or has departure,return");
            return;
        }
        JoviLog.debug(TAG, "doHeartBeat,id = " + timeState.typeCode +
                ",ticketType = " + timeState.stateCode +
                ",currentTime = " + TimeUtils.formatElapsed(currentTime) +
                ",departTime = " + TimeUtils.formatElapsed(departTime));
        // The arrival check is handed to the heartbeat service instead of running directly on this
        // handler.
        SdkServiceRegistry.getService(IHeartBeat.class).postHeartTask(new Runnable() {
            @Override
            public void run() {
                TrainObriVikManager.getInstance().checkArrivalAsync(null, "heart_beat");
            }
        });
    }

    public final HeartBeatListener heartBeatListener = new HeartBeatListener() {
        @Override
        public void onHeartBeatStart() {
            JoviLog.debug(TAG, "onHeartBeatStart:" + this);
            handler.post(heartBeatTask);
        }

        @Override
        public void onHeartBeatStop() {
            JoviLog.debug(TAG, "onHeartBeatStop:" + this);
            handler.removeCallbacks(heartBeatTask);
        }
    };

    public void startHeartBeatListener(@NonNull TrainTicket ticket) {
        JoviLog.debug(TAG, "startHeartBeatListener,id = " + ticket.ticketId + ",tripNumber = " + ticket.tripNumber);
        // The ticket is only logged; one shared listener serves every ticket.
        SdkServiceRegistry.getService(IHeartBeat.class).addHeartBeatListener(heartBeatListener);
    }

    public void stopHeartBeatListener(@NonNull TrainTicket ticket, String methodName) {
        //12小时内有待出发的行程时保留监听
        if (TrainTicketDao.queryTicketIn12H(System.currentTimeMillis())) {
            JoviLog.debug(TAG, "stopListener,source = " + methodName + ",id = " + ticket.ticketId + ",there is a journey to depart within 12 hours,return");
            return;
        }
        JoviLog.debug(TAG, "stopListener,source = " + methodName + ",id = " + ticket.ticketId + ",departTime = " + TimeUtils.formatElapsed(ticket.getTicketDepartureTimeMillis()));
        SdkServiceRegistry.getService(IHeartBeat.class).removeHeartBeatListener(heartBeatListener);
    }

}
