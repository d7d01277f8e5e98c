/*
 * Routes collection requests to Collector objects registered by type, either directly on the
 * caller's thread or through a handler bound to a dedicated looper thread. Asynchronous calls
 * enqueue messages where what 1 collects one type, 2 collects every registered type, 3 stops one
 * type and 4 stops every type. The handler looks up the collector under a lock on the shared map.
 * For code 1 the collect call is handed off again to ThreadManager, so it runs neither on the
 * caller's thread nor on the handler thread. Broadcasts are inspected only for Bluetooth
 * connection changes, which are logged.
 */
package com.vivo.assistant.services.collect;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;

import com.vivo.assistant.services.BaseService;
import com.vivo.assistant.thread.HandlerThreadFactory;
import com.vivo.assistant.thread.ThreadManager;
import org.brivirel.card.sdk.utils.LogUtils;

import java.util.Set;

/**
 * 收集器管理
 */
public class CollectManagerService extends BaseService{
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CollectManagerService instance;
    private Context context;
    /**
     * Bound to the looper obtained from HandlerThreadFactory under the key CollectManagerService,
     * so asynchronous requests are handled one at a time in send order.
     */
    private Handler handler;
    private int type;
    /**
     * Dispatches on msg.what, with arg1 carrying the collector type and obj the payload for code
     * 1. Any exception is logged rather than propagated, so one bad message does not end the
     * looper thread.
     */
    private final class CollectHandler extends Handler {
        public CollectHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // 1:收集 2:全部收集 3:停止收集 4:全部停止
                switch (msg.what) {
                    case 1:
                        int type = msg.arg1;
                        final Object data = msg.obj;
                        // Unsupported types end the message with no effect.
                        if (!Collector.isSupported(type))
                            return;

                        Collector cl = null;
                        synchronized (collectors)
                        {
                            cl = collectors.get(type);
                        }
                        if (cl != null) {
                            final Collector finalCl = cl;
                            ThreadManager tm = ThreadManager.getInstance();
                            if (tm == null) {
                                return;
                            }
                            // Hands the collect call to the ThreadManager pool so a slow collector
                            // does not hold up later messages. For example, collect(5, data, true)
                            // becomes a code 1 message with arg1 5, and then finalCl.collect(data)
                            // runs on a pool thread.
                            tm.execute(new Runnable() {
                                @Override
                                public void run() {
                                    finalCl.collect(data);
                                }
                            },1);
                        }
                        return;
                    case 2:
                        try
                        {
                            Set<Integer> types = null;
                            synchronized (collectors)
                            {
                                types = collectors.keySet();
                            }
                            if (types != null)
                                for (Integer ttt : types) {
                                    if (ttt == null)
                                        continue;
                                    // Each type is re-enqueued as a code 1 message rather than
                                    // collected inline, so all collections take the same path,
                                    // each with null data.
                                    collect(ttt.intValue(), null, true);
                                }
                        }
                        catch (Exception e)
                        {}
                        return;
                    case 3:
                        int type1 = msg.arg1;
                        if (!Collector.isSupported(type1))
                            return;

                        Collector cl1 = null;
                        synchronized (collectors)
                        {
                            cl1 = collectors.get(type1);
                        }
                        if (cl1 != null)
                        {
                            // Stopping runs directly on the handler thread, unlike code 1, which
                            // hands off to ThreadManager.
                            cl1.stopCollect();
                        }
                        return;
                    case 4:
                        Set<Integer> types1 = null;
                        try
                        {
                            synchronized (collectors)
                            {
                                types1 = collectors.keySet();
                            }
                        }
                        catch (Exception e)
                        {
                            LogUtils.e("Recycle all failed " + e);
                            return;
                        }
                        if (types1 == null) {
                            return;
                        }
                        try
                        {
                            // Each type becomes a separate code 3 message, so the actual stops run
                            // after this message finishes, in the map's key order.
                            for (Integer ttt1 : types1)
                                if (ttt1 != null)
                                    stopCollect(ttt1.intValue(), true);
                        }
                        catch (Exception ex1)
                        {
                            LogUtils.e("Recycle all failed " + ex1);
                        }
                        break;
                }
            }
            catch (Exception e)
            {
                LogUtils.e("CollectManagerService", "Handle message error -> " + e);
            }
        }
    }
    /**
     * Shared registry of collectors keyed by type; the handler and the sync paths of collect and
     * stopCollect read it while holding its lock.
     */
    private ArrayMap<Integer, Collector> collectors = new ArrayMap<Integer, Collector>();



    /**
     * 构造函数
     */
    private CollectManagerService(Context context, int type) {
        this.context = context;
        handler = new CollectHandler(HandlerThreadFactory.getHandlerThread("CollectManagerService").getLooper());
        this.type = type;
        init();
    }


    /**
     * Only the first call's context and type reach the constructor; arguments to later calls are
     * ignored.
     */
    public static CollectManagerService getInstance(Context context, int type){
        if(instance==null){
            synchronized (CollectManagerService.class){
                if(instance==null){
                    instance = new CollectManagerService(context, type);
                }
            }
        }
        return instance;
    }
    @Override
    public void onBroadcastReceive(Intent intent) {
        if (intent == null) {
            return;
        }
        try{
            String action = intent.getAction();
            int mode = -1;
            // Switches on the action's hash first and confirms with equals, since different
            // strings can share a hash. A null action throws here and is caught below, which logs
            // an error.
            switch (action.hashCode())
            {
                case 1123270207:
                    if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED))
                        mode = 0;
                    break;

            }

            switch (mode)
            {
                case 0:

                    LogUtils.info("CollectManagerService", "BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED" );
                    break;
            }

        }catch (Exception e){
            LogUtils.info("CollectManagerService", "receive broadcast error! ");
        }

    }

    @Override
    public void register() {

    }

    public void init() {

    }

    @Override
    public void unregister() {
        // Unregistering calls unregister on each collector but leaves every entry in the map.
        unregisterAllCollectors();
    }

    /**
     * 注销所有收集器
     */
    public  void unregisterAllCollectors()
    {
        if (collectors == null) {
            return;
        }
        try
        {
            Set<Integer> clas =collectors.keySet();
            for (Integer it : clas)
            {
                LogUtils.info("CollectManagerService","unregisterService:"+it);
                // An exception from any collector ends the loop, so the remaining collectors are
                // skipped and the error is logged.
                unregisterCollector(it.intValue());
            }
        }
        catch (Exception ex)
        {
            LogUtils.d("CollectManagerService", "unregisterAllCollector error! ", ex);
        }
    }

    /**
     * 注销需要注销的收集器
     */
    public  void unregisterCollector(int type)
    {
        // Unsupported types are ignored; a supported type with no registered collector is likewise
        // a no-op.
        if (!Collector.isSupported(type))
            return;
        Collector cc = collectors.get(Integer.valueOf(type));
        if (cc != null)
            cc.unregister();
    }

    /**
     * 启动收集器
     */
    public void collect(int type, final Object data, boolean async)
    {
        LogUtils.info("CollectManagerService", "type:" + type);
        // When async is true the work is deferred to the handler; otherwise collect runs on the
        // calling thread and a missing collector is only logged.
        if (async)
        {
            // Requests are dropped when the type is unsupported or the handler is absent; the
            // handler checks support again before running.
            if (!Collector.isSupported(type) || this.handler == null) {
                return;
            }
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = type;
            msg.obj = data;
            this.handler.sendMessage(msg);
        }
        else
        {
            if (!Collector.isSupported(type))
                return;

            Collector cl = null;
            synchronized (collectors)
            {
                cl = collectors.get(type);
            }
            if (cl != null) {
                LogUtils.info("CollectManagerService", "collect sync:" + type);
                cl.collect(data);
            } else {
                LogUtils.info("CollectManagerService", "cl == null");
            }
        }
    }

    /**
     * Mirrors collect: async posts code 3, which stops the collector on the handler thread, while
     * sync stops it on the caller's thread.
     */
    public void stopCollect(int type, boolean async)
    {
        if (async)
        {
            if (!Collector.isSupported(type) || this.handler == null)
                return;
            Message msg = new Message();
            msg.what = 3;
            msg.arg1 = type;
            this.handler.sendMessage(msg);
        }
        else
        {
            if (!Collector.isSupported(type))
                return;
            Collector cl = null;
            synchronized (collectors)
            {
                cl = collectors.get(type);
            }
            if (cl != null)
            {
                cl.stopCollect();
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public int getType() {
        return 0;
    }
}
