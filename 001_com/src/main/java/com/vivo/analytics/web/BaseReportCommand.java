/*
 * Base for commands that arrive from a web page. parse first has the subclass read the JSON
 * parameters into its own fields through doParser. It then posts a task to a handler on the
 * context's main looper, so the work runs on the main thread after parse returns. The callback is
 * kept for subclasses and the bridge to report errors.
 */
package com.vivo.analytics.web;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.vivo.analytics.NoPorGuard;

import org.json.JSONObject;

import vivo.util.Logger;

/**
 * desc:提供action解析的基类，实际解析类继承此类实现相应的解析
 */
@NoPorGuard
public abstract class BaseReportCommand {
    private static final String TAG = "BaseReportCommand";

    protected Context mContext;

    private final boolean mNotCompatibility;

    private final Handler mHandler;

    final OnCommandExcuteCallback mOnCommandExcuteCallback;

    BaseReportCommand(Context context, OnCommandExcuteCallback onCommandExcuteCallback) {
        this(context, onCommandExcuteCallback, false);
    }

    BaseReportCommand(Context context, OnCommandExcuteCallback onCommandExcuteCallback, boolean notCompatibility) {
        mContext = context;
        mNotCompatibility = notCompatibility;
        // Bound to the context's main looper, so posted tasks run on the main thread whichever
        // thread calls parse.
        mHandler = new Handler(mContext.getMainLooper());
        mOnCommandExcuteCallback = onCommandExcuteCallback;
    }

    /**
     * A malformed string makes the JSONObject constructor throw JSONException before anything is
     * posted. An empty or null string skips doParser but still posts the task, so subclass fields
     * may never be set.
     */
    public void parse(String paramters) throws Exception {
        if (!TextUtils.isEmpty(paramters)) {
            doParser(new JSONObject(paramters));
            excute();
        } else {
            excute();
            Logger.d(TAG, "doParse, parameters is null");
        }
    }

    /**
     * 子类实现解析具体结果
     */
    protected abstract void doParser(JSONObject jsonObject);

    private void excute() {
        mHandler.post(new ExecuteTask(this));
    }

    /**
     * 子类实现执行相应的执行体
     */
    protected abstract void doExcute();

    @NoPorGuard
    public interface OnCommandExcuteCallback {

        void catchErrorByLocal();

        void catchErrorByWeb(String callbackFuncName);

        void showWebErrorMsg(String msg);
    }
}
