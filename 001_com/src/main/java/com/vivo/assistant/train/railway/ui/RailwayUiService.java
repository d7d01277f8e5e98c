/*
 * Drives the railway cards shown by the card framework. A CardWrapper built in the constructor
 * ties the framework to RailwayCardAdapter and handles two clicks, delete and open trip details.
 * It also handles refresh when font or corner settings change. createRailwayCard is the main
 * entry: it stores the incoming widget list, drops cards whose railway id is no longer wanted,
 * updates cards that already exist, creates the rest, then donates trip data. Cards are always
 * read through the same getCards(1, 2, "RAILWAY") query and changed only through cardWrapper
 * notifications.
 */
package com.vivo.assistant.train.railway.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.train.TrainDonateDataHelper;

import train.sdk.api.BusinessCallback;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.MMOpenApiCaller;
import com.vivo.assistant.train.R;
import com.vivo.assistant.train.railway.storage.IRailwayStorage;
import com.vivo.assistant.train.suggestion.RailwayDonateDataHelper;
import com.vivo.assistant.vbs.beans.scene.train.protocol.DistinctTrainInfo;
import com.vivo.assistant.vbs.beans.scene.train.protocol.RailwayBean;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log3.ThemeIconUtils;
import app.log3.DensityUtils2;
import app.log3.JoviLog;

import app.train.ticket.TrainDataManager;

import account.AccountManager2;

import railway.RailwaySdk;

import telvavia.CardManagerImpl;

import railway.event.RailwayDefaultEvent;

import app.railway.widget.RailwayWidgetCard;

import train.report.TrainDataReport;

import app.railway.controller.RailwayController;

import locator.ServiceLocator;

public class RailwayUiService implements IRailwayUIService {
    /**
     * Held only for callers of setRailwayCallback and getRailwayCallback.
     */
    public BusinessCallback railwayCallback;
    /**
     * Last font and fillet levels seen by onRefresh. A refresh event goes out only when either
     * differs from the current system value, after which both are overwritten.
     */
    public int fontLevel = 3;
    public int filletLevel = 1;
    /**
     * Application context resolved once at construction from the SDK registry; used for package
     * checks, launches, toasts, donation and controller queries.
     */
    public Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    public Handler handler;
    public CardWrapper cardWrapper;

    public RailwayUiService() {
        JoviLog.debug("RailwayUiService", "RailwayUiService");
        // Bound to the looper of a business handler thread generated under these names, so work
        // posted to it runs off the main thread.
        this.handler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.flight", "travelHandler").getLooper());
        // The anonymous AbsCard is the framework's callback surface: it names the module, maps
        // card types to the adapter, and reacts to clicks and refresh.
        this.cardWrapper = new CardWrapper(new AbsCard(){

            @Override
            public int getMaxViewType() {
                return 1000;
            }

            @Override
            public String getModuleName() {
                return "com.vivo.asssistant.train.railway";
            }

            @Override
            public String getCardAdapterClassName(int arg1) {
                // The argument is ignored; all railway card types share one adapter class.
                return RailwayCardAdapter.class.getName();
            }

            @Override
            public boolean onClick(int cardType, int layoutId, Serializable serializable, Bundle extra) {
                JoviLog.debug("RailwayUiService", "onClick cardType:" + cardType + " clickId:" + layoutId);
                // layoutId picks the action: -3000 deletes a card, 1000 opens trip details, and
                // anything else returns true without doing anything.
                switch(layoutId) {
                    case -3000: {
                        // The card to delete comes in the extras under key_card_info; when it is
                        // absent the click returns false.
                        ICardBean iCardBean = ((ICardBean) extra.getParcelable("key_card_info"));
                        if (iCardBean == null) {
                            JoviLog.verbose("RailwayUiService", "delete card isn\'t exist");
                            return false;
                        }
                        // Removal runs in order: SDK data by railway id, the train manager's
                        // record, then the cached view in storage. False comes back if storage is
                        // missing or its removal fails, after the first two steps have already
                        // run.
                        RailwaySdk.deleteData(iCardBean.getString("railway_card_id"));
                        TrainDataManager.getInstance().deleteOldTrainExist(iCardBean);
                        IRailwayStorage storage = (IRailwayStorage) ServiceLocator.getInstance().getService(IRailwayStorage.class);
                        if (storage == null) {
                            JoviLog.verbose("RailwayUiService", "storage is null");
                            return false;
                        }
                        if (!storage.removeRailwayViewById(iCardBean.getString("railway_card_id"))) {
                            JoviLog.verbose("RailwayUiService", "cache remove fail");
                            return false;
                        }
                        return true;
                    }
                    case 1000: {
                        String travelId;
                        boolean isInstall;
                        // With no extras the click is only logged and still returns true.
                        if (extra == null) {
                            JoviLog.debug("RailwayUiService", "onClick bundle is null ");
                        } else {
                            travelId = extra.getString("travelId");
                            // travelId arrives Base64-encoded; a value that is not valid Base64
                            // makes the decoder throw IllegalArgumentException, which nothing here
                            // catches.
                            String decodeId = RailwayUiService.this.decodeBase64(travelId);
                            if (TextUtils.isEmpty(decodeId)) {
                                JoviLog.debug("RailwayUiService", "onClick travelId is empty ");
                                return true;
                            }
                            // Targets are tried in order: a mini program launched through the
                            // first checked package, else the detail page of the railway app
                            // package. When neither package is installed, the
                            // railway_install_weixin_toast message is shown instead.
                            isInstall = PackageRecord.isPackageInstalled(RailwayUiService.this.context, "com.tencent.mm");
                            if (isInstall) {
                                try {
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("onClick jump weixin environment:").append(ComponentUtils.debugEnabled);
                                    JoviLog.debug("RailwayUiService", builder1.toString());
                                    String args = AccountManager2.getInstance().getEncodedOpenId();
                                    // The path carries the decoded travel id and the account's
                                    // encoded open id as query parameters, e.g.
                                    // index?travelId=T1&openId=O1&manufacturerChannelId=100009166&sourceType=detail.
                                    String jumpUrl = new StringBuilder().append("packages/travel/pages/travel/travel-detail/index").append("?travelId=").append(decodeId).append("&openId=").append(args).append("&manufacturerChannelId=100009166&sourceType=detail").toString();
                                    MMOpenApiCaller.launchWxMiniProgram(RailwayUiService.this.context, "YOUR_WX_APP_ID", "YOUR_MINI_PROGRAM_ID", jumpUrl, "", null);
                                } catch (Exception e1) {
                                    // A failed launch is only logged; this branch has no second
                                    // target.
                                    JoviLog.error("RailwayUiService", "exception= " + e1);
                                }
                            }
                            else if (PackageRecord.isPackageInstalled(RailwayUiService.this.context, "com.telsalia.ilife")) {
                                try {
                                    JoviLog.debug("RailwayUiService", "onClick jump railway app");
                                    // An explicit intent to the trip detail page, passing the
                                    // decoded id as tripId with the fixed extras below.
                                    Intent intent = new Intent("android.intent.action.MAIN");
                                    ComponentName comp = new ComponentName("com.telsalia.ilife", "com.telsalia.ilife.plugin.trip.tripdetail.TrainDetailPage");
                                    intent.setComponent(comp);
                                    intent.putExtra("tripId", decodeId);
                                    intent.putExtra("addTrip", false);
                                    intent.putExtra("fromChannel", "vivo");
                                    intent.putExtra("needShare", "0");
                                    intent.putExtra("ForeProcessExit", false);
                                    intent.setFlags(268468224);
                                    RailwayUiService.this.context.startActivity(intent);
                                } catch (Exception e2) {
                                    JoviLog.error("RailwayUiService", "jump to detail excp:" + e2.getMessage());
                                    // If the detail page cannot be started, the railway app's
                                    // launch page is tried instead.
                                    RailwayUiService.this.jumpMainPage();
                                }
                            } else {
                                Toast.makeText(RailwayUiService.this.context, RailwayUiService.this.context.getString(R.string.railway_install_weixin_toast), Toast.LENGTH_LONG).show();
                            }
                        }
                        return true;
                    }
                    default: {
                        return true;
                    }
                }
            }

            @Override
            public void onClickDataReport(int arg3, int arg4, Serializable arg5, Bundle arg6) {
                JoviLog.debug("RailwayUiService", "onClickDataReport cardType:" + arg3 + " clickId:" + arg4);
            }

            @Override
            public void onRefresh(int arg4) {
                JoviLog.debug("RailwayUiService", "onRefresh cardType:" + arg4);
                // The current system fillet and font levels are compared with the stored ones.
                // Example: stored font 3, current 4 sends refresh event 5 with "3" and "4", then
                // stores 4. A change in fillet level alone still sends the event, with equal font
                // values.
                int curSystemFilletLevel = ThemeIconUtils.getSystemFilletLevel();
                int curFontLevel = DensityUtils2.getCurrentFontLevel(RailwayUiService.this.context.getApplicationContext());
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onCardResume curFontLevel:").append(curFontLevel).append(",curSystemFilletLevel:").append(curSystemFilletLevel);
                JoviLog.debug("RailwayUiService", stringBuilder.toString());
                if (curFontLevel != RailwayUiService.this.fontLevel || curSystemFilletLevel != RailwayUiService.this.filletLevel) {
                    RailwayDefaultEvent.getInstance().sendRefreshEvent(5, String.valueOf(RailwayUiService.this.fontLevel), String.valueOf(curFontLevel), true);
                    RailwayUiService.this.fontLevel = curFontLevel;
                    RailwayUiService.this.filletLevel = curSystemFilletLevel;
                }
            }

        });
    }

    @Override
    public void setRailwayCallback(BusinessCallback callback) {
        StringBuilder stringBuilder = new StringBuilder();
        // The log shows the callback being replaced, not the new one.
        stringBuilder.append("setRailwayCallback : ").append(this.railwayCallback);
        JoviLog.debug("RailwayUiService", stringBuilder.toString());
        this.railwayCallback = callback;
    }

    @Override
    public BusinessCallback getRailwayCallback() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getRailwayCallback : ").append(this.railwayCallback);
        JoviLog.debug("RailwayUiService", stringBuilder.toString());
        return this.railwayCallback;
    }

    @Override
    public void createRailwayCard(List<Map<String, RailwayWidgetCard>> list, Set<String> railwayIdSet) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("createRailwayCard list'size:").append(list.size()).append(",railwayIdSet'size:").append(railwayIdSet.size());
        JoviLog.debug("RailwayUiService", stringBuilder.toString());
        // Read before storage and cards change; only the version-2 donation path at the end uses
        // it.
        List<RailwayBean> railwayBeans = TrainDataManager.getInstance().getRailwayBeans();
        ((IRailwayStorage) ServiceLocator.getInstance().getService(IRailwayStorage.class)).saveRailwayView(list);
        // Cards whose railway id is missing from railwayIdSet are deleted before any update or
        // creation.
        deleteRailwayCardsNotIn(railwayIdSet);
        // Base id for new cards. It is raised above the largest existing card id, and each new
        // card gets base + index. Example: if the largest existing card is 1004, new cards at
        // indexes 1 and 2 get 1006 and 1007.
        int cardId = 1000;
        List<ICardBean> existingCards = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        if (existingCards != null) {
            for (ICardBean existingCard : existingCards) {
                cardId = Math.max(cardId, existingCard.getCardId() + 1);
            }
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // Each map may hold a main card under assistant_nor_dev and a suggestion card under
            // assistant_xv42; maps without the main card are skipped.
            RailwayWidgetCard widgetCard = list.get(i).get("assistant_nor_dev");
            if (widgetCard == null) {
                JoviLog.debug("RailwayUiService", "there is no data ");
            } else {
                RailwayWidgetCard widgetSuggestCard = list.get(i).get("assistant_xv42");
                StringBuilder stringBuilder2;
                // Suggestion card ids are collected only when the train manager reports
                // is24RailwayBeans for that id; this list feeds only the older donation path.
                if (!(widgetSuggestCard == null || !TrainDataManager.getInstance().is24RailwayBeans(widgetSuggestCard.getCardId()))) {
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("widgetSuggestCard has data cardId : ").append(widgetSuggestCard.getCardId());
                    JoviLog.debug("RailwayUiService", stringBuilder2.toString());
                    arrayList.add(widgetSuggestCard.getCardId());
                }
                // The widget's card id is matched against each card's railway_card_id. A match is
                // updated in place; otherwise a new card is built.
                ICardBean cardBean = getRailwayCardBean(widgetCard.getCardId());
                // getRailwayBean returns null when nothing is stored, and an empty bean when data
                // exists but no id matches; either result is serialized as the card's UI data.
                CrgecentTrainBean crgecentTrainBean = getRailwayBean(widgetCard.getCardId());
                if (cardBean != null) {
                    // For a reused card the base is raised to at least that card's id before later
                    // new cards are numbered.
                    cardId = Math.max(cardId, cardBean.getCardId());
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("the railway is exist cardId:").append(cardBean.getCardId()).append(" railwayId:").append(cardBean.getString("railway_card_id"));
                    JoviLog.debug("RailwayUiService", stringBuilder2.toString());
                    cardBean.putString("key_string_module_ui_data", GsonTool.toJson(crgecentTrainBean));
                    updateRailwayCard(widgetCard, cardBean, i);
                } else {
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("createRailwayCard is4h:").append(widgetCard.isVisible()).append(" isToday:").append(widgetCard.isExpanded()).append(" cardId:").append(widgetCard.getCardId());
                    JoviLog.debug("RailwayUiService", stringBuilder3.toString());
                    DistinctTrainInfo trainInfo = new DistinctTrainInfo();
                    // Train number, departure station and departure time come from the widget's
                    // content, subtitle and show time.
                    trainInfo.trainNumber = widgetCard.getContent();
                    trainInfo.departureStation = widgetCard.getSubtitle();
                    trainInfo.departureTime = widgetCard.getShowTime();
                    // New cards sort by departure time, carry the widget's expire time as remove
                    // time, and get id cardId + i with i the list index. Example: with base 1000,
                    // a new card at index 2 gets 1002, and skipped or reused indexes leave gaps.
                    ICardBean card = new ICardBean.CardBeanBuilder().setSceneType(2).setTypeKey("RAILWAY").putLong("railway_card_remove_time", widgetCard.getExpireTime()).setViewType(69).setSortTime(getRailwayDepartureTimeMillis(widgetCard)).setCardId(cardId + i).putString("railway_card_id", widgetCard.getCardId()).putString("key_string_module_ui_data", GsonTool.toJson(crgecentTrainBean)).setCardInfoSerializable(trainInfo).setReportCardCode("tr").setReportSceneCode("tr").setReportCardMainInfo("is_crgt=1").getCard();
                    // notifyDataChanged both adds this new card and updates existing ones in
                    // updateRailwayCard; creation is reported after it.
                    this.cardWrapper.notifyDataChanged(1, card);
                    TrainDataReport.reportRailwayCardCreate(widgetCard);
                }
            }
        }
        // If the engine package supports donate version 2, the whole railway bean list goes out as
        // CRGT_V2; otherwise only the collected suggestion ids go out as CRGT.
        if (VersionSupportUtils.isSupportVersion("com.vivo.aiengine", "aiengine.order.donate.version", 2)) {
            RailwayDonateDataHelper.donateData(this.context, 100, "CRGT_V2", railwayBeans);
        } else {
            StringBuilder stringBuilder4 = new StringBuilder();
            stringBuilder4.append("donateData cardIdList.size : ").append(arrayList.size());
            JoviLog.debug("RailwayUiService", stringBuilder4.toString());
            TrainDonateDataHelper.sendDonateData(this.context, 100, arrayList, "CRGT");
        }
        // Runs last, once every card for this list has been created or updated.
        TrainDataManager.getInstance().checkTrainExistCardList(list);
    }

    public final void deleteRailwayCardsNotIn(Set<String> railwayIdSet) {
        // Each RAILWAY card whose railway_card_id is absent from the set goes through
        // deleteRailwayCard; with no cards nothing happens.
        List<ICardBean> cardBeanList = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        if (cardBeanList == null || cardBeanList.isEmpty()) {
            JoviLog.debug("RailwayUiService", "checkICardBean iCardBeanList is empty");
            return;
        }
        for (int i = 0; i < cardBeanList.size(); i++) {
            if (!railwayIdSet.contains(cardBeanList.get(i).getString("railway_card_id"))) {
                deleteRailwayCard(cardBeanList.get(i));
            }
        }
    }

    @Override
    public void onNightModeChange(final boolean isNightMode) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("isNightMode:").append(isNightMode);
        JoviLog.debug("RailwayUiService", stringBuilder.toString());
        List<ICardBean> cardBeanList = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        // Only a non-null empty list skips the refresh; a null list still posts it. After 500 ms
        // on the main looper, event 6 is sent with "0" then "1" when entering night mode, and "1"
        // then "0" when leaving it.
        if (cardBeanList != null && cardBeanList.isEmpty()) {
            JoviLog.debug("RailwayUiService", "the data is empty");
        } else new Handler(Looper.getMainLooper()).postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    RailwayDefaultEvent.getInstance().sendRefreshEvent(6, isNightMode ? "0" : "1", !isNightMode ? "0" : "1", true);
                }
            },
            500);
    }

    @Override
    public void updateRailwayCard(RailwayWidgetCard widgetCard, ICardBean iCardBean, int i) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("updateRailwayCard is4h:").append(widgetCard.isVisible()).append(" isToday:").append(widgetCard.isExpanded()).append(" cardId:").append(widgetCard.getCardId());
        JoviLog.debug("RailwayUiService", stringBuilder.toString());
        // Only sort time and remove time are refreshed here; createRailwayCard has already written
        // the new UI data into the bean.
        iCardBean.setSortTime(getRailwayDepartureTimeMillis(widgetCard));
        iCardBean.setLong("railway_card_remove_time", widgetCard.getExpireTime());
        this.cardWrapper.notifyDataChanged(1, iCardBean);
    }

    @Override
    public void deleteRailwayCard(ICardBean iCardBean) {
        // A null card is only logged.
        if (iCardBean == null) {
            JoviLog.verbose("RailwayUiService", "deleteRailwayCard");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("deleteRailwayCard cardId:").append(iCardBean.getCardId());
        JoviLog.debug("RailwayUiService", stringBuilder.toString());
        // The card leaves the framework before the train manager drops its record.
        this.cardWrapper.notifyDataDelete(iCardBean);
        TrainDataManager.getInstance().deleteOldTrainExist(iCardBean);
    }

    @Override
    public CardWrapper getCardWrapper() {
        return this.cardWrapper;
    }

    @Override
    public void checkICardBeanWhenNoRailway() {
        List<ICardBean> iCardBeanList = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        // Every RAILWAY card is removed from the framework; the train manager's record is cleared
        // only while RailwaySdk reports a binding.
        if (iCardBeanList.isEmpty()) {
            JoviLog.debug("RailwayUiService", "checkICardBeanWhenNoRailway iCardBeanList is empty");
            return;
        }
         for (int i = 0; i < iCardBeanList.size(); i++) {
            this.cardWrapper.notifyDataDelete(iCardBeanList.get(i));
            if (RailwaySdk.isRailwayBind()) {
                TrainDataManager.getInstance().deleteOldTrainExist(iCardBeanList.get(i));
            }
        }
    }

    public final CrgecentTrainBean getRailwayBean(String recognizeId) {
        List<CrgecentTrainBean> railwayBeans = RailwayController.getInstance(this.context).queryAllDatas();
        if (railwayBeans == null || railwayBeans.isEmpty()) {
            JoviLog.debug("RailwayUiService", "getRailwayBean railwayBeans is empty");
            return null;
        }
        // Returns the first stored bean whose recognizeId equals the given id; TextUtils.equals
        // treats two nulls as equal.
        for (CrgecentTrainBean railwayBean : railwayBeans) {
            if (TextUtils.equals(railwayBean.recognizeId, recognizeId)) {
                return railwayBean;
            }
        }
        return new CrgecentTrainBean();
    }

    public final ICardBean getRailwayCardBean(String cardId) {
        JoviLog.debug("RailwayUiService", "getRailwayCardBean");
        List<ICardBean> iCardBeanList = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        // Returns the first card whose railway_card_id equals the given id, or null if none does.
        if (iCardBeanList.size() > 0) {
            for (ICardBean iCardBean : iCardBeanList) {
                if (TextUtils.equals(iCardBean.getString("railway_card_id"), cardId)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("getRailwayCardBean cardId:").append(cardId);
                    JoviLog.debug("RailwayUiService", stringBuilder.toString());
                    return iCardBean;
                }
            }
        }
        return null;
    }

    public long getRailwayDepartureTimeMillis(@NonNull RailwayWidgetCard railwayWidgetCard) {
        // validUntil wins when positive, else the deadline is used. Example: deadline 1000 with
        // validUntil 0 gives 1000; with validUntil 2000 it gives 2000.
        long time = railwayWidgetCard.getDeadline();
        if (railwayWidgetCard.getValidUntil() > 0) {
            time = railwayWidgetCard.getValidUntil();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getRailwayDepartureTimeMillis,time = ").append(time);
        JoviLog.debug("RailwayUiService", stringBuilder.toString());
        return time;
    }

    public final void jumpMainPage() {
        // Opens the railway app's default launch page; when the package has no launch intent, only
        // a log line is written.
        Intent launchIntent = this.context.getPackageManager().getLaunchIntentForPackage("com.telsalia.ilife");
        if (launchIntent == null) {
            JoviLog.debug("error", "cant jump");
            return;
        }
        try {
            launchIntent.addFlags(268435456);
            this.context.startActivity(launchIntent);
        } catch (Exception e) {
            JoviLog.error("RailwayUiService", "jumpMainPage excp:" + e.getMessage());
        }
    }

    public final String decodeBase64(String encoded) {
        // A missing travel id is reported as empty by the caller
        if (encoded == null) {
            return null;
        }
        // The decoded bytes become a string in the platform default charset.
        return new String(Base64.getDecoder().decode(encoded));
    }
}
