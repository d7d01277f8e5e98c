/*
 * Process-wide registry that matches results from ResultProxyActivity to the ActivityObservable
 * that asked for them. startActivityResult stores each observable under its hashCode. The proxy
 * later reports with that token, and notifyActivityResult removes the entry before it calls
 * notifyResult, so each registration fires at most once.
 */
package com.vivo.assistant.baseapp.frame.jump;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import java.util.Random;

public class ActivityResultInvoke {

    /**
     * Keyed by ActivityObservable.hashCode(). An entry stays until a result arrives for its token.
     */
    private SparseArray<ActivityObservable> obResult = new SparseArray<>();

    private static ActivityResultInvoke invoke = new ActivityResultInvoke();

    private ActivityResultInvoke() {
    }

    public static ActivityResultInvoke getInstance() {
        return invoke;
    }

    /**
     * @param token       相当于ActivityObservable hashCode()
     * @param requestCode 跳转请求码
     * @param resultCode  返回码
     * @param data        返回的数据
     */
    public void notifyActivityResult(int token, int requestCode, int resultCode, Intent data) {
        // An unknown or already used token returns with no callback.
        ActivityObservable activity = obResult.get(token);
        if (activity == null) {
            return;
        }
        obResult.remove(token);
        Result result = new Result();
        result.requestCode = requestCode;
        result.resultCode = resultCode;
        result.data = data;
        activity.notifyResult(result);
    }

    public ActivityObservable startActivity(Context activity, Intent intent) {
        // Request code is random in [0, Integer.MAX_VALUE). This observable is not put in
        // obResult, so results reported for its token find nothing.
        return new ActivityObservable(activity, new Random().nextInt(Integer.MAX_VALUE), intent);
    }
    public ActivityObservable startActivityResult(Context activity, int requestCode, Intent intent) {
        ActivityObservable activityObservable = new ActivityObservable(activity, requestCode, intent);
        obResult.put(activityObservable.hashCode(), activityObservable);
        return activityObservable;
    }

    /**
     * Filled only by notifyActivityResult; the fields are package-private.
     */
    public static class Result {
        int requestCode;
        int resultCode;
        Intent data;
    }

}
