/*
 * Wraps the railway service calls behind a shared token step: each query method drops the call
 * when the account id is empty, uses the given token when it is non-empty, and otherwise asks
 * RailwayWrapper.queryToken for one and repeats the call with the token it delivers. Token
 * failures reach the ResultListener in the unbind, all-train and bind-status queries, but are only
 * logged in the others. A second path, queryToken then callApi then dispatchApi, routes a type
 * string to a RailwayController method, where the token only gates the call.
 */
package app.railway.helper;

import android.content.Context;
import android.text.TextUtils;

import train.sdk.api.ResultListener;
import train.sdk.api.StateCallback;
import train.sdk.api.StatusListener;
import app.railway.controller.RailwayController;
import app.util5.Logger;

import com.dorrelix.trainsdk.connect.RailwayWrapper;

public class RailwayNetHelper {

    public static void callApi(Context context, String token, String type, String param, StateCallback railwayData) {
        // Forwards straight to dispatchApi, with param used as the account id.
        dispatchApi(context, token, type, param, railwayData);
    }

    /**
     * 解绑用户
     *
     * @param context
     * @param token
     * @param id       12306账号
     * @param listener
     */
    public static void unbindUser(Context context, String token, final String id, final ResultListener listener) {
        Logger.logDebug("RailwayNetHelper", "doUserUnbind openId : " + id);
        // An empty id returns before the listener hears anything, so the caller gets neither a
        // success nor a failure callback.
        if (TextUtils.isEmpty(id)) {
            Logger.logDebug("RailwayNetHelper", "doUserUnbind openId is empty.");
            return;
        }
        if (!TextUtils.isEmpty(token)) {
            RailwayWrapper.Companion.doUserUnbind(token, id, listener);
        } else {
            // No token yet: one is fetched first and the unbind runs inside the callback with the
            // fetched token.
            RailwayWrapper.Companion.queryToken(context, new StatusListener() {
                @Override
                public void onStatusError(int errorCode, String failMsg) {
                    Logger.logDebug("RailwayNetHelper", "code : " + errorCode + "failMsg : " + failMsg);
                    // Token failures are passed on to the listener with the same code and message.
                    if (listener != null) {
                        listener.onFailed(errorCode, failMsg);
                    }
                }

                @Override
                public void onStatusUpdate(int status, String newToken) {
                    Logger.logDebug("RailwayNetHelper", "code : " + status);
                    // The status value is not checked, so the unbind runs on every status update
                    // with whatever token it carries.
                    RailwayWrapper.Companion.doUserUnbind(newToken, id, listener);
                }
            });
        }
    }

    public static void queryAllTrainInfo(Context context, String token, final String id, final ResultListener listener) {
        Logger.logDebug("RailwayNetHelper", "queryAllTrainInfo ");
        if (TextUtils.isEmpty(id)) {
            Logger.logDebug("RailwayNetHelper", "queryAllTrainInfo openId is empty.");
            return;
        }
        if (!TextUtils.isEmpty(token)) {
            // Same token flow as unbindUser; the third argument is always true on both paths.
            RailwayWrapper.Companion.queryAllTrainInfo(token, id, true, listener);
        } else {
            RailwayWrapper.Companion.queryToken(context, new StatusListener() {
                @Override
                public void onStatusError(int errorCode, String failMsg) {
                    Logger.logDebug("RailwayNetHelper", "code : " + errorCode + "failMsg : " + failMsg);
                    if (listener != null) {
                        listener.onFailed(errorCode, failMsg);
                    }
                }

                @Override
                public void onStatusUpdate(int status, String newToken) {
                    Logger.logDebug("RailwayNetHelper", "code : " + status);
                    RailwayWrapper.Companion.queryAllTrainInfo(newToken, id, true, listener);
                }
            });
        }
    }

    public static void queryBindStatus(Context context, String token, final String id, final ResultListener listener) {
        Logger.logDebug("RailwayNetHelper", "queryBindStatus id : " + id);
        if (TextUtils.isEmpty(id)) {
            Logger.logDebug("RailwayNetHelper", "queryBindStatus id is empty.");
            return;
        }
        if (!TextUtils.isEmpty(token)) {
            // Same token flow as unbindUser, including forwarding token errors to the listener.
            RailwayWrapper.Companion.queryBindStatus(token, id, listener);
        } else {
            RailwayWrapper.Companion.queryToken(context, new StatusListener() {
                @Override
                public void onStatusError(int errorCode, String failMsg) {
                    Logger.logDebug("RailwayNetHelper", "code : " + errorCode + "failMsg : " + failMsg);
                    if (listener != null) {
                        listener.onFailed(errorCode, failMsg);
                    }
                }

                @Override
                public void onStatusUpdate(int status, String newToken) {
                    Logger.logDebug("RailwayNetHelper", "code : " + status);
                    RailwayWrapper.Companion.queryBindStatus(newToken, id, listener);
                }
            });
        }
    }

    /**
     * 获取token后刷新车票
     *
     * @param context
     * @param days
     * @param accounId 12306登录账号
     * @param from     触发主体
     */
    public static void queryByMinToken(Context context, int days, String accounId, String from) {
        Logger.logDebug("RailwayNetHelper", "queryByMinToken ");
        // The callback's token is not used: its second parameter, createFrom, is ignored and the
        // refresh goes through RailwayController with days, account and source. On a token error
        // only a log line is written and no refresh runs.
        RailwayWrapper.Companion.queryToken(context, new StatusListener() {
            @Override
            public void onStatusError(int errorCode, String failMsg) {
                Logger.logDebug("RailwayNetHelper", "code : " + errorCode + "failMsg : " + failMsg);
            }

            @Override
            public void onStatusUpdate(int status, String createFrom) {
                Logger.logDebug("RailwayNetHelper", "code : " + status);
                RailwayController.getInstance(context).queryRailwayDataByMin(days, accounId, from);
            }
        });
    }

    /**
     * 刷新车票
     *
     * @param context
     * @param token
     * @param id       12306登录账号
     * @param querType
     * @param col
     * @param from
     * @param listener
     */
    public static void queryRailwayDataByMin(Context context, String token, final String id, int querType,
                                             String col, String from, final ResultListener listener) {
        Logger.logDebug("RailwayNetHelper", "queryRailwayDataByMin ");
        if (TextUtils.isEmpty(id)) {
            Logger.logDebug("RailwayNetHelper", "queryRailwayDataByMin openId is empty.");
            return;
        }
        // An empty id returns silently, as in the other queries.
        if (!TextUtils.isEmpty(token)) {
            RailwayWrapper.Companion.queryRailwayDataByMin(token, id, querType, col, from, listener);
        } else {
            RailwayWrapper.Companion.queryToken(context, new StatusListener() {
                @Override
                public void onStatusError(int errorCode, String failMsg) {
                    // Unlike the unbind and bind-status paths, a token error here is only logged
                    // and listener is not called, so the caller gets no reply.
                    Logger.logDebug("RailwayNetHelper", "code : " + errorCode + "failMsg : " + failMsg);
                }

                @Override
                public void onStatusUpdate(int status, String newToken) {
                    Logger.logDebug("RailwayNetHelper", "code : " + status);
                    RailwayWrapper.Companion.queryRailwayDataByMin(newToken, id, querType, col, from, listener);
                }
            });
        }
    }

    public static void queryRailwayDataByRealTime(Context context, String token, final String id, final ResultListener listener) {
        Logger.logDebug("RailwayNetHelper", "queryRailwayDataByRealTime ");
        if (TextUtils.isEmpty(id)) {
            Logger.logDebug("RailwayNetHelper", "queryRailwayDataByRealTime openId is empty.");
            return;
        }
        if (!TextUtils.isEmpty(token)) {
            RailwayWrapper.Companion.queryRailwayDataByRealTime(token, id, listener);
        } else {
            RailwayWrapper.Companion.queryToken(context, new StatusListener() {
                @Override
                public void onStatusError(int errorCode, String failMsg) {
                    // A token error is only logged; listener gets no callback on this path.
                    Logger.logDebug("RailwayNetHelper", "code : " + errorCode + "failMsg : " + failMsg);
                }

                @Override
                public void onStatusUpdate(int status, String newToken) {
                    Logger.logDebug("RailwayNetHelper", "code : " + status);
                    RailwayWrapper.Companion.queryRailwayDataByRealTime(newToken, id, listener);
                }
            });
        }
    }


    /**
     * 根据type调用对应的查询接口，token为空时不处理
     *
     * @param context
     * @param token
     * @param type
     * @param id
     * @param railwayData
     */
    public static void dispatchApi(Context context, String token, String type, String id, StateCallback railwayData) {
        // type must not be null, because a switch on a null String throws NullPointerException.
        // The token only decides whether anything runs; it is not handed to the controller.
        Logger.logDebug("RailwayNetHelper", "qureyApi-type : " + type);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Each case calls one method on RailwayController.getInstance(context); a type matching no
        // case does nothing.
        switch (type) {
            case "queryTrainInfoByPoll2": {
                RailwayController.getInstance(context).queryRailwayDataByPoll();
                break;
            }
            case "queryAllTrainInfo": {
                RailwayController.getInstance(context).pullRailwayData();
                break;
            }
            case "queryRailwayDataByRealTime": {
                // The real-time query is started with a null argument.
                RailwayController.getInstance(context).queryRailwayDataByRealTime(null);
                break;
            }
            case "doUserUnbind": {
                // For this type the callback is only registered with the controller; no unbind
                // request is made from here.
                RailwayController.getInstance(context).registerStateCallback(railwayData);
                break;
            }
            case "queryBindStatus": {
                // id is the param that was given to callApi.
                RailwayController.getInstance(context).queryBindState(id, railwayData);
                break;
            }
        }
    }


    public static void queryToken(Context context, String type, String param, StateCallback railwayData) {
        Logger.logDebug("RailwayNetHelper", "queryToken ");
        // Fetches a token, then goes through callApi to dispatchApi; if the delivered token is
        // empty, dispatchApi returns without any call. A token error is only logged and
        // railwayData is not told.
        RailwayWrapper.Companion.queryToken(context, new StatusListener() {
            @Override
            public void onStatusError(int errorCode, String failMsg) {
                Logger.logDebug("RailwayNetHelper", "code : " + errorCode + "failMsg : " + failMsg);
            }

            @Override
            public void onStatusUpdate(int status, String newToken) {
                Logger.logDebug("RailwayNetHelper", "code : " + status);
                RailwayNetHelper.callApi(context, newToken, type, param, railwayData);
            }
        });
    }

    public static void queryTrainInfoByPoll2(Context context, String token, final String id, final ResultListener listener) {
        Logger.logDebug("RailwayNetHelper", "queryTrainInfoByPoll2 ");
        if (TextUtils.isEmpty(id)) {
            Logger.logDebug("RailwayNetHelper", "queryTrainInfoByPoll2 openId is empty.");
            return;
        }
        // Same token flow as queryRailwayDataByMin: the given token is used when present,
        // otherwise one is fetched first.
        if (!TextUtils.isEmpty(token)) {
            RailwayWrapper.Companion.queryTrainInfoByPoll2(token, id, listener);
        } else {
            RailwayWrapper.Companion.queryToken(context, new StatusListener() {
                @Override
                public void onStatusError(int errorCode, String failMsg) {
                    // Token errors are only logged, so listener receives nothing on this path.
                    Logger.logDebug("RailwayNetHelper", "code : " + errorCode + "failMsg : " + failMsg);
                }

                @Override
                public void onStatusUpdate(int status, String newToken) {
                    Logger.logDebug("RailwayNetHelper", "code : " + status);
                    RailwayWrapper.Companion.queryTrainInfoByPoll2(newToken, id, listener);
                }
            });
        }
    }
}
