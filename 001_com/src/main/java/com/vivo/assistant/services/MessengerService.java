/*
 * Serves Messenger requests from other processes on a private background thread and answers each
 * one with a single-entry Bundle sent to the request's replyTo. onCreate starts the HandlerThread
 * and builds the Messenger that onBind returns, so binding relies on onCreate having run first;
 * onDestroy drops pending messages and quits the thread. The handler switches on msg.what to
 * answer: the leave-home time, whether a given position is at home or at the office, whether the
 * feature is enabled, and whether a valid home or office place is stored. Each reply reuses the
 * request's what code, so the client can match answers to questions.
 */
package com.vivo.assistant.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import app.galdetix.AieCommuteClient;
import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import app.transit.LbsUtils;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.lbs.specplace.model.SimplePosition;

public class MessengerService extends Service {
    public Handler handler;
    public HandlerThread handlerThread;
    public Messenger messenger;
    /**
     * Set to the service itself in onCreate and read through getContext.
     */
    public Context context;

    /**
     * These static helpers let the inner handler reach the outer instance's context and reply
     * method.
     */
    public static Context getContext(MessengerService ms) {
        return ms.context;
    }

    public static void replyWithValue(MessengerService ms, Message msg, String key, Object value) {
        ms.sendReply(msg, key, value);
    }

    /** The position in a request, whose coordinates a client may send as any number type; null if one is missing. */
    public static SimplePosition positionOf(BaseBundle data) {
        Object latValue = data.get("latitude");
        Object lngValue = data.get("longitude");
        // Example: latitude as Integer 31 and longitude as Float 121.5 give the position 31.0,
        // 121.5, while a String value returns null.
        if (!(latValue instanceof Number) || !(lngValue instanceof Number)) {
            return null;
        }
        return new SimplePosition(((Number) latValue).doubleValue(), ((Number) lngValue).doubleValue());
    }

    /**
     * Must run before onBind, which reads messenger; every request is then handled on this thread,
     * not on the main thread.
     */
    public final void startHandlerThread() {
        this.handlerThread = new HandlerThread("MessengerService");
        this.handlerThread.start();
        this.handler = new MessageHandler(this.handlerThread.getLooper());
        this.messenger = new Messenger(this.handler);
    }

    /**
     * Clears queued messages before quitting so none run afterwards; each step tolerates a handler
     * or thread that was never created.
     */
    public final void stopHandlerThread() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HandlerThread handlerThread = this.handlerThread;
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            if (msg == null) {
                JoviLog.debug("MessengerService", "handleMessage msg == null");
                return;
            }
            JoviLog.debug("MessengerService", "handleMessage " + msg.what);
            // Starts as true; only the place queries, codes 6 and 7, set it to false, and the
            // other cases reply with their own values.
            boolean result = true;
            switch (msg.what) {
                // Code 2 replies with the leave-home time, boxed as a Long, under
                // key_leave_home_time.
                case 2: {
                    long leaveHomeTime = LbsUtils.getLeaveHomeTime();
                    MessengerService.replyWithValue(MessengerService.this, msg, "key_leave_home_time", leaveHomeTime);
                    break;
                }
                // Code 3: a request with no data or without numeric coordinates gets no reply at
                // all.
                case 3: {
                    BaseBundle data = msg.getData();
                    if (data == null) {
                        return;
                    }
                    SimplePosition position = MessengerService.positionOf(data);
                    if (position == null) {
                        return;
                    }
                    boolean atHome = new AieCommuteClient().isAtHome(position);
                    MessengerService.replyWithValue(MessengerService.this, msg, "key_is_home", atHome);
                    break;
                }
                // Code 4 applies the same two conditions as ExportCommService: the card is enabled
                // and the guide has been agreed.
                case 4: {
                    boolean enabled = StatusBarAICardManager.getInstance().isEnabled()
                            && UiAuthUtils.isGuideAgreed(MessengerService.getContext(MessengerService.this));
                    MessengerService.replyWithValue(MessengerService.this, msg, "function_enable", enabled);
                    break;
                }
                // Code 5 follows code 3's rules but asks about the office and replies under
                // key_is_office.
                case 5: {
                    BaseBundle data = msg.getData();
                    if (data == null) {
                        return;
                    }
                    SimplePosition position = MessengerService.positionOf(data);
                    if (position == null) {
                        return;
                    }
                    boolean atOffice = new AieCommuteClient().isAtOffice(position);
                    MessengerService.replyWithValue(MessengerService.this, msg, "key_is_office", atOffice);
                    break;
                }
                case 6: {
                    AiePlace place = new AieCommuteClient().queryHomePlace();
                    // The place counts only with coordinates inside the valid latitude/longitude range
                    if (place != null) {
                        double latitude = place.getLatitude();
                        double longitude = place.getLongitude();
                        // Because the comparisons are negated, NaN coordinates also give false,
                        // since every comparison with NaN is false; for example, latitude 91.0 or
                        // NaN both reply false.
                        if (!(latitude >= -90.0) || !(latitude <= 90.0) || !(longitude >= -180.0)
                                || !(longitude <= 180.0)) {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                    MessengerService.replyWithValue(MessengerService.this, msg, "key_get_home_place", result);
                    break;
                }
                // Code 7 applies code 6's checks to the office place and replies under
                // key_get_office_place.
                case 7: {
                    AiePlace place = new AieCommuteClient().queryOfficePlace();
                    if (place != null) {
                        double latitude = place.getLatitude();
                        double longitude = place.getLongitude();
                        if (!(latitude >= -90.0) || !(latitude <= 90.0) || !(longitude >= -180.0)
                                || !(longitude <= 180.0)) {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                    MessengerService.replyWithValue(MessengerService.this, msg, "key_get_office_place", result);
                    break;
                }
                // Unknown codes get no reply.
                default:
                    break;
            }
        }
    }

    /**
     * Builds a fresh reply that carries the request's what and one typed entry under key.
     */
    public final void sendReply(Message msg, String key, Object value) {
        Message message = Message.obtain();
        message.what = msg.what;
        Bundle bundle = new Bundle();
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else {
            // Values of any other type, including null or a Double, send nothing.
            return;
        }
        message.setData(bundle);
        try {
            // Requires the request to have set replyTo; a failed delivery is logged and not
            // rethrown.
            msg.replyTo.send(message);
        } catch (RemoteException e) {
            JoviLog.errorWithThrowable("MessengerService", "replyMessage RemoteException:", e);
        }
    }

    @Nullable
    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        // messenger is created in onCreate, which the system runs before onBind.
        return this.messenger.getBinder();
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        JoviLog.info("MessengerService", "onCreate()");
        this.context = this;
        startHandlerThread();
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        stopHandlerThread();
    }
}
