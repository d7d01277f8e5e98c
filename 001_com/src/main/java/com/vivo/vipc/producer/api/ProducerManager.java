package com.vivo.vipc.producer.api;

import android.content.Context;

import com.vivo.vipc.internal.livedata.LiveDataMananger;
import com.vivo.vipc.internal.producer.job.AutoDeleteExpiredJobService;
import com.vivo.vipc.livedata.LiveDataProducer;

import appcontext.AppContextHolder;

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

    /**
     * Drops the registrations left from an earlier run, off the calling thread. Only rows written
     * before this call go, so producers registered right after it stay.
     */
    public void unregisterAllModulesAsync() {
        final long before = System.currentTimeMillis();
        AppContextHolder.getExecutors().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LiveDataMananger.getInstance().unregisterAll(context, before, false);
            }
        });
    }

    /** Drops every producer of this app and all its registrations, on the calling thread. */
    public void unregisterAllModulesSync() {
        LiveDataMananger.getInstance().unregisterAll(context, Long.MAX_VALUE, true);
    }

    /** Produces the command's data again and tells the consumers; false when it could not be sent. */
    public boolean notifyLiveDataChanged(String schema, int cmd) {
        return LiveDataMananger.getInstance().notifyLiveDataChanged(context, schema, cmd);
    }
}
