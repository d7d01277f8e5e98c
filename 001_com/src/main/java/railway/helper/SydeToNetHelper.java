/*
 * Runs the network steps for unbinding a rail account and for pulling all train data, each
 * starting with a verification-code request. requestVerifyCode parses the reply and hands its
 * data, as JSON, and the code to a DataCallback. When the assistant business wrapper exists, it
 * also reports request and response events through it. unbind chains that call into an
 * account-unbind request, while queryAllTrainInfo turns the code into a string from the host and
 * passes it to TrainDataClient as jws. Failures reach the caller's onFailed with the server's
 * succ_flag and error_msg, or with a fixed code and the raw reply when no bean was parsed.
 */
package railway.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util.GsonTool2;
import app.util.RailwayLogTool;
import business.wrapper.BusinessWrapperFactory2;
import business.wrapper.DefaultBusinessWrapper2;
import com.vivo.railwaysdk.business.data.DataReportBean;
import com.vivo.railwaysdk.business.data.Railway12306UnBindBean;
import com.vivo.railwaysdk.business.data.Railway12306VerifyCodeBean;
import com.vivo.railwaysdk.common.BusinessType;
import com.vivo.railwaysdk.connect.TrainDataClient;
import datacallback.DataCallback;
import datacallback.RailwayAuthCallback;
import datacallback.RailwayHost;

import org.json.JSONObject;

public class SydeToNetHelper {


    /**
     * Type sent to the verification-code request: unbindType for unbind, queryType for
     * queryAllTrainInfo.
     */
    public static String unbindType = "2";
    public static String queryType = "3";

    /**
     * Forwards to reportUnbindFailed; both unbind failure paths come through here.
     */
    public static void notifyUnbindFailed(final Railway12306UnBindBean unBindBean, String rawResultData, final RailwayAuthCallback resultCallback) {
        reportUnbindFailed(unBindBean, rawResultData, resultCallback);
    }

    public static void notifyVerifyCodeFailed(final Railway12306VerifyCodeBean verifyCodeBean, String rawResultData, final DataCallback resultCallback) {
        reportVerifyCodeFailed(verifyCodeBean, rawResultData, resultCallback);
    }

    /**
     * The mobile number goes in the token slot of requestVerifyCode. The real token is used only
     * in the later unbind request.
     */
    public static void unbind(final Context context, final String token, final String mobile, final RailwayAuthCallback callback) {
        requestVerifyCode(unbindType, context, mobile, new DataCallback() {
            @Override
            public void onFailed(@Nullable String errorCode, @Nullable String errorMessage) {
                callback.onFailed(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(@Nullable String json, @Nullable String verifyCode) {
                // json here is the Data object that requestVerifyCode serialized back to JSON, not
                // the raw reply, and it is what unbindAccountAsync receives.
                RailwayLogTool.info("SydeToNetHelper", "verifyCode json length : " + (json == null ? 0 : json.length()));
                RailwayLogTool.info("SydeToNetHelper", "unbind token empty=" + TextUtils.isEmpty(token));
                final DefaultBusinessWrapper2 assistantWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
                if (assistantWrapper != null) {
                    assistantWrapper.callbackReport(new DataReportBean("net_erquest", "", "", "unbind", ""));
                }
                openplatform.OpenPlatformApi.unbindAccountAsync(token, mobile, json, context, new openplatform.OpenPlatformApi.ResultCallback() {
                    @Override
                    public void onFailure(String fail, String data) {
                        RailwayLogTool.error("SydeToNetHelper", "unbind onError : fail = " + fail + " data = " + data);
                        // Error data is parsed as an unbind reply. If that yields null, the caller
                        // gets code 21 with the raw data.
                        notifyUnbindFailed(GsonTool2.fromJson(data, Railway12306UnBindBean.class), data, callback);
                    }

                    @Override
                    public void onSuccess(String json) {
                        RailwayLogTool.info("SydeToNetHelper", "unbind onSuccess : " + json);
                        Railway12306UnBindBean unBindBean = GsonTool2.fromJson(json, Railway12306UnBindBean.class);
                        // Only succ_flag "1" counts as success. A null bean or any other flag goes
                        // to the failure path.
                        if (unBindBean != null && TextUtils.equals(unBindBean.getSucc_flag(), "1")) {
                            // Success passes the flag and error_msg through. The response event is
                            // reported only after the caller has been told.
                            callback.onSuccess(unBindBean.getSucc_flag(), null, unBindBean.getError_msg());
                            if (assistantWrapper != null) {
                                assistantWrapper.callbackReport(new DataReportBean("net_response", "", "success", "unbind", json));
                            }
                        } else {
                            notifyUnbindFailed(unBindBean, json, callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * token is whatever identifier the caller passes: a mobile number from unbind, an openId from
     * queryAllTrainInfo.
     */
    public static void requestVerifyCode(String type, final Context context, final String token, final DataCallback callback) {
        RailwayLogTool.info("SydeToNetHelper", "getVerifyCode  type=" + type);
        final DefaultBusinessWrapper2 assistantWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (assistantWrapper != null) {
            assistantWrapper.callbackReport(new DataReportBean("net_erquest", "", "", "verifyCode", ""));
        }
        openplatform.OpenPlatformApi.sendVerifyCodeAsync(type, token, context, new openplatform.OpenPlatformApi.ResultCallback() {
            @Override
            public void onFailure(String fail, String data) {
                RailwayLogTool.error("SydeToNetHelper", "verifyCode onError : fail = " + fail + " data = " + data);
                notifyVerifyCodeFailed(GsonTool2.fromJson(data, Railway12306VerifyCodeBean.class), data, callback);
            }

            @Override
            public void onSuccess(String json) {
                RailwayLogTool.error("SydeToNetHelper", "verifyCode onSuccess length : " + (json == null ? 0 : json.length()));
                Railway12306VerifyCodeBean verifyCodeBean = GsonTool2.fromJson(json, Railway12306VerifyCodeBean.class);
                // Success needs both succ_flag "1" and a non-null data block. A missing block is
                // reported as a failure with the parsed bean.
                if (verifyCodeBean != null && TextUtils.equals(verifyCodeBean.getSucc_flag(), "1")) {
                    Railway12306VerifyCodeBean.Data data = verifyCodeBean.getData();
                    if (data == null) {
                        RailwayLogTool.warn("SydeToNetHelper", "verifyCode onSuccess  data == null");
                        notifyVerifyCodeFailed(verifyCodeBean, json, callback);
                        return;
                    }
                    // The callback gets Data serialized back to JSON plus its code, not the raw
                    // reply.
                    String dataJson = GsonTool2.toJson(data);
                    RailwayLogTool.info("SydeToNetHelper", "verifyCode json length : " + (dataJson == null ? 0 : dataJson.length()));
                    callback.onSuccess(dataJson, data.getCode());
                    if (assistantWrapper != null) {
                        assistantWrapper.callbackReport(new DataReportBean("net_response", "", "onSuccess", "verifyCode", json));
                    }
                } else {
                    notifyVerifyCodeFailed(verifyCodeBean, json, callback);
                }
            }
        });
    }

    public static void queryAllTrainInfo(final Context context, final Bundle dataBundle, final RailwayAuthCallback callback) {
        String moduleTag = "SydeToNetHelper";
        RailwayLogTool.debug(moduleTag, "queryAllTrainInfo dataBundle:" + dataBundle);
        // dataBundle is read without a null check, so callers must pass one.
        final String openId = dataBundle.getString("openId");
        RailwayLogTool.debug(moduleTag, "CMD_SERVER_PULL_DATA:  , openId" + openId + ",eventId:" + dataBundle.getString("eventId"));

        // Code 24 covers every local failure in this method: empty openId, missing wrapper or
        // host, and any exception while building or sending the query.
        if (TextUtils.isEmpty(openId)) {
            RailwayLogTool.debug(moduleTag, "queryAllTrainInfo openId is empty.");
            callback.onFailed(String.valueOf(24), "openId is empty.");
            return;
        }

        requestVerifyCode(queryType, context, openId, new DataCallback() {
            @Override
            public void onSuccess(@Nullable String json, @Nullable String code) {
                String verifyCode = code;
                final DefaultBusinessWrapper2 assistantWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
                if (assistantWrapper == null) {
                    RailwayLogTool.warn(moduleTag, "assistantWrapper is null. eventId:" + dataBundle);
                    callback.onFailed(String.valueOf(24), "assistantWrapper is null.");
                    return;
                }
                RailwayHost devAbility = assistantWrapper.getHost();
                if (devAbility == null) {
                    RailwayLogTool.warn(moduleTag, "devAbility is null. eventId:" + dataBundle);
                    callback.onFailed(String.valueOf(24), "devAbility is null.");
                    return;
                }
                try {
                    // The host turns the verification code into a string that is sent as the jws
                    // field, e.g. {"jws":"…"}. Any exception from the host, the JSON step or the
                    // query call is caught below.
                    String jws = devAbility.getStringParam(verifyCode);
                    JSONObject jb = new JSONObject();
                    jb.putOpt("jws", jws);
                    // From here the caller's callback is handed to TrainDataClient and gets the
                    // query result from it.
                    TrainDataClient.INSTANCE.queryTrainInfo(context, dataBundle, jb.toString(), callback);
                } catch (Exception e) {
                    RailwayLogTool.error(moduleTag, "verifyCode JSONException: " + e);
                    callback.onFailed(String.valueOf(24), "verifyCode JSONException.");
                }
            }

            @Override
            public void onFailed(@Nullable String errorCode, @Nullable String errorMessage) {
                RailwayLogTool.warn(moduleTag, "verifyCode onError: " + errorMessage + ",eventId:" + dataBundle);
                // Passes the verification-code failure through unchanged.
                callback.onFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * Reports the failure event first, carrying the raw reply when no bean was parsed, then calls
     * onFailed once.
     */
    public static void reportUnbindFailed(final Railway12306UnBindBean bean, String rawResultData, final RailwayAuthCallback callback) {
        RailwayLogTool.warn("SydeToNetHelper", "unbindFailed bean=" + bean);
        final DefaultBusinessWrapper2 assistantWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (assistantWrapper != null) {
            assistantWrapper.callbackReport(new DataReportBean("net_response", "", bean == null ? rawResultData : bean.toString(), "unbind", ""));
        }
        if (bean == null) {
            callback.onFailed(String.valueOf(21), rawResultData);
        } else {
            callback.onFailed(bean.getSucc_flag(), bean.getError_msg());
        }
    }

    /**
     * Same shape as reportUnbindFailed, but uses code 25 when no bean was parsed.
     */
    public static void reportVerifyCodeFailed(final Railway12306VerifyCodeBean verifyCodeBean, String rawResultData, final DataCallback callback) {
        final DefaultBusinessWrapper2 assistantWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (assistantWrapper != null) {
            assistantWrapper.callbackReport(new DataReportBean("net_response", "", verifyCodeBean == null ? rawResultData : verifyCodeBean.toString(), "verifyCode", ""));
        }
        RailwayLogTool.warn("SydeToNetHelper", "verifyCodeFailed:" + verifyCodeBean);
        if (verifyCodeBean == null) {
            callback.onFailed(String.valueOf(25), rawResultData);
        } else {
            callback.onFailed(verifyCodeBean.getSucc_flag(), verifyCodeBean.getError_msg());
        }
    }


}
