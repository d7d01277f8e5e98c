/*
 * Builds the express-parcel suggestion card, either as a JSON card or as a fixed bundle.
 * wrapperSuggestionTemp is the entry point: it sets the app context, parses and checks the skill
 * parameters, and looks up matching cards in ExpressCardData. It then picks one card with
 * updateSelectedCard and works out button visibility with resolveShowState. For aieId "100115" it
 * returns a fixed title-and-click bundle. Otherwise it fills a layout plus content, click and
 * function protocols into a JSON string. The steps pass state through fields of the shared
 * singleton (context, cardInfo, isRejected, detailUrl, showFunc, showNearBy), so they only work in
 * that order.
 */
package com.vivo.assistant.express.suggest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.recservice.inflater.VCardInflater;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressHistory;
import com.vivo.assistant.vbs.beans.scene.express.ExpressPackageDyn;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.express3.ExpressCardData;
import app.log3.JoviLog;
import app.pkg.PackageUtils2;
import app.service2.SdkServiceRegistry;
import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.ObrivikCardBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each card-building call reuses the one instance from getInstance. Its fields carry the state of
 * the latest call from one step to the next.
 */
public class ExpressNewTemplate extends AbstractTemplate {
    /**
     * volatile lets a thread that skips the lock in getInstance see a fully built instance.
     */
    public static volatile ExpressNewTemplate sInstance;
    /**
     * Set on every wrapperSuggestionTemp call from SdkServiceRegistry. Every status-string lookup
     * below goes through it, so those methods throw if used before the first call.
     */
    public Context context;
    /**
     * The card shown on the widget, chosen by updateSelectedCard, or null if no card qualifies.
     * Later steps read it without a null check, so they may only run after a non-null selection.
     */
    public ExpressCardInfo cardInfo;
    /**
     * Set by resolveShowState, and true only if mobile is non-empty, lastStatusFengChao() holds
     * and the status is the agent-sign string.
     */
    public boolean isFengChao;
    /**
     * Only becomes true for aieId "100115"; it then makes the title and content fall back to the
     * mail number.
     */
    public boolean isRejected;
    /**
     * True when the UI params cardId is "NEAR_CABINET_SCENE". It makes assembleCardContent show
     * the station name for agent-signed parcels.
     */
    public boolean nearCabinetScene;
    /**
     * Result of resolveShowState. It shows the express_scan view and adds its click entry.
     */
    public boolean showFunc;
    /**
     * Keyed by sceneType, so a later call with the same sceneType replaces the earlier bean.
     */
    public HashMap<Integer, CombWdBean> cardBeans = new HashMap<>();
    /**
     * Deep link to the selected parcel's detail page, built in updateSelectedCard. It keeps its
     * old value when no card is selected.
     */
    public String detailUrl;
    /**
     * Set when the third-party package checked in resolveShowState is installed and the station
     * supports scan pickup. It makes the scan click open that package.
     */
    public boolean showNearBy;

    /**
     * Double-checked locking: the outer check avoids the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static ExpressNewTemplate getInstance() {
        if (sInstance == null) {
            synchronized (ExpressNewTemplate.class) {
                if (sInstance == null) {
                    sInstance = new ExpressNewTemplate();
                }
            }
        }
        return sInstance;
    }

    /**
     * Exact match on "100115" only, and a null aieId gives false. This choice switches both the
     * card-selection rule and the output format.
     */
    private boolean isTemp22(String str) {
        return TextUtils.equals(str, "100115");
    }

    /**
     * Builds one function-protocol entry that calls setVisibility with a boxed Integer. With
     * visibility 8 it produces
     * {"id":viewId,"function":"setVisibility","args":[{"primitive":"java.lang.Integer","value":8}]}.
     * A JSON error is logged and the partly filled object is still returned.
     */
    public static JSONObject createVisibilityFunction(String viewId, int visibility) {
        JSONObject object2 = new JSONObject();
        try {
            object2.put("id", viewId);
            object2.put("function", "setVisibility");
            JSONArray valueArray = new JSONArray();
            JSONObject value1 = new JSONObject();
            value1.put("primitive", "java.lang.Integer");
            value1.put("value", visibility);
            valueArray.put(value1);
            object2.put("args", valueArray);
        } catch (Exception e) {
            JoviLog.error("ExpressNewTemplate", "set visibility error");
        }
        return object2;
    }

    /**
     * Writes the dataProtocol array: the three status counts first, then the icon, the status
     * line, the description, the count background and the three status labels. Any exception is
     * logged and cardJson is left without dataProtocol.
     */
    public final void assembleCardContent(JSONObject cardJson, ArrayList<ExpressCardBean> cards) {
        try {
            // Status and company are joined with a middle dot; for example status S and company C
            // give "S·C".
            String status = this.cardInfo.status + "·" + this.cardInfo.company;
            String desc = getLogisticsDesc(this.cardInfo);
            // In the near-cabinet scene an agent-signed parcel shows the station name instead.
            // This needs expressPackageDyn and its station info to be present, and any exception
            // skips the rest of the method.
            if (this.nearCabinetScene && TextUtils.equals(this.cardInfo.status, this.context.getString(R.string.express_status_agent_sign))) {
                desc = this.cardInfo.expressPackageDyn.getStdStationInfo().getName();
            }
            // A description made only of whitespace counts as empty, the same as null or "".
            boolean isDescEmpty = (desc == null || desc.trim().isEmpty()) ? true : false;
            // Rejected parcels and parcels with no description show the mail number through the
            // talkback string resource.
            if (this.isRejected || isDescEmpty) {
                desc = this.context.getString(R.string.talkback_express_mail_number, new Object[]{this.cardInfo.mailNo});
            }
            JoviLog.debug("ExpressNewTemplate", "assemble card content, isDescEmpty:" + isDescEmpty + ", desc:" + desc);
            // Each entry binds a value or a resource to a view id in the layout protocol.
            JSONArray content = new JSONArray();
            JSONObject expressIconJSON = new JSONObject();
            expressIconJSON.put("id", "ic_express");
            expressIconJSON.put("type", "local_icon");
            expressIconJSON.put("pkgname", "com.vivo.assistant");
            expressIconJSON.put("resPath", "ic_express_widget");
            expressIconJSON.put("minResPath", "ic_express_widget_min");
            expressIconJSON.put("changeRadius", "true");
            JSONObject expressStatusJSON = new JSONObject();
            expressStatusJSON.put("id", "express_status");
            expressStatusJSON.put("type", "text");
            expressStatusJSON.put("textValue", status);
            JSONObject expressDescJSON = new JSONObject();
            expressDescJSON.put("id", "express_desc");
            expressDescJSON.put("type", "text");
            expressDescJSON.put("textValue", desc);
            JSONObject expressCountJSON = new JSONObject();
            expressCountJSON.put("id", "express_count");
            expressCountJSON.put("type", "local_background_image");
            expressCountJSON.put("pkgname", "com.vivo.assistant");
            expressCountJSON.put("resPath", "bg_express_count");
            expressCountJSON.put("minResPath", "bg_express_count_min");
            expressCountJSON.put("noBlurResPath", "bg_express_count_no_blur");
            JSONObject mailSignJSON = new JSONObject();
            mailSignJSON.put("id", "express_agent_sign");
            mailSignJSON.put("type", "text");
            // The three labels use the same status strings that assembleCountData counts against.
            mailSignJSON.put("textValue", this.context.getString(R.string.express_status_agent_sign));
            JSONObject mailCrete = new JSONObject();
            mailCrete.put("id", "express_delivering");
            mailCrete.put("type", "text");
            mailCrete.put("textValue", this.context.getString(R.string.express_status_delivering));
            JSONObject mailArrived = new JSONObject();
            mailArrived.put("id", "express_sign");
            mailArrived.put("type", "text");
            mailArrived.put("textValue", this.context.getString(R.string.express_status_sign));
            // The count entries are added before the other entries, so they come first in the
            // array.
            assembleCountData(content, cards);
            content.put(expressIconJSON);
            content.put(expressStatusJSON);
            content.put(expressDescJSON);
            content.put(expressCountJSON);
            content.put(mailSignJSON);
            content.put(mailCrete);
            content.put(mailArrived);
            cardJson.put("dataProtocol", content);
            JoviLog.debug("ExpressNewTemplate", "content data:" + content.toString());
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ExpressNewTemplate", "assemble card content data error", e);
        }
    }

    /**
     * Writes functionProtocol. It shows or hides the scan view, then asks the renderer to centre
     * the three count views.
     */
    public final void assembleFunctionData(JSONObject cardData) {
        try {
            JSONArray functionArray = new JSONArray();
            // 0 and 8 are View.VISIBLE and View.GONE.
            if (this.showFunc) {
                functionArray.put(createVisibilityFunction("express_scan", 0));
            } else {
                functionArray.put(createVisibilityFunction("express_scan", 8));
            }
            JoviLog.debug("ExpressNewTemplate", "assemble function data isShowFunc:" + this.showFunc);
            // The three ids match the count entries written by assembleCountData.
            addCenteredLayoutFunction(functionArray, "express_count_agent_sign");
            addCenteredLayoutFunction(functionArray, "express_count_sign");
            addCenteredLayoutFunction(functionArray, "express_count_delivering");
            cardData.put("functionProtocol", functionArray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ExpressNewTemplate", "assemble function data error", e);
        }
    }

    /**
     * Writes clickProtocol. The main layout opens detailUrl, the scan view (only when showFunc)
     * opens a scan page, and each status area opens the all-express page with the key of the last
     * card in that status.
     */
    public final void assembleClickData(JSONObject cardData, ArrayList<ExpressCardBean> cards) {
        try {
            JSONArray clickArray = new JSONArray();
            JSONObject expressClick = new JSONObject();
            expressClick.put("id", "first_express_layout");
            expressClick.put("jumpType", "deeplink");
            expressClick.put("pkgName", "com.vivo.assistant");
            expressClick.put("url", this.detailUrl);
            clickArray.put(expressClick);
            if (this.showFunc) {
                // The default scan link goes to the app's own scan guide. cpCode and mailNo are
                // appended without URL encoding.
                String url = "assistant://vivo.com/guide?from=suggestwidget&to=expressscan&cpcode=" + this.cardInfo.cpCode + "&mailno=" + this.cardInfo.mailNo;
                String pkg = "com.vivo.assistant";
                // When showNearBy holds, both the link and the target package are switched to the
                // third-party app.
                if (this.showNearBy) {
                    url = "cainiao://startapp/huoyan?source=changshangvivo&cnLaunchId=74727565&RouterSrc=changshangvivo&mailno=" + this.cardInfo.mailNo;
                    pkg = "com.cainiao.wireless";
                }
                JSONObject expressScanClick = new JSONObject();
                expressScanClick.put("id", "express_scan");
                expressScanClick.put("jumpType", "deeplink");
                expressScanClick.put("pkgName", pkg);
                expressScanClick.put("url", url);
                clickArray.put(expressScanClick);
            }
            // If no card has this status, findKeyByStatus returns null and string concatenation
            // puts the text "null" into parm.
            String arrivedUrl = "assistant://vivo.com/guide?&to=allexpress&from=suggestwidget&parm=" + findKeyByStatus(cards, this.context.getString(R.string.express_status_agent_sign));
            JSONObject arrivedClick = new JSONObject();
            arrivedClick.put("id", "agent_sign_layout");
            arrivedClick.put("jumpType", "deeplink");
            arrivedClick.put("pkgName", "com.vivo.assistant");
            arrivedClick.put("url", arrivedUrl);
            JoviLog.debug("ExpressNewTemplate", "waitPickUpAreaClick:" + arrivedUrl);
            clickArray.put(arrivedClick);
            String createUrl = "assistant://vivo.com/guide?&to=allexpress&from=suggestwidget&parm=" + findKeyByStatus(cards, this.context.getString(R.string.express_status_delivering));
            JSONObject createClick = new JSONObject();
            createClick.put("id", "delivering_layout");
            createClick.put("jumpType", "deeplink");
            createClick.put("pkgName", "com.vivo.assistant");
            createClick.put("url", createUrl);
            JoviLog.debug("ExpressNewTemplate", "deliveringAreaClick:" + createUrl);
            clickArray.put(createClick);
            String deliverUrl = "assistant://vivo.com/guide?&to=allexpress&from=suggestwidget&parm=" + findKeyByStatus(cards, this.context.getString(R.string.express_status_sign));
            JSONObject deliverClick = new JSONObject();
            deliverClick.put("id", "sign_layout");
            deliverClick.put("jumpType", "deeplink");
            deliverClick.put("pkgName", "com.vivo.assistant");
            deliverClick.put("url", deliverUrl);
            JoviLog.debug("ExpressNewTemplate", "signedAreaClick:" + deliverUrl);
            clickArray.put(deliverClick);
            cardData.put("clickProtocol", clickArray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ExpressNewTemplate", "assemble clickData error", e);
        }
    }

    /**
     * Matches against the three localized status strings: delivering, agent-sign and sign. Any
     * other status, including null, gives false.
     */
    public final boolean isValidStatus(String status) {
        return TextUtils.equals(status, this.context.getString(R.string.express_status_delivering)) || TextUtils.equals(status, this.context.getString(R.string.express_status_agent_sign)) || TextUtils.equals(status, this.context.getString(R.string.express_status_sign));
    }

    /**
     * Counts parcels per status, but only recent ones: agent-sign and delivering count within 24
     * hours (86400000 ms) of updateTime, and sign within 15 minutes (900000 ms). Cards without
     * info are skipped.
     */
    public void assembleCountData(JSONArray content, ArrayList<ExpressCardBean> cards) {
        try {
            int agentSign = 0;
            int delivering = 0;
            int signed = 0;
            for (ExpressCardBean card : cards) {
                ExpressCardInfo expressInfo = card.getExpressCardInfo();
                if (expressInfo != null) {
                    String status = expressInfo.status;
                    long updateTime = expressInfo.updateTime;
                    long currentTime = System.currentTimeMillis();
                    // The absolute value makes an update time one hour in the future count as one
                    // hour old.
                    long timeDifference = Math.abs(currentTime - updateTime);
                    JoviLog.debug("ExpressNewTemplate", "currentTime = " + currentTime + ", updateTime = " + updateTime + ", timeDiff = " + timeDifference);
                    // The branches work like this. A recent agent-sign card counts as agentSign. A
                    // card that is not delivering, or is delivering but 24 hours old or more, can
                    // only count as signed. A recent delivering card counts as delivering. For
                    // example, a delivering card updated two days ago is counted nowhere.
                    if (TextUtils.equals(this.context.getString(R.string.express_status_agent_sign), status) && timeDifference < 86400000) {
                        agentSign++;
                    } else if (!TextUtils.equals(this.context.getString(R.string.express_status_delivering), status) || timeDifference >= 86400000) {
                        if (TextUtils.equals(this.context.getString(R.string.express_status_sign), status) && timeDifference < 900000) {
                            signed++;
                        }
                    } else {
                        delivering++;
                    }
                }
            }
            String agentSignString = String.valueOf(agentSign);
            String deliveringString = String.valueOf(delivering);
            String signedString = String.valueOf(signed);
            JoviLog.debug("ExpressNewTemplate", "agentSign:" + agentSignString + ",delivering:" + deliveringString + ",signed:" + signedString);
            JSONObject mailSign = new JSONObject();
            mailSign.put("id", "express_count_agent_sign");
            mailSign.put("type", "text");
            mailSign.put("textValue", agentSignString);
            JSONObject mailSign2 = new JSONObject();
            mailSign2.put("id", "express_count_delivering");
            mailSign2.put("type", "text");
            mailSign2.put("textValue", deliveringString);
            JSONObject mailSign3 = new JSONObject();
            mailSign3.put("id", "express_count_sign");
            mailSign3.put("type", "text");
            mailSign3.put("textValue", signedString);
            content.put(mailSign);
            content.put(mailSign2);
            content.put(mailSign3);
        } catch (Exception e) {
            // An exception is only logged at debug level, and content may then lack some or all of
            // the count entries.
            JoviLog.debug("ExpressNewTemplate", "assembleCardContentData exception" + e.getMessage());
        }
    }

    /**
     * Scans from the end of the list, so the last card with that status wins, the same direction
     * updateSelectedCard uses. Returns null for an empty list or when no card matches.
     */
    public String findKeyByStatus(ArrayList<ExpressCardBean> allExpressList, String status) {
        for (int i = allExpressList.size() - 1; i >= 0; i--) {
            ExpressCardBean iCardBean = allExpressList.get(i);
            ExpressCardInfo cardInfo = iCardBean.getExpressCardInfo();
            if (cardInfo != null && TextUtils.equals(status, cardInfo.status)) {
                return iCardBean.getKey();
            }
        }
        return null;
    }

    /**
     * For each requested id, in the given order, takes the first card whose key equals "EXPRESS_"
     * plus the trimmed id. Ids with no match add nothing, and a repeated id adds the same card
     * twice. The method is synchronized on the singleton.
     */
    public final synchronized ArrayList<ExpressCardBean> getExpressCards(List<String> expressIdList) {
        ArrayList<ExpressCardBean> resultList = new ArrayList<>();
        // The full card list is read once per call, and every requested id is matched against it.
        ArrayList<ExpressCardBean> allCardList = ExpressCardData.getInstance().getCardList();
        for (String portlet : expressIdList) {
            JoviLog.debug("ExpressNewTemplate", "getExpressData: expressId = " + portlet + ", allCardList:" + allCardList.size());
            Iterator it = allCardList.iterator();
            while (it.hasNext()) {
                ExpressCardBean iCardBean = (ExpressCardBean) it.next();
                // The id is normalized inside the inner loop; after the first pass it already has
                // the prefix and stays the same. For example, " 12" becomes "EXPRESS_12", and
                // "EXPRESS_12 " becomes "EXPRESS_12".
                if (!portlet.trim().startsWith("EXPRESS_")) {
                    portlet = "EXPRESS_" + portlet.trim();
                } else {
                    portlet = portlet.trim();
                }
                JoviLog.debug("ExpressNewTemplate", "getExpressData: expressId = " + portlet + ", iCardBean key=" + iCardBean.getKey());
                if (TextUtils.equals(iCardBean.getKey(), portlet)) {
                    resultList.add(iCardBean);
                    break;
                }
            }
        }
        JoviLog.debug("ExpressNewTemplate", "showlist size : " + resultList.size() + " expressIdList size is : " + expressIdList.size());
        return resultList;
    }

    /**
     * Drops the first and last characters (the brackets) and splits on commas. For example, "[1,
     * 2]" gives "1" and " 2", and getExpressCards trims the spaces later. "[]" gives a list with
     * one empty string. A string shorter than two characters makes substring throw.
     */
    public final List<String> parseExpressIds(ExpressSkillParams expressSkillParams) {
        String tmpExpressId = expressSkillParams.getUiParams().getExpressIdList();
        String[] idsArray = tmpExpressId.substring(1, tmpExpressId.length() - 1).split(",");
        List<String> expressIdList = new ArrayList<>(idsArray.length);
        Collections.addAll(expressIdList, idsArray);
        return expressIdList;
    }

    /**
     * Builds the title part of the fixed template. The title is the status, the sub content is
     * "company | description", and the button text is the all-express string.
     */
    public final Bundle buildTitleBundle() {
        ExpressCardInfo selectedCard = this.cardInfo;
        String totalTitle = selectedCard.status;
        // For example, company A and description B give "A | B". getLogisticsDesc is called twice
        // with the same input.
        String totalContent = (selectedCard.company + " | ") + getLogisticsDesc(selectedCard);
        String description = getLogisticsDesc(selectedCard);
        boolean isDescriptionEmpty = description == null || description.trim().isEmpty();
        JoviLog.debug("ExpressNewTemplate", "isDescEmpty:" + isDescriptionEmpty);
        // As in assembleCardContent, rejected parcels and empty descriptions fall back to the mail
        // number, giving for example "A | 123".
        if (this.isRejected || isDescriptionEmpty) {
            totalContent = selectedCard.company + " | " + selectedCard.mailNo;
        }
        String subTitle = this.context.getString(R.string.all_express);
        Bundle obrivik = new Bundle();
        obrivik.putCharSequence("lv.service.card.title", totalTitle);
        obrivik.putCharSequence("lv.service.card.btn.sub.content", totalContent);
        obrivik.putCharSequence("lv.service.card.btn.content", subTitle);
        // The icon comes from the local widget drawables with rounded corners, the same resources
        // that assembleCardContent uses.
        obrivik.putBundle("lv.service.card.icon", ImageDataBuilder.createDrawableDataWithRadius("com.vivo.assistant", "ic_express_widget", "ic_express_widget", "ic_express_widget_min", null, true));
        return obrivik;
    }

    /**
     * Picks the description in this order of priority: cabinetName, then the cabinet position,
     * then the first logistics entry's desc, then currentCity. If all are empty it returns that
     * desc, which is "" when there is no history and may be null when the entry's desc is null.
     */
    public final String getLogisticsDesc(ExpressCardInfo expressInfo) {
        String details = "";
        ArrayList<ExpressHistory> history = expressInfo.logisticsList;
        if (history != null && history.size() > 0) {
            // Only the first entry of the logistics list is looked at.
            details = expressInfo.logisticsList.get(0).desc;
        }
        if (!TextUtils.isEmpty(expressInfo.cabinetName)) {
            JoviLog.debug("ExpressNewTemplate", "getLogisticsDetails:cabinetName");
            return expressInfo.cabinetName;
        } else if (expressInfo.expressPackageDyn == null || TextUtils.isEmpty(expressInfo.expressPackageDyn.getCabinetPosition())) {
            if (!TextUtils.isEmpty(details)) {
                JoviLog.debug("ExpressNewTemplate", "getLogisticsDetails:desc");
                return details;
            } else if (TextUtils.isEmpty(expressInfo.currentCity)) {
                return details;
            } else {
                JoviLog.debug("ExpressNewTemplate", "getLogisticsDetails:currentCity");
                return expressInfo.currentCity;
            }
        } else {
            JoviLog.debug("ExpressNewTemplate", "getLogisticsDetails:getCabinetPosition");
            return expressInfo.expressPackageDyn.getCabinetPosition();
        }
    }

    /**
     * Walks the cards from last to first, so the latest entry that qualifies wins. For any aieId
     * other than "100115", the first card found with a delivering, agent-sign or sign status is
     * chosen. For "100115", the first card is taken unless it is rejected or returned and was
     * updated 15 minutes (900000 ms) or more ago. isRejected starts false and, for "100115", ends
     * up describing the last card examined. If no card qualifies, cardInfo is null and detailUrl
     * is left as it was.
     */
    public void updateSelectedCard(ArrayList<ExpressCardBean> cards, String aieId) {
        // Resetting both fields makes sure a selection left over from an earlier call on the
        // singleton is never reused.
        this.cardInfo = null;
        this.isRejected = false;
        int size = cards.size();
        for (int i = 1; i <= size; i++) {
            // With i from 1 to size, the index size - i visits the cards from last to first.
            ExpressCardInfo expressCardInfo = cards.get(cards.size() - i).getExpressCardInfo();
            boolean z = false;
            String status = expressCardInfo.status;
            if (!isTemp22(aieId)) {
                if (isValidStatus(status)) {
                    this.cardInfo = expressCardInfo;
                    break;
                }
            } else {
                long updateTime = expressCardInfo.updateTime;
                long timeError = Math.abs(System.currentTimeMillis() - updateTime);
                if (TextUtils.equals(status, this.context.getString(R.string.express_status_reject)) || TextUtils.equals(status, this.context.getString(R.string.express_status_returned))) {
                    z = true;
                }
                this.isRejected = z;
                // rejected or returned parcels are only shown within 15 minutes of their last update
                if (!this.isRejected || timeError < 900000) {
                    this.cardInfo = expressCardInfo;
                    break;
                }
            }
        }
        if (this.cardInfo == null) {
            return;
        }
        // expressid comes from the last card in the list. That is the selected card only when the
        // first card examined qualified.
        int id = cards.get(cards.size() - 1).getId();
        String secretKey = "";
        // secretKey stays empty when there is no dynamic package data or its key is empty.
        if (!(this.cardInfo.expressPackageDyn == null || TextUtils.isEmpty(this.cardInfo.expressPackageDyn.getSecretKey()))) {
            secretKey = this.cardInfo.expressPackageDyn.getSecretKey();
        }
        // Values are concatenated without encoding, so a null cpCode, mobile or data source shows
        // up as the text "null".
        this.detailUrl = "assistant://vivo.com/guide?from=obrivik&to=expressdetail&cpcode=" + this.cardInfo.cpCode + "&mailno=" + this.cardInfo.mailNo + "&datasource=" + this.cardInfo.dataSource + "&expressid=" + id + "&mobile=" + this.cardInfo.mobile + "&secretKey=" + secretKey;
    }

    /**
     * Returns false for null params or null UI params, so it can be called before validation.
     */
    public final boolean isNearCabinetScene(ExpressSkillParams expressSkillParams) {
        if (expressSkillParams == null || expressSkillParams.getUiParams() == null) {
            return false;
        }
        return TextUtils.equals(expressSkillParams.getUiParams().getCardId(), "NEAR_CABINET_SCENE");
    }

    /**
     * Requires non-null params, non-null UI params, a non-empty cardId and a non-null express id
     * string. The format of that string is not checked here, and parseExpressIds expects brackets.
     */
    public final boolean isSkillParamsValid(ExpressSkillParams skillParams) {
        if (skillParams == null) {
            JoviLog.debug("ExpressNewTemplate", "isSkillParamsValid serviceInfoV5 is null");
            return false;
        } else if (skillParams.getUiParams() == null) {
            JoviLog.debug("ExpressNewTemplate", "isSkillParamsValid getUiParams is null");
            return false;
        } else {
            ExpressSkillParams.UiParams ui = skillParams.getUiParams();
            if (TextUtils.isEmpty(ui.getCardId())) {
                JoviLog.debug("ExpressNewTemplate", "isSkillParamsValid cardId is null");
                return false;
            } else if (ui.getExpressIdList() != null) {
                return true;
            } else {
                JoviLog.debug("ExpressNewTemplate", "isSkillParamsValid expresslist is null");
                return false;
            }
        }
    }

    /**
     * Returns true only for an agent-signed parcel that is either a FengChao pickup or supports
     * nearby scan pickup. It also sets nearCabinetScene, isFengChao and showNearBy, and it
     * dereferences cardInfo, so it must run after a non-null selection.
     */
    public boolean resolveShowState(ExpressSkillParams expressSkillParams) {
        this.nearCabinetScene = isNearCabinetScene(expressSkillParams);
        boolean show = false;
        this.isFengChao = !TextUtils.isEmpty(this.cardInfo.mobile) && this.cardInfo.lastStatusFengChao() && TextUtils.equals(this.context.getString(R.string.express_status_agent_sign), this.cardInfo.status);
        show = this.isFengChao;
        ExpressPackageDyn dyn = this.cardInfo.expressPackageDyn;
        // When there is no dynamic package data or station info, showNearBy is not reassigned and
        // keeps its value from the last call on the singleton.
        if (!(dyn == null || dyn.getStdStationInfo() == null)) {
            // Boolean.parseBoolean is true only for "true" in any letter case; null or any other
            // text gives false.
            this.showNearBy = PackageUtils2.isAppInstalled(this.context, "com.cainiao.wireless") && Boolean.parseBoolean(dyn.getStdStationInfo().getSupportScanPickup());
            if (this.isFengChao || this.showNearBy) {
                show = true;
            }
        }
        JoviLog.debug("ExpressNewTemplate", "isShowNearBy:" + this.showNearBy + ",isFengChao:" + this.isFengChao);
        // Even when FengChao or nearby is true, any status other than agent-sign hides the
        // function.
        if (TextUtils.equals(this.cardInfo.status, this.context.getString(R.string.express_status_agent_sign))) {
            return show;
        }
        JoviLog.debug("ExpressNewTemplate", "singleExpressDetail: not AGENT_SIGN");
        return false;
    }

    /**
     * Appends a setLayoutGravity call for viewId and returns the same array. A JSON error is
     * logged and the array is returned without that entry.
     */
    public final JSONArray addCenteredLayoutFunction(JSONArray functionArray, String viewId) {
        try {
            JSONObject functionObject = new JSONObject();
            functionObject.put("id", viewId);
            functionObject.put("function", "setLayoutGravity");
            JSONArray valueArray = new JSONArray();
            JSONObject value1 = new JSONObject();
            value1.put("primitive", "java.lang.Integer");
            // 17 is Gravity.CENTER
            value1.put("value", 17);
            valueArray.put(value1);
            functionObject.put("args", valueArray);
            functionArray.put(functionObject);
        } catch (Exception e) {
            JoviLog.error("ExpressNewTemplate", "setMixtextViewCenter error, " + e.getMessage());
        }
        return functionArray;
    }

    /**
     * Needs cardInfo and detailUrl to be set by updateSelectedCard before it is called.
     */
    public Bundle wrapFixedTemplate(ArrayList<ExpressCardBean> cards) {
        JoviLog.debug("ExpressNewTemplate", "wrapperFixedButlerTemp size");
        return ObrivikCardBundle.buildCardWithData(100, 1, buildTitleBundle(), wrapperFixedClickBundle());
    }

    /**
     * Creates two deep links in the app's own package: the all-express list with parm=EXPRESS, and
     * the selected parcel's detailUrl. They are passed to buildClickEventBundle in that order.
     */
    public Bundle wrapperFixedClickBundle() {
        Bundle cardClick = ClickDataBuilder.createDeeplink(this.detailUrl, this.context.getPackageName(), true, false);
        return ObrivikCardBundle.buildClickEventBundle(ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?&to=allexpress&from=suggestwidget&parm=EXPRESS", this.context.getPackageName(), true, false), cardClick);
    }

    /**
     * Steps run in a fixed order: context, parameter check, card lookup, card selection, show
     * state, then the template. Each later step reads fields set by an earlier one. Returns null
     * for invalid params, no matching cards, no card updateSelectedCard can show, or a failure
     * while building the JSON.
     */
    public Bundle wrapperSuggestionTemp(Context ctx, String aieId, String skillParams, CombWdBean data) {
        JoviLog.debug("ExpressNewTemplate", "aieId: " + aieId + ", data.sceneType: " + data.sceneType + "skillParams:" + skillParams);
        // The shared context field always comes from the registry. The ctx argument is only used
        // to parse the layout.
        this.context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        this.cardBeans.put(data.sceneType, data);
        LvExecuteResult result = new LvExecuteResult();
        // Passing the result straight to isSkillParamsValid covers a null result from the JSON
        // parse.
        ExpressSkillParams expressSkillParams = GsonTool.fromJson(skillParams, ExpressSkillParams.class);
        if (!isSkillParamsValid(expressSkillParams)) {
            JoviLog.debug("ExpressNewTemplate", "wrapperSuggestionTemp expressSkillParams is null");
            result.update(607, "skill params is invalid");
            return null;
        }
        ArrayList<ExpressCardBean> cards = getExpressCards(parseExpressIds(expressSkillParams));
        if (cards.isEmpty()) {
            JoviLog.debug("ExpressNewTemplate", "wrapperSuggestionTemp expressData size is 0");
            result.update(700, "express data is empty");
            return null;
        }
        updateSelectedCard(cards, aieId);
        if (this.cardInfo == null) {
            return null;
        }
        // Must come after updateSelectedCard, because resolveShowState and all the assemble
        // methods read the selected cardInfo.
        this.showFunc = resolveShowState(expressSkillParams);
        // "100115" gets the fixed bundle and skips the JSON layout entirely.
        if (isTemp22(aieId)) {
            return wrapFixedTemplate(cards);
        }
        Bundle ret = new Bundle();
        try {
            // The layout resource is parsed into JSON and embedded as layoutProtocol, next to the
            // data the assemble methods add.
            JSONObject layout = VCardInflater.parseLayout(ctx, R.layout.express_42_layout);
            JSONObject cardData = new JSONObject();
            cardData.put("cardId", aieId);
            cardData.put("protocolVersion", 1);
            cardData.put("layoutProtocol", layout);
            // Each assemble method writes its own key and catches its own errors. A failure in one
            // of them leaves that key out, but the bundle is still returned.
            assembleCardContent(cardData, cards);
            assembleClickData(cardData, cards);
            assembleFunctionData(cardData);
            ret.putString("cardId", aieId);
            // The whole card is passed as one JSON string under cardData, with cardId repeated
            // outside it.
            ret.putString("cardData", cardData.toString());
            JoviLog.debug("ExpressNewTemplate", "express whole card data assembled, cardId: " + aieId);
            return ret;
        } catch (Exception e) {
            JoviLog.error("ExpressNewTemplate", "wrapper express card fail:" + e.getMessage());
            return null;
        }
    }
}
