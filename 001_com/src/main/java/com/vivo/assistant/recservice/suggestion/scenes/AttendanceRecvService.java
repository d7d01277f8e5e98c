/*
 * Builds attendance reminder cards in two sizes and reports each outcome through a business
 * callback. The anonymous WdBusinessService inside LV_BUSINESS_TEMP_SERVICE receives a request and
 * reads the aie id from the bean's unique id. It then calls the static wrapperTemp, which forwards
 * to wrapperTempById on this instance. That method picks one of two output forms by whether the
 * "lv" feature is supported: a fixed template bundle built from resource strings and click
 * bundles, or a JSON card built from a layout asset whose last text view is rewritten and to which
 * data, function and click protocols are added. The callback repeats the same support check so the
 * bundle is stored under the key that matches its form.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.AttendanceSkillParams;
import com.vivo.assistant.recservice.suggestion.utils.AssetUtils;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.JoviLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.ObrivikCardBundle;

@Keep
public class AttendanceRecvService {

    private static final String TAG = "AttendanceRecvService";
    private AtomicBoolean mIsEnable = new AtomicBoolean(false);
    /**
     * Registers the attendance business: the wrapped service claims support for every bean, asks
     * to be loaded lazily and answers the 2x1 and 2x2 template requests; its methods reach this
     * instance only through the static helpers wrapperTemp and getContext.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean data) {
            // No per-bean filtering happens here, so unsupported ids or packages are rejected
            // later, when the built bundle comes back null or empty.
            return true;
        }

        @Override
        public boolean isLazyLoading() {
            return true;
        }

        @Override
        public void getBusiness2X1TempData(String cardId, CombWdBean data, String immediateTriggerParam, IBusinessCallback callback) {
            JoviLog.debug(TAG, "attendance getBusiness2X1TempData " + "cardId:" + cardId + ",data:" + data + ",skillParam:" + immediateTriggerParam);
            // The same unique id is echoed back in each callback below so the caller can match the
            // result to its request.
            String aieId = WdBusinessService.getAieId(data.getUniqueId());
            JoviLog.debug(TAG, "attendance getBusiness2X1TempData " + data + " aieId:" + aieId);
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty", data.getUniqueId());
                return;
            }

            if (TextUtils.equals("100305", aieId)
                    && TextUtils.isEmpty(immediateTriggerParam)) {
                // This one outcome calls the callback itself rather than going through
                // ResultDispatcher like the others.
                callback.businessCallback(607, "Fail", data.getUniqueId());
                return;
            }

            // Only the fixed-template path writes into this (code 621 for ids 100024, 100307 and
            // 100360); dispatchResult forwards whatever it holds when no usable bundle came back.
            LvExecuteResult executeResult = new LvExecuteResult();
            Bundle bundle = AttendanceRecvService.wrapperTemp(AttendanceRecvService.this, data, cardId, aieId, immediateTriggerParam, CARD_TYPE_21, executeResult);
            // A null bundle from a failed JSON path and Bundle.EMPTY from the fixed path's
            // rejected ids both take the else branch.
            if (bundle != null && !bundle.isEmpty()) {
                // The switch_key extra is set only on success, before the bundle is attached.
                data.getExtra().putString("switch_key", "attendance_select");
                // Repeats the check made in wrapperTempById so the key matches the bundle's form:
                // TEMP_FIXED for the template bundle, TEMP_JSON for the bundle carrying cardId and
                // cardData.
                if (VersionSupportUtils.isSupported(AttendanceRecvService.getContext(AttendanceRecvService.this), "lv")) {
                    data.setBundle("TEMP_FIXED", bundle);
                } else {
                    data.setBundle("TEMP_JSON", bundle);
                }
                ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", data.getUniqueId());
            } else {
                JoviLog.debug(TAG, "attendance getBusiness2X1TempData bundle in null");
                ResultDispatcher.INSTANCE.dispatchResult(executeResult, callback, data.getUniqueId());
            }
        }

        @Override
        public void getBusiness2X2TempData(String cardId, CombWdBean data, String immediateTriggerParam, IBusinessCallback callback) {
            JoviLog.debug(TAG, "attendance getBusiness2X2TempData " + "cardId:" + cardId + ",data:" + data + ",skillParam:" + immediateTriggerParam);
            String aieId = WdBusinessService.getAieId(data.getUniqueId());
            JoviLog.debug(TAG, "attendance getBusiness2X2TempData " + data + " aieId:" + aieId);
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "aieId is empty", data.getUniqueId());
                return;
            }

            LvExecuteResult executeResult = new LvExecuteResult();
            Bundle bundle = AttendanceRecvService.wrapperTemp(AttendanceRecvService.this, data, cardId, aieId, immediateTriggerParam, CARD_TYPE_22, executeResult);
            if (bundle != null && !bundle.isEmpty()) {
                data.getExtra().putString("switch_key", "attendance_select");
                if (VersionSupportUtils.isSupported(AttendanceRecvService.getContext(AttendanceRecvService.this), "lv")) {
                    data.setBundle("TEMP_FIXED", bundle);
                } else {
                    data.setBundle("TEMP_JSON", bundle);
                }
                ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", data.getUniqueId());
            } else {
                JoviLog.debug(TAG, "attendance getBusiness2X2TempData bundle in null");
                ResultDispatcher.INSTANCE.dispatchResult(executeResult, callback, data.getUniqueId());
            }
        }

        @Override
        public void getBusiness4X2TempData(String cardId, CombWdBean data, String immediateTriggerParam, IBusinessCallback callback) {

        }

        @Override
        public String getServiceId() {
            return "attendance";
        }
    });
    private Context mContext;
    /**
     * Card type codes passed to wrapperTemp, 21 from the 2x1 request and 22 from the 2x2 request;
     * they choose the layout asset on the JSON path and the template id on the fixed path.
     */
    private static final int CARD_TYPE_21 = 21;
    private static final int CARD_TYPE_22 = 22;
    /**
     * Deep link into the assistant used as the click target for the third recognized package in
     * both click builders.
     */
    public static final String JUMP_TO_WECON_WORK_DP = "assistant://vivo.com/guide?to=ding_talk_setting&from=suggestion&parm=com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2";
    /**
     * Settings deep links returned by getJumpDp, one per recognized package; they are the click
     * targets for id 100305.
     */
    private static final String JUMP_TO_ASSISTANT_V_MESSAGE_SETTTING = "assistant://vivo.com/guide?to=ding_talk_setting&from=suggestion&parm=v_msg_service";
    private static final String JUMP_TO_ASSISTANT_DING_SETTING = "assistant://vivo.com/guide?to=ding_talk_setting&from=suggestion&parm=dingding_service";
    private static final String JUMP_TO_ASSISTANT_WEWORK_SETTING = "assistant://vivo.com/guide?to=ding_talk_setting&from=suggestion&parm=wework_service";
    /**
     * Passed as the webURL parameter of the second package's skill click in both click builders.
     */
    public static final String JUMP_TO_OFF_WORK_DP = "dingtalk://dingtalkclient/action/open_mini_app?miniAppId=2019080566128123&ddMode=push&mainTask=true&page=pages/attend-index/index";

    public AttendanceRecvService(Context context) {
        mContext = context;
    }

    // Accessor used by the anonymous business service
    public static Context getContext(AttendanceRecvService service) {
        return service.mContext;
    }

    /**
     * Adds a functionProtocol entry that calls setTextSize on the headline title view with an
     * integer and then a float argument, the parameter order of TextView.setTextSize(int unit,
     * float size), where 1 is TypedValue.COMPLEX_UNIT_DIP. The size is 12 for Chinese or English
     * default locales and 10 otherwise, so a German locale ("de") gives arguments 1 and 10. A JSON
     * error is logged and leaves cardData without the key, because the put into cardData is the
     * last step.
     */
    private void assembleFunctionData(JSONObject cardData) {
        JSONObject functionJB = null;
        JSONArray functionProtocol = null;
        try {
            functionJB = new JSONObject();
            functionJB.put("id", "card_headline_title");
            functionJB.put("function", "setTextSize");
            JSONArray args = new JSONArray();
            JSONObject textSize = new JSONObject();
            textSize.put("primitive", "java.lang.Float");

            JSONObject sizePolicy = new JSONObject();
            sizePolicy.put("primitive", "java.lang.Integer");
            sizePolicy.put("value", 1);

            String lang = Locale.getDefault().getLanguage();
            if (TextUtils.equals("zh", lang) || TextUtils.equals("en", lang)) {
                textSize.put("value", 12);
            } else {
                textSize.put("value", 10);
            }
            args.put(sizePolicy);
            args.put(textSize);
            functionJB.put("args", args);
            functionProtocol = new JSONArray();
            functionProtocol.put(functionJB);

            cardData.put("functionProtocol", functionProtocol);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble function data error", e);
        }
    }

    /**
     * Static entry used from the anonymous service; it only forwards to wrapperTempById on the
     * given instance, so its result follows that method's null and empty rules.
     */
    public static Bundle wrapperTemp(AttendanceRecvService rdnTRecvService, CombWdBean data, String cardId, String aieId, String skillParam, int cardType, LvExecuteResult executeResult) {
        return rdnTRecvService.wrapperTempById(data, cardId, aieId, skillParam, cardType, executeResult);
    }

    /**
     * Maps each of the three recognized packages, in the order tested here (called first, second
     * and third elsewhere in these comments), to its assistant settings deep link; empty or
     * unrecognized input yields an empty string, which callers treat as having no click target.
     */
    private String getJumpDp(String input) {
        if (TextUtils.isEmpty(input)) {
            JoviLog.warn(TAG, "getJumpDp input is null!");
            return "";
        }
        JoviLog.debug(TAG, "getJumpDp input packageName is:" + input);
        if (TextUtils.equals(input, "com.sie.mp")) {
            return JUMP_TO_ASSISTANT_V_MESSAGE_SETTTING;
        } else if (TextUtils.equals(input, "com.alibaba.android.rimet")) {
            return JUMP_TO_ASSISTANT_DING_SETTING;
        } else if (TextUtils.equals(input, "com.tencent.wework")) {
            return JUMP_TO_ASSISTANT_WEWORK_SETTING;
        } else {
            JoviLog.warn(TAG, "getJumpDp input not support,return null!");
            return "";
        }
    }

    @NonNull
    private JSONArray getClickData(CombWdBean data)
            throws JSONException {
        JSONArray clickData = new JSONArray();
        JSONObject cardData = null;
        cardData = new JSONObject();
        JoviLog.debug(TAG, "bean.getPackageName() is:" + data.getPackageName());
        if (TextUtils.equals(data.getPackageName(), "com.sie.mp")) {
            cardData.put("id", "rootView");
            JSONObject cmdJson = new JSONObject();
            cmdJson.put("serviceId", data.getPackageName());
            cmdJson.put("operationId", "dlOpenAttendance");

            JSONObject sourceObject = new JSONObject();
            sourceObject.put("source", "com.vivo.suggestion");
            sourceObject.put("_versionFallbackPolicy", 1);

            cmdJson.put("params", sourceObject);
            cardData.put("jumpType", "skill");
            cardData.put("cmdJson", cmdJson.toString());
        } else if (TextUtils.equals(data.getPackageName(), "com.alibaba.android.rimet")) {
            cardData.put("id", "rootView");
            JSONObject cmdJson = new JSONObject();

            cmdJson.put("operationId", "deeplink_view");
            cmdJson.put("pkgName", "com.vivo.ai.gptagent");

            JSONObject sourceObject = new JSONObject();
            sourceObject.put("source", "com.vivo.suggestion");
            sourceObject.put("_versionFallbackPolicy", 1);
            sourceObject.putOpt("webURL", JUMP_TO_OFF_WORK_DP);

            cmdJson.put("params", sourceObject);
            cardData.put("jumpType", "skill");
            cardData.put("cmdJson", cmdJson.toString());
        } else if (TextUtils.equals(data.getPackageName(), "com.tencent.wework")) {
            cardData.put("id", "rootView");
            cardData.put("jumpType", "deeplink");
            cardData.put("pkgName", "com.vivo.assistant");
            cardData.put("url", JUMP_TO_WECON_WORK_DP);
        }
        // An unrecognized package still adds an empty object here, giving "[{}]", so clickProtocol
        // is non-empty and wrapperTempById accepts the card.
        clickData.put(cardData);
        JoviLog.debug(TAG, "clickData is:" + clickData);
        return clickData;
    }

    /**
     * Fills the fixed template's title, sub-content, button text and app icon. The title is the
     * plain app-name string for ids 100305, 100024, 100307 and 100360 and the attendance title
     * string for any other id; an unrecognized package leaves the title empty. Content depends on
     * the id, and only ids 100025, 100308 and 100361 consult the trigger parameter; ids not listed
     * below leave the content empty.
     */
    private Bundle getFixedDataBundle(String aieId, String skillParam, String packageName) {
        String title = "";
        String content = "";
        if (TextUtils.equals("com.sie.mp", packageName)) {
            title = (TextUtils.equals(aieId, "100305")
                    || TextUtils.equals(aieId, "100024")
                    || TextUtils.equals(aieId, "100307")
                    || TextUtils.equals(aieId, "100360"))
                    ? mContext.getString(R.string.notranslate_v_message) : mContext.getString(R.string.attendance_title_v_message);
        } else if (TextUtils.equals(packageName, "com.alibaba.android.rimet")) {
            title = (TextUtils.equals(aieId, "100305")
                    || TextUtils.equals(aieId, "100024")
                    || TextUtils.equals(aieId, "100307")
                    || TextUtils.equals(aieId, "100360")) ?
                    mContext.getString(R.string.notranslate_din_talk) : mContext.getString(R.string.attendance_title_ding_talk);
        } else if (TextUtils.equals(packageName, "com.tencent.wework")) {
            title = (TextUtils.equals(aieId, "100305")
                    || TextUtils.equals(aieId, "100024")
                    || TextUtils.equals(aieId, "100307")
                    || TextUtils.equals(aieId, "100360")) ?
                    mContext.getString(R.string.notranslate_wework) : mContext.getString(R.string.attendance_title_we_work);
        }

        if (TextUtils.equals("100305", aieId)) {
            content = mContext.getString(R.string.attendance_guide_content);
        } else if (TextUtils.equals("100024", aieId)
                || TextUtils.equals("100307", aieId)
                || TextUtils.equals("100360", aieId)) {
            content = mContext.getString(R.string.no_translate_work_attendance);
        } else if (TextUtils.equals("100025", aieId)
                || TextUtils.equals("100308", aieId)
                || TextUtils.equals("100361", aieId)) {
            // Parses the trigger parameter; a null result, missing uiParams or empty trigger type
            // falls to the outer else, which picks a random common message.
            AttendanceSkillParams paramsBean = GsonTool.fromJson(skillParam, AttendanceSkillParams.class);
            if (paramsBean != null && paramsBean.getUiParams() != null && !TextUtils.isEmpty(paramsBean.getUiParams().getTriggerType())) {
                AttendanceSkillParams.UiParams uiParams = paramsBean.getUiParams();
                // Trigger type 0 picks a random habit message; types 1 and 2 map clock type 0 to
                // an on-duty text (the located and non-located variants respectively) and clock
                // type 1 to the same off-duty text.
                if (TextUtils.equals(uiParams.getTriggerType(), "0")) {
                    String[] commonItems = mContext.getResources().getStringArray(R.array.attendance_trigger_habit);
                    // A fresh Random seeded with the current time is built for each pick, so
                    // separate cards can show different lines.
                    int randomIndex = new Random(System.currentTimeMillis()).nextInt(commonItems.length);
                    if (randomIndex >= 0 && randomIndex < commonItems.length) {
                        content = commonItems[randomIndex];
                    }
                } else if (TextUtils.equals(uiParams.getTriggerType(), "1")) {
                    String clockType = uiParams.getClockType();
                    if (TextUtils.equals(clockType, "0")) {
                        content = mContext.getString(R.string.attendance_trigger_manual_locate_on_duty);
                    } else if (TextUtils.equals(clockType, "1")) {
                        content = mContext.getString(R.string.attendance_trigger_manual_off_duty);
                    }
                } else if (TextUtils.equals(uiParams.getTriggerType(), "2")) {
                    String clockType = uiParams.getClockType();
                    if (TextUtils.equals(clockType, "0")) {
                        content = mContext.getString(R.string.attendance_trigger_manual_no_locate_on_duty);
                    } else if (TextUtils.equals(clockType, "1")) {
                        content = mContext.getString(R.string.attendance_trigger_manual_off_duty);
                    }
                }

                // Catches combinations not matched above: for example, trigger type 1 with clock
                // type 2 leaves content empty and so gets a random common message.
                if (TextUtils.isEmpty(content)) {
                    String[] commonItems = mContext.getResources().getStringArray(R.array.attendance_notify_common);
                    int randomIndex = new Random(System.currentTimeMillis()).nextInt(commonItems.length);
                    if (randomIndex >= 0 && randomIndex < commonItems.length) {
                        content = commonItems[randomIndex];
                    }
                }
            } else {
                String[] commonItems = mContext.getResources().getStringArray(R.array.attendance_notify_common);
                int randomIndex = new Random(System.currentTimeMillis()).nextInt(commonItems.length);
                if (randomIndex >= 0 && randomIndex < commonItems.length) {
                    content = commonItems[randomIndex];
                }
            }
        }

        Bundle dataBundle = new Bundle();
        dataBundle.putCharSequence("lv.service.card.title", title);
        dataBundle.putCharSequence("lv.service.card.btn.sub.content", content);
        dataBundle.putCharSequence("lv.service.card.btn.content", mContext.getString(R.string.attendance_btn_text));
        // The icon comes from the package the caller passed in, which for id 100305 is the target
        // package from the trigger parameter.
        dataBundle.putBundle("lv.service.card.icon", ImageDataBuilder.createAppIconImageData(packageName, null));
        return dataBundle;
    }

    @NonNull
    private JSONObject getJsonObject(String aieId, CombWdBean data, String cardId, String skillParam, String
            layoutParam)
            throws JSONException {
        JSONObject cardData = new JSONObject();
        // Throws JSONException if the layout string is not a JSON object; wrapperTempById catches
        // it and returns null.
        JSONObject lp = new JSONObject(layoutParam);
        cardData.put("cardId", cardId);
        cardData.put("protocolVersion", 1);
        cardData.put("layoutProtocol", lp);
        JSONArray dp = new JSONArray();
        JSONObject iconJB = new JSONObject();
        iconJB.put("id", "card_headline_icon");
        iconJB.put("type", "app_icon");
        if (TextUtils.equals(aieId, "100305")) {
            iconJB.put("pkgname", getTargetPackageName(skillParam));
        } else {
            iconJB.put("pkgname", data.getPackageName());
        }
        JSONObject titleJB = new JSONObject();
        titleJB.put("id", "card_headline_title");
        titleJB.put("type", "text");
        titleJB.put("textValue", mContext.getString(R.string.clockin_title));

        dp.put(iconJB);
        dp.put(titleJB);
        cardData.put("dataProtocol", dp);

        JSONArray clickData = null;
        if (TextUtils.equals(aieId, "100305")) {
            clickData = getJumpAssistantClickData(getTargetPackageName(skillParam));
        } else {
            clickData = getClickData(data);
        }

        // Errors inside this call are logged there and not thrown, so a failure in it still lets
        // the click protocol be added below.
        assembleFunctionData(cardData);

        if (clickData !=null){
            cardData.put("clickProtocol", clickData);
        }

        return cardData;
    }

    /**
     * Builds a single deep-link click entry into com.vivo.assistant for id 100305; it returns null
     * when getJumpDp yields nothing, as it does for an empty or unrecognized target package.
     */
    private JSONArray getJumpAssistantClickData(String packageName) {
        JSONArray clickData = new JSONArray();
        String dpUrl = getJumpDp(packageName);
        if (TextUtils.isEmpty(dpUrl)) {
            JoviLog.warn(TAG, "getJumpAssistantClickData dpUrl return null");
            return null;
        }
        try {
            JSONObject jumpData = new JSONObject();
            jumpData.put("id", "rootView");
            jumpData.put("jumpType", "deeplink");
            jumpData.put("pkgName", "com.vivo.assistant");
            jumpData.put("url", dpUrl);
            clickData.put(jumpData);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble clickData error", e);
            return null;
        }
        return clickData;
    }

    /**
     * Returns the layout JSON with its last text view's text replaced by a label chosen from the
     * id and package, or an empty string for empty input, an unsupported combination or any
     * exception. Id 100305 formats the special replace string with the app name; 100024, 100307
     * and 100360 use one fixed string whatever the package; 100025, 100308 and 100361 use a
     * per-package string. For example, 100307 with an unrecognized package still succeeds, while
     * 100308 with the same package returns empty.
     */
    private String getLayoutString(String layoutParam, String aieId, String packageName) {
        try {
            if (TextUtils.isEmpty(layoutParam) || TextUtils.isEmpty(aieId) || TextUtils.isEmpty(packageName)) {
                JoviLog.warn(TAG, "getLayoutString input params illegal!");
                return "";
            }
            String replaceText;
            JSONObject layoutObject = new JSONObject(layoutParam);
            if (TextUtils.equals(aieId, "100305")) {
                if (TextUtils.equals("com.sie.mp", packageName)) {
                    replaceText = mContext.getString(R.string.no_translate_special_replace_attendance,
                            mContext.getString(R.string.notranslate_v_message));
                } else if (TextUtils.equals("com.alibaba.android.rimet", packageName)) {
                    replaceText = mContext.getString(R.string.no_translate_special_replace_attendance,
                            mContext.getString(R.string.notranslate_din_talk));
                } else if (TextUtils.equals("com.tencent.wework", packageName)) {
                    replaceText = mContext.getString(R.string.no_translate_special_replace_attendance,
                            mContext.getString(R.string.notranslate_wework));
                } else {
                    return "";
                }
            } else if (TextUtils.equals("100024", aieId)
                    || TextUtils.equals("100307", aieId)
                    || TextUtils.equals("100360", aieId)) {
                replaceText = mContext.getString(R.string.no_translate_work_attendance);
            } else if (TextUtils.equals("100025", aieId)
                    || TextUtils.equals("100308", aieId)
                    || TextUtils.equals("100361", aieId)) {
                if (TextUtils.equals("com.sie.mp", packageName)) {
                    replaceText = mContext.getString(R.string.no_translate_v_attendance);
                } else if (TextUtils.equals("com.alibaba.android.rimet", packageName)) {
                    replaceText = mContext.getString(R.string.no_translate_ding_attendance);
                } else if (TextUtils.equals("com.tencent.wework", packageName)) {
                    replaceText = mContext.getString(R.string.notranslate_checkin_reminder_wework_attendance);
                } else {
                    return "";
                }
            } else {
                JoviLog.warn(TAG, "not support current type,aieId is:" + aieId);
                return "";
            }

            JoviLog.debug(TAG, "replaceText is:" + replaceText);
            updateLastEmptyTextView(layoutObject, replaceText);
            return layoutObject.toString();
        } catch (Exception e) {
            JoviLog.error(TAG, "getLayoutString error:" + e);
        }
        return "";
    }

    /**
     * Reads uiParams.targetPkg from the trigger parameter JSON; a missing key gives optString's
     * empty string, and a missing uiParams or any exception while parsing also gives an empty
     * string, so callers only need an emptiness check.
     */
    private String getTargetPackageName(String immediateTriggerParam) {
        try {
            JSONObject immediateTrigger = new JSONObject(immediateTriggerParam);
            JSONObject uiParams = immediateTrigger.optJSONObject("uiParams");
            if (uiParams != null) {
                return uiParams.optString("targetPkg");
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "getTargetPackageName exception:" + e.getMessage());
        }
        return "";
    }

    /**
     * Walks the views array from the end and overwrites properties.text of the first view there
     * that has one, then stops at that level without visiting that view's children. Views checked
     * before it that carry their own views array are searched recursively first, so more than one
     * text can change: with views [A with text, B with children [C with text]], C is replaced
     * while visiting B and then A is replaced. The text is overwritten whether or not it was
     * empty.
     */
    private void updateLastEmptyTextView(JSONObject layoutObject, String replaceText) throws JSONException {
        if (!layoutObject.has("views")) {
            return;
        }
        JSONArray viewsArray = layoutObject.getJSONArray("views");
        for (int index = viewsArray.length() - 1; index >= 0; index--) {
            JSONObject currentView = viewsArray.getJSONObject(index);
            if (currentView.has("properties")) {
                JSONObject propertiesObject = currentView.getJSONObject("properties");
                if (propertiesObject.has("text")) {
                    propertiesObject.put("text", replaceText);
                    break;
                }
            }

            if (currentView.has("views")) {
                updateLastEmptyTextView(currentView, replaceText);
            }
        }
    }

    /**
     * Builds the fixed template bundle. Ids 100024, 100307 and 100360 are rejected with code 621
     * and Bundle.EMPTY, which the caller handles like any other failure by reporting
     * executeResult. The template id is 100 for card type 22 and 102 for any other type, including
     * 21. For id 100305 the package used for title and icon is the target package from the trigger
     * parameter, and the click bundle applies the same rule on its own.
     */
    private Bundle wrapperFixedTempById(CombWdBean data, String cardId, String aieId, String skillParam, int cardType, LvExecuteResult executeResult) {
        Bundle templateClickBundle = null;
        Bundle returnBundle = null;
        String packageName = data.getPackageName();
        if (TextUtils.equals("100024", aieId)
                || TextUtils.equals("100307", aieId)
                || TextUtils.equals("100360", aieId)) {
            JoviLog.debug(TAG, "invalid aieId type in newUi:" + aieId);
            executeResult.update(621, "service taken down");
            return Bundle.EMPTY;
        }

        if (TextUtils.equals("100305", aieId)) {
            packageName = getTargetPackageName(skillParam);
        }

        templateClickBundle = wrapperFixedClickBundle(data, aieId, skillParam);
        int tempId =  cardType == CARD_TYPE_22 ? 100 : 102;
        returnBundle = ObrivikCardBundle.buildCardWithData(tempId, 1, getFixedDataBundle(aieId, skillParam, packageName), templateClickBundle);
        return returnBundle;
    }

    /**
     * Uses the fixed template when the lv feature is supported and builds the JSON card otherwise.
     * The JSON path reads the layout asset for the card type, resolves the package, rewrites the
     * layout text, builds the card object and requires a non-empty clickProtocol. Each failing
     * step logs and returns null rather than throwing; on success the bundle holds cardId and the
     * card JSON as a string.
     */
    private Bundle wrapperTempById(CombWdBean data, String cardId, String aieId, String skillParam, int cardType, LvExecuteResult executeResult) {
        if (VersionSupportUtils.isSupported(mContext, "lv")) {
            return wrapperFixedTempById(data, cardId, aieId, skillParam, cardType, executeResult);
        }

        Bundle retBundle = new Bundle();
        String layoutData = null;
        if (cardType == CARD_TYPE_22) {
            layoutData = AssetUtils.readFileFromAsset("clockin_card", "clockin_card_22.json", mContext);
        } else if (cardType == CARD_TYPE_21) {
            layoutData = AssetUtils.readFileFromAsset("clockin_card", "clockin_card_21.json", mContext);
        }

        // A card type other than 21 or 22 leaves layoutData null and ends here.
        if (layoutData == null) {
            JoviLog.error(TAG, "can not get clockin card layout data, cardType: " + cardType);
            return null;
        }

        String packageName = null;
        // Id 100305 describes another app, so its package comes from the trigger parameter; every
        // other id uses the package of the bean that triggered the card.
        if (TextUtils.equals("100305", aieId)) {
            packageName = getTargetPackageName(skillParam);
        } else {
            packageName = data.getPackageName();
        }

        if (TextUtils.isEmpty(packageName)) {
            JoviLog.error(TAG, "obtain packageName error");
            return null;
        }

        String layoutString = getLayoutString(layoutData, aieId, packageName);
        if (TextUtils.isEmpty(layoutString)) {
            JoviLog.error(TAG, "obtain layoutString error!");
            return null;
        }

        try {
            JSONObject cardData = getJsonObject(aieId, data, cardId, skillParam, layoutString);
            // optString gives an empty string when the key is absent, which is how a null click
            // protocol from the 100305 path shows up here.
            String clickProtocol = cardData.optString("clickProtocol");
            if (TextUtils.isEmpty(clickProtocol)) {
                JoviLog.warn(TAG, "clickProtocol is null,wrapperTempById return null");
                return null;
            }
            JoviLog.info(TAG, "whole card data: " + cardData);
            retBundle.putString("cardId", cardId);
            retBundle.putString("cardData", cardData.toString());
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble clockIn card data fail", e);
            return null;
        }
        return retBundle;
    }

    /**
     * Builds the click bundle for the fixed template, passing the same bundle as both the notify
     * click and the template click. Id 100305 deep-links into com.vivo.assistant with the target
     * package's settings link and returns null when there is none. Otherwise the bean's package
     * picks a skill on that package (first), the deeplink_view operation of com.vivo.ai.gptagent
     * with the web URL (second) or a deep link (third). An unrecognized package passes two empty
     * bundles to buildClickEventBundle.
     */
    public Bundle wrapperFixedClickBundle(CombWdBean data, String aieId, String skillParam) {
        Bundle clickNotifyBundle = new Bundle();
        Bundle templateClickBundle = new Bundle();
        if (TextUtils.equals("100305", aieId)) {
            String packageName = getTargetPackageName(skillParam);
            String url = getJumpDp(packageName);
            if (TextUtils.isEmpty(url)) {
                JoviLog.warn(TAG, "getJumpAssistantClickData dpUrl return null");
                return null;
            }
            clickNotifyBundle = ClickDataBuilder.createDeeplink(url, "com.vivo.assistant", true, false);
            templateClickBundle = clickNotifyBundle;
        } else if (TextUtils.equals("com.sie.mp", data.getPackageName())) {
            JSONObject cmdJson = new JSONObject();
            try {
                cmdJson.put("source", "com.vivo.suggestion");
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "error is ", e);
            }
            clickNotifyBundle = ClickDataBuilder.createSkillBundleWithParams("skillType", data.getPackageName(), "dlOpenAttendance", "", cmdJson.toString());
            templateClickBundle = clickNotifyBundle;
        } else if (TextUtils.equals("com.alibaba.android.rimet", data.getPackageName())) {
            JSONObject sourceObject = new JSONObject();
            try {
                sourceObject.put("source", "com.vivo.suggestion");
                sourceObject.putOpt("webURL", JUMP_TO_OFF_WORK_DP);
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "error is ", e);
            }
            clickNotifyBundle = ClickDataBuilder.createSkillBundleWithParams("intentType", "com.vivo.ai.gptagent", "deeplink_view", "", sourceObject.toString());
            templateClickBundle = clickNotifyBundle;
        } else if (TextUtils.equals("com.tencent.wework", data.getPackageName())) {
            clickNotifyBundle = ClickDataBuilder.createDeeplink(JUMP_TO_WECON_WORK_DP, "com.vivo.assistant", true, false);
            templateClickBundle = clickNotifyBundle;
        }
        return ObrivikCardBundle.buildClickEventBundle(clickNotifyBundle, templateClickBundle);
    }
}
