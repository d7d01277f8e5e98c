/*
 * Keeps the service running while delayed geofence requests are still outstanding. onStartCommand
 * wraps each start id in a FenceRequest, which adds the id to startIds. It then posts a message
 * whose what is the intent's type and whose obj is that request, after the intent's delay.
 * FenceHandler releases the request when the message runs unless its type is 1; a type-1 request
 * is instead held in pendingRequest and released when the next type-1 start replaces it. Each
 * release posts a ReleaseTask on the same handler, and the service stops itself once startIds is
 * empty.
 */
package com.vivo.assistant.controller.lbs.geofence;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.vivo.assistant.thread.HandlerThreadFactory;
import org.brivirel.card.sdk.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

public class GeoFenceService extends Service {
    private Handler handler;
    /**
     * Start ids of requests not yet released. It is guarded by its own lock because ids are added
     * on the thread calling onStartCommand and removed on the handler thread.
     */
    private final Set<Integer> startIds = new HashSet();
    private FenceRequest pendingRequest = null;
    private PowerManager.WakeLock wakeLock = null;

    class FenceHandler extends Handler {
        public FenceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what != 1) {
                ((FenceRequest) message.obj).release();
            }
        }
    }

    private class FenceRequest {
        private final int startId;

        public FenceRequest(int i) {
            this.startId = i;
            synchronized (GeoFenceService.this.startIds) {
                GeoFenceService.this.startIds.add(Integer.valueOf(this.startId));
            }
        }

        public void release() {
            GeoFenceService.this.handler.post(new ReleaseTask());
        }

        // Drops this start id and stops the service once no request is left.
        class ReleaseTask implements Runnable {
            ReleaseTask() {
            }

            @Override
            public void run() {
                synchronized (GeoFenceService.this.startIds) {
                    GeoFenceService.this.startIds.remove(Integer.valueOf(FenceRequest.this.startId));
                    if (GeoFenceService.this.startIds.isEmpty()) {
                        GeoFenceService.this.stopSelf();
                    }
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.handler = new FenceHandler(HandlerThreadFactory.getHandlerThread("GeoFenceService").getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        LogUtils.d("GeoFenceService", "GeoFenceService handle intent");
        // A null intent creates no FenceRequest, so its start id is never tracked. Returning 2
        // (START_NOT_STICKY) means the system does not restart the service with a null intent
        // after killing it.
        if (intent == null) {
            stopSelf();
            LogUtils.d("GeoFenceService", "intent is null");
            return 2;
        }
        long longExtra = intent.getLongExtra("delay", 0L);
        int intExtra = intent.getIntExtra("type", 0);
        FenceRequest fenceRequest = new FenceRequest(i2);
        if (intExtra == 1) {
            FenceRequest fenceRequest2 = this.pendingRequest;
            if (fenceRequest2 != null) {
                fenceRequest2.release();
            }
            this.pendingRequest = fenceRequest;
        }
        // A missing delay extra gives 0, so the message is handled as soon as the handler thread
        // is free.
        this.handler.sendMessageDelayed(this.handler.obtainMessage(intExtra, fenceRequest), longExtra);
        return 2;
    }

    @Override
    public void onDestroy() {
        LogUtils.d("GeoFenceService", "GeoFenceService stopped");
        super.onDestroy();
        HandlerThreadFactory.quitHandlerThread("GeoFenceService");
    }
}
