package cn.com.xy.sms.util;

import android.content.Context;

import cn.com.xy.sms.sdk.log.LogManager;
import cn.com.xy.sms.sdk.service.baseparse.BaseParseCallable;
import cn.com.xy.sms.sdk.threadpool.SmartSmsThreadPoolManager;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Entry of the SDK's message parsing: runs the base parse of a message on the SDK's parse thread
 * and waits for it at most PARSE_TIME_OUT milliseconds (from params).
 */
public class ParseManager {

    private static final String TAG = "XIAOYUAN";

    private static final long DEFAULT_TIME_OUT = 15000;

    /**
     * The parse result, or null when the parse failed or took too long (it is then stopped).
     */
    public static Map<String, Object> parseMsg(Context context, String phoneNumber, String smsCenter,
            String smsContent, long smsTime, Map<String, String> params) {
        long timeout = DEFAULT_TIME_OUT;
        if (params != null && params.get("PARSE_TIME_OUT") != null) {
            try {
                timeout = Long.parseLong(params.get("PARSE_TIME_OUT").trim());
            } catch (NumberFormatException e) {
                LogManager.w(TAG, "parseMsg: bad PARSE_TIME_OUT " + params.get("PARSE_TIME_OUT"));
            }
        }
        BaseParseCallable callable = new BaseParseCallable();
        callable.setParam(context, phoneNumber, smsCenter, smsContent, smsTime, params);
        Future<Map<String, Object>> future = SmartSmsThreadPoolManager.getBaseParseService().submit(callable);
        try {
            return future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            LogManager.w(TAG, "parseMsg: parse took longer than " + timeout + " ms");
            future.cancel(true);
            callable.stopThread();
            return null;
        } catch (Throwable e) {
            LogManager.e(TAG, "parseMsg: ", e);
            return null;
        } finally {
            callable.destory();
        }
    }
}
