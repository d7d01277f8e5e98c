/*
 * Routes suggestion traffic in both directions. produce decodes cmd, intentionId and
 * businessAction from incoming int codes and values, finds the handler registered for the
 * intention id, and turns its SuggestResult into JSON LiveData. send stamps the intention id and
 * business action into the values and fetches through the LiveDataConsumer that init creates. The
 * handler registry is static and shared, and init must run before send.
 */
package com.vivo.assistant.datachannel.suggest;

import android.content.ContentValues;
import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import app.log3.JoviLog;
import com.vivo.vipc.livedata.FetchRequest;
import com.vivo.vipc.livedata.LiveData;
import com.vivo.vipc.livedata.LiveDataConsumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 智能建议通信管理类，对KV进行了映射，集中管理业务类型至对应的业务处理者
 */
public class SuggestManager {
    /**
     * Lazily created singleton; volatile for the unsynchronized first check in getInstance.
     */
    public static volatile SuggestManager instance = null;
    /**
     * Set by init and null until then, in which case send drops its request.
     */
    public static volatile LiveDataConsumer consumer = null;

    /**
     * Maps an IntentionId value to the single handler for that id; read and written only under
     * lock.
     */
    public static SparseArray<SuggestHandler> handlers = new SparseArray<SuggestHandler>();
    /**
     * Guards handlers so register and the lookup in produce do not touch the map at the same time.
     */
    public Object lock = new Object();

    /**
     * 单例
     */
    public static SuggestManager getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (SuggestManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new SuggestManager();
        }

        return instance;
    }

    /**
     * 通信初始化
     */
    public static void init(Context context) {
        // Creates the consumer used by send; a second call replaces it.
        consumer = LiveDataConsumer.create(context, "com.vivo.aiengine");
    }

    /**
     * 回调告知调用方操作结果成功与否
     */
    public final void notifyResult(boolean result, String data, @Nullable Command.ResultListener resultListener) {
        JoviLog.debug("JoviSuggestManager", "callback: " + result + "--data: " + data + "--resultListener is null:" + (resultListener == null));
        // A null listener means the caller wants no answer, so the result is only logged.
        if (resultListener == null) {
            return;
        }

        resultListener.result(result, data);
    }

    /**
     * 提供通信监听，由监听向对应的业务处理者SuggestHandler分发
     */
    public final LiveData produce(int cmdValue, ContentValues contentValues) {
        // Checks run in the order cmd, values, intentionId, businessAction; the first failure
        // returns error code -5 with a message, so a handler only ever sees known codes.
        Cmd cmd = Cmd.get(cmdValue);
        if (cmd == null) {
            JoviLog.debug("JoviSuggestManager", "produce--unKnow cmd");
            return LiveData.obtain(-5, "unKnow cmd");
        }

        if (contentValues == null) {
            JoviLog.debug("JoviSuggestManager", "produce--contentValues==null");
            return LiveData.obtain(-5, "The contentValues of the fetchData can not be null");
        }
        // getAsInteger gives null for a missing key or a value it cannot convert; both end in -5.
        Integer intentionIdValue = contentValues.getAsInteger("intentionId");
        if (intentionIdValue == null) {
            JoviLog.debug("JoviSuggestManager", "produce--intentionId==null");
            return LiveData.obtain(-5, "The intentionId of the contentValues can not be null");
        }
        IntentionId intentionId = IntentionId.get(intentionIdValue);
        if (intentionId == null) {
            JoviLog.debug("JoviSuggestManager", "produce--unKnow intentionId");
            return LiveData.obtain(-5, "unKnow intentionId");
        }

        Integer businessActionValue = contentValues.getAsInteger("businessAction");
        if (businessActionValue == null) {
            JoviLog.debug("JoviSuggestManager", "produce--businessAction==null");
            return LiveData.obtain(-5, "The businessAction of the contentValues can not be null");
        }
        BusinessAction businessAction = BusinessAction.get(businessActionValue);
        if (businessAction == null) {
            JoviLog.debug("JoviSuggestManager", "produce--unKnow businessAction");
            return LiveData.obtain(-5, "unKnow businessAction");
        }

        JoviLog.debug("JoviSuggestManager", "produce--cmd: " + cmd + "--cmdValue:" + cmdValue + "--intentionId: " + intentionId + "--intentionIdValue:" + intentionIdValue
                + " ---contentValues: " + contentValues.toString());

        Command command = Command.create(cmd, intentionId, businessAction);
        // The handler gets the full incoming values, including the intentionId and businessAction
        // keys.
        command.setValues(contentValues);
        SuggestHandler handler = null;
        // Only the lookup is locked; handle runs outside the lock, so a slow handler does not
        // block register.
        synchronized (lock) {
            handler = handlers.get(intentionId.value());
        }
        if (handler == null) {
            JoviLog.debug("JoviSuggestManager", "produce--cannot handle this intentionId");
            return LiveData.obtain(-5, "cannot handle this intentionId");
        }

        JoviLog.debug("JoviSuggestManager", "produce--thread： " + Thread.currentThread().getName());
        // handle runs synchronously on the thread that called produce.
        SuggestResult result = handler.handle(command);
        // A null result is answered with error code -3, kept apart from the -5 validation errors.
        if (result == null) {
            JoviLog.debug("JoviSuggestManager", "produce--result==null");
            return LiveData.obtain(-3, "request processing failed");
        }

        // An empty LiveData means the request was handled with no payload.
        LiveData liveData = LiveData.obtain();

        ContentValues resultData = result.getValues();
        if (resultData == null) {
            JoviLog.debug("JoviSuggestManager", "result data==null");
            return liveData;
        } else {
            // Copies the result values into a map so Gson writes a flat JSON object; a single
            // entry state=1 becomes {"state":1}.
            Map<String, Object> map = new HashMap(resultData.keySet().size());

            for (String key : resultData.keySet()) {
                map.put(key, resultData.get(key));
            }
            Gson gson = new Gson();
            String data = gson.toJson(map);
            JoviLog.debug("JoviSuggestManager", "liveData: " + data);
            liveData.setData(data);

            return liveData;
        }
    }

    /**
     * 注册SuggestHandler
     */
    public void register(SuggestHandler handler) {
        synchronized (lock) {
            // Registering a second handler for an id already present replaces the first.
            handlers.put(handler.getIntentionId().value(), handler);
        }
    }

    /**
     * 提供主动请求接口
     */
    public void send(@NonNull SuggestHandler handler, @NonNull Command command, @Nullable Command.ResultListener resultListener) {

        // Each of cmd, intentionId and businessAction is checked; a null one is reported to the
        // listener as false with an error text, and nothing is sent.
        Cmd cmd = command.getCmd();
        if (cmd == null) {
            String error = "The cmd of the Command can not be null";
            notifyResult(false, error, resultListener);
            return;
        }
        int cmdValue = cmd.value();

        IntentionId intentionId = command.getIntentionId();
        if (intentionId == null) {
            String error = "The intentionId of the Command can not be null";
            notifyResult(false, error, resultListener);
            return;
        }
        int intentionIdValue = intentionId.value();

        BusinessAction businessAction = command.getBusinessAction();
        if (businessAction == null) {
            String error = "The businessAction of the Command can not be null";
            notifyResult(false, error, resultListener);
            return;
        }
        int businessActionValue = businessAction.value();

        // Missing values become an empty set so the routing keys can still be added.
        ContentValues contentValues = null;
        contentValues = command.getValues();
        if (contentValues == null) {
            contentValues = new ContentValues();
        }

        // These keys let the receiving produce decode the intention and action; they overwrite
        // caller entries with the same names.
        contentValues.put("intentionId", intentionIdValue);
        contentValues.put("businessAction", businessActionValue);

        // The cmd code travels as the request's own code, not inside the values.
        FetchRequest request = new FetchRequest("com.vivo.aiengine_suggestion", cmdValue);
        request.setParmas(contentValues);
        JoviLog.debug("JoviSuggestManager", "contentValues: " + contentValues.toString());
        JoviLog.debug("JoviSuggestManager", "send--thread： " + Thread.currentThread().getName());
        // Without init the request is logged as an error and dropped, and the listener is not
        // called.
        if (consumer == null) {
            JoviLog.error("JoviSuggestManager", "send： init JoviSuggestManager before component");
            return;
        }

        final Command.ResultListener listener = resultListener;
        // The answer arrives in onGet; send itself returns nothing.
        consumer.fetchData(request, new LiveData.GetListener() {
            @Override
            public void onGet(boolean success, LiveData data) {
                JoviLog.debug("JoviSuggestManager", "send--onGet--thread： " + Thread.currentThread().getName());

                if (!success) {
                    JoviLog.debug("JoviSuggestManager", "send--onGet--ErrorCode： " + data.getErrorCode() + "--ErrorMessage： " + data.getErrorMessage());
                } else {
                    JoviLog.debug("JoviSuggestManager", "send--onGet--data： " + data.getDataAsString());
                }

                if (listener != null) {
                    // On failure the listener gets false and the data string of the error
                    // response; the error code and message are only logged.
                    listener.result(success, data.getDataAsString());
                }
            }
        });
    }
}
