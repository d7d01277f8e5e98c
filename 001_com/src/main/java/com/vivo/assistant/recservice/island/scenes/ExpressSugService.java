/*
 * Turns an island suggestion for nearby parcels into a capsule notification and routes taps to the
 * right parcel page. fill parses uiParams, loads the matching parcel records through
 * IExpressContextInterface into mExpressData, and sets the icon and capsule text. It must run
 * before convert, which builds the notification from that state. click reads the same list and
 * picks a destination: the in-app parcel list, or a chain of external apps ending in a web page.
 * Each successful jump reports clickJumpStatus with hashed parcel details and then cancels the
 * island.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.recservice.island.bean.IslandExpress;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.recservice.island.utils.SuggestIslandReport;

import app.service2.SdkServiceRegistry;
import app.log3.ActivityTransitions;
import app.log3.CryptoUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import app.util4.SymbolUtils;
import app.notification2.NotificationData;
import app.notification3.NotificationFactory;
import island.IslandBundleCreator;
import notification3.NotificationItem;
import notify.model.CardItem;
import notify.model.NotifyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 快递滑顶类
 */
public class ExpressSugService extends IslandServiceBean {
    private static final String TAG = "ExpressSugService";

    private static final Gson gson = new Gson();

    public static final String CPCODE_CN = "VIVO_CN";
    public static final String CPCODE_HIVE_BOX = "VIVO_HB";

    /**
     * Application context taken from the SDK registry at construction and used for resources and
     * starting activities.
     */
    private Context mContext;
    private Icon icon;
    private String capsuleContent;
    private String clickJumpStatus;
    public static final String AI_NOTIFICATION_KEY = "ai_notification_key";
    /**
     * Parcels resolved by fill, in request order; read by convert, click and every jump and report
     * method.
     */
    private ArrayList<IslandExpress> mExpressData;

    public ExpressSugService(String type, String uniqueId, String sourceApp, String packageName,
        long issueTime, int expireTime, String requestId, int priority, String serviceId,
        String uiParams, String extraInfo, String title, long businessIssueTime) {
        super(type, uniqueId, sourceApp, packageName,
            issueTime, expireTime, requestId, priority,
            serviceId, uiParams, extraInfo, title, businessIssueTime);
        // Holds the application context, not a caller context, so later jumps need
        // FLAG_ACTIVITY_NEW_TASK.
        mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }

    private void cancelIsland(boolean isClicked) {
        LogUtils.debug(TAG, "cancelIsland");
        // Cancels through the manager singleton, which is obtained with the application context;
        // the isClicked argument is not read.
        IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).cancelService();
    }

    /**
     * Chooses the capsule title from the station brand codes; a null code counts as "" when
     * grouping.
     */
    private String getCapsuleContent() {
        if (mExpressData == null || mExpressData.isEmpty()) {
            return mContext.getString(R.string.nearby_express_n_cainiao);
        }
        // For example, codes A, B, A form two groups and give "A,B"; codes A, A give "A"; three
        // distinct codes fall back to the generic string.
        Map<String, List<IslandExpress>> groupedByAge = mExpressData.stream()
            .collect(Collectors.groupingBy(e -> Objects.toString(e.getStationBrandCode(), "")));
        if (groupedByAge.size() > 2) {
            return mContext.getString(R.string.nearby_express_n_cainiao);
        } else if (groupedByAge.size() == 2) {
            return mExpressData.stream()
                .map(IslandExpress::getStationBrandCode)
                .distinct()
                .collect(Collectors.joining(","));
        } else {
            return mExpressData.get(0).getStationBrandCode();
        }
    }

    @Override
    public void fill(ServiceFillCallback serviceFillCallback) {
        // Fills icon and capsuleContent from the parsed uiParams; invalid parameters or an empty
        // result return before the callback, so no success is signalled.
        LogUtils.debug(TAG, "serviceId : " + serviceId + ",uiParams:" + uiParams);
        try {
            UiParams expressSkillParams = GsonTool.fromJson(uiParams, UiParams.class);
            LogUtils.debug(TAG, "wrapperSuggestionTemp expressSkillParams" + ":" + expressSkillParams);
            if (!isSkillParamsValid(expressSkillParams)) {
                LogUtils.debug(TAG, "wrapperSuggestionTemp expressSkillParams" + " is null");
                return;
            }
            // getExpressData always returns a list, so only an empty list stops the flow here.
            mExpressData = getExpressData(getExpressIdList(expressSkillParams));
            if (mExpressData != null && mExpressData.isEmpty()) {
                LogUtils.debug(TAG, "wrapperSuggestionTemp" + " expressData size is 0");
                return;
            }
        } catch (Exception e) {
            // A parsing or lookup exception is only logged; execution still reaches the switch and
            // the success callback with whatever mExpressData holds.
            LogUtils.error(TAG, "fill e" + ":" + e);
        }
        // Only these two service ids set the icon and capsule text; any other id leaves both as
        // they were, and convert uses them unchanged.
        switch (serviceId) {
            case "100115":
            case "100116":
                int viewId = R.drawable.express_island_icon;
                int color = Color.parseColor("#FFA629");
                icon = SymbolUtils.createSymbolIcon(mContext, 1050940, color, 16, 500, viewId,20,20,1040164393);
                capsuleContent = mContext.getString(R.string.nearby_express_capsuleContent);
                break;
        }
        if (serviceFillCallback != null) {
            serviceFillCallback.callbackSuccess();
        }
    }

    /**
     * Serializes each non-null parcel into a JSON array of string maps for reporting; an empty or
     * missing list gives "".
     */
    private String getExtraInfo(boolean reportExpressInfo,String deeplink) {
        if (mExpressData == null || mExpressData.isEmpty()) {
            return "";
        }
        List<Map<String, String>> expressInfoList = new ArrayList<>();
        for (IslandExpress island : mExpressData) {
            if (island != null) {
                Map<String, String> expressInfo = new HashMap<>();
                expressInfo.put("cardId", island.getCardId());
                expressInfo.put("cpCode", island.getCpCode());
                expressInfo.put("dataSource", island.getDataSource());
                // The station name, mail number and station coordinates are not reported as raw
                // values but passed through CryptoUtils.sha256.
                expressInfo.put("stationName", CryptoUtils.sha256(island.getStationName()));
                expressInfo.put("mailNo", CryptoUtils.sha256(island.getMailNo()));
                // Click reports pass true and record the jump target; convert passes false and
                // records the coordinates instead.
                if(reportExpressInfo){
                    expressInfo.put("jumpTo", deeplink);
                    LogUtils.debug(TAG, "getExtraInfo: " + "cardId = " + island.getCardId() + ", jumpTo = "+ deeplink);
                } else {
                    expressInfo.put("stationCoord", CryptoUtils.sha256(island.getStationCoord()));
                    LogUtils.debug(TAG, "getExtraInfo: " + "cardId = " + island.getCardId());
                }
                expressInfoList.add(expressInfo);
            }
        }
        return gson.toJson(expressInfoList);
    }

    /**
     * Builds lookup keys from the numeric ids, so [12, 7] becomes ["EXPRESS_12", "EXPRESS_7"]; a
     * null list gives an empty result.
     */
    private List<String> getExpressIdList(UiParams expressSkillParams) {
        List<String> expressIdList = new ArrayList<>();
        List<Integer> list = expressSkillParams.getList();
        if (list == null) {
            return expressIdList;
        }
        for (Integer id : list) {
            expressIdList.add("EXPRESS_" + id);
        }
        return expressIdList;
    }

    /**
     * For each requested id, scans the returned JSON records in order and keeps the first record
     * whose cardId equals the trimmed id. The result follows the request order, skips ids with no
     * match, and repeats an entry when an id is repeated. Each record may be parsed once per id.
     */
    private synchronized ArrayList<IslandExpress> getExpressData(List<String> expressIdList) {
        ArrayList<IslandExpress> showlist = new ArrayList();
        IExpressContextInterface contextInterface = (IExpressContextInterface) ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class);
        List<String> logData = contextInterface.getCardListById(expressIdList);
        for (String id : expressIdList) {
            for (String value : logData) {
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                IslandExpress ex = GsonTool.fromJson(value, IslandExpress.class);
                if (ex == null || !TextUtils.equals(ex.getCardId(), id.trim())) {
                    continue;
                }
                showlist.add(ex);
                break;
            }
        }
        LogUtils.debug(TAG, "showlist size : " + showlist.size() + " expressIdList size is : " + expressIdList.size());
        return showlist;
    }

    /**
     * Requires a parsed object with a non-empty cardId and a non-null expressIdList string; the
     * content of that string is not checked here.
     */
    private boolean isSkillParamsValid(UiParams serviceInfoV5) {
        if (serviceInfoV5 == null) {
            LogUtils.debug(TAG, "isSkillParamsValid serviceInfoV5 is null");
            return false;
        }
        if (TextUtils.isEmpty(serviceInfoV5.getCardId())) {
            LogUtils.debug(TAG, "isSkillParamsValid cardId is null");
            return false;
        }
        if (serviceInfoV5.getExpressIdList() == null) {
            LogUtils.debug(TAG, "isSkillParamsValid expresslist is null");
            return false;
        }
        return true;
    }

    /**
     * 岛区被点击;
     */
    @Override
    public void click() {
        // An empty or missing parcel list and a mix of data sources both go to the full parcel
        // list. Only a single source equal to CPCODE_CN tries the external apps.
        super.click();
        LogUtils.debug(TAG, "click");
        if (mExpressData == null || mExpressData.isEmpty()) {
            LogUtils.debug(TAG, "click mExpressData is null");
            jumpToAllExpress();
            return;
        }
        // The groups here are keyed by data source, not by age; only the number of groups is used.
        Map<String, List<IslandExpress>> groupedByAge = mExpressData.stream()
            .collect(Collectors.groupingBy(IslandExpress::getDataSource));
        if (groupedByAge.size() == 1) {   // 查询到的快递都来自同一个数据源
            LogUtils.debug(TAG, "click groupedByAge.size() == 1");
            String dataSource = mExpressData.get(0).getDataSource();
            LogUtils.debug(TAG, "click dataSource = " + dataSource);
            switch(dataSource) {
                case CPCODE_CN:
                    jumpToCaiNiaoDetail(mContext);
                    break;
                default:
                    jumpToAllExpress();
                    break;
            }
        } else {    // 非同一个NC 跳到全部快递
            jumpToAllExpress();
        }
    }

    /**
     * Opens the assistant's own parcel activity by explicit class name.
     */
    public void jumpToAllExpress() {
        LogUtils.debug(TAG, "jumpToAllExpress");
        Intent intent = new Intent();
        intent.setClassName("com.vivo.assistant", "com.vivo.assistant.express.ui.ExpressActivity");
        intent.setPackage("com.vivo.assistant");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With exactly one parcel, its cardId is passed so the target can identify that parcel.
        if (mExpressData != null && mExpressData.size() == 1) {
            intent.putExtra(AI_NOTIFICATION_KEY, mExpressData.get(0).getCardId());
        }
        try {
            // Reporting and cancelling happen only after startActivity returns; if it throws, the
            // exception is logged and the island stays.
            mContext.startActivity(intent);
            clickJumpStatus = "allExpress";
            SuggestIslandReport.reportIslandOp(this, mContext.getString(R.string.express_nearby_island), clickJumpStatus,
                    "deeplink",getExtraInfo(true,"allExpress"));
            cancelIsland(true);
        } catch (Exception e) {
            LogUtils.error(TAG, "jumpToAllExpress e:" + e);
        }
    }

    /**
     * Tries destinations in order and stops at the first that resolves. The Cainiao app opens a
     * station page for one station name and its home page for several, then Alipay, then Taobao.
     * Last comes a web page when there is exactly one parcel, otherwise the full parcel list.
     */
    public void jumpToCaiNiaoDetail(Context context) {
        LogUtils.debug(TAG, "jumpToCaiNiaoDetail");
        if (mExpressData == null || mExpressData.isEmpty()) {
            jumpToAllExpress();
            return;
        }
        Map<String, List<IslandExpress>> groupedByAge = mExpressData.stream()
                .collect(Collectors.groupingBy(IslandExpress::getStationName));
        String url = null;
        if (groupedByAge.size() == 1) {
            LogUtils.debug(TAG, "jumpToCaiNiaoDetail, only one station");
            // clickJumpStatus is set before each startApp attempt because startApp reports
            // whatever value it holds at that moment.
            clickJumpStatus = "cainiao_stationpage";
            url = "cainiao://startapp/pickup_page_native?entrance=YOUR_ENTRANCE_ID";
        } else if (groupedByAge.size() > 1) {
            clickJumpStatus = "cainiao_homepage";
            url = "cainiao://startapp/startapp/home_page";
        }
        if (startApp(context, url, "com.cainiao.wireless")) {
            return;
        }
        clickJumpStatus = "alipay";
        LogUtils.error(TAG, "!startApp(context, url, dataReport, ExpressConstant.APP_NAME_CAINIAO)");
        url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&chInfo=YOUR_CHANNEL_ID&sceneCode=KF_CHANGSHANG&shareUserId=YOUR_SHARE_USER_ID&partnerId=YOUR_CHANNEL_ID&pikshemo=YES&query=from%3DYOUR_SOURCE_TAG";
        if (startApp(context, url, "com.eg.android.AlipayGphone")) {
            return;
        }
        LogUtils.error(TAG, "!startApp(context, url, dataReport, PackageNames.ALIPAY_PKG_NAME)");
        clickJumpStatus = "taobao";
        url = "tbopen://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5&h5Url=https://m.duanqu.com?_ariver_appid%3DYOUR_ARIVER_APP_ID%26query%3Dfrom%253DYOUR_SOURCE_TAG";
        if (startApp(context, url, "com.taobao.taobao")) {
            return;
        } else {
            LogUtils.error(TAG, "startAppWithDisclaimerDialog");
        }
        if (mExpressData.size() == 1) {
            IslandExpress pack = mExpressData.get(0);
            // The web fallback embeds that parcel's mail number, carrier code and secret key as
            // query parameters.
            String url2 = "https://page.cainiao.com/guoguo/app-myexpress-taobao/ld.html?mailNo=" + pack.getMailNo() + "&cpCode=" + pack.getCpCode() + "&from=YOUR_PARTNER_CODE&secretKey=" + pack.getSecretKey();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // The status is updated only after the activity starts, so a failed start leaves
                // "taobao" as the last value; the failure is only passed to getStackTraceString.
                clickJumpStatus = "cainiao_H5";
                SuggestIslandReport.reportIslandOp(this, mContext.getString(R.string.express_nearby_island), clickJumpStatus,
                        "deeplink",getExtraInfo(true,url2));
                ActivityTransitions.overrideOpenAnimation(context);
                cancelIsland(true);
            } catch (Exception e) {
                LogUtils.getStackTraceString(e);
            }
        } else {
            jumpToAllExpress();
        }
    }

    /**
     * Returns false without starting anything when no activity resolves the URI, which lets the
     * caller try the next destination. On success it also reports the URL as the jump target and
     * cancels the island.
     */
    private boolean startApp(Context context, String url, String pkgName) {
        boolean useDeeplink = true;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // CLEAR_TASK together with NEW_TASK clears any existing task of the target app before the
        // activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            useDeeplink = false;
        }
        if (useDeeplink) {
            context.startActivity(intent);
            ActivityTransitions.overrideOpenAnimation(context);
            SuggestIslandReport.reportIslandOp(this, mContext.getString(R.string.express_nearby_island), clickJumpStatus, "deeplink",getExtraInfo(true,url));
            cancelIsland(true);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 岛区数据映射;
     */
    @Override
    public NotificationInfo convert(int dataType, int jumpType, Object cardData) {
        // Uses icon and capsuleContent set by fill; the title is recomputed from mExpressData on
        // each call.
        CardItem cardItem = new CardItem();
        cardItem.setPriority(0);
        cardItem.setEnabled(true);
        NotifyInfo noticeInfo = new NotifyInfo();
        noticeInfo.setBadge(type);
        noticeInfo.setTimeout(1);
        // Tapping the notice and its action both route through a click intent keyed by uniqueId,
        // which leads back to click().
        PendingIntent clickPendingIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);
        noticeInfo.setContentIntent(clickPendingIntent);
        noticeInfo.setKind(1);
        NotificationItem category = new NotificationItem();
        category.setIcon(icon);
        category.setTitle(getCapsuleContent());
        noticeInfo.setCategory(category);
        noticeInfo.setBadgeCount(6);
        NotificationData action = new NotificationData();
        // White, 10dp styling is applied over the whole capsule string.
        SpannableString text = new SpannableString(capsuleContent);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffffffff);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(10, true);
        text.setSpan(colorSpan, 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(span, 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        action.setText(text);
        action.setFlags(mContext.getColor(R.color.island_Capsule_background_color));
        LogUtils.debug(TAG, "capsuleContent=" + capsuleContent);
        action.setContentIntent(clickPendingIntent);
        // The subtitle carries event data plus parcel details with hashed coordinates and no jump
        // target.
        String subtitle = IslandUtils.getIslandEventInfoWithExtra(this, sourceApp,
            packageName, requestId, getExtraInfo(false,""));
        noticeInfo.setAction(action);
        noticeInfo.setSubtitle(subtitle);
        noticeInfo.setPinned(true);
        noticeInfo.setDismissible(false);
        noticeInfo.setLegacyTitle("express");
        noticeInfo.setBody(serviceId);
        noticeInfo.setColor(5);
        cardItem.setNotice(noticeInfo);
        NotificationInfo notifyInfo = NotificationFactory.buildNotificationWithExtras("RECV_ISLAND", "", "",
                IslandBundleCreator.createIslandItem(cardItem));
        // The outer notification gets its own click and delete intents for the same uniqueId,
        // built separately from the one set on the notice.
        notifyInfo.mContentIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).makeClickPendingIntent(uniqueId);
        notifyInfo.mDeleteIntent = IslandRecviceNtManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())
            .makeDeletePendingIntent(uniqueId);
        return notifyInfo;
    }

    @Keep
    public static class UiParams {
        private List<Integer> list;
        private String cardId;
        private String expressIdList;
        public List<Integer> getList() {
            // Each call re-parses expressIdList and overwrites list, so a value given to setList
            // is replaced on the next getList.
            list = GsonTool.fromJsonType(expressIdList, new TypeToken<List<Integer>>(){}.getType());
            LogUtils.debug(TAG, "list : " + list);
            return list;
        }
        public String getCardId() {
            return this.cardId;
        }

        public String getExpressIdList() {
            return this.expressIdList;
        }

        public void setList(List<Integer> list) {
            this.list = list;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setExpressIdList(String expressIdList) {
            this.expressIdList = expressIdList;
        }
    }
}
