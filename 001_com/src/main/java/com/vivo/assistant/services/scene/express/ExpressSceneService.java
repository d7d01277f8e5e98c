/*
 * Singleton scene service that talks to the express-tracking backend and reacts to app broadcasts
 * and scene events. Each network method builds a query string from its own fields, appends the
 * shared device fields from getBaseParams, and sends it through the NetRequestHelper instance
 * obtained with argument 2. Most methods parse the first element of a JSON array reply into a bean
 * and return null when the reply is empty or unparsable. Construction starts a background
 * HandlerThread for initial data loading and registers an account receiver; unregister tears both
 * down. The two process overloads handle service intents and hiboard scene entities.
 */
package com.vivo.assistant.services.scene.express;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.base.util.InfoDispatcher;
import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.ThirdSceneRespUtils;
import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;
import com.vivo.assistant.services.scene.express.model.ExpressController;
import com.vivo.assistant.ui.express.ExpressCardManager;
import com.vivo.assistant.util.CollectionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressSceneService extends SceneService {
    private static final String TAG = "ExpressSceneService";
    /**
     * These device descriptors are read once, when the class loads, and are shared by every
     * request.
     */
    private static final String PRODUCT_MODEL = CollectionUtils.getModel();
    private static final String PRODUCT_VIVO_MODEL = CollectionUtils.getVivoModel();
    private static final String PRODUCT_VERSION = CollectionUtils.getSystemVersion();
    /**
     * Static but assigned in the constructor, so it is already set whenever getBaseParams, an
     * instance method, appends it.
     */
    private static String ANDROID_ID;
    /**
     * Holds the single instance created by getInstance.
     */
    private static ExpressSceneService mInstance;
    private HandlerThread mExpressHandlerThread;
    private Context mContext;
    private Handler mHandler;
    private boolean isDebug = false;

    /**
     * Registered in the constructor for four account actions. Any of them triggers the same card
     * refresh; the action itself is not inspected.
     */
    private BroadcastReceiver mAccountBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ExpressCardManager.getInstance().refreshCard();
        }
    };

    /**
     * Private, so the only way in is getInstance. The context and handler passed on the first call
     * are kept for the life of the singleton.
     */
    private ExpressSceneService(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        mExpressHandlerThread = new HandlerThread("express_scene_service");
        // The thread must be started before getLooper below. For a thread that was never started,
        // getLooper returns null instead of a looper.
        mExpressHandlerThread.start();
        // Runs synchronously on the caller's thread, before the background initialisation is
        // posted.
        ExpressConfigUtil.updateExpressConfig();
        ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Handler handler_exp = new Handler(mExpressHandlerThread.getLooper());
        // Alarm data and express units are initialised on the background thread, in this order, so
        // the caller is not blocked by them.
        handler_exp.post(new Runnable() {
            @Override
            public void run() {
                ImaginaryAlarmManager.getInstance(context).initData();
                ExpressController.getInstance().initAllExpressUnits();
            }
        });
        // Registered with LocalBroadcastManager, so only broadcasts sent in-process through the
        // same manager reach the receiver.
        IntentFilter memFilter = new IntentFilter();
        memFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGIN");
        memFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF");
        memFilter.addAction("com.vivo.assistant.ACTION_USER_LOG_IN_ACCOUNT");
        memFilter.addAction("com.vivo.assistant.ACTION_USER_LOG_OUT_ACCOUNT");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mAccountBroadcastReceiver, memFilter);
    }

    /**
     * Returns a fresh builder whose text starts with "&", so callers append it after their own
     * first field. For example, "mailNo=123" plus this gives "mailNo=123&imei=...&emmcid=...".
     * Values are appended as returned and are not URL-encoded. A null value appears as the text
     * "null".
     */
    private StringBuilder getBaseParams(){
        String imei = VivoAssistantApplication.getImei(mContext);
        StringBuilder params = new StringBuilder();
        params.append("&imei=");
        params.append(imei);
        params.append("&emmcid=");
        params.append(NetRequestHelper.getInstance(mContext, 2).getEmmcId());
        params.append("&model=");
        params.append(PRODUCT_MODEL);
        params.append("&androidId=");
        params.append(ANDROID_ID);
        params.append("&pd=");
        params.append(PRODUCT_VIVO_MODEL);
        params.append("&sysver=");
        params.append(PRODUCT_VERSION);
        params.append("&appver=");
        params.append(CollectionUtils.getAppVersion(mContext.getPackageName()));
        return params;
    }

    /**
     * 注册订阅
     */
    public ExpressSubscribe SearchExpressSubscribeNet(String cre, String subCode, String ticket) {
        // Builds "cre=<encoded>&imei=...&ticket=..." and adds ticket only when it is non-null.
        // subCode is not put in the query; it is passed to requestSubscribe separately. A
        // JSONException, including one from an empty array, makes the method return null.
        try {
            StringBuilder params = new StringBuilder();
            params.append("cre=");
            try {
                // UTF-8 is always available, so the catch never runs in practice. Encoding turns
                // "+86 138" into "%2B86+138".
                cre = URLEncoder.encode(cre, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            params.append(cre);
            params.append(getBaseParams());
            if (ticket != null) {
                params.append("&ticket=");
                params.append(ticket);
            }
            if (!TextUtils.isEmpty(params.toString())) {
                CommonLogger.i(TAG, "seachsbDingYue=" + params.toString());
                String result = NetRequestHelper.getInstance(mContext, 2).requestSubscribe(params.toString(), subCode);
                CommonLogger.i(TAG, "SearchExpressSubscribeNet: " + result);
                if (!TextUtils.isEmpty(result)) {
                    JSONArray jsonArray = new JSONArray(result);
                    // Only the first element of the reply array is used; any further elements are
                    // ignored.
                    JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                    String jsonData = jsonObject.toString();
                    ExpressSubscribe expressSubscribe = JsonUtils.fromJson(jsonData, ExpressSubscribe.class);
                    // The retcode and data fields below are only logged and do not change what is
                    // returned.
                    if (null != expressSubscribe) {
                        String retcode = expressSubscribe.getRetcode();
                        if (retcode != null) {
                            CommonLogger.i(TAG, "retcode=" + retcode);
                        }
                        if (null != expressSubscribe.getData() && expressSubscribe.getData().getSubCode() != null) {
                            CommonLogger.i(TAG, "SubCode=" + expressSubscribe.getData().getSubCode());
                        }
                        if (null != expressSubscribe.getData() && expressSubscribe.getData().getCaptchaUrl() != null) {
                            CommonLogger.i(TAG, "CaptchaUrl=" + expressSubscribe.getData().getCaptchaUrl());
                        }
                        if (null != expressSubscribe.getData() && expressSubscribe.getData().getSubKey() != null) {
                            CommonLogger.i(TAG, "subKey=" + expressSubscribe.getData().getSubKey());
                        }
                    }
                    return expressSubscribe;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用户验证码校验
     */
    public ExpressCaptcha SearchExpressCaptchaNet(String subCode, String cre, String captcha, String ticket) {
        // Sends subCode and captcha as given and the encoded cre under the key phoneNo. The base
        // fields and an optional ticket follow. The reply is parsed like the subscribe reply, from
        // its first array element.
        try {
            StringBuilder params = new StringBuilder();
            params.append("subCode=");
            params.append(subCode);
            params.append("&phoneNo=");
            try {
                cre = URLEncoder.encode(cre, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            params.append(cre);
            params.append("&captcha=");
            params.append(captcha);
            params.append(getBaseParams());
            if (ticket != null) {
                params.append("&ticket=");
                params.append(ticket);
            }
            if (!TextUtils.isEmpty(params.toString())) {
                CommonLogger.i(TAG, "seachsbCaptcha=" + params.toString());
                String result = NetRequestHelper.getInstance(mContext, 2).requestCaptcha(params.toString());
                CommonLogger.i(TAG, "SearchExpressCaptchaNet: " + result);
                if (!TextUtils.isEmpty(result)) {
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                    String jsonData = jsonObject.toString();
                    ExpressCaptcha expressC = JsonUtils.fromJson(jsonData, ExpressCaptcha.class);
                    if (null != expressC) {
                        String retcode = expressC.getRetcode();
                        if (retcode != null) {
                            CommonLogger.i(TAG, "retcode=" + retcode);
                        }
                        if (null != expressC.getData() && expressC.getData().getSubCode() != null) {
                            CommonLogger.i(TAG, "SubCode=" + expressC.getData().getSubCode());
                        }
                        if (null != expressC.getData() && expressC.getData().getSubKey() != null) {
                            CommonLogger.i(TAG, "CaptchaUrl=" + expressC.getData().getSubKey());
                        }
                    }
                    return expressC;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据手机号绑卡
     */
    public ExpressCaptcha bindByPhone(String tel){
        // Unlike the other requests, the reply here is parsed directly as a single object, not as
        // an array. The builder itself is passed to request with the flag false. Any exception,
        // including a parse failure, yields null.
        try {
            StringBuilder params = new StringBuilder();
            params.append("subPhone=");
            params.append(tel);
            params.append(getBaseParams());
            CommonLogger.i(TAG, "bindByPhone, content = " + params);
            String result = NetRequestHelper.getInstance(mContext, 2).request(NetRequestHelper.BIND_PHONE_URL, params, false);
            CommonLogger.i(TAG, "bindByPhone, result = " + result);
            if (TextUtils.isEmpty(result)) {
                return null;
            } else {
                ExpressCaptcha expressSubscribe = JsonUtils.fromJson(result, ExpressCaptcha.class);
                return expressSubscribe;
            }
        } catch (Exception e) {
            CommonLogger.i(TAG, "bindByPhone, e = " , e);
            return null;
        }
    }

    /**
     * 取消订阅
     */
    public ExpressSubscribe cancelSub(String subCode,String cre,String cretype) {
        // Here cre is appended without URL-encoding, unlike in the subscribe and captcha requests.
        // The reply is read from the first array element, and its retcode is logged.
        try {
            StringBuilder params = new StringBuilder();
            params.append("subCode=");
            params.append(subCode);
            params.append("&cre=");
            params.append(cre);
            params.append("&creType=");
            params.append(cretype);
            params.append(getBaseParams());
            if (!TextUtils.isEmpty(params.toString())) {
                CommonLogger.i(TAG, "sbCancel=" + params.toString());
                String result = NetRequestHelper.getInstance(mContext, 2).requestCancelSubscribe(params.toString());
                CommonLogger.i(TAG, "sbCancelString: " + result);
                if (!TextUtils.isEmpty(result)) {
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                    String jsonData = jsonObject.toString();
                    ExpressSubscribe expressSubscribe = JsonUtils.fromJson(jsonData, ExpressSubscribe.class);
                    if (null != expressSubscribe) {
                        String retcode = expressSubscribe.getRetcode();
                        if (retcode != null) {
                            CommonLogger.i(TAG, "retcode=" + retcode);
                        }
                    }
                    return expressSubscribe;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询物流情况
     */
    public ExpressQuery queryExpress(String expNumber){
        // When isDebug is set, the argument is ignored and a fixed number with cpCode "SMS" is
        // queried.
        if(isDebug){
            return  queryExpress("123456","SMS");
        }else{
            return  queryExpress(expNumber, null);
        }
    }

    /**
     * 查询物流情况
     */
    public ExpressQuery queryExpress(String expNumber, String cpCode) {
        // Sends mailNo, then the base fields, then cpCode only when it is non-null. The
        // one-argument overload passes null here outside debug mode.
        try {
            StringBuilder params = new StringBuilder();
            params.append("mailNo=");
            params.append(expNumber);
            params.append(getBaseParams());
            if(cpCode != null){
                params.append("&cpCode=");
                params.append(cpCode);
            }
            if (!TextUtils.isEmpty(params.toString())) {
                CommonLogger.i(TAG, "sbQuery=" + params.toString());
                String result = NetRequestHelper.getInstance(mContext, 2).requestQueryExpress(params.toString());
                CommonLogger.i(TAG, "sbQueryString: " + result);
                if (!TextUtils.isEmpty(result)) {
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                    String jsonData = jsonObject.toString();
                    ExpressQuery expressQuery = JsonUtils.fromJson(jsonData, ExpressQuery.class);
                    if (null != expressQuery) {
                        String retcode = expressQuery.getRetcode();
                        if (retcode != null) {
                            CommonLogger.i(TAG, "retcode=" + retcode);
                        }
                    }
                    return expressQuery;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 拉取新版本物流信息
     */
    public ArrayList<ExpressInfo> pollExpress(String expNumber, String cpCode, String timestamp, HashMap<String, String> modifyTimes){

        // Sends subCode=expNumber and creType=cpCode. When modifyTimes is given, it is sent as a
        // JSON object string, so {"a":"1"} is appended raw. The method returns the decoded list,
        // or null when the reply is empty, is an error object, or any step throws.
        try {
            StringBuilder params = new StringBuilder();
            params.append("subCode=");
            params.append(expNumber);
            params.append("&creType=");
            params.append(cpCode);
            if(modifyTimes != null){
                JSONObject modifyTimesJson = new JSONObject(modifyTimes);
                String temp = modifyTimesJson.toString();
                CommonLogger.i(TAG, "modifyTimes=>" + temp);
                params.append("&modifyTimes=");
                params.append(temp);
            }
            params.append(getBaseParams());
            if (!TextUtils.isEmpty(params.toString())) {
                CommonLogger.i(TAG, "sbPoll=" + params.toString());
                String results = NetRequestHelper.getInstance(mContext, 2).requestPollExpress(params.toString());
                if (!TextUtils.isEmpty(results)) {
                    JSONArray jsonArray = null;
                    // The reply may be an array or a plain object. If array parsing fails, it is
                    // read as an object and a nonzero retcode is logged. jsonArray then stays null
                    // and the method returns null. A reply that is neither an array nor an object
                    // throws here and is caught by the outer catch.
                    try {
                        jsonArray = new JSONArray(results);
                    } catch (Exception e) {
                        // A plain object instead of an array carries only an error code
                        JSONObject jsonObject = new JSONObject(results);
                        int retCode = jsonObject.getInt("retcode");
                        if (retCode != 0){
                            CommonLogger.i(TAG, "pollExpress exception retcode =" + jsonObject.getInt("retcode"));
                        }
                    }
                    if (jsonArray != null) {
                        ArrayList<ExpressInfo> expressInfoList = new ArrayList<>();
                        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                        // The retcode of the first element is stamped on every ExpressInfo
                        // produced below.
                        int retCode = jsonObject.getInt("retcode");
                        ExpressInfo expressInfo = new ExpressInfo();
                        // When data is present, its payload is decrypted using the caller's
                        // timestamp and must decode to a JSON array of ExpressInfo objects. An
                        // empty payload yields an empty list. For example, retcode 0 with two
                        // decoded objects gives two entries, each with retCode "0".
                        if(null != jsonObject.optJSONObject("data")){
                            String payload = jsonObject.optJSONObject("data").optString("payload");
                            if(!TextUtils.isEmpty(payload)){
                                String data = CollectionUtils.decrypt(timestamp, payload);
                                jsonArray = new JSONArray(data);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject = (JSONObject) jsonArray.get(i);
                                    expressInfo = JsonUtils.fromJson(jsonObject.toString(), ExpressInfo.class);
                                    if(null != expressInfo) {
                                        expressInfo.setRetCode(String.valueOf(retCode));
                                        expressInfoList.add(expressInfo);
                                    }
                                }
                            }
                        }else{
                            expressInfo.setRetCode(String.valueOf(retCode));
                            expressInfoList.add(expressInfo);
                        }
                        // Only the last ExpressInfo built is logged, not the whole list.
                        CommonLogger.i(TAG, "expressInfo=" + expressInfo);
                        return expressInfoList;
                    }
                }
            }
        } catch (Exception e) {
            CommonLogger.i(TAG, e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses double-checked locking on the class so that concurrent first calls create only one
     * instance. On later calls, context and handler are ignored.
     */
    public static ExpressSceneService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized (ExpressSceneService.class) {
                if (mInstance == null) {
                    mInstance = new ExpressSceneService(context, handler);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void register() {
    }

    /**
     * 接收service发来的通知
     */
    @Override
    public boolean process(Object token, int startId) {
        // Always returns false. Besides the null check, only two actions are acted on; any other
        // action is ignored.
        Intent msg = (Intent) token;
        String action = msg.getAction();
        CommonLogger.d(TAG, "action = " + action);
        if (action == null) {
            return false;
        } else if (action.equals("com.vivo.assistant.MIRAFEN_STATE")) {
            // A missing extra yields -1. Only tags 3 and 5 refresh the card; every other value
            // does nothing.
            int tag = msg.getIntExtra("mirafen_event_tag", -1);
            switch (tag) {
                case 3:
                case 5:
                    ExpressCardManager.getInstance().refreshCard();
                    break;
                default:
                    break;
            }
        }else if(action.equals("com.vivo.assistant.ACTON_UPDATE_MAIN_UI")){
            ExpressCardManager.getInstance().refreshCard();
        }
        return false;
    }

    /**
     * 接收hiboard发来的通知
     */
    @Override
    public boolean process(Object token) {
        // When the entity has a package name, info is treated as a mail number: it is queried,
        // then bound with the cpCode from the query. A third-party response notification follows
        // when one is attached. Otherwise info is a JSON array of ExpressInfo objects, and each is
        // dispatched. Exceptions are printed, and the method always returns false.
        if (token == null) {
            return false;
        } else {
            try {
                SceneInfoEntity sceneInfoEntity = (SceneInfoEntity) token;
                CommonLogger.d(TAG, "expressSceneInfodispatchToScene=>" + sceneInfoEntity.getInfo());
                if(!TextUtils.isEmpty(sceneInfoEntity.getPackageName())){
                    String expressNo = sceneInfoEntity.getInfo();
                    if(!TextUtils.isEmpty(expressNo)){
                        NetResult netResult = ExpressController.getInstance().queryMailNo(expressNo);
                        // Binding happens only if the query returned data, because the cpCode
                        // comes from that data.
                        if(netResult != null && netResult.queryData != null && netResult.queryData.getData() != null){
                            NetResult netResultBind = ExpressController.getInstance().bindMailNumber(expressNo,
                                    netResult.queryData.getData().getCpCode(), netResult.queryData);
                            if(sceneInfoEntity != null && sceneInfoEntity.getThirdRespInfo() != null){
                                if(netResultBind != null && netResultBind.subscribe != null){
                                    // Retcode "0" or "11" (the values of CODE_SUCCESS and
                                    // CODE_ALREADY_BOUNDED) sends status 0. Any other retcode
                                    // sends 1. A missing bind result sends nothing.
                                    if(netResultBind.subscribe.getRetcode().equals("0") || netResultBind.subscribe.getRetcode().equals("11")){
                                        ThirdSceneRespUtils.dispatchRespNotify(mContext,  mHandler, 0, sceneInfoEntity.getThirdRespInfo());
                                    }else{
                                        ThirdSceneRespUtils.dispatchRespNotify(mContext,  mHandler, 1, sceneInfoEntity.getThirdRespInfo());
                                    }
                                }
                            }
                        }
                    }
                }else {
                    if (!TextUtils.isEmpty(sceneInfoEntity.getInfo())) {
                        ExpressInfo expressInfo;
                        JSONArray jsonArray = new JSONArray(sceneInfoEntity.getInfo());
                        JSONObject jsonObject;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                jsonObject = jsonArray.optJSONObject(i);
                                expressInfo = JsonUtils.fromJson(jsonObject.toString(), ExpressInfo.class);
                                if(null != expressInfo){
                                    CommonLogger.i(TAG, "expressInfo=>" + expressInfo);
                                    // Each parsed entry is flagged for express before
                                    // InfoDispatcher hands it on.
                                    expressInfo.setForExpress(true);
                                    InfoDispatcher.dispatch(expressInfo);
                                }
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void dispatchToScene(int source, String msg) {

    }

    @Override
    public void onTrimMemory(int level) {
    }

    /**
     * quitSafely lets messages already due, such as the posted initialisation, finish before the
     * looper stops. The alarm manager, preferences helper and account receiver are then released.
     */
    @Override
    public void unregister() {
        if(mExpressHandlerThread != null){
            mExpressHandlerThread.quitSafely();
        }
        ImaginaryAlarmManager.getInstance(mContext).exit();
        SharedPreferencesHelper.exit();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mAccountBroadcastReceiver);
    }
}
