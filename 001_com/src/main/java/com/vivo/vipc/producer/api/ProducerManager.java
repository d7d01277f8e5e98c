package com.vivo.vipc.producer.api;

import android.content.Context;

import com.vivo.vipc.internal.livedata.LiveDataMananger;
import com.vivo.vipc.internal.producer.job.AutoDeleteExpiredJobService;
import com.vivo.vipc.livedata.LiveDataProducer;

/**
 * Entry point for an app that produces live data: registers its producers and announces changed data.
 */
public class ProducerManager {
    private static volatile ProducerManager sInstance;
    private final Context context;

    private ProducerManager(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        // Fetch answers expire; the job removes them once a day.
        AutoDeleteExpiredJobService.scheduleJob(this.context);
    }

    public static ProducerManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ProducerManager.class) {
                if (sInstance == null) {
                    sInstance = new ProducerManager(context);
                }
            }
        }
        return sInstance;
    }

    public void registerLiveDataProducer(LiveDataProducer producer) {
        LiveDataMananger.getInstance().register(context, producer);
    }

    /** Produces the command's data again and tells the consumers; false when it could not be sent. */
    public boolean notifyLiveDataChanged(String schema, int cmd) {
        return LiveDataMananger.getInstance().notifyLiveDataChanged(context, schema, cmd);
    }
}
