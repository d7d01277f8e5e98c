/*
 * Forwards requests received by the suggestion producer to data channel subscribers. getInstance
 * lazily builds one dispatcher, whose constructor registers a DataChannelProvider server and
 * records whether that worked. dispatcher checks that flag and the values, then hands off to the
 * provider, which wraps the code and values in Data and publishes them as JSON from an IO task.
 * The call returns before subscribers are notified.
 */
package com.vivo.assistant.datachannel.suggest;

import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import app.mitavo.MitaVoHolder;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;
import vipc.VipcServerBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 将智能建议收到的请求数据通过数据通道异步转发给订阅方。
 */
public class JoviSuggestDispatcher implements IDispatcher {

    /**
     * Process-wide singleton; volatile so the unsynchronized first check in getInstance sees a
     * fully built object.
     */
    public static volatile IDispatcher instance = null;

    //数据通道是否注册成功
    public boolean enabled = false;
    /**
     * Receives each accepted dispatch; it is the same provider whose register result set enabled.
     */
    public IDispatcher delegate;

    /**
     * Double-checked locking on the volatile instance. MitaVoHolder.init runs once, before the
     * constructor calls provider.register().
     */
    public static IDispatcher getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        synchronized (JoviSuggestDispatcher.class) {
            if (instance != null) {
                return instance;
            }

            MitaVoHolder.init(context);

            instance = new JoviSuggestDispatcher();
        }


        return instance;
    }

    public JoviSuggestDispatcher() {
        DataChannelProvider provider = new DataChannelProvider();
        // A false result here makes dispatcher return false on each call without forwarding.
        this.enabled = provider.register();

        JoviLog.debug("JoviSuggestDispatcher", "init enable=" + enabled);

        this.delegate = provider;
    }

    @Override
    public boolean dispatcher(int businessAction, ContentValues contentValues) {
        if (!enabled) {
            JoviLog.debug("JoviSuggestDispatcher", "dispatcher failed ,enable=false");
            return false;
        }

        // Null values are refused here because Data reads their size and entries while copying
        // them.
        if (contentValues == null) {
            JoviLog.debug("JoviSuggestDispatcher", "dispatcher failed ,contentValues==null");
            return false;
        }

        JoviLog.debug("JoviSuggestDispatcher", "dispatcher success");
        // The result comes from the delegate; the provider returns true once the task is posted,
        // so true means queued, not delivered.
        return delegate.dispatcher(businessAction, contentValues);
    }

    /**
     * Server side of the data channel under schema "jovi_suggest_dispatcher". It pushes data to
     * subscribers and does not serve direct requests.
     */
    public static class DataChannelProvider extends VipcServerBase implements IDispatcher {


        @Override
        public
        @NonNull
        String getSchema() {
            return "jovi_suggest_dispatcher";
        }

        @Override
        public
        @NonNull
        String getStorage() {
            return "mmkv";
        }

        @Override
        public
        @NonNull
        Response process(Param param) {

            // Every direct request gets an error response; data flows outward only through
            // notifyData.
            return Response.obtainError("Invalid request");
        }

        @Override
        public boolean dispatcher(int businessAction, ContentValues contentValues) {

            Data data = new Data(businessAction, contentValues);
            // Serialization and notifyData run as an IO task, off the caller's thread. Data is
            // built before posting, so the entries are copied at call time.
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    notifyData(Response.obtainData(data.toString()));
                }
            });

            return true;
        }
    }

    @Keep
    public static class Data {
        private int cmd;
        Map<String, Object> values;

        /**
         * cmd holds whatever int is passed; from SuggestProducer that is the incoming Cmd value.
         * The entries are copied into a plain map so they serialize as key-value pairs.
         */
        public Data(int businessAction, ContentValues contentValues) {
            this.cmd = businessAction;
            this.values = new HashMap<>(contentValues.size());
            Set<Map.Entry<String, Object>> valueSet = contentValues.valueSet();
            for (Map.Entry<String, Object> entry : valueSet) {
                values.put(entry.getKey(), entry.getValue());
            }
        }

        @Override
        public String toString() {
            return GsonTool.toJson(this);
        }
    }
}
