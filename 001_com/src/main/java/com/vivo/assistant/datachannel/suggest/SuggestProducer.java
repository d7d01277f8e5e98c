/*
 * Exposes the suggestion schema to other processes as a LiveData producer. The constructor runs
 * SuggestManager.init, registerHandlers files handlers, and each produce call forwards the request
 * to JoviSuggestDispatcher subscribers before returning SuggestManager's answer.
 */
package com.vivo.assistant.datachannel.suggest;

import android.content.ContentValues;
import android.content.Context;

import com.vivo.vipc.livedata.LiveData;
import com.vivo.vipc.livedata.LiveDataProducer;

public class SuggestProducer extends LiveDataProducer {

    public SuggestProducer(Context context) {
        SuggestManager.init(context);
    }

    /**
     * 注册SuggestHandler
     *
     * @param handlers 可变长度的参数
     */
    public void registerHandlers(SuggestHandler... handlers) {
        // Null or empty input registers nothing.
        if (handlers == null || handlers.length == 0) {
            return;
        }

        for (SuggestHandler handler : handlers) {
            handler.register();
        }
    }

    /**
     * 获取schema
     */
    @Override
    public String getSchema() {
        return "com.vivo.assistant_suggestion";
    }

    /**
     * 获取版本号
     */
    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public int isEncryptEnable() {
        return 2;
    }

    @Override
    public LiveData produce(Context context, int cmd, ContentValues contentValues) {
        // The forward's boolean is ignored, so a refused dispatch does not stop the handler from
        // answering.
        JoviSuggestDispatcher.getInstance(context).dispatcher(cmd, contentValues);
        return SuggestManager.getInstance().produce(cmd, contentValues);
    }
}
