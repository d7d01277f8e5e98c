/*
 * Receives SMS, SOIP and scene broadcasts, moves their handling onto the business handler thread,
 * and routes the resulting entities to the InfoService stored under key 2 (SMS) or key 3
 * (third-party scene info). onBroadcastReceive posts a Runnable for each accepted action. SMS
 * bodies are read from the intent. Numbered parts from address 12306 are buffered in mergeParts
 * and joined after a delay, and the text then travels in a MSG_NUMBER_PARSE message into parseSms.
 * parseSms cleans the body and may add an AI classification before processSmsEntity posts the
 * final dispatch, while recheck intents skip both steps and go straight to the SMS service.
 * register() sets up only key 3, so the SMS service is added lazily on the first SMS-type event.
 */
package com.vivo.assistant.services.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import app.sms2.AiSmsUtil;
import assistant.AssistantService;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.ManagerService;
import com.vivo.assistant.services.info.ais.AisResultBean;
import com.vivo.assistant.services.info.sms.parse.parser.SmsBodyParser;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;
import com.vivo.assistant.vbs.beans.sms.ThirdSceneRespInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.log3.JoviLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.agreement.ErrorBuryingPoint;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.sms.SoipMessage;
import app.sms.SoipUtil;

public class InfoManagerService extends AssistantService implements ManagerService {
    /**
     * Singleton written once under the class lock in getInstance; volatile so the unlocked first
     * null check there sees a fully built object.
     */
    private static volatile InfoManagerService instance = null;
    private static final String TAG = "InfoManagerService";
    private Context context;
    /**
     * Fixed by the first getInstance call; later calls with another type still return this
     * instance unchanged.
     */
    private int type;
    /**
     * Created lazily by getHandlerIfNeed; every broadcast Runnable and internal Message runs on
     * its looper, and mergeParts is only read and written from code running there.
     */
    private InfoHandler businessHandler;
    /**
     * Handed to each InfoService at creation; it only logs what it receives.
     */
    private Handler defaultHandler;
    /**
     * Keyed by InfoService type: 2 for the SMS service, 3 for the third-party scene service. Puts
     * are synchronized on the map itself.
     */
    private ArrayMap<Integer, InfoService> serviceMap;
    /**
     * Segments of a split message collected by handleSmsReceived until the delayed
     * MSG_SMS_MERGE_BODY joins and clears them.
     */
    private ArrayList<MergeBodyPart> mergeParts = new ArrayList<>();
    private InfoManagerService(Context context, int type) {
        serviceMap = new ArrayMap<>();
        this.context = context;
        // The no-arg Handler constructor binds to the current thread's Looper, so the first
        // getInstance call must come from a thread that has one.
        defaultHandler = new PlaceholderHandler();
        this.type = type;
    }

    /**
     * Returns the singleton without creating it; null until getInstance has run once.
     */
    @Nullable
    public static InfoManagerService peekInstance() {
        return instance;
    }

    /**
     * Double-checked lazy creation; context and type are used only by the call that builds the
     * instance and are ignored afterwards.
     */
    public static InfoManagerService getInstance(Context context, int type) {
        if (null == instance) {
            synchronized (InfoManagerService.class) {
                if (null == instance) {
                    instance = new InfoManagerService(context, type);
                }
            }
        }
        return instance;
    }

    @Override
    public void register() {
        JoviLog.debug(TAG, "register");
        registerAllService();
    }

    @Override
    public void unregister() {
        JoviLog.debug(TAG, "unregister");
        unregisterAllService();
    }

    @Override
    public int getType() {
        return this.type;
    }

    /**
     * Memory trim requests are ignored; nothing here is released on trim.
     */
    @Override
    public void onTrimMemory(int size) {
    }

    /**
     * Only the scene service (key 3) is set up eagerly; the SMS service (key 2) is added on demand
     * by registerSceneService.
     */
    @Override
    public void registerAllService() {
        registerService(3);
    }

    /**
     * Builds the service through InfoService.create and stores it under its type; unsupported
     * types and a null factory result leave the map unchanged.
     */
    @Override
    public void registerService(int type) {
        if (!InfoService.isSupportedType(type)) {
            return;
        }
        InfoService service = InfoService.create(context, defaultHandler, type);
        if (null == service) {
            return;
        }
        synchronized (serviceMap) {
            serviceMap.put(type, service);
        }
    }


    /**
     * Returns the business handler, building it on first use over the looper of the "info_process"
     * handler thread obtained from IHandlerThread. The anonymous subclass holds the real switch
     * over message codes, because InfoHandler's own handleMessage does nothing.
     */
    private Handler getHandlerIfNeed() {
        HandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("info_process", "info_process");
        if (businessHandler == null) {
            businessHandler = new InfoHandler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MSG_SMS_RECEVIERD:
                            try {
                                // Code 1 expects a ready SmsInfoEntity in obj and hands it
                                // unchanged to the SMS service; any other obj type is ignored.
                                if (msg.obj != null && msg.obj instanceof SmsInfoEntity) {
                                    SmsInfoEntity smsInfoEntity = (SmsInfoEntity) msg.obj;
                                    InfoService service = serviceMap.get(2);
                                    if (service != null) {
                                        service.dispatch(smsInfoEntity);
                                    }
                                }
                            } catch (Exception e) {
                                JoviLog.error(TAG, "SMS_RECEVIERD_MESSAGE error -> " + e);
                            }
                            break;
                        // Joins the buffered parts, using the timestamp, address and needResponse
                        // that were saved with the first part.
                        case MSG_SMS_MERGE_BODY:
                            try {
                                if (mergeParts != null && mergeParts.size() > 0) {
                                    StringBuilder bodyBuilder = new StringBuilder();
                                    Bundle bundle = msg.getData();
                                    boolean needResponse = false;
                                    String address = "";
                                    long timeMills = 0;
                                    if (bundle != null) {
                                        needResponse = bundle.getBoolean("needResponse");
                                        address = bundle.getString("address");
                                        timeMills = bundle.getLong("timeStamp");
                                    }
                                    // Slot count comes from the first buffered part. Example:
                                    // parts (2/3) then (1/3) fill slots 1 and 0, slot 2 stays null
                                    // and is skipped, so the body is part 1's text followed by
                                    // part 2's.
                                    int totalCount = mergeParts.get(0).getPartTotal();
                                    String[] bodyArrs = new String[totalCount];
                                    for (MergeBodyPart part : mergeParts) {
                                        // A part index of 0 or above the first part's total throws
                                        // ArrayIndexOutOfBoundsException, which is caught below
                                        // before clear() runs, so the parts stay in the list.
                                        bodyArrs[part.getPartIndex() - 1] = part.getContent();
                                    }
                                    for (int i = 0; i < totalCount; i++) {
                                        // Empty slots are skipped, including parts whose content
                                        // stayed null because the resource text was not in their
                                        // body.
                                        if (!TextUtils.isEmpty(bodyArrs[i])) {
                                            bodyBuilder.append(bodyArrs[i]);
                                        }
                                    }
                                    String body = bodyBuilder.toString();
                                    // needResponse is passed in the isExcelModel position, so it
                                    // sets the flag that parseSms later reads back under that
                                    // name.
                                    sendParseMessage(timeMills, body, address, needResponse);
                                    mergeParts.clear();
                                }
                            } catch (Exception e) {
                                JoviLog.debug(TAG, "MSG_SMS_MERGE_BODY," + e.getMessage());
                            }
                            break;
                        // Code 3 carries a SceneInfoEntity built by dispatchSceneInfo and goes to
                        // the scene service under key 3.
                        case MSG_SCENE_INFO:
                            SceneInfoEntity info = (SceneInfoEntity) msg.obj;
                            if (info != null) {
                                InfoService service = serviceMap.get(3);
                                if (service != null) {
                                    service.dispatch(info);
                                }
                            }
                            break;
                        // Code 4 is built by sendParseMessage; the Bundle keys read here must
                        // match the ones it writes.
                        case MSG_NUMBER_PARSE:
                            Bundle databundle = msg.getData();
                            long timeStamp = databundle.getLong("timeStamp");
                            String body = databundle.getString("body");
                            String address = databundle.getString("address");
                            boolean isExcelModel = databundle.getBoolean("isExcelModel");
                            JoviLog.debug(TAG, "handleMessage: dispatchSmsMessage,MSG_PARSE");
                            parseSms(timeStamp, body, address, isExcelModel);
                            break;
                        // Code 5 is built by sendNumberReCheckMessage; mTimes becomes the entity's
                        // number-check count.
                        case MSG_NUMBER_RECHECK:
                            Bundle rebundle = msg.getData();
                            long timeStamp_re = rebundle.getLong("timeStamp");
                            String body_re = rebundle.getString("body");
                            String address_re = rebundle.getString("address");
                            int times = rebundle.getInt("mTimes");
                            JoviLog.debug(TAG, "handleMessage: dispatchSmsMessage,MSG_NUMBER_RECHECK");
                            handleRecheckSms(timeStamp_re, body_re, address_re, times);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        return businessHandler;
    }

    /**
     * Rebuilds the entity from raw values and dispatches it directly to the SMS service, with no
     * body cleaning, no AI classification and no support-value check, unlike parseSms.
     */
    private void handleRecheckSms(long timeStamp, String body, String address, int times) {
        SmsInfoEntity info = new SmsInfoEntity(timeStamp, body, address);
        info.setExcelModel(false);
        info.setNumberCheck(times);
        InfoService service = serviceMap.get(2);
        if (service != null) {
            service.dispatch(info);
        }
    }

    private void parseSms(long timeStamp, String body, String address, boolean isExcelModel) {
        // The body is normalised by SmsBodyParser and then by SmsSignChangeHelper before the
        // entity is built, so both the classifier and the services see the cleaned text.
        body = SmsBodyParser.parseBody(body);
        body = SmsSignChangeHelper.replaceSign(body);
        SmsInfoEntity smsInfoEntity = new SmsInfoEntity(timeStamp, body, address);
        smsInfoEntity.setExcelModel(isExcelModel);
        JoviLog.debugPrivate(TAG, "process:" + smsInfoEntity.getBody());
        Bundle bundle = new Bundle();
        bundle.putString("text", smsInfoEntity.getBody());
        // In a game scene classification is skipped and the entity is marked not to use it;
        // otherwise the same entity reaches processSmsEntity from the classifier callback.
        if (isGameScene()) {
            smsInfoEntity.setUseAis(false);
            processSmsEntity(smsInfoEntity);
        } else {
            //AI 分析
            AisServiceHelper.getInstance().requestSmsClassify(smsInfoEntity, bundle, new AisServiceHelper.AisSmsClassifyCallBack() {
                @Override
                public void onAisSmsClassifyBack(SmsInfoEntity smsInfoEntity, AisResultBean aisResultBean) {
                    JoviLog.debug(TAG, "onAiResult:" + aisResultBean.getCode() + ",apiType:" + aisResultBean.getApiType());
                    // Classification is applied only on code 200 with at least one result; the
                    // first result must be JSON with a data object holding smallScene and
                    // bigScene. A missing key or bad JSON is logged and the entity continues with
                    // whatever fields were set before the throw.
                    if (aisResultBean.getResults() != null && aisResultBean.getResults().length > 0 && aisResultBean.getCode() == 200) {
                        String result_body = (String) aisResultBean.getResults()[0];
                        JoviLog.debug(TAG, "onAiResult:" + result_body);
                        try {
                            JSONObject dataObj = new JSONObject(result_body).getJSONObject("data");
                            smsInfoEntity.classify_small_type = dataObj.getString("smallScene");
                            smsInfoEntity.classify_big_type = dataObj.getString("bigScene");
                        } catch (JSONException e) {
                            JoviLog.debug(TAG, "onAisSmsClassifyBack:" + e.getMessage());
                        }
                    }
                    // Runs on every callback, classified or not, so a failed classification still
                    // reaches the SMS service.
                    processSmsEntity(smsInfoEntity);
                }
            });
        }
    }

    /**
     * Releases each registered service through unregisterService and removes its entry through the
     * iterator, so the map is not changed behind the loop; any exception is logged and ends the
     * remaining releases.
     */
    @Override
    public void unregisterAllService() {
        try {
            Iterator<Map.Entry<Integer, InfoService>> iterator = serviceMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, InfoService> item = iterator.next();
                int type = item.getKey();
                unregisterService(type);
                iterator.remove();
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "unregisterAllService", e);
        }
    }

    /**
     * Releases the stored service but leaves its map entry in place; unregisterAllService does the
     * removal.
     */
    @Override
    public void unregisterService(int type) {
        if (!InfoService.isSupportedType(type)) {
            return;
        }
        InfoService service = serviceMap.get(type);
        if (service != null) {
            service.release();
        }
    }

    /**
     * Drops null intents and actions and does nothing while the StatusBarAICardManager switch is
     * off. Each accepted action is handled in a Runnable posted to the business handler, so
     * parsing never runs on the caller's thread.
     */
    @Override
    public void onBroadcastReceive(Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (!StatusBarAICardManager.getInstance().isEnabled()) {
            JoviLog.debug(TAG, "main switch is off");
            return;
        }
        switch (action) {
            case "com.android.vivo.SEND_SMS_FROM_EXCEL":
            case "android.provider.Telephony.SMS_RECEIVED":
                // Both SMS actions first make sure the SMS service exists, since register() adds
                // only the scene service.
                getHandlerIfNeed().post(new Runnable() {
                    @Override
                    public void run() {
                        registerSceneService();
                        handleSmsReceived(intent);
                    }
                });
                break;
            case "com.vivo.assistant.OTHER_SCENE_INFO": {
                getHandlerIfNeed().post(new Runnable() {
                    @Override
                    public void run() {
                        // Scene broadcasts are dropped unless the scene service under key 3 has
                        // been registered.
                        if (serviceMap == null || !serviceMap.containsKey(3)) {
                            return;
                        }
                        dispatchSceneInfo(intent);
                    }
                });
            }
            break;
            case "com.vivo.assistant.retry_regonition": {
              getHandlerIfNeed().post(new Runnable() {
                @Override
                public void run() {
                    registerSceneService();
                    handleNumberReCheck(intent);
                }
              });
            }
            break;
            case "com.vivo.RECEIVE_SOIP_SMS": {
                getHandlerIfNeed().post(new Runnable() {
                    @Override public void run() {
                        // post starts false, so if fromIntent throws, mSoipMessage stays null and
                        // the parse step at the end is skipped.
                        SoipMessage mSoipMessage = null;
                        boolean post = false;
                        try {
                            mSoipMessage = SoipMessage.fromIntent(intent);
                            JoviLog.debugPrivate(TAG, "onReceive number=" + mSoipMessage.getNumber()
                                + ";content=" + mSoipMessage.getContent() + ";name=" + mSoipMessage.getName()
                                + ";sub_id=" + mSoipMessage.getSubId() + ";date=" + mSoipMessage.getDate());
                            String mRSAPublicKey = SoipUtil.getRsaPublicKey(context);
                            JoviLog.debugPrivate(TAG, "onReceive publicKey="+mRSAPublicKey);
                            // The signature is checked only when sign, content and the RSA public
                            // key are all present; with any of them missing the message is
                            // accepted only if SmsVersionHelper reports the supported version, and
                            // otherwise stays rejected.
                            if (!TextUtils.isEmpty(mSoipMessage.getSign()) && !TextUtils.isEmpty(mSoipMessage.getContent())
                                && !TextUtils.isEmpty(mRSAPublicKey)) {
                                post = SoipUtil.verifySignature(mSoipMessage.getContent(), mRSAPublicKey, mSoipMessage.getSign());
                                JoviLog.debug(TAG, "onReceive isFromSms=" + post);
                            } else if (SmsVersionHelper.isMmsVersionSupported()){//版本支持，不校验
                                JoviLog.debug(TAG,"sms is error version");
                                post = true;
                            }
                            // A rejected message, whether it failed verification or the version
                            // check, is reported before being dropped.
                            if (!post) {
                                ErrorBuryingPoint.reportError("special",ResourceUtils.getString(
                                    2131234267),"client","parser_rs=fail,parser_name=soip,parser_message=second check error");
                            }
                        } catch (Exception e) {
                            JoviLog.debug(TAG, "onReceive error:" + e.getMessage());
                        }
                        if (post) {
                            registerSceneService();
                            // SOIP messages enter parsing with the isExcelModel flag set to false.
                            sendParseMessage(mSoipMessage.getDate(), mSoipMessage.getContent(),
                                mSoipMessage.getNumber(),false);
                        }
                    }
                });
            }
            break;
            default:
                break;
        }

    }

    /**
     * Reads the sdk_game_scene system setting and looks only at its last character: an ending of 1
     * gives true, while an ending of 0, any other ending, or an empty or missing value gives
     * false. Example: "1" returns true, "10" returns false.
     */
    private boolean isGameScene() {
        String value = Settings.System.getString(context.getContentResolver(), "sdk_game_scene");
//        0、游戏场景关闭
//        1、游戏场景开启
        JoviLog.debug(TAG, "scene:" + value);
        if (!TextUtils.isEmpty(value)) {
            if (value.endsWith("0")) {
                return false;
            } else if (value.endsWith("1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from parseSms and from its classifier callback; the dispatch is re-posted, so
     * whatever thread the callback uses, it runs on the business handler. When AiSmsUtil reports a
     * support value of 3 or more, the entity is dropped and the SMS service never sees it.
     */
    public void processSmsEntity(SmsInfoEntity smsInfoEntity) {
        JoviLog.debug(TAG, "processSms:" + smsInfoEntity.classify_big_type + "," + smsInfoEntity.classify_small_type);
        getHandlerIfNeed().post(new Runnable() {
            @Override
            public void run() {
                int supportValue = AiSmsUtil.getSupportValue(context);
                JoviLog.debug(TAG, "processSms value : " + supportValue);
                if (supportValue >= 3) {
                    JoviLog.debug(TAG, "processSms support smsAiCard,not use ted");
                    return;
                }
                JoviLog.debug(TAG, "processSms:" + smsInfoEntity.classify_big_type + "," + smsInfoEntity.classify_small_type);
                InfoService service = serviceMap.get(2);
                if (service != null) {
                    service.dispatch(smsInfoEntity);
                }
            }
        });
    }

    /**
     * Adds the SMS service (key 2) to the singleton once; getInstance returns the existing
     * instance here, so the type argument 3 has no effect.
     */
    private void registerSceneService() {
        if (serviceMap != null && !serviceMap.containsKey(2)) {
            getInstance(context, 3).registerService(2);
        }
    }

    /**
     * Pulls body, timestamp and address from either action and drops the message if any of the
     * three is missing. It then either buffers a numbered part or queues the body for parsing.
     */
    private void handleSmsReceived(Intent intent) {
        JoviLog.debug(TAG, "------------------handleSmsReceived------");
        long mTimeMills = -1;
        String mAddress = null;
        String mMessageBody = null;
        String action = intent.getAction();
        // This action supplies body and address as extras and is stamped with the current time.
        if (action.equals("com.android.vivo.SEND_SMS_FROM_EXCEL")) {
            mTimeMills = System.currentTimeMillis();
            mMessageBody = intent.getStringExtra("body");
            mAddress = intent.getStringExtra("address");
        } else if ("android.provider.Telephony.SMS_RECEIVED".equals(action)) {
            SmsMessage[] msgs = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (msgs == null) {
                return;
            }

            // For received PDUs the body is the joined text from getDisplayBody, and the time and
            // sender come from the first PDU.
            mMessageBody = getDisplayBody(msgs);
            if (mMessageBody == null) {
                return;
            }

            SmsMessage sms = msgs[0];
            SmsMessage firstSms = sms;
            if (firstSms == null) {
                return;
            }
            mTimeMills = firstSms.getTimestampMillis();
            mAddress = msgs[0].getOriginatingAddress();
        }

        // Read for both actions and carried through to the parse message.
        boolean needResponse = intent.getBooleanExtra("needResponse",false);

        if (!TextUtils.isEmpty(mMessageBody) && mTimeMills != -1 && !TextUtils.isEmpty(mAddress)) {
            // Only messages from address 12306 are checked for a numbered-part marker; all other
            // messages are queued for parsing at once.
            if (mAddress.equals("12306")) {
                //短信分段，需要延迟合并
                MergeBodyPart part = new MergeBodyPart(mMessageBody, 0);
                if (part.isMatched()) {
                    mergeParts.add(part);
                    // Only the first buffered part schedules the merge, 20 seconds later, so later
                    // parts only add to the list and the merge uses the first part's timestamp and
                    // address. A part arriving after the merge has run starts a new 20-second
                    // window.
                    if (mergeParts.size() == 1) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putLong("timeStamp", mTimeMills);
                        bundle.putString("address", mAddress);
                        bundle.putBoolean("needResponse",needResponse);
                        message.setData(bundle);
                        message.what = InfoHandler.MSG_SMS_MERGE_BODY;
                        getHandlerIfNeed().sendMessageDelayed(message, 20000L);
                    }
                } else {
                    sendParseMessage(mTimeMills, mMessageBody, mAddress, needResponse);
                }
            } else {
                sendParseMessage(mTimeMills, mMessageBody, mAddress, needResponse);
            }
        }
    }

    /**
     * Builds a SceneInfoEntity from the intent's extras and queues it as MSG_SCENE_INFO, which
     * forwards it to the scene service.
     */
    private void dispatchSceneInfo(Intent intent) {
        if (intent != null) {
            //智能的sceneInfo信息
            int sceneInfoType = 0;
            String sceneInfo = intent.getStringExtra("scenceInfo");
            String packageName = intent.getStringExtra("packageName");
            String sceneInfoTypeStr = intent.getStringExtra("sceneInfoType");
            String sceneRespInfoStr = intent.getStringExtra("scene_resp_info");
            // The sceneInfoType extra must be a decimal integer string; parseInt throws
            // NumberFormatException on a missing or non-numeric value, and this method does not
            // catch it.
            sceneInfoType = Integer.parseInt(sceneInfoTypeStr);
            SceneInfoEntity info = new SceneInfoEntity(sceneInfoType, packageName, sceneInfo);
            if (!TextUtils.isEmpty(sceneRespInfoStr)) {
                try {
                    // scene_resp_info must be a JSON array of objects. Each object is mapped to
                    // ThirdSceneRespInfo with GsonTool, null mappings are skipped, and the list is
                    // attached only if it has at least one entry. Invalid JSON is logged and the
                    // entity is still dispatched without the list.
                    JSONArray jsonArray = new JSONArray(sceneRespInfoStr);
                    if (jsonArray.length() > 0) {
                        ArrayList<ThirdSceneRespInfo> thirdRespInfoList = new ArrayList<>();
                        for (int index = 0; index < jsonArray.length(); index++) {
                            ThirdSceneRespInfo thirdSceneRespInfo = GsonTool.fromJson(jsonArray.optJSONObject(index).toString(), ThirdSceneRespInfo.class);
                            if (thirdSceneRespInfo != null) {
                                thirdRespInfoList.add(thirdSceneRespInfo);
                            }
                        }

                        if (thirdRespInfoList.size() > 0) {
                            info.setThirdRespInfo(thirdRespInfoList);
                        }
                    }
                } catch (JSONException e) {
                    JoviLog.errorWithThrowable(TAG, "checkAndDispatchThirdSceneInfo JSONException:", e);
                }
            }
            Message message = new Message();
            message.obj = info;
            message.what = InfoHandler.MSG_SCENE_INFO;
            getHandlerIfNeed().sendMessage(message);
        }
    }


    /**
     * Returns the text of a received SMS, or null for a null array. One PDU gives its display
     * body; several PDUs are joined as display text, or, when every part is 16-bit encoded, by
     * decoding their combined raw user data once.
     */
    private String getDisplayBody(SmsMessage[] msgs) {
        if (msgs == null) {
            return null;
        }

        String mMessageBody = null;

        int length = msgs.length;
        if (length == 1) {
            mMessageBody = msgs[0].getDisplayMessageBody();
        } else {
            StringBuilder sbBody = new StringBuilder();
            boolean hasOtherEncoding = false;
            int totalUserDataLength = 0;
            for (int i = 0; i < length; i++) {
                SmsMessage sms = msgs[i];
                totalUserDataLength += sms.getUserData().length;
                sbBody.append(sms.getDisplayMessageBody());

                // Index 3 of calculateLength is the encoding code; a single part that is not
                // 16-bit switches the result to plain text joining.
                if (SmsMessage.calculateLength(sms.getDisplayMessageBody(), false)[3] != SmsMessage.ENCODING_16BIT) {
                    hasOtherEncoding = true;
                }
            }
            if (!hasOtherEncoding) {
                try {
                    // Buffer sized to the sum of all parts' user data. Example: parts of 134 and
                    // 40 bytes give 174 bytes, with the second part copied starting at offset 134.
                    byte[] userData = new byte[totalUserDataLength];

                    int bytes = 0;
                    for (int i = 0; i < length; i++) {
                        SmsMessage sms = msgs[i];
                        byte[] byteData = sms.getUserData();
                        int byteDataLength = byteData.length;
                        for (int m = bytes; m < (byteDataLength + bytes); m++) {
                            userData[m] = byteData[m - bytes];
                        }
                        bytes += byteDataLength;
                    }
                    // Decoding the joined bytes in one pass keeps a character whose bytes span two
                    // parts intact; Java's utf-16 decoder reads big-endian unless a byte order
                    // mark says otherwise. On an exception the method returns null and
                    // handleSmsReceived drops the message.
                    mMessageBody = new String(userData, "utf-16");
                } catch (Exception pRTE) {
                    JoviLog.errorWithThrowable(TAG, "getDisplayBody Exception:", pRTE);
                }
            } else {
                mMessageBody = sbBody.toString();
            }
        }

        return mMessageBody;
    }

    /**
     * Reads the recheck extras, defaulting the timestamp to now and mTimes to 3, and queues them
     * as MSG_NUMBER_RECHECK; a null body or address passes through unchecked.
     */
    private void handleNumberReCheck(Intent intent) {
        JoviLog.debug(TAG, "------------------handleNumberReCheckReceived------");
        if (intent != null) {
            String body = null;
            long timeStamp = -1;
            String address = null;

            address = intent.getStringExtra("address");
            body = intent.getStringExtra("body");
            timeStamp = intent.getLongExtra("timeStamp", System.currentTimeMillis());

            int mTimes = intent.getIntExtra("mTimes", 3);
            sendNumberReCheckMessage(timeStamp, body, address, mTimes);
        }
    }

    private void sendNumberReCheckMessage(long timeStamp, String body, String address, int mTimes) {
        Message msg = Message.obtain();
        msg.what = InfoHandler.MSG_NUMBER_RECHECK;
        Bundle bundle = new Bundle();
        bundle.putLong("timeStamp", timeStamp);
        bundle.putString("body", body);
        bundle.putString("address", address);
        bundle.putInt("mTimes", mTimes);
        msg.setData(bundle);

        JoviLog.debug(TAG, "sendToHandlerThreadNumberReCheck: ");

        getHandlerIfNeed().sendMessage(msg);
    }


    /**
     * The four Bundle keys must stay in step with the MSG_NUMBER_PARSE case in getHandlerIfNeed,
     * which reads them back.
     */
    private void sendParseMessage(long timeStamp, String body, String address, boolean isExcelModel) {
        Message msg = Message.obtain();
        msg.what = InfoHandler.MSG_NUMBER_PARSE;
        Bundle bundle = new Bundle();
        bundle.putLong("timeStamp", timeStamp);
        bundle.putString("body", body);
        bundle.putString("address", address);
        bundle.putBoolean("isExcelModel", isExcelModel);
        msg.setData(bundle);

        JoviLog.debug(TAG, "sendToHandlerThreadParse: ");

        getHandlerIfNeed().sendMessage(msg);
    }

    /**
     * Holds the message codes; its own handleMessage does nothing, so only the subclass built in
     * getHandlerIfNeed acts on them.
     */
    private static class InfoHandler extends Handler {

        public static final int MSG_SMS_RECEVIERD = 1;
        public static final int MSG_SCENE_INFO = 3;
        public static final int MSG_SMS_MERGE_BODY = 2;
        public static final int MSG_NUMBER_PARSE = 4;
        public static final int MSG_NUMBER_RECHECK = 5;

        public InfoHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Default handler given to services at creation; it only logs each message it receives.
     */
    private static final class PlaceholderHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            JoviLog.debug(TAG, "unUsemsg:");
        }
    }

    /**
     * One segment of a message carrying an "(index/total)" marker, as parsed from its body.
     */
    public static class MergeBodyPart {

        private String content;
        private int partIndex;
        private int partTotal;
        private boolean matched = false;

        /**
         * Only type 0 with a non-empty body is parsed; otherwise matched stays false and the
         * caller parses the body whole.
         */
        public MergeBodyPart(String body, int type) {
            if (type != 0) {
                return;
            }
            if (TextUtils.isEmpty(body)) {
                return;
            }
            // Matches the first "(digits/digits)" in the body: group 0 is the whole marker, and
            // groups 1 and 2 are the index and the total. Example: "...(2/3)" gives partIndex 2
            // and partTotal 3.
            Pattern partPattern = Pattern.compile("\\((\\d+)\\/(\\d+)\\)");
            Matcher matcher = partPattern.matcher(body);

            try {
                if (matcher.find()) {
                    // matched is set before parsing, so a number too large for int throws, is
                    // logged, and leaves a matched part whose index or total is still 0.
                    matched = true;
                    String partContent = "";
                    if (!TextUtils.isEmpty(matcher.group(0))) {
                        partContent = matcher.group(0);
                    }

                    if (!TextUtils.isEmpty(matcher.group(1))) {
                        partIndex = Integer.parseInt(matcher.group(1));
                    }

                    if (!TextUtils.isEmpty(matcher.group(2))) {
                        partTotal = Integer.parseInt(matcher.group(2));
                    }
                    // content is set only if the body also contains the resource string and the
                    // marker is non-empty; otherwise it stays null and the merge skips this part.
                    // Part 1 keeps that string and loses only the marker, while every other part
                    // loses both.
                    if (body.contains(ResourceUtils.getString(2131234894))
                            && !TextUtils.isEmpty(partContent)) {
                        if (partIndex == 1) {
                            content = body.replace(partContent, "");
                        } else {
                            content = body.replace(ResourceUtils.getString(2131234894), "").replace(partContent, "");
                        }
                    }
                }
            } catch (Exception e) {
                JoviLog.debug(TAG, "MergeBody:" + e.getMessage());
            }

        }

        public String getContent() {
            return content;
        }

        public int getPartIndex() {
            return partIndex;
        }

        public int getPartTotal() {
            return partTotal;
        }

        public boolean isMatched() {
            return matched;
        }
    }

}
