/*
 * Turns a JSON skill request that names parcel ids into either a suggestion-card Bundle or a
 * spoken count of parcels. Both entry points, buildSuggestion and buildVoiceResponse, parse the
 * JSON into ExpressSkillParams, check it with isSkillParamsValid, split the bracketed id list with
 * parseExpressIds and match those ids against the shared ExpressCardData card list in
 * filterExpressCards. buildSuggestion then renders at most two matched cards through
 * buildExpressItem, which draws on getStatusText, getDisplayLocation, getDisplayWaybillNo and
 * buildJumpBundle. buildSuggestion stores its Context in the public context field before any item
 * is built, and the item helpers read colors, strings and the package name from that field.
 */
package com.vivo.assistant.express.suggest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressHistory;
import com.vivo.assistant.vbs.beans.scene.express.ExpressPackageDyn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import card.bundle.CapsuleBtnBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.FuncAreaBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.ListCardBundles;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;
import app.express3.ExpressCardData;
import logging.AssistantLog;
import app.pkg.PackageUtils2;
import app.resource.ResourceUtils;
import app.feature.FeatureSwitch;
import app.express.ExpressUtils;

import org.json.JSONObject;

public class ExpressSuggestTemplate extends AbstractTemplate {
    private static final String TAG = "ExpressTemplate";
    /**
     * Prefix that each card key is compared with; an id that arrives without it gets it added, so
     * "123" and "EXPRESS_123" match the same card.
     */
    private static final String EXPRESS_KEY = "EXPRESS_";

    /**
     * Assigned at the start of buildSuggestion. buildExpressItem, buildJumpBundle and
     * getDisplayWaybillNo read it, so calling them before buildSuggestion has run leaves them with
     * a null Context.
     */
    public Context context;

    /**
     * Returns the matching cards in the order of the requested ids, at most one per id, and skips
     * ids that have no card. Each id is trimmed and prefixed before the first comparison, and
     * later passes find it already prefixed. Example: ids [" 7", "EXPRESS_9"] against cards keyed
     * EXPRESS_9 and EXPRESS_7 give [card 7, card 9]. A duplicate id produces a duplicate entry.
     * The method is synchronized on this instance.
     */
    private synchronized ArrayList<ExpressCardBean> filterExpressCards(List<String> expressIdList) {
        ArrayList<ExpressCardBean> expressCardList = new ArrayList<>();
        ArrayList<ExpressCardBean> allCardList = ExpressCardData.getInstance().getCardList();
        for (String expressId : expressIdList) {
            AssistantLog.debug(TAG, "getExpressData: expressId = " + expressId + ", allCardList:" + allCardList.size());
            for (ExpressCardBean cardBean : allCardList) {
                if (!expressId.trim().startsWith(EXPRESS_KEY)) {
                    expressId = EXPRESS_KEY + expressId.trim();
                } else {
                    expressId = expressId.trim();
                }
                AssistantLog.debug(TAG, "getExpressData: expressId = " + expressId + ", iCardBean key=" + cardBean.getKey());
                // TextUtils.equals accepts null, so a card with a null key simply does not match;
                // break stops at the first card with this key.
                if (TextUtils.equals(cardBean.getKey(), expressId)) {
                    expressCardList.add(cardBean);
                    break;
                }
            }
        }
        AssistantLog.debug(TAG, "showlist size : " + expressCardList.size() + " expressIdList size is : " + expressIdList.size());
        return expressCardList;
    }

    // The id list arrives as "[id1,id2,...]"; strip the brackets and split.
    private List<String> parseExpressIds(ExpressSkillParams skillParams) {
        String expressIdStrings = skillParams.getUiParams().getExpressIdList();
        // The first and last characters are dropped without checking that they are brackets, and
        // the pieces are not trimmed here because filterExpressCards trims them. Example:
        // "[EXPRESS_1, 2]" gives "EXPRESS_1" and " 2".
        String[] idStringArray = expressIdStrings.substring(1, expressIdStrings.length() - 1).split(",");
        List<String> expressIdList = new ArrayList<>(idStringArray.length);
        Collections.addAll(expressIdList, idStringArray);
        return expressIdList;
    }

    /**
     * Chooses the location line for one item in this order: cabinet name, then cabinet position
     * from expressPackageDyn, then the desc of the first logistics entry, then the current city.
     * If none of these is set it returns presentLocation, which is empty when the logistics list
     * is missing or empty.
     */
    private String getDisplayLocation(ExpressCardInfo expressCardInfo) {
        String presentLocation;
        ArrayList<ExpressHistory> expressHistoryList = expressCardInfo.logisticsList;
        if (expressHistoryList != null && expressHistoryList.size() > 0) {
            presentLocation = expressCardInfo.logisticsList.get(0).desc;
        } else {
            presentLocation = "";
        }
        // A cabinet name wins even over a cabinet position, and an empty string counts as absent
        // at every step.
        if (!TextUtils.isEmpty(expressCardInfo.cabinetName)) {
            AssistantLog.debug(TAG, "getLogisticsDetails:cabinetName");
            return expressCardInfo.cabinetName;
        } else if (expressCardInfo.expressPackageDyn == null || TextUtils.isEmpty(expressCardInfo.expressPackageDyn.getCabinetPosition())) {
            if (!TextUtils.isEmpty(presentLocation)) {
                AssistantLog.debug(TAG, "getLogisticsDetails:desc");
                return presentLocation;
            } else if (!TextUtils.isEmpty(expressCardInfo.currentCity)) {
                AssistantLog.debug(TAG, "getLogisticsDetails:currentCity");
                return expressCardInfo.currentCity;
            } else {
                return presentLocation;
            }
        } else {
            AssistantLog.debug(TAG, "getLogisticsDetails:getCabinetPosition");
            return expressCardInfo.expressPackageDyn.getCabinetPosition();
        }
    }

    /**
     * True only for the one template id that gets the bare-number count text outside Chinese
     * locales, the capsule button area and card style 2, and that loses the scan icon on items.
     */
    private boolean isTemp22(String str) {
        return TextUtils.equals(str, "100115");
    }

    /**
     * True when the request's card id names the near-cabinet scene. In that scene, items whose
     * station supports scan pickup show the station name and the pickup scanner.
     */
    private boolean isNearCabinetScene(ExpressSkillParams expressSkillParams) {
        if (expressSkillParams == null || expressSkillParams.getUiParams() == null) {
            return false;
        }
        return TextUtils.equals(expressSkillParams.getUiParams().getCardId(), "NEAR_CABINET_SCENE");
    }

    /**
     * A request is usable only when params and uiParams exist, cardId is non-empty and the id list
     * string is non-null. Each failure is logged on its own line, and the callers turn false into
     * an error result.
     */
    private boolean isSkillParamsValid(ExpressSkillParams expressSkillParams) {
        if (expressSkillParams == null) {
            AssistantLog.debug(TAG, "isSkillParamsValid serviceInfoV5 is null");
            return false;
        } else if (expressSkillParams.getUiParams() == null) {
            AssistantLog.debug(TAG, "isSkillParamsValid getUiParams is null");
            return false;
        } else {
            ExpressSkillParams.UiParams uiParams = expressSkillParams.getUiParams();
            if (TextUtils.isEmpty(uiParams.getCardId())) {
                AssistantLog.debug(TAG, "isSkillParamsValid cardId is null");
                return false;
            } else if (uiParams.getExpressIdList() == null) {
                AssistantLog.debug(TAG, "isSkillParamsValid expresslist is null");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * True when the card's status text equals the localized agent-sign status string.
     * buildVoiceResponse counts parcels with this test.
     */
    public static boolean isAgentSign(Context context2, ExpressCardBean expressCardBean) {
        return TextUtils.equals(context2.getString(R.string.express_status_agent_sign), expressCardBean.getExpressCardInfo().status);
    }

    /**
     * Maps a data-source code to a carrier display name. It is used when the card's company field
     * holds only the generic order-number label. An unknown code falls back to the same name as
     * one of the listed codes.
     */
    public final String getCpName(String str) {
        switch (str) {
            case "DY":
                return ResourceUtils.getString(R.string.notranslate_cpcode_dy);
            case "VIVO_CN":
                return ResourceUtils.getString(R.string.notranslate_cpcode_cn);
            case "VIVO_HB":
                return ResourceUtils.getString(R.string.notranslate_cpcode_hive_box);
            case "VIVO_JD":
                return ResourceUtils.getString(R.string.notranslate_cpcode_jd);
            case "VIVO_SF":
                return ResourceUtils.getString(R.string.notranslate_cpcode_sf);
            default:
                return ResourceUtils.getString(R.string.notranslate_cpcode_cn);
        }
    }

    /**
     * Builds the data Bundle for one list row: a status line labelled with the company name, a
     * description line, an optional scan icon and a click target shared by the whole row. index
     * goes into the detail deeplink as expressid, and buildSuggestion passes the card's id there.
     * A null cardInfo returns null, which leaves that list slot empty.
     */
    public final Bundle buildExpressItem(Context context2, String templateId, String defaultExpressStatusSign, ExpressCardInfo cardInfo, int index, boolean isNearCabinetScene, int skillCardPos) {
        if (cardInfo == null) {
            return null;
        }
        String companyName;
        // When the company field holds only the generic order-number label, the carrier name is
        // derived from the data source instead.
        if (TextUtils.equals(cardInfo.company, context2.getString(R.string.express_order_no))) {
            companyName = getCpName(cardInfo.getDataSource());
        } else {
            companyName = cardInfo.company;
        }
        // Each text is built twice, once with the black or status-area color and once with a white
        // variant, and both versions are passed to the layout data.
        CharSequence expressTitleDark = AbstractTemplate.setSpecialFont(companyName, this.context.getColor(R.color.black), 10);
        CharSequence expressTitleLight = AbstractTemplate.setSpecialFont(companyName, this.context.getColor(R.color.white), 10);
        String expressStatus = getStatusText(context2, cardInfo.status);
        ExpressPackageDyn expressPackageDyn = cardInfo.expressPackageDyn;
        // An empty secretKey is used when there is no dynamic package info, so the detail deeplink
        // always carries the parameter.
        String secretKey = expressPackageDyn != null && !TextUtils.isEmpty(expressPackageDyn.getSecretKey())
                ? expressPackageDyn.getSecretKey() : "";
        // This detail deeplink is the row target on every path except the station scan-pickup one.
        String jumpExpressStr = "assistant://assistant.example/guide?from=obrivik&to=expressdetail&cpcode=" + cardInfo.cpCode + "&mailno=" + cardInfo.mailNo + "&datasource=" + cardInfo.dataSource + "&expressid=" + index + "&mobile=" + cardInfo.mobile + "&secretKey=" + secretKey;
        CharSequence expressStatusDark;
        CharSequence expressStatusLight;
        CharSequence expressDescDark;
        CharSequence expressDescLight;
        boolean couldShowNearbyExpress;
        Bundle jumpBundle;
        // Rows whose status differs from the sign status passed in show a location-based
        // description. Signed rows always show the waybill number.
        if (!defaultExpressStatusSign.equals(cardInfo.status)) {
            expressStatusDark = AbstractTemplate.setSpecialFont(expressStatus, this.context.getColor(R.color.black), 14);
            expressStatusLight = AbstractTemplate.setSpecialFont(expressStatus, this.context.getColor(R.color.white), 14);
            String displayLocation = getDisplayLocation(cardInfo);
            // The station branch needs the near-cabinet scene and station info whose
            // supportScanPickup parses as true; Boolean.parseBoolean ignores case and returns
            // false for null. The row then jumps through buildJumpBundle and is marked for the
            // nearby scanner icon.
            if (isNearCabinetScene && expressPackageDyn != null && expressPackageDyn.getStdStationInfo() != null
                    && Boolean.parseBoolean(expressPackageDyn.getStdStationInfo().getSupportScanPickup())) {
                String stationName = expressPackageDyn.getStdStationInfo().getName();
                expressDescDark = AbstractTemplate.setSpecialFont(stationName, this.context.getColor(R.color.express_status_area_color), 10);
                expressDescLight = AbstractTemplate.setSpecialFont(stationName, this.context.getColor(R.color.white_a6), 10);
                jumpBundle = buildJumpBundle(cardInfo, skillCardPos);
                couldShowNearbyExpress = true;
            } else {
                // An empty display location falls back to the formatted waybill number from
                // getDisplayWaybillNo.
                if (!TextUtils.isEmpty(displayLocation)) {
                    expressDescDark = AbstractTemplate.setSpecialFont(displayLocation, this.context.getColor(R.color.express_status_area_color), 10);
                    expressDescLight = AbstractTemplate.setSpecialFont(displayLocation, this.context.getColor(R.color.white_a6), 10);
                    jumpBundle = ClickDataBuilder.createDeeplink(jumpExpressStr, this.context.getPackageName(), true, false);
                } else {
                    String mailNoDesc = String.format(this.context.getString(R.string.suggetion_express_desc_mailno), getDisplayWaybillNo(cardInfo));
                    expressDescDark = AbstractTemplate.setSpecialFont(mailNoDesc, this.context.getColor(R.color.express_status_area_color), 10);
                    expressDescLight = AbstractTemplate.setSpecialFont(mailNoDesc, this.context.getColor(R.color.white_a6), 10);
                    jumpBundle = ClickDataBuilder.createDeeplink(jumpExpressStr, this.context.getPackageName(), true, false);
                }
                couldShowNearbyExpress = false;
            }
        } else {
            expressStatusDark = AbstractTemplate.setSpecialFont(expressStatus, this.context.getColor(R.color.black), 14);
            expressStatusLight = AbstractTemplate.setSpecialFont(expressStatus, this.context.getColor(R.color.white), 14);
            String mailNoDesc = String.format(this.context.getString(R.string.suggetion_express_desc_mailno), getDisplayWaybillNo(cardInfo));
            expressDescDark = AbstractTemplate.setSpecialFont(mailNoDesc, this.context.getColor(R.color.express_status_area_color), 10);
            expressDescLight = AbstractTemplate.setSpecialFont(mailNoDesc, this.context.getColor(R.color.white_a6), 10);
            jumpBundle = ClickDataBuilder.createDeeplink(jumpExpressStr, this.context.getPackageName(), true, false);
            couldShowNearbyExpress = false;
        }
        AssistantLog.debug(TAG, "label data : expressStatus = " + expressTitleDark + "   +  expressDesc = " + expressDescDark + " cardInfo.mobile " + cardInfo.mobile + " cardInfo.lastStatusFengChao()" + cardInfo.lastStatusFengChao() + " datasource   = " + cardInfo.dataSource);
        boolean isFengChao;
        // A card with a mobile number that also passes the card's last-status check can get the
        // in-app scan icon, but only if it is agent-signed as well.
        if (!TextUtils.isEmpty(cardInfo.mobile) && cardInfo.lastStatusFengChao()) {
            isFengChao = true;
        } else {
            isFengChao = false;
        }
        boolean isAgentSign = TextUtils.equals(cardInfo.status, context2.getString(R.string.express_status_agent_sign));
        Bundle imageData;
        // The special template never shows the scan icon. Example: a nearby row's icon opens the
        // external pickup app's scanner for its mail number. An agent-signed row with a mobile
        // number and the last-status flag opens the assistant's own scan page.
        if (!isTemp22(templateId) && (couldShowNearbyExpress || isFengChao && isAgentSign)) {
            AssistantLog.debug(TAG, "imageData: couldShowNearByExpress = " + couldShowNearbyExpress + " isFengChao = " + isFengChao);
            String scanDeeplinkUrl;
            String scanPackage;
            if (couldShowNearbyExpress) {
                scanDeeplinkUrl = "cainiao://startapp/huoyan?source=changshangvendor&cnLaunchId=YOUR_CN_LAUNCH_ID&RouterSrc=changshangvendor&mailno=" + cardInfo.mailNo;
                scanPackage = "com.cainiao.wireless";
            } else {
                scanDeeplinkUrl = "assistant://assistant.example/guide?from=suggestwidget&to=expressscan&cpcode=" + cardInfo.cpCode + "&mailno=" + cardInfo.mailNo;
                scanPackage = this.context.getPackageName();
            }
            Bundle signJumpBundle = ClickDataBuilder.createDeeplink(scanDeeplinkUrl, scanPackage, true, false);
            imageData = ImageDataBuilder.createDrawableDataWithMinimalist(this.context.getPackageName(), "ic_scan_express", "ic_scan_express", "ic_scan_express_min", signJumpBundle);
        } else {
            imageData = null;
        }
        int transparentColor = R.color.white_transparent;
        // The company label uses the transparent color for all three of its colors. Both text
        // lines and the row share jumpBundle, so a tap anywhere on the row opens the same target.
        return getTextListData(AbstractTemplate.getTextWidgetLayoutData(expressStatusDark, expressStatusLight, -1, null,
                AbstractTemplate.getLabelData(expressTitleDark, null, "sans-serif-medium", expressTitleLight, this.context.getColor(transparentColor),
                        this.context.getColor(transparentColor), this.context.getColor(transparentColor)), jumpBundle, "sans-serif-semibold"),
                AbstractTemplate.getTextWidgetLayoutData(expressDescDark, expressDescLight, 0, null, null, jumpBundle, "sans-serif"), imageData, jumpBundle);
    }

    /**
     * Builds the layout for one list row, with textLayoutType picking the text variant.
     * buildSuggestion passes 1 when two rows are shown, 2 for a single row that has a function
     * area and 3 for a single row without one.
     */
    public final Bundle buildStatusLayout(int textLayoutType) {
        return getTextListLayout(2, AbstractTemplate.getTextWidgetLayout(5, 0, 0, false, 0, AbstractTemplate.getLabelLayout(2), 1), TextWidgetBundles.textLayoutOfType(textLayoutType));
    }

    /**
     * Returns realWaybillCode instead of mailNo only for the one carrier code checked here, and
     * only while the default feature switch is on. It returns "" when cardInfo or mailNo is null,
     * even if realWaybillCode is set. The switch check reads the context field, not a parameter.
     */
    public final String getDisplayWaybillNo(ExpressCardInfo cardInfo) {
        if (cardInfo != null && cardInfo.mailNo != null) {
            String realWaybillCode = cardInfo.realWaybillCode;
            if (realWaybillCode != null && !TextUtils.isEmpty(realWaybillCode) && "VIVO_JD".equals(cardInfo.cpCode)
                    && FeatureSwitch.isEnabled(context, FeatureSwitch.DEFAULT_FEATURE)) {
                return cardInfo.realWaybillCode;
            }
            return cardInfo.mailNo;
        }
        return "";
    }

    /**
     * Maps a localized status string to its notranslate counterpart by comparing it with each
     * known status in turn, and the first match wins. A null or unknown status gives the generic
     * service text. Example: a status equal to the delivering string returns the delivering
     * notranslate string.
     */
    public final String getStatusText(Context context2, String expressInDetailStatus) {
        String expressStatus;
        if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_create))) {
            expressStatus = context2.getString(R.string.express_status_create_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_warehouse_process))) {
            expressStatus = context2.getString(R.string.express_status_warehouse_process_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_warehouse_confirmed))) {
            expressStatus = context2.getString(R.string.express_status_warehouse_confirmed_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_consign))) {
            expressStatus = context2.getString(R.string.express_status_consign_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_accept))) {
            expressStatus = context2.getString(R.string.express_status_accept_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_lh_ho))) {
            expressStatus = context2.getString(R.string.express_status_lh_ho_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_cc_ho))) {
            expressStatus = context2.getString(R.string.express_status_cc_ho_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_transport))) {
            expressStatus = context2.getString(R.string.express_status_transport_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_delivering))) {
            expressStatus = context2.getString(R.string.express_status_delivering_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_failed))) {
            expressStatus = context2.getString(R.string.express_status_failed_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_reject))) {
            expressStatus = context2.getString(R.string.express_status_reject_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_agent_sign))) {
            expressStatus = context2.getString(R.string.express_status_agent_sign_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_sign))) {
            expressStatus = context2.getString(R.string.express_status_sign_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.delete))) {
            expressStatus = context2.getString(R.string.delete_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_returned))) {
            expressStatus = context2.getString(R.string.express_status_returned_notranslate);
        } else if (TextUtils.equals(expressInDetailStatus, context2.getString(R.string.express_status_no_information))) {
            return context2.getString(R.string.express_status_no_information_notranslate);
        } else {
            return context2.getString(R.string.notranslate_express_service);
        }
        return expressStatus;
    }

    /**
     * Builds the click target for a nearby-station row: mailNo, cpCode and secretKey go into a
     * JSON extra of a dynamic-jump deeplink together with skillCardPos. If a put throws, the error
     * is logged and the object keeps whatever was stored before the failure.
     */
    public final Bundle buildJumpBundle(ExpressCardInfo cardInfo, int skillCardPos) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mailNo", cardInfo.mailNo);
            jsonObject.put("cpCode", cardInfo.cpCode);
            jsonObject.put("secretKey", cardInfo.expressPackageDyn.getSecretKey());
        } catch (Exception e) {
            AssistantLog.errorWithThrowable(TAG, "getNearbyExpressClickData: ", e);
        }
        // If mailNo or cpCode is missing from the JSON, for example because it was null and
        // JSONObject.put stores no mapping for a null value, a static tracking URL from
        // ExpressUtils is returned as a skill bundle instead.
        if (!jsonObject.has("mailNo") || !jsonObject.has("cpCode")) {
            String url = ExpressUtils.buildTrackingUrl(context, cardInfo.mailNo, cardInfo.cpCode, cardInfo.expressPackageDyn.getSecretKey());
            // Keep the secret key out of the log
            jsonObject.remove("secretKey");
            AssistantLog.debug(TAG, "static jump url: " + jsonObject);
            return ClickDataBuilder.createSkillBundle(url, false);
        }
        // The extra is appended as raw JSON text. The secret key is removed only after this string
        // is built, so the URL still carries it.
        String dynamicUrl = "assistant://assistant.example/guide?to=WidgetDynamicJump&from=suggestwidget&parm=express&id=" + skillCardPos + "&extra=" + jsonObject.toString();
        // Keep the secret key out of the log
        jsonObject.remove("secretKey");
        AssistantLog.debug(TAG, "dynamic jump url: " + jsonObject);
        return ClickDataBuilder.createDeeplink(dynamicUrl, "com.vivo.assistant", true, false);
    }

    /**
     * Produces the spoken reply for a voice request and reports the outcome through callback with
     * requestId. It reports -404 with a reason for empty JSON, invalid params, no agent-signed
     * parcels or an unknown card id, and 200 on success. Each of the two supported card ids
     * selects its own sentence resource formatted with the count. Every failure returns null.
     */
    public String buildVoiceResponse(Context context2, String skillParamsJson, IBusinessCallback callback, String requestId) {
        if (TextUtils.isEmpty(skillParamsJson)) {
            AssistantLog.debug(TAG, "aie params is null");
            ResultDispatcher.INSTANCE.invokeCallback(callback, -404, "aie params is null", requestId);
            return null;
        }
        ExpressSkillParams expressSkillParams = GsonTool.fromJson(skillParamsJson, ExpressSkillParams.class);
        if (!isSkillParamsValid(expressSkillParams)) {
            AssistantLog.debug(TAG, "aie params is not invalid: " + skillParamsJson);
            ResultDispatcher.INSTANCE.invokeCallback(callback, -404, "aie params is not valid", requestId);
            return null;
        }
        List<String> expressIdList = parseExpressIds(expressSkillParams);
        // Only matched parcels with agent-signed status are counted. Example: three ids that match
        // three cards, two of them agent-signed, give 2, which is passed as a Long into the reply
        // string.
        long awaitExpressCount = filterExpressCards(expressIdList).stream().filter(cardBean -> isAgentSign(context2, cardBean)).count();
        if (awaitExpressCount == 0) {
            AssistantLog.debug(TAG, "express count is 0");
            ResultDispatcher.INSTANCE.invokeCallback(callback, -404, "no await express", requestId);
            return null;
        }
        AssistantLog.debug(TAG, "status sign express count is " + awaitExpressCount);
        String cardId = expressSkillParams.getUiParams().getCardId();
        if (TextUtils.equals(cardId, "EARPHONE_NEAR_HOME")) {
            ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "success", requestId);
            return context2.getString(R.string.express_headset_near_home, Long.valueOf(awaitExpressCount));
        } else if (TextUtils.equals(cardId, "NEAR_CABINET_SCENE")) {
            ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "success", requestId);
            return context2.getString(R.string.express_headset_near_cabinet, Long.valueOf(awaitExpressCount));
        } else {
            ResultDispatcher.INSTANCE.invokeCallback(callback, -404, "speak type is not right", requestId);
            return null;
        }
    }

    /**
     * Builds the suggestion card Bundle for the given template and skill params. It returns null
     * after setting executeResult to 607 for invalid params, or to 700 when no requested parcel
     * has a card. The context field is set first because every builder below reads it.
     */
    public Bundle buildSuggestion(Context context2, String templateId, String skillParamsJson, int skillCardPos, LvExecuteResult executeResult) {
        AssistantLog.debug(TAG, "skillParams:" + skillParamsJson);
        this.context = context2;
        String expressTitle = context2.getString(R.string.express);
        String statusSign = context2.getString(R.string.express_status_sign);
        ExpressSkillParams expressSkillParams = GsonTool.fromJson(skillParamsJson, ExpressSkillParams.class);
        if (!isSkillParamsValid(expressSkillParams)) {
            AssistantLog.debug(TAG, "wrapperSuggestionTemp expressSkillParams is null");
            executeResult.update(607, "skill params is invalid");
            return null;
        }
        boolean isNearCabinetScene = isNearCabinetScene(expressSkillParams);
        ArrayList<ExpressCardBean> expressCardList = filterExpressCards(parseExpressIds(expressSkillParams));
        if (expressCardList.isEmpty()) {
            AssistantLog.debug(TAG, "wrapperSuggestionTemp expressData size is 0");
            executeResult.update(700, "express data is empty");
            return null;
        }
        // Shown items are taken from the end of the matched list: the last card becomes "first"
        // and the one before it "second". Example: ids [a, b, c] that all match give first = c and
        // second = b. a is not shown, but the count text still says 3.
        ExpressCardInfo firstCardInfo = expressCardList.get(expressCardList.size() - 1).getExpressCardInfo();
        AssistantLog.debug(TAG, "wrapperSuggestionTemp firstExpress = " + firstCardInfo);
        int firstId = expressCardList.get(expressCardList.size() - 1).getId();
        ExpressCardInfo secondCardInfo;
        int secondId;
        if (expressCardList.size() > 1) {
            secondCardInfo = expressCardList.get(expressCardList.size() - 2).getExpressCardInfo();
            secondId = expressCardList.get(expressCardList.size() - 2).getId();
        } else {
            secondId = -1;
            secondCardInfo = null;
        }
        // The plural resource is chosen by the full number of matched cards, not by the two shown.
        String countText = this.context.getResources()
                .getQuantityString(R.plurals.express_card_number_title, expressCardList.size(), Integer.valueOf(expressCardList.size()));
        // Outside Chinese locales this template shows only the number
        if (!"zh".equalsIgnoreCase(Locale.getDefault().getLanguage()) && isTemp22(templateId)) {
            countText = "" + expressCardList.size();
        }
        CharSequence titleDark = AbstractTemplate.setSpecialFont(expressTitle, context2.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence countDark = AbstractTemplate.setSpecialFont(countText, context2.getColor(R.color.express_status_area_color), 10);
        CharSequence titleLight = AbstractTemplate.setSpecialFont(expressTitle, context2.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        CharSequence countLight = AbstractTemplate.setSpecialFont(countText, context2.getColor(R.color.white_a6), 10);
        Bundle headerLayout = TextWidgetBundles.twoLineTextLayout();
        Bundle stateAreaLayout = AbstractTemplate.getStateAreaLayout(1, 1, 0, 0, false, 0, null, 1);
        Bundle titleLayoutData = AbstractTemplate.getTextWidgetLayoutData(titleDark, titleLight, 1,
                ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "ic_express_title", "ic_express_title", "ic_express_title_min", null), null,
                null, "sans-serif-medium");
        Bundle countLayoutData = AbstractTemplate.getTextWidgetLayoutData(countDark, countLight, 0, null, null, null,
                "sans-serif");
        boolean isShowFunc;
        // The function area is wanted when the first card has a mobile number, passes its
        // last-status check and is agent-signed. In the near-cabinet scene it is also wanted when
        // scan pickup is possible.
        if (!TextUtils.isEmpty(firstCardInfo.mobile) && firstCardInfo.lastStatusFengChao()
                && TextUtils.equals(context2.getString(R.string.express_status_agent_sign), firstCardInfo.status)) {
            isShowFunc = true;
        } else {
            isShowFunc = false;
        }
        ExpressPackageDyn expressPackageDyn = firstCardInfo.expressPackageDyn;
        boolean canScanPickup;
        // canScanPickup also needs the external pickup app to be installed. The per-item icon in
        // buildExpressItem checks only station support.
        if (isNearCabinetScene && expressPackageDyn != null && expressPackageDyn.getStdStationInfo() != null) {
            if (PackageUtils2.isAppInstalled(context2, "com.cainiao.wireless")
                    && Boolean.parseBoolean(expressPackageDyn.getStdStationInfo().getSupportScanPickup())) {
                canScanPickup = true;
            } else {
                canScanPickup = false;
            }
            isShowFunc = isShowFunc || canScanPickup;
        } else {
            canScanPickup = false;
        }
        Bundle secondStatusLayout;
        Bundle firstStatusLayout;
        // With two rows, both use text layout 1. A single row uses 2 when a function area may
        // follow and 3 otherwise.
        if (secondCardInfo != null) {
            secondStatusLayout = buildStatusLayout(1);
            firstStatusLayout = buildStatusLayout(1);
        } else {
            firstStatusLayout = buildStatusLayout(isShowFunc ? 2 : 3);
            secondStatusLayout = null;
        }
        Bundle firstItemData = buildExpressItem(context2, templateId, statusSign, firstCardInfo, firstId, isNearCabinetScene, skillCardPos);
        Bundle secondItemData;
        if (secondCardInfo != null) {
            secondItemData = buildExpressItem(context2, templateId, statusSign, secondCardInfo, secondId, isNearCabinetScene, skillCardPos);
        } else {
            secondItemData = null;
        }
        // The list layout and data have four slots. Only the first two are filled here, and the
        // second stays null when there is a single card.
        Bundle listLayout = ListCardBundles.listLayout(3, firstStatusLayout, secondStatusLayout, null, null);
        Bundle listData = ListCardBundles.listData(firstItemData, secondItemData, null, null);
        Bundle scanJumpBundle = ClickDataBuilder.createDeeplink("assistant://assistant.example/guide?from=suggestwidget&to=expressscan&cpcode="
                + firstCardInfo.cpCode + "&mailno=" + firstCardInfo.mailNo, this.context.getPackageName(), true, false);
        // The capsule button opens the external app's scanner when canScanPickup holds; otherwise
        // it opens the assistant's own scan page for the first card.
        Bundle pickupJumpBundle = canScanPickup
                ? ClickDataBuilder.createDeeplink("cainiao://startapp/huoyan?source=changshangvendor&cnLaunchId=YOUR_CN_LAUNCH_ID&RouterSrc=changshangvendor&mailno="
                + firstCardInfo.mailNo, "com.cainiao.wireless", true, false) : scanJumpBundle;
        Bundle funcAreaLayout;
        Bundle funcAreaData;
        // The capsule button area appears only for the special template, with a single card and
        // isShowFunc true. Every other case passes null layout and data.
        if (isTemp22(templateId) && secondCardInfo == null && isShowFunc) {
            AssistantLog.debug(TAG, "wrapperSuggestionTemp: isShowFunc = " + isShowFunc);
            ArrayList<Bundle> capsuleLayouts = new ArrayList<>();
            capsuleLayouts.add(CapsuleBtnBundle.buildCapsuleLayoutBundle(2));
            funcAreaLayout = FuncAreaBuilder.createFuncAreaLayout(1, capsuleLayouts);
            ArrayList<Bundle> capsuleButtons = new ArrayList<>();
            int scanPickupText = R.string.notranslate_scan_pickup;
            capsuleButtons.add(CapsuleBtnBundle.buildCapsuleBtnBundle(this.context.getString(scanPickupText), this.context.getString(scanPickupText),
                    this.context.getColor(R.color.suggestion_go_get_taxi_btn_bg), this.context.getColor(R.color.island_btn_color),
                    "sans-serif-medium", pickupJumpBundle));
            funcAreaData = FuncAreaBuilder.createFuncAreaData(capsuleButtons);
        } else {
            funcAreaLayout = null;
            funcAreaData = null;
        }
        int cardStyle;
        // cardStyle 2 is used only for the special template; every other template gets 1.
        if (isTemp22(templateId)) {
            cardStyle = 2;
        } else {
            cardStyle = 1;
        }
        // A tap on the card as a whole opens the all-parcels page, separate from the per-row
        // targets.
        Bundle suggestionBundle = ObrivikCardBundle.buildCardWithLayout(cardStyle, 1, AbstractTemplate.getTotalTempLayout(headerLayout, stateAreaLayout, listLayout, null, funcAreaLayout),
                AbstractTemplate.getTotalTempData(titleLayoutData, countLayoutData, listData, null, funcAreaData),
                ClickDataBuilder.createDeeplink("assistant://assistant.example/guide?&to=allexpress&from=suggestwidget&parm=EXPRESS",
                        this.context.getPackageName(), true, false), null);
        // The shown card infos are attached as JSON under express_data: express_one always, and
        // express_two only when a second card exists. The receiver gets the raw data alongside the
        // layout.
        if (suggestionBundle != null) {
            Bundle expressData = new Bundle();
            expressData.putString("express_one", GsonTool.toJson(firstCardInfo));
            if (secondCardInfo != null) {
                expressData.putString("express_two", GsonTool.toJson(secondCardInfo));
            }
            suggestionBundle.putBundle("express_data", expressData);
        }
        return suggestionBundle;
    }
}
