/*
 * Single shared hub for sensor-angle callbacks. The constructor makes an AttitudeDispatcher the
 * calculator's listener and applies the default configuration. Rotation events reach callbacks
 * through that dispatcher. After two seconds without events, onAngleStable runs on the main-looper
 * handler and lets each callback discard its AngleData. unregisterCallback removes a callback, and
 * when the last one is gone it stops the calculator, cancels the stable timer and unregisters the
 * power-save observer.
 */
package sensor.angle;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import log.AppLog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import sensordata.AngleData;
import sensordata.SensorConfig;

/**
 * 传感器角度统一管理
 */
public final class SensorAngleManager
{
    /**
     * Shared configuration object. setSensorConfig changes its fields in place and never replaces
     * it.
     */
    public final SensorConfig config = new SensorConfig();

    /**
     * Copy-on-write, so the dispatcher and onAngleStable iterate over a snapshot. Callbacks can
     * be removed during dispatch without a ConcurrentModificationException.
     */
    public final List<AngleCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Entries are created on a callback's first event by AttitudeDispatcher and deleted by
     * onAngleStable or unregisterCallback. A deleted entry is rebuilt on the next event with zero
     * deltas.
     */
    public final Map<AngleCallback, AngleData> angleByCallback = new ConcurrentHashMap<>();

    /**
     * Weak keys let a tracked context drop out once nothing else holds it; the map is cleared when
     * the last callback is unregistered.
     */
    public final Map<Context, Boolean> contexts = new WeakHashMap<>();
    public final SensorAngleCalculator calculator = new SensorAngleCalculator();
    /**
     * Bound to the main looper, so stableRunnable and the observer's onChange run on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept in one field so removeCallbacks matches the same instance that postDelayed queued; a
     * fresh method reference would not match.
     */
    public final Runnable stableRunnable = this::onAngleStable;

    public final PowerSaveObserver powerSaveObserver = new PowerSaveObserver(handler);
    public boolean enabled = true;

    /**
     * The dispatcher given to the calculator, holding a reference back to this manager.
     */
    public final RotationListener attitudeListener;


    public SensorAngleManager()
    {
        attitudeListener = new AttitudeDispatcher(this);
        calculator.setAngleListener(attitudeListener);
        initConfig();
    }

    public volatile static SensorAngleManager instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static SensorAngleManager getInstance()
    {
        if(instance == null)
        {
            synchronized(SensorAngleManager.class)
            {
                if(instance == null)
                {
                    instance = new SensorAngleManager();
                }
            }
        }

        return instance;
    }

    public final void initConfig()
    {
        // Every argument is non-negative, so each config field is set.
        setSensorConfig(1, 66629, 1, 3, 0, 30);
    }

    /**
     * Only callbacks that already have an AngleData are asked. Returning true drops that data, but
     * the callback stays registered. The default shouldRemove keeps it.
     */
    public final void onAngleStable()
    {
        AppLog.debug(SensorAngleUtils.TAG_MAIN, "StableRunnable onAngleStable");
        for(AngleCallback callback : callbacks)
        {
            try
            {
                AngleData angle = angleByCallback.get(callback);
                if(angle == null) continue;
                if(callback.shouldRemove(angle))
                {
                    angleByCallback.remove(callback);
                }
            }
            catch(Exception e)
            {
                AppLog.error(SensorAngleUtils.TAG_MAIN, "StableRunnable onAngleStable(): ", e);
            }
        }
    }

    public final String describeCallbacks()
    {
        return "callbackList.size=" + callbacks.size();
    }

    // 参数为负数时保留原有配置
    public void setSensorConfig(int delay, int type, int mode, int anglePeriod, int axis, int fps)
    {
        // Each negative argument is skipped. setSensorConfig(-1, -1, -1, -1, -1, 60) changes only
        // fps, and the log still shows the raw arguments.
        if(delay >= 0)
        {
            config.setDelay(delay);
        }

        if(type >= 0)
        {
            config.setType(type);
        }

        if(mode >= 0)
        {
            config.setMode(mode);
        }

        if(anglePeriod >= 0)
        {
            config.setAnglePeriod(anglePeriod);
        }

        if(axis >= 0)
        {
            config.setAxis(axis);
        }

        if(fps >= 0)
        {
            config.setFps(fps);
        }

        AppLog.debug(SensorAngleUtils.TAG_MAIN,
                 "setSensorConfig(): delay=" + delay
                 + ", type=" + type
                 + ", mode=" + mode
                 + ", angle=" + anglePeriod
                 + ", axis=" + axis
                 + ", fps=" + fps
        );
    }

    public final void stopCalculator(String from)
    {
        AppLog.info(SensorAngleUtils.TAG_MAIN, "stopCalculator(): from " + from);
        calculator.stop();
    }

    /**
     * A null callback is ignored. Unregistering one that was never registered still triggers
     * teardown if no callbacks remain.
     */
    public void unregisterCallback(Context context, AngleCallback callback)
    {
        if(callback == null)
        {
            return;
        }

        callbacks.remove(callback);
        angleByCallback.remove(callback);
        AppLog.debug(SensorAngleUtils.TAG_MAIN,
                 "unregisterCallback(): context=" + context
                 + ", callback=" + callback
                 + ", " + describeCallbacks()
        );

        // Teardown runs only once the list is empty, so the calculator keeps running while any
        // callback remains.
        if(callbacks.isEmpty())
        {
            stopCalculator("unregisterCallback");
            handler.removeCallbacks(stableRunnable);
            // With a context, the observer is unregistered through its resolver. Without one, the
            // first tracked context that isContextAlive accepts is used. Either way the tracked
            // contexts are forgotten.
            if(context != null)
            {
                context.getContentResolver().unregisterContentObserver(powerSaveObserver);
                contexts.clear();
            }
            else
            {
                for(Context itemContext : contexts.keySet())
                {
                    if(SensorAngleUtils.isContextAlive(itemContext))
                    {
                        itemContext.getContentResolver().unregisterContentObserver(powerSaveObserver);
                        break;
                    }
                }

                contexts.clear();
            }
        }
    }


    /**
     * Implementations receive the same AngleData object on every event, updated in place.
     */
    public interface AngleCallback
    {
        void onAngleChanged(AngleData angleData);

        /**
         * 回调不消费的情况下默认不销毁
         */
        default boolean shouldRemove(AngleData angle)
        {
            return false;
        }
    }


    /**
     * Reports power-save changes to a consumer. The resolverRef and consumerRef fields must be set
     * before changes arrive; while either is unset or cleared, notifications are ignored. Weak
     * references keep the observer from holding the resolver or consumer alive.
     */
    public static final class PowerSaveObserver extends ContentObserver
    {
        public WeakReference<ContentResolver> resolverRef;
        public WeakReference<Consumer<Boolean>> consumerRef;


        public PowerSaveObserver(Handler handler)
        {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri)
        {
            super.onChange(selfChange);
            try
            {
                if(resolverRef == null || consumerRef == null || uri == null)
                {
                    AppLog.warn(SensorAngleUtils.TAG_MAIN,
                             "onChange(): return"
                             + ", resolver=" + resolverRef
                             + ", powerSaveRunnable="
                             + ", uri=" + uri
                    );
                    return;
                }

                ContentResolver resolver = resolverRef.get();
                Consumer<Boolean> consumer = consumerRef.get();
                if(resolver == null || consumer == null)
                {
                    AppLog.debug(SensorAngleUtils.TAG_MAIN, "onChange(): return, weak reference get null");
                    return;
                }

                // Only URIs whose text contains "power_save_type" reach the consumer; the consumer
                // gets the freshly read mode.
                if(uri.toString().contains("power_save_type"))
                {
                    consumer.accept(SensorAngleUtils.isPowerSaveMode(resolver));
                }
            }
            catch(Exception e)
            {
                AppLog.warn(SensorAngleUtils.TAG_MAIN, "onChange(): " + e);
            }
        }
    }
}
