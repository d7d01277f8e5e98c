/*
 * Supplies express-package data to a combined widget through an anonymous WdBusinessService held
 * in a WdBusinessWrapper. For each size request it builds a template Bundle, stores it on the
 * CombWdBean under a key chosen by aieId, and answers the callback with success or a failure
 * result. The Bundle comes from ExpressNewTemplate when the "lv" feature is supported, otherwise
 * from ExpressSuggestTemplate. On resume it rebuilds the template and pushes an update only when a
 * deep Bundle comparison finds a change. Report strings come from the "express_data" bundle inside
 * the bean's current template: it is decoded with Gson into ExpressCardInfo objects and turned
 * into a JSON array of hashed identifiers, while dynamic jumps parse a small JSON and open a
 * tracking URL. The voice wrapper and the non-"lv" data path share one lazily created
 * ExpressSuggestTemplate.
 */
package com.vivo.assistant.express.suggest;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.express.R;
import com.vivo.assistant.recservice.headset.inter.IHeadSetWrapper;
import com.vivo.assistant.recservice.suggestion.report.CombWdReportHelper;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressPackageDyn;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.express.ExpressUtils;
import app.express4.ExpressDataReport;
import app.log3.CryptoUtils;
import app.log3.JoviLog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class ExpressRecvService {

    private static final String TAG = "ExpressRecvService";
    private Context mContext;
    private static final String SUBINFO = "service_subinfo";
    private static final String BUTTON = "button";
    /**
     * Created on first use by either the voice path or the non-"lv" data path and reused after
     * that; both paths check for null before using it.
     */
    private ExpressSuggestTemplate mSuggestionLvTemplate;

    /**
     * This one wrapper serves two roles: it carries the business callbacks, and onCombWidgetResume
     * calls onBusinessUpdate on this same field to push a refreshed bean.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE =
            new WdBusinessWrapper(new WdBusinessService() {

                // All three size variants behave the same. Each takes the aieId from the bean's
                // unique id and lets setDataAndCallback fill the bean and answer the callback, so
                // the widget size does not change the data built here.
                @Override
                public void getBusiness2X1TempData(String pkg, CombWdBean bean, String skillParam, IBusinessCallback callback) {
                    JoviLog.debug(TAG, "getBusiness2X1TempData " + bean.toString());
                    String aieId = WdBusinessService.getAieId(bean.getUniqueId());
                    setDataAndCallback(aieId, bean, skillParam, callback);
                }

                @Override
                public void getBusiness2X2TempData(String pkg, CombWdBean bean, String skillParam, IBusinessCallback callback) {
                    JoviLog.debug(TAG, "getBusiness2X2TempData " + bean.toString());
                    String aieId = WdBusinessService.getAieId(bean.getUniqueId());
                    setDataAndCallback(aieId, bean, skillParam, callback);
                }

                @Override
                public void getBusiness4X2TempData(String pkg, CombWdBean bean, String skillParam, IBusinessCallback callback) {
                    JoviLog.debug(TAG, "getBusiness4X2TempData " + bean.toString());
                    String aieId = WdBusinessService.getAieId(bean.getUniqueId());
                    setDataAndCallback(aieId, bean, skillParam, callback);
                }

                @Override
                public boolean isCustomBusinessSupport(Context context, CombWdBean bean) {
                    return true;
                }

                @Override
                public boolean isLazyLoading() {
                    return true;
                }

                @Override
                public String getBusinessReportParams(String serviceId, int eventId, String area, CombWdBean currentBean, Bundle eventData) {
                    if (currentBean == null){
                        return "";
                    }
                    switch (eventId) {
                        case 1:
                        case 2:
                        case 11:
                        case 12:
                            // For example, area "button" yields a scan or express label that
                            // depends on the clicked link, "create_type" yields the data-source
                            // string, and "pendant" yields "0". Any other area falls to
                            // getSubinfo, which tries to report only the clicked package.
                            if (TextUtils.equals(BUTTON, area)) {
                                return getButtonAreaReportParams(serviceId, eventId, area, currentBean, eventData);
                            } else if (TextUtils.equals("create_type", area)) {
                                return ExpressDataReport.getDataSourcesForCard(currentBean);
                            } else if (TextUtils.equals("pendant", area)) {
                                return "0";
                            } else {
                                return getSubinfo(mContext, currentBean, eventData);
                            }
                        case 10:
                            return getExpressJsonString(currentBean, mContext);
                        default:
                            return "";
                    }

                }

                @Override
                public void onDynamicJump(int eventId, String extra) {
                    super.onDynamicJump(eventId, extra);
                    JoviLog.debug(TAG, "onDynamicJump, extra:" + extra);
                    dynamicJump(extra);
                }

                @Override
                public void onCombWidgetResume(int eventId, CombWdBean combWdBean) {
                    JoviLog.debug(TAG, "onCombWidgetResume");
                    super.onCombWidgetResume(eventId, combWdBean);
                    if (!VersionSupportUtils.isSupported(mContext, "lv")) {
                        return;
                    }
                    String aieId = WdBusinessService.getAieId(combWdBean.getUniqueId());
                    ExpressNewTemplate templateList = ExpressNewTemplate.getInstance();
                    Bundle templateBundle = templateList.wrapperSuggestionTemp(mContext, aieId, combWdBean.getExtra().getString("skillParam"), combWdBean);
                    if (templateBundle != null) {
                        // aieId "100116" is compared and stored under "TEMP_JSON", and every other
                        // aieId under "TEMP_FIXED"; for "100115" and "100116" this is the same key
                        // that setDataAndCallback used on the "lv" path.
                        if (TextUtils.equals(aieId, "100116")) {
                            // This is a key-by-key comparison. When nothing is stored yet,
                            // areBundlesEqual returns false against null, so the first resume
                            // always stores and notifies.
                            if (!areBundlesEqual(templateBundle, combWdBean.getBundle().getBundle("TEMP_JSON"))) {
                                combWdBean.setBundle("TEMP_JSON", templateBundle);
                                // The bundle and the change time are both set before
                                // onBusinessUpdate, so the notified bean already carries them.
                                combWdBean.setChangedTime(System.currentTimeMillis());
                                LV_BUSINESS_TEMP_SERVICE.onBusinessUpdate(eventId, combWdBean);
                            }
                        } else {
                            if (!areBundlesEqual(templateBundle, combWdBean.getBundle().getBundle("TEMP_FIXED"))) {
                                combWdBean.setBundle("TEMP_FIXED", templateBundle);
                                combWdBean.setChangedTime(System.currentTimeMillis());
                                LV_BUSINESS_TEMP_SERVICE.onBusinessUpdate(eventId, combWdBean);
                            }
                        }
                    }
                }

                @Override
                public void disable(int eventId, CombWdBean currenBean) {
                    JoviLog.debug(TAG, "disable");
                    super.disable(eventId, currenBean);
                }

                @Override
                public String getServiceId() {
                    return "express";
                }
            });

    /**
     * The voice path builds the spoken reply from the card info and cpData through the shared
     * ExpressSuggestTemplate, creating it here if neither path has done so yet; the callback is
     * handed through unchanged.
     */
    private final IHeadSetWrapper headSetWrapper = new IHeadSetWrapper() {
        @Override
        @NonNull
        public String obtainSpeekContent(@NonNull String cardInfo, @NonNull String cpData, @NonNull IBusinessCallback callback) {
            JoviLog.debug(TAG, "obtainSpeekContent data:" + cpData + ",cardId:" + cardInfo);
            if (mSuggestionLvTemplate == null) {
                mSuggestionLvTemplate = new ExpressSuggestTemplate();
            }
            return mSuggestionLvTemplate.buildVoiceResponse(mContext, cpData, callback, cardInfo);
        }
    };

    public ExpressRecvService(Context context) {
        mContext = context;
    }


    /**
     * Expects a JSON object with string fields mailNo, cpCode and secretKey. getString throws on
     * the first missing field and the catch keeps whatever was read so far. For example,
     * {"mailNo":"A1","cpCode":"X"} sets both of those before it throws on secretKey, and the jump
     * still goes ahead because only mailNo and cpCode are checked below.
     */
    private void dynamicJump(String json) {
        String mailNo = "";
        String cpCode = "";
        String secretKey = "";

        try {
            JSONObject jsonObject = new JSONObject(json);
            mailNo = jsonObject.getString("mailNo");
            cpCode = jsonObject.getString("cpCode");
            secretKey = jsonObject.getString("secretKey");

        } catch (Exception e) {
            JoviLog.debug(TAG, "json error");
        }

        // ExpressUtils builds the URL, and an empty result is logged rather than launched.
        if (!TextUtils.isEmpty(mailNo) && !TextUtils.isEmpty(cpCode)) {
            String trackingUrl = ExpressUtils.buildTrackingUrl(mContext, mailNo, cpCode, secretKey);
            if (!TextUtils.isEmpty(trackingUrl)) {
                startApp(mContext, trackingUrl);
            } else {
                JoviLog.debug(TAG, "start app fail");
            }
        } else {
            JoviLog.debug(TAG, "param error");
        }
    }

    /**
     * Returns true only for the aieIds "100115" and "100116"; any other value, null included,
     * gives false.
     */
    private boolean isExpressService(String aieId) {
        if (TextUtils.equals(aieId, "100115")) {
            return true;
        } else if (TextUtils.equals(aieId, "100116")) {
            return true;
        }
        return false;
    }

    /**
     * Fills the bean and answers the callback. An empty or null aieId gives code 600 and stops, a
     * built bundle gives code 200, and a null bundle is passed to dispatchResult together with
     * excuteResult.
     */
    private void setDataAndCallback(String aieId, CombWdBean combWdBean, String param, IBusinessCallback callback) {
        JoviLog.debug(TAG, "setDataAndCallback " + combWdBean + " aieId:" + aieId);
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }

        Bundle bundle;
        // Only the non-"lv" builder receives this result object; on the "lv" path it is passed to
        // dispatchResult as constructed.
        LvExecuteResult excuteResult = new LvExecuteResult();
        // The same "lv" check is made again below to choose the storage key, so the builder that
        // ran and the key it is stored under stay paired.
        if (VersionSupportUtils.isSupported(mContext, "lv")) {
            bundle = ExpressNewTemplate.getInstance().wrapperSuggestionTemp(mContext, aieId, param, combWdBean);
        } else {
            bundle = wrapperSuggestionData(aieId, param, combWdBean, excuteResult);
        }


        if (bundle != null) {
            if (VersionSupportUtils.isSupported(mContext, "lv")) {
                // On the "lv" path, "100115" goes under "TEMP_FIXED" and every other aieId under
                // "TEMP_JSON"; without "lv" the bundle goes under "TEMP_NORMAL". The report
                // methods read the template back with currentBean.getTempType() as the key.
                if (TextUtils.equals(aieId, "100115")) {
                    combWdBean.setBundle("TEMP_FIXED", bundle);
                } else {
                    combWdBean.setBundle("TEMP_JSON", bundle);
                }
            } else {
                combWdBean.setBundle("TEMP_NORMAL", bundle);
            }

            // This extra is written on every successful fill, whichever key the bundle went under.
            combWdBean.getExtra().putString("switch_key", "express_select");

            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
        } else {
            ResultDispatcher.instance.dispatchResult(excuteResult, callback, aieId);
        }
    }

    /**
     * Opens the URL as a browsable VIEW intent in a new task that clears any existing one.
     * Clearing the selector and component leaves resolution to the URI and category.
     * resolveActivity guards startActivity, so a URL that no app handles does nothing instead of
     * raising ActivityNotFoundException.
     */
    private void startApp(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setSelector(null);
        intent.setComponent(null);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The non-"lv" builder. excuteResult is passed in so that a null return comes with a result
     * for setDataAndCallback to dispatch.
     */
    private Bundle wrapperSuggestionData(String aieId, String param, CombWdBean combWdBean, LvExecuteResult excuteResult) {
        if (mSuggestionLvTemplate == null) {
            mSuggestionLvTemplate = new ExpressSuggestTemplate();
        }

        return mSuggestionLvTemplate.buildSuggestion(mContext, aieId, param, combWdBean.sceneType, excuteResult);
    }

    /**
     * A label is returned only when the current template carries "express_data". A link starting
     * with either of the two fixed prefixes maps to the scan label and any other non-empty link
     * maps to the express label. An empty link, or a template without express data, gives "".
     */
    private String getButtonAreaReportParams(String aieId, int eventId, String area, CombWdBean currentBean, Bundle eventData) {
        String clickLink = CombWdReportHelper.getClickArea(eventData.getBundle("bundle"));
        Bundle jsonTemp = currentBean.getBundle().getBundle(currentBean.getTempType());
        if (jsonTemp != null && jsonTemp.containsKey("express_data")) {
            if (TextUtils.isEmpty(clickLink)) {
                return "";
            }
            if (clickLink.startsWith("cainiao://startapp/huoyan?source=partnerapp&cnLaunchId=YOUR_LAUNCH_ID&RouterSrc=partnerapp")
                    || clickLink.startsWith("assistant://assistant.example/guide?from=suggestwidget&to=expressscan")) {
                return mContext.getString(R.string.notranslate_scan);
            } else {
                return mContext.getString(R.string.notranslate_express);
            }
        }
        return "";
    }

    /**
     * Flattens one package into a report object. The mail number and the station or logistics
     * detail are sent only as CryptoUtils.sha256 hashes. A null card, or any exception while
     * building, gives null, and callers then leave that package out of the array.
     */
    private JSONObject getExpressJSON(ExpressCardInfo expressCardInfo, Context context) {
        if (expressCardInfo == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("stype", "exp");
            jsonObject.put("name", expressCardInfo.company);
            jsonObject.put("exp_id", CryptoUtils.sha256(expressCardInfo.mailNo));
            int matchCode;
            // is_scan is "yes" when the card has a mobile and lastStatusFengChao() holds.
            // Otherwise it depends on non-empty station info. For example, a card with no mobile
            // but with station info still gets "yes", and one with neither gets "no".
            if (TextUtils.isEmpty(expressCardInfo.mobile) || !expressCardInfo.lastStatusFengChao()) {
                ExpressPackageDyn expressPackageDyn = expressCardInfo.expressPackageDyn;
                if (expressPackageDyn != null && !TextUtils.isEmpty(expressPackageDyn.getStationInfo())) {
                    matchCode = com.vivo.assistant.corewidget.R.string.notranslate_yes;
                } else {
                    matchCode = com.vivo.assistant.corewidget.R.string.notranslate_no;
                }
            } else {
                matchCode = com.vivo.assistant.corewidget.R.string.notranslate_yes;
            }
            jsonObject.put("is_scan", context.getString(matchCode));
            jsonObject.put("exp_num", 1);
            String expressType;
            // exp_type uses the same station-info test: nearby when it is present, general
            // otherwise.
            if (expressCardInfo.expressPackageDyn != null && !TextUtils.isEmpty(expressCardInfo.expressPackageDyn.getStationInfo())) {
                expressType = context.getString(com.vivo.assistant.corewidget.R.string.notranslate__express_nearby);
            } else {
                expressType = context.getString(com.vivo.assistant.corewidget.R.string.notranslate__express_general);
            }
            jsonObject.put("exp_type", expressType);
            jsonObject.put("exp_source", expressCardInfo.dataSource);
            jsonObject.put("exp_status", expressCardInfo.status);
            // The standard station name is preferred, then the first logistics entry's toString();
            // with neither, exp_info is left out of the object.
            if (expressCardInfo.expressPackageDyn != null && expressCardInfo.expressPackageDyn.getStdStationInfo() != null) {
                jsonObject.put("exp_info", CryptoUtils.sha256(expressCardInfo.expressPackageDyn.getStdStationInfo().getName()));
            } else if (!expressCardInfo.logisticsList.isEmpty()) {
                jsonObject.put("exp_info", CryptoUtils.sha256(expressCardInfo.logisticsList.get(0).toString()));
            }
            return jsonObject;
        } catch (Exception e) {
            JoviLog.error(TAG, "getExpressJSON error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Decodes "express_one", and "express_two" if present, from the template's "express_data"
     * bundle and returns a JSON array of their report objects. For example, two packages give
     * "[{...},{...}]", one gives a one-element array, and cards for which getExpressJSON returns
     * null are left out, which can give "[]". A null bean, a null bundle, or a template without
     * express data gives "".
     */
    private String getExpressJsonString(CombWdBean currentBean, Context context) {
        if (currentBean == null || currentBean.getBundle() == null) {
            return "";
        }
        Bundle jsonTemp = currentBean.getBundle().getBundle(currentBean.getTempType());
        if (jsonTemp != null && jsonTemp.containsKey("express_data")) {
            ExpressCardInfo expressCardInfo1 = null;
            ExpressCardInfo expressCardInfo2 = null;
            Bundle expressData = jsonTemp.getBundle("express_data");
            expressCardInfo1 = GsonTool.fromJson(expressData.getString("express_one"), ExpressCardInfo.class);
            if (expressData.containsKey("express_two")) {
                expressCardInfo2 = GsonTool.fromJson(expressData.getString("express_two"), ExpressCardInfo.class);
            }
            try {
                JSONArray resultArray = new JSONArray();

                JSONObject expressCardInfo1JSON = getExpressJSON(expressCardInfo1, context);
                if (expressCardInfo1JSON != null) {
                    resultArray.put(expressCardInfo1JSON);

                }
                JSONObject expressCardInfo2JSON = getExpressJSON(expressCardInfo2, context);
                if (expressCardInfo2JSON != null) {
                    resultArray.put(expressCardInfo2JSON);
                }
                return resultArray.toString();
            } catch (Exception e) {
                JoviLog.error(TAG, "nearbyExpressInfo: " + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Works like getExpressJsonString but narrows the report to the tapped package when the click
     * link names its mail number. If no number is found, or it matches neither card, the method
     * falls through to reporting both.
     */
    private String getSubinfo(Context context, CombWdBean currentBean, Bundle eventData) {
        Bundle jsonTemp = currentBean.getBundle().getBundle(currentBean.getTempType());
        if (jsonTemp != null && jsonTemp.containsKey("express_data")) {
            String clickLink = CombWdReportHelper.getClickArea(eventData.getBundle("bundle"));
            ExpressCardInfo expressCardInfo1 = null;
            ExpressCardInfo expressCardInfo2 = null;
            ExpressCardInfo singleExpressCardInfo = null;
            Bundle expressData = jsonTemp.getBundle("express_data");
            expressCardInfo1 = GsonTool.fromJson(expressData.getString("express_one"), ExpressCardInfo.class);
            if (expressData.containsKey("express_two")) {
                expressCardInfo2 = GsonTool.fromJson(expressData.getString("express_two"), ExpressCardInfo.class);
            }
            // Lookup order: the "mailno" query value is read first; a WidgetDynamicJump link with
            // "extra" then takes mailNo from that JSON instead; otherwise a link containing
            // "mailno" re-reads that parameter; otherwise a link containing "mailNo" reads it. For
            // example, "...?mailNo=123" misses the lowercase check, because contains is
            // case-sensitive, and reaches the last branch to give "123".
            if (!TextUtils.isEmpty(clickLink)) {
                try {
                    Uri uri = Uri.parse(clickLink);
                    String mailNo = uri.getQueryParameter("mailno");
                    String exp = "";
                    if (clickLink.startsWith("assistant://assistant.example/guide?to=WidgetDynamicJump") && clickLink.contains("extra")) {
                        exp = uri.getQueryParameter("extra");
                        JoviLog.debug(TAG, "has dynamic jump:" + exp);
                        try {
                            // If the extra is not valid JSON or has no mailNo, the earlier query
                            // value is kept.
                            JSONObject jsonObject = new JSONObject(exp);
                            if (jsonObject.has("mailNo")) {
                                mailNo = jsonObject.optString("mailNo");
                            }
                        } catch (Exception e) {
                            JoviLog.debug(TAG, "get mailno failed");
                        }
                    } else if (clickLink.contains("mailno")) {
                        JoviLog.debug(TAG, "has mailno");
                        mailNo = uri.getQueryParameter("mailno");
                    } else if (clickLink.contains("mailNo")) {
                        JoviLog.debug(TAG, "has mailNo");
                        mailNo = uri.getQueryParameter("mailNo");
                    }
                    if (!TextUtils.isEmpty(mailNo)) {
                        String expressCardInfoMailNo1 = expressCardInfo1.mailNo;
                        String expressCardInfoMailNo2 = "";
                        if (expressCardInfo2 != null) {
                            expressCardInfoMailNo2 = expressCardInfo2.mailNo;
                        }
                        JoviLog.debug(TAG, "buryClickExpressInfo mailNo:" + mailNo + " firstExpressCardInfo mailno:" + expressCardInfoMailNo1 + " secondExpressCardInfo mailNo:" + expressCardInfoMailNo2);
                        // If both cards have the same number the first one wins; the second is
                        // checked only when it exists.
                        if (TextUtils.equals(mailNo, expressCardInfoMailNo1)) {
                            singleExpressCardInfo = expressCardInfo1;
                        } else if (expressCardInfo2 != null && TextUtils.equals(mailNo, expressCardInfoMailNo2)) {
                            singleExpressCardInfo = expressCardInfo2;
                        }
                        // If getExpressJSON returns null for the matched card, nothing is returned
                        // here, and the two-card fallback below runs instead of returning an empty
                        // array.
                        if (singleExpressCardInfo != null) {
                            try {
                                JSONArray resultArray = new JSONArray();
                                JSONObject singleExpressCardInfoJSON = getExpressJSON(singleExpressCardInfo, context);
                                if (singleExpressCardInfoJSON != null) {
                                    resultArray.put(singleExpressCardInfoJSON);
                                    return resultArray.toString();
                                }
                            } catch (Exception e) {
                                JoviLog.error(TAG, "nearbyExpressInfo: " + e.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    JoviLog.error(TAG, "buryExpressInfo change string to uri fail: " + e.getMessage());
                }
            }
            // This is the fallback for links with no usable mail number or no matching card, and
            // for errors while parsing the link.
            try {
                JSONArray resultArray = new JSONArray();

                JSONObject expressCardInfo1JSON = getExpressJSON(expressCardInfo1, context);
                if (expressCardInfo1JSON != null) {
                    resultArray.put(expressCardInfo1JSON);

                }
                JSONObject expressCardInfo2JSON = getExpressJSON(expressCardInfo2, context);
                if (expressCardInfo2JSON != null) {
                    resultArray.put(expressCardInfo2JSON);
                }
                return resultArray.toString();
            } catch (Exception e) {
                JoviLog.error(TAG, "nearbyExpressInfo: " + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Deep equality. The same reference, or both null, is equal; exactly one null is not. Sizes
     * must match, and every key of bundle1 must exist in bundle2 with a value that areValuesEqual
     * accepts. Because the sizes are equal, checking keys one way is enough to prove the two key
     * sets are identical.
     */
    public static boolean areBundlesEqual(Bundle bundle1, Bundle bundle2) {
        if (bundle1 == bundle2) return true;
        if (bundle1 == null || bundle2 == null) return false;
        if (bundle1.size() != bundle2.size()) {
            JoviLog.debug(TAG, "size");
            return false;
        }
        for (String key : bundle1.keySet()) {
            if (!bundle2.containsKey(key)) {
                JoviLog.debug(TAG, "key " + key);
                return false;
            }
            Object value1 = bundle1.get(key);
            Object value2 = bundle2.get(key);
            if (!areValuesEqual(value1, value2)) {
                JoviLog.debug(TAG, "key " + key + "\nvalue 1 " + value1 + "\n value2 " + value2);
                return false;
            }
        }

        return true;
    }

    /**
     * The runtime classes must match first, so Integer 1 and Long 1 compare unequal. Nested
     * Bundles recurse because Bundle.equals compares identity, primitive arrays compare element by
     * element, and Object arrays compare deeply. A Serializable value that reaches the end of the
     * chain is compared by its serialized bytes.
     */
    private static boolean areValuesEqual(Object value1, Object value2) {
        if (value1 == null || value2 == null) return value1 == value2;
        if (!value1.getClass().equals(value2.getClass())) return false;

        if (value1 instanceof Integer) return value1.equals(value2);
        else if (value1 instanceof Long) return value1.equals(value2);
        else if (value1 instanceof Float) return value1.equals(value2);
        else if (value1 instanceof Double) return value1.equals(value2);
        else if (value1 instanceof Boolean) return value1.equals(value2);
        else if (value1 instanceof String) return value1.equals(value2);
        else if (value1 instanceof Character) return value1.equals(value2);
        else if (value1 instanceof Byte) return value1.equals(value2);
        else if (value1 instanceof Short) return value1.equals(value2);
        else if (value1 instanceof Bundle) return areBundlesEqual((Bundle) value1, (Bundle) value2);
        else if (value1 instanceof int[]) return Arrays.equals((int[]) value1, (int[]) value2);
        else if (value1 instanceof long[]) return Arrays.equals((long[]) value1, (long[]) value2);
        else if (value1 instanceof float[]) return Arrays.equals((float[]) value1, (float[]) value2);
        else if (value1 instanceof double[]) return Arrays.equals((double[]) value1, (double[]) value2);
        else if (value1 instanceof boolean[]) return Arrays.equals((boolean[]) value1, (boolean[]) value2);
        else if (value1 instanceof byte[]) return Arrays.equals((byte[]) value1, (byte[]) value2);
        else if (value1 instanceof char[]) return Arrays.equals((char[]) value1, (char[]) value2);
        else if (value1 instanceof short[]) return Arrays.equals((short[]) value1, (short[]) value2);
        else if (value1 instanceof Object[]) return Arrays.deepEquals((Object[]) value1, (Object[]) value2);
        else if (value1 instanceof String[]) return Arrays.equals((String[]) value1, (String[]) value2);
        else if (value1 instanceof Parcelable[]) return Arrays.equals((Parcelable[]) value1, (Parcelable[]) value2);
        else if (value1 instanceof List) return value1.equals(value2);
        else if (value1 instanceof Set) return value1.equals(value2);
        else if (value1 instanceof Parcelable) return value1.equals(value2);
        else if (value1 instanceof Serializable) return compareSerializable((Serializable) value1, (Serializable) value2);

        // 默认回退方案，使用对象的equals方法
        return value1.equals(value2);
    }

    /**
     * Writes each value to its own byte stream and compares the bytes, so content decides the
     * result rather than equals. If either write throws, for example on a field that is not
     * serializable, the method falls back to equals.
     */
    private static boolean compareSerializable(Serializable value1, Serializable value2) {
        try {
            ByteArrayOutputStream b1 = new ByteArrayOutputStream();
            ObjectOutputStream oo1 = new ObjectOutputStream(b1);
            oo1.writeObject(value1);
            oo1.close();

            ByteArrayOutputStream b2 = new ByteArrayOutputStream();
            ObjectOutputStream oo2 = new ObjectOutputStream(b2);
            oo2.writeObject(value2);
            oo2.close();

            return Arrays.equals(b1.toByteArray(), b2.toByteArray());
        } catch (Exception e) {
            // 如果序列化失败，回退到equals方法
            return value1.equals(value2);
        }
    }

}
