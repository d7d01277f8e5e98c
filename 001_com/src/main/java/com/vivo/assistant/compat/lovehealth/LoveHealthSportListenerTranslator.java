/*
 * Turns sport events from the health service's IPC listener into updates of the inherited
 * translator state. startSportTracking subscribes to the RxBus and attaches the callback at once
 * if the service is already bound. A later connect event on the bus attaches it again, so the
 * callback is installed whichever comes first. GPS, move, time and state events become a GPS
 * level, a SportSample, a duration with converted speed, and a state. A disconnect during an
 * active sport forces the state to IDLE. stopSportTracking unsubscribes and detaches the callback.
 */
package com.vivo.assistant.compat.lovehealth;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.assistant.compat.BaseSportListenerTranslator;
import com.vivo.assistant.compat.SportDataUtils;
import com.vivo.assistant.compat.SpeedConverter;
import com.vivo.assistant.compat.lovehealth.ipc.LoveHealthCompatServiceHelper;
import com.vivo.assistant.compat.lovehealth.ipc.LoveHealthServiceStateEvent;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.health.sport.compat.bean.SportState;
import com.vivo.health.sport.compat.event.SportGPSStateEvent;
import com.vivo.health.sport.compat.event.SportMoveEvent;
import com.vivo.health.sport.compat.event.SportStateEvent;
import com.vivo.health.sport.compat.event.SportTimeEvent;

import app.log3.JoviLog;

import app.sport.SportSample;

import app.sport.ipc.ISportEventListener;

public class LoveHealthSportListenerTranslator extends BaseSportListenerTranslator {
    /**
     * One final stub instance, so every attach passes the same object to the helper.
     */
    public final ISportEventListener sportCallback = new ISportEventListener.SportEventListenerStub() {
        @Override
        public void onGpsStateChanged(SportGPSStateEvent event) {
            int gpsLevel = SportDataUtils.toGpsLevel(event.getGpsState());
            setGpsLevel(gpsLevel);
        }
        @Override
        public void onMoveEvent(@NonNull SportMoveEvent event) {
            JoviLog.info("vz-LoveHealthSportListenerTranslator", "onSportMoveEvent, getCalorie" + event.getCalorie());
            JoviLog.info("vz-LoveHealthSportListenerTranslator", "onSportMoveEvent, getSpeed" + event.getSpeed());
            SportSample sportSample = new SportSample(event);
            updateSportSample(sportSample);
        }

        @Override
        public void onTimeEvent(SportTimeEvent event) {
            JoviLog.info("vz-LoveHealthSportListenerTranslator", "onSportTimeEvent, getSpeed" + event.getSpeed());
            // The raw event speed goes through SpeedConverter before it is reported together with
            // the duration.
            Double speed = SpeedConverter.convertSpeed(event.getSpeed());
            notifySportTime(event.getDuration(), speed);
        }

        @Override
        public void onStateEvent(SportStateEvent event) {
            JoviLog.info("vz-LoveHealthSportListenerTranslator", "onSportStateEvent " + event);
            updateSportState(event.getState());
        }
    };


    @Override
    public void startSportTracking() {
        RxBus.getInstance().register(this);
        // When the service is not bound yet, attaching is left to onLoveHealthServiceStateEvent
        // once the connect event arrives.
        if (LoveHealthCompatServiceHelper.isSportServiceBound()) {
            LoveHealthCompatServiceHelper.setSportEventListener(sportCallback);
        }
        JoviLog.info("vz-LoveHealthSportListenerTranslator", "registerModuleCallback ");
    }

    @Override
    public void stopSportTracking() {
        RxBus.getInstance().unregister(this);
        // Passing null detaches the callback, so the service stops delivering events to this
        // translator.
        LoveHealthCompatServiceHelper.setSportEventListener(null);
        JoviLog.info("vz-LoveHealthSportListenerTranslator", "unregisterModuleCallback");
    }

    @RxBus.Subscribe
    @Keep
    public void onLoveHealthServiceStateEvent(LoveHealthServiceStateEvent loveHealthServiceStateEvent) {
        JoviLog.info("vz-LoveHealthSportListenerTranslator", "onLoveHealthServiceStateEvent " + loveHealthServiceStateEvent);
        if (loveHealthServiceStateEvent.isConnected()) {
            LoveHealthCompatServiceHelper.setSportEventListener(sportCallback);
        } else {
            JoviLog.info("vz-LoveHealthSportListenerTranslator", "onLoveHealthServiceStateEvent1 " + getCurrentState());
            // Only an active state is reset, so a disconnect while idle leaves the state
            // unchanged.
            if (SportDataUtils.isSportActive(getCurrentState())) {
                updateSportState(SportState.IDLE);
            }
        }
    }
}
