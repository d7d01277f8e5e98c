/*
 * Wraps one scene API call. A Builder collects the callback, payload, api type, timeout, priority
 * and an optional SceneDataParser, and the constructor creates a BaseApiRequest whose onResponse
 * routes into onApiResponse. onApiResponse maps the response to a code and a result, and callback
 * delivers it once on the AISdkCore handler after marking the request finished and telling the
 * IListener. setCancel and the isFinished and isCancel flags suppress the user callback, but the
 * listener is still told of the finish.
 */
package com.vivo.aisdk.scenesys.request;

import com.vivo.aisdk.AISdkApiCallback;
import com.vivo.aisdk.AISdkCore;
import com.vivo.aisdk.exception.IllegalUseException;
import com.vivo.aisdk.scenesys.parser.SceneDataParser;
import com.vivo.aisdk.scenesys.utils.SceneUtils;
import com.vivo.aisdk.scenesys.model.ApiResponse;
import com.vivo.common.log.CommonLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneApiRequest {
    private static final String TAG = "SceneApiRequest";

    /**
     * Never null, because build() rejects a missing callback.
     */
    AISdkApiCallback mCallback;
    private String mData;
    private String mApiType;
    private long mTimeout;
    private int mPriority;
    private SceneDataParser mDataParser;

    private BaseApiRequest mRequest;
    boolean isFinished;
    boolean isCancel;

    private IListener mListener;

    private SceneApiRequest(Builder builder) {
        mCallback = builder.callback;
        mData = builder.data;
        mApiType = builder.apiType;
        mTimeout = builder.timeout;
        mPriority = builder.priority;
        mDataParser = builder.dataParser;

        // An anonymous subclass, so that each response comes back into this object's
        // onApiResponse.
        mRequest = new BaseApiRequest(mData, mApiType, mTimeout, mPriority) {
            @Override
            public void onResponse(final ApiResponse response) {
                onApiResponse(response);
            }

        };
    }

    /**
     * Sets the flag on both this wrapper and the inner BaseApiRequest; a result already posted to
     * the handler is then dropped inside run().
     */
    public void setCancel() {
        isCancel = true;
        mRequest.setCancel(true);
    }

    void setListener(IListener listener) {
        this.mListener = listener;
    }

    /**
     * 检查是否能继续工作
     */
    private boolean canContinue() {
        if (isCancel) {
            CommonLogger.i(TAG, "isCancel is true, stop");
            return false;
        } else if (isFinished) {
            CommonLogger.i(TAG, "is finished, stop");
            return false;
        }
        return true;
    }

    /**
     * isFinished is set before the listener runs, so any later callback call stops at canContinue.
     */
    final void notifyFinish() {
        isFinished = true;
        if (mListener != null) {
            mListener.onFinished(this);
        }
    }

    String getApiType() {
        return mApiType;
    }

    BaseApiRequest getRequest() {
        return mRequest;
    }

    long getTimeout() {
        return mTimeout;
    }

    void onApiResponse(ApiResponse response) {
        CommonLogger.d("onApiResponse " + response);

        // A null response is reported as code 404 with no result.
        if (response == null) {
            callback(404, mApiType, null);
            return;
        }
        // Only code 200 is parsed; its data must be a JSON object string, otherwise the
        // JSONException yields code 400.
        if (response.getCode() == 200) {
            // 解析响应
            try {
                JSONObject json = new JSONObject(response.getData());
                // Without a parser, the raw JSONObject is the result; with one, a null parse
                // result becomes code 400.
                if (mDataParser == null) {
                    callback(response.getCode(), mApiType, json);
                } else {
                    Object object = mDataParser.parse(json);
                    if (object != null) {
                        callback(response.getCode(), mApiType, object);
                    } else {
                        callback(400, mApiType, null);
                    }
                }
            } catch (JSONException e) {
                CommonLogger.i(TAG, "onResponse, parse data error " + e.getMessage());
                callback(400, mApiType, null);
            }
        } else {
            // Codes other than 200 pass through, with the response message as the result.
            callback(response.getCode(), mApiType, response.getMsg());
        }
    }

    /**
     * 回调出去
     *
     * @param code    错误码
     * @param apiName 接口名称
     * @param result  数据体
     */
    private void callback(final int code, final String apiName, final Object result) {
        // For a cancelled or finished request there is no user callback, but a cancelled request
        // that has not yet finished still notifies the listener once.
        if (!canContinue()) {
            if (!isFinished) {
                notifyFinish();
            }
            return;
        }

        // 通知请求结束
        notifyFinish();

        CommonLogger.d(TAG, "notifyErrorCallback api = " + apiName + ", code = " + code);

        // 回调
        AISdkCore.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // isCancel is checked again because setCancel can run between posting and running.
                // The finish was already notified before posting, so the inner isFinished branch
                // does not fire a second time in that case.
                if (!isCancel) {
                    // The callback receives the apiType after SceneUtils.toApiName, not the raw
                    // string.
                    mCallback.onAiResult(code, SceneUtils.toApiName(apiName), result);
                } else {
                    CommonLogger.i(TAG, "isCancel is true, stop");
                    if (!isFinished) {
                        notifyFinish();
                    }
                }
            }
        });
    }

    public static class Builder {
        /**
         * Used when timeout() is never called.
         */
        private static final long DEFAULT_TIMEOUT = 10000;
        private AISdkApiCallback callback;
        private String data;
        private String apiType;
        private long timeout = DEFAULT_TIMEOUT;
        private int priority;
        private SceneDataParser dataParser; // 数据解析

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        /**
         * Only the callback is checked; data, apiType and dataParser may stay null, and priority
         * defaults to 0.
         */
        public SceneApiRequest build() {
            if (callback == null) {
                throw new IllegalUseException("callback should not be null!!");
            }
            return new SceneApiRequest(this);
        }

        public Builder apiType(String apiType) {
            this.apiType = apiType;
            return this;
        }

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder callback(AISdkApiCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder dataParser(SceneDataParser dataParser) {
            this.dataParser = dataParser;
            return this;
        }
    }

    /**
     * Receives the request from notifyFinish, whether the request ended by delivery or by
     * cancellation.
     */
    public interface IListener {
        void onFinished(SceneApiRequest request);
    }
}
