/*
 * Creates and removes train cards through one CardWrapper. These are a guide card in scene 1 (view
 * type 68 or 71) and ticket cards in scene 2 (view type 5). The anonymous AbsCard reacts to card
 * lifecycle events by refreshing data and sending move-in events. Its click reporting saves
 * entryPoint, which deleteBrasaVik reads later to choose a report. updateBrasaVikInfo adds queried
 * scene info to a ticket and passes it to TrainDataManager.sendBrasaVikInfo. sendBrasaVikInfo
 * fills in the timing fields, creates or updates the card, schedules a calendar event and notifies
 * the wrapper. Delete clicks run on a dedicated handler thread.
 */
package com.vivo.assistant.train.business.logic;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.FtBuild;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.train.R;
import com.vivo.assistant.train.commonability.TrainCalendarEvent;
import com.vivo.assistant.vbs.beans.scene.train.SceneInfoSource;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.protocol.TrainProtocolBean;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;

import java.io.Serializable;
import java.util.ArrayList;

import account.AccountManager2;
import train.card3.BrasaVikAdapter;
import app.auth.UiAuthUtils;
import train5.TrainCalendarManager;
import telvavia.CardManagerImpl;
import train.TrainTicketDao;
import data.LocationInfo;
import app.config.TrainMockHelper;
import train.pad.PadTrainManager;
import railway.event.RailwayDefaultEvent;
import railway2.SydeToDefaultEvent;
import railway.sdk.SydeToSdk;
import train.report.TrainDataReport;
import app.agreement.PageClickReporter;
import app.agreement.SceneEventReporter;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import train.obrivik.TrainObriVikManager;
import ticket.TrainTicketSourceUtils;
import tongcheng.TongChengOrderDataManager;
import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;
import app.train.TrainBeanUtils;
import app.train.TrainPageTypes;
import app.usecase.AppUseCase;
import org.brivirel.card.sdk.utils.LogUtils;
import app.log3.StringUtils;
import app.log3.TimeUtils;

public class BrasaVikSendLogic extends AppUseCase {
    /**
     * Bound to the looper of the "trainHandler" business thread. onClick posts delete work here,
     * so deletion does not run on the thread that delivers the click.
     */
    public final Handler handler;
    public final CardWrapper cardWrapper;
    /**
     * Stays null until the first onClickDataReport call. After that it holds the page type name of
     * the most recently reported click.
     */
    public String entryPoint;

    public BrasaVikSendLogic(Context context) {
        handler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class).
                generateBusinessHandlerThread("com.vivo.assistant.train", "trainHandler").getLooper());
        // The callbacks below receive the card type as i. Every type resolves to the same
        // BrasaVikAdapter.
        cardWrapper = new CardWrapper(new AbsCard(){

            @Override
            public String getModuleName() {
                return "com.vivo.assistant.train";
            }

            @Override
            public int getMaxViewType() {
                // The view types this class assigns (5, 68 and 71) are all below this value.
                return 100;
            }

            @Override
            public String getCardAdapterClassName(final int i) {
                LogUtils.debug("TrainModule--BrasaVikSendLogic", "getCardAdapterClassName,cardType = " + i);
                return BrasaVikAdapter.class.getName();
            }

            @Override
            public void onCardCreate(final int i) {
                LogUtils.debug("TrainModule--BrasaVikSendLogic", "onCardCreate,cardType = " + i);
                // Only types 1 and 2 do any work. Type 1 checks overdue tickets with argument 10
                // and sends the "assistant" move-in events. Type 2 does the same kind of refresh
                // with 9 and the "mirafen" events, but only when the guide is agreed and the
                // status-bar setting is enabled.
                if (i == 1) {
                    TrainDataManager.getInstance().checkOverDueBrasaVik(10);
                    SydeToDefaultEvent.getInstance().sendRequestEvent("event_movein_assistant", "", null);
                    RailwayDefaultEvent.getInstance().sendRequestEvent("event_movein_assistant", "", RailwayDefaultEvent.defaultParam);
                    TongChengOrderDataManager.getInstance().queryOrder(false);
                } else if (i == 2) {
                    if (UiAuthUtils.isGuideAgreed(context) &&
                            UiAuthUtils.isStatusBarAiEnabled(context)) {
                        TrainDataManager.getInstance().checkNormalCardStatusAndSyncData();
                        TrainDataManager.getInstance().checkOverDueBrasaVik(9);
                        TrainDataManager.getInstance().requestUpdateAllBrasaVikInfo("main");
                        SydeToDefaultEvent.getInstance().sendRequestEvent("event_movein_mirafen", "", null);
                        RailwayDefaultEvent.getInstance().sendRequestEvent("event_movein_mirafen", "", RailwayDefaultEvent.defaultParam);
                        TongChengOrderDataManager.getInstance().queryOrder(false);
                    }
                    // Runs for every type-2 creation, even when the consent check above fails. It
                    // passes "2" as the argument.
                    SydeToSdk.syncSydeToLocalData(String.valueOf(i));
                }
            }

            @Override
            public void onCardDestroy(final int i) {
                LogUtils.debug("TrainModule--BrasaVikSendLogic", "onCardDestroy,cardType = " + i);
            }

            @Override
            public void onRefresh(final int i) {
            }

            @Override
            public void onCardResume(final int i) {
                LogUtils.debug("TrainModule--BrasaVikSendLogic", "onCardResume,cardType = " + i);
                // Runs on every resume, whatever the card type.
                TrainDataManager.getInstance().showCrgecentGuideCardView();
            }

            @Override
            public void onCardPause(final int i) {
                LogUtils.debug("TrainModule--BrasaVikSendLogic", "onCardPause,cardType = " + i);
            }

            @Override
            public boolean onClick(final int i, final int n, final Serializable serializable, final Bundle bundle) {
                LogUtils.debug("TrainModule--BrasaVikSendLogic", "onClick,cardType = " + i + ",clickId = " + n);
                // -3000 is the delete click id, as the delete branch of onClickDataReport logs.
                // Other ids do nothing here, yet onClick returns true for every click.
                if (n == -3000) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The bundle is read on the handler thread, after onClick has
                            // returned.
                            final ICardBean iCardBean = bundle.getParcelable("key_card_info");
                            final TrainTicket trainTicket = (TrainTicket) iCardBean.getCardInfoSerializable();
                            if (trainTicket != null) {
                                String string = iCardBean.getString("key_history");
                                // A card whose "key_history" is "value_history" is removed as a
                                // history card through the context interface. Any other ticket
                                // card goes to handleDeleteBrasaVik.
                                if (TextUtils.equals(string, "value_history")) {
                                    ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class).deleteHistoryCard("TRAIN", trainTicket.ticketId);
                                } else {
                                    TrainDataManager.getInstance().handleDeleteBrasaVik(trainTicket, true);
                                }
                            }
                        }
                    });
                }
                return true;
            }

            @Override
            public void onClickDataReport(final int i, final int n, final Serializable serializable, final Bundle bundle) {
                LogUtils.debug("TrainModule--BrasaVikSendLogic", "onClickDataReport,cardType = " + i + ",clickId = " + n);
                // entryPoint is kept in a field. deleteBrasaVik later reads the last value set
                // here to choose between main-page and secondary-page delete reporting.
                entryPoint = TrainPageTypes.toTypeName(bundle.getInt("key_card_subtype"));
                // Polymeric pages report under the aggregate layer with code "agg_tr". Other pages
                // use the train layer with "tr". nullToEmpty keeps the layer non-null.
                String s = StringUtils.nullToEmpty(TrainPageTypes.isPolymericPage(entryPoint)?TrainDataReport.getAggCardLayer():TrainDataReport.getTrainLayer());
                final String cardCode = TrainPageTypes.isPolymericPage(entryPoint)?"agg_tr":"tr";
                final ICardBean iCardBean = (ICardBean) bundle.getParcelable("key_card_info");
                // -5000 reports a share, -3001 reports a scene event, and -3000 reports a delete.
                // Any other click id reports nothing.
                if (n != -5000) {
                    if (n != -3001) {
                        if (n == -3000) {
                            PageClickReporter.reportButtonClick(s, cardCode, String.valueOf(iCardBean.getCardId()), TrainDataReport.getPageName(entryPoint), "delete");
                            LogUtils.debug("TrainModule--BrasaVikSendLogic", "onClickDataReport,ONCLICK_FLAG_DELETE_CARD iCardBean.getViewType()= " + iCardBean.getViewType());
                            // 68 and 71 are the two guide-card view types set in
                            // generateTrainGuideCard. Deleting either one marks the guide card as
                            // deleted.
                            if (iCardBean.getViewType() == 68 || iCardBean.getViewType() == 71) {
                                TrainDataManager.getInstance().setTrainGuideCardDelete();
                            }
                        }
                    } else {
                        // If the card's sort time is after today, the label is the "future"
                        // string. Otherwise it is the "today" string.
                        final String s2 = ResourceUtils.getString(TimeUtils.isAfterToday(iCardBean.getSortTime()) ? R.string.notranslate_future : R.string.notranslate_today);
                        final TrainTicket trainTicket = (TrainTicket) iCardBean.getCardInfoSerializable();
                        if (trainTicket != null) {
                            SceneEventReporter.reportSceneEvent(s, cardCode, TrainDataReport.getPageName(entryPoint), s2, String.valueOf(iCardBean.getCardId()), TrainDataReport.getTravelStatusCode(trainTicket));
                        }
                    }
                } else {
                    PageClickReporter.reportButtonClick(s, cardCode, String.valueOf(iCardBean.getCardId()), TrainDataReport.getPageName(entryPoint), "share");
                }
            }
        });
    }


    public void showCrgecentGuideCard() {
        LogUtils.debug("TrainModule--BrasaVikSendLogic", "showCrgecentGuideCard");
        // Support types 1 and 3 mark the 12306 path, the same test that generateTrainGuideCard
        // uses.
        int supportType = SydeToSdk.getRomSupportType(getAppContext(), FtBuild.getRomVersion());
        if (supportType == 1 || supportType == 3) {
            // A user who is not logged in gets the guide card right away, and the bind state is
            // not queried.
            if (!AccountManager2.getInstance().isLoggedIn()) {
                generateTrainGuideCard();
                return;
            }
            IThread generateBusinessTimerIOThread = SdkServiceRegistry.getService(IThread.class);
            // The bound flag is read on the calling thread before the IO task is posted. It
            // becomes refreshOnBind, so the callback donates data only when the query finds a
            // binding that this earlier read did not see.
            final boolean bound = SydeToSdk.isSydeToBound();
            generateBusinessTimerIOThread.postIoTask(() -> bindSdkService(bound));
            return;
        } else {
            generateTrainGuideCard();
            return;
        }
    }

    /**
     * The result arrives asynchronously in BindStateCallback, which may call
     * generateTrainGuideCard back.
     */
    public final void bindSdkService(final boolean b) {
        SydeToSdk.querySydeToBindState(new BindStateCallback(this, b));
    }

    /**
     * 生成指南卡片并显示
     */
    public final void generateTrainGuideCard() {
        // For support type 1 or 3, the card uses type key "TRAIN_12306_GUIDE", id and view type 71
        // and report code "12306_pms". For any other type it uses "TRAIN_CRGECENT_GUIDE", 68 and
        // "crgt_gd".
        final int supportType = SydeToSdk.getRomSupportType(getAppContext(), FtBuild.getRomVersion());
        final boolean mSupport12306 = supportType == 1 || supportType == 3;
        final String s = (mSupport12306 ? "TRAIN_12306_GUIDE" : "TRAIN_CRGECENT_GUIDE");
        // The guide card's sort time is the int minimum widened to long. That is below any
        // departure-millis sort time that sendBrasaVikInfo gives ticket cards. Card id and view
        // type are both 71 or both 68.
        final ICardBean iCardBean = new ICardBean.CardBeanBuilder().setSceneType(1)
                .setReportSceneCode("empty")
                .setReportCardCode(mSupport12306 ? "12306_pms" : "crgt_gd")
                .setTypeKey(s)
                .setCardId(mSupport12306?71:68)
                .setViewType(mSupport12306?71:68)
                .putBoolean("key_boolean_enable_share", false)
                .putInt("int.key_sort_type", 2)
                .setSortTime(-2147483648L).getCard();
        LogUtils.debug("TrainModule--BrasaVikSendLogic", "generatedTrainGuideCardAndNotify,getViewType = " + iCardBean.getViewType());
        // Notifies scene 1 with the new guide card. It then passes true to
        // dismissCrgecentGuideCardView only for the non-12306 variant.
        cardWrapper.notifyDataChanged(1, iCardBean);
        TrainDataManager.getInstance().dismissCrgecentGuideCardView(!mSupport12306);
    }

    public void dismissTrainGuideCard(boolean is12306) {
        LogUtils.debug("TrainModule--BrasaVikSendLogic", "dismissTrainGuideCard mSupport12306 =" + SydeToSdk.getRomSupportType(getAppContext(), FtBuild.getRomVersion()));
        // These keys are the guide type keys from generateTrainGuideCard, each joined with its id
        // by an underscore.
        String cardKey = is12306 ? "TRAIN_12306_GUIDE_71" : "TRAIN_CRGECENT_GUIDE_68";
        ICardBean trainGuide = CardManagerImpl.getInstance().getCard(1, 1, cardKey);
        // If no guide card is stored under the key, nothing is deleted. Otherwise the delete uses
        // the id of the stored card.
        if (trainGuide != null) {
            LogUtils.debug("TrainModule--BrasaVikSendLogic", "trainGuide.getmCardId:" + trainGuide.getmCardId());
            cardWrapper.notifyDataDelete(1, is12306 ? 71 : 68, trainGuide.getmCardId());
        }
    }

    // 删除火车票卡片
    public void deleteBrasaVik(final TrainTicket trainTicket, final boolean b) {
        // A null ticket is only logged, and no card or notification is touched.
        if (trainTicket == null) {
            LogUtils.debug("TrainModule--BrasaVikSendLogic", "deleteBrasaVikInfo,ticket is null,return");
        } else {
            LogUtils.debug("TrainModule--BrasaVikSendLogic", "deleteBrasaVikInfo,ticketId = " + trainTicket.ticketId + ",isManualDeleted = " + trainTicket.deleted + ",isTrainSwitchOff = " + b + ",operateType = " + trainTicket.operateType);
            // Scene 2 with view type 5 matches the ticket cards built in sendBrasaVikInfo.
            cardWrapper.notifyDataDelete(2, 5, trainTicket.ticketId);
            // The ticket's deleted flag picks "ManualDelete" or "AutoDelete" for both labels, and
            // picks the matching reason string for the pad delete.
            TrainDataManager.getInstance().sendObriVikNotification(trainTicket.ticketId, trainTicket.deleted ? "ManualDelete" : "AutoDelete", trainTicket.deleted ? "ManualDelete" : "AutoDelete");
            TrainDataManager.getInstance().sendTicketRefundNotification(trainTicket);
            TrainDataManager.getInstance().notifyUICancelNotification(trainTicket);
            PadTrainManager.getInstance().deletePadTrainData(trainTicket, trainTicket.deleted ? "3_train_card_delete_manual" : "3_train_train_card_delete_auto");
            ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class).removeCard("TRAIN", trainTicket.ticketId, trainTicket.deleted);
            // When b is true (logged as the train switch being off), delete reporting is skipped.
            // Otherwise entryPoint "main" gets the main-page report, and any other value, null
            // included, gets the secondary report.
            if (!b) {
                if (TextUtils.equals(entryPoint, "main")) {
                    TrainDataReport.reportMainBrasaVikDelete(trainTicket);
                } else {
                    TrainDataReport.reportSecondBrasaVikDelete(trainTicket, entryPoint);
                }
            }
        }
    }


    /**
     * Returns false when the scene info, its data or its station list is missing. Fields changed
     * before the station check, such as dataSource, the end city and its coordinates, stay changed
     * even when false is returned.
     */
    public boolean updateBrasaVikInfo(@NonNull TrainTicket trainTicket, final String s) {
        final TrainSceneInfo queryTrainSceneInfo = TrainDataUpdateLogic.queryTrainSceneInfo(trainTicket);
        if (queryTrainSceneInfo == null) {
            LogUtils.debug("TrainModule--BrasaVikSendLogic", "updateBrasaVikInfo,ticketId = " + trainTicket.ticketId + ",trainSceneInfo is null");
            return false;
        }
        final TrainInfo data = queryTrainSceneInfo.getData();
        if (data == null) {
            LogUtils.debug("TrainModule--BrasaVikSendLogic", "updateBrasaVikInfo,ticketId = " + trainTicket.ticketId + ",trainInfo is null");
            return false;
        }
        final ArrayList<StationInfo> stations = data.getStations();
        final SceneInfoSource source = data.getSource();
        // The queried source text replaces dataSource only for tickets that are neither from
        // Tongcheng nor from an order.
        if (source != null && !TrainTicketSourceUtils.isFromTongcheng(trainTicket) && !TrainTicketSourceUtils.isFromOrder(trainTicket)) {
            trainTicket.dataSource = source.getText();
        }
        // trainEndCity is replaced only when the query has an arrival city and the ticket already
        // has an endCity.
        if (!TextUtils.isEmpty(data.arriveCity) && !TextUtils.isEmpty(trainTicket.endCity)) {
            trainTicket.trainEndCity = TrainTicketHelper.processTrainCity(data.arriveCity);
        }
        // With a trainEndCity, the coordinates come from the endCity station. Without one,
        // stationToCity fills in the name and coordinates, but only if it returns a non-empty
        // name.
        if (!TextUtils.isEmpty(trainTicket.trainEndCity)) {
            final LocationInfo stationCoordinate = TrainTicketHelper.getStationCoordinate(trainTicket.endCity);
            trainTicket.endCityLatitude = String.valueOf(stationCoordinate.latitude);
            trainTicket.endCityLongitude = String.valueOf(stationCoordinate.longitude);
        } else {
            final LocationInfo stationToCity = TrainTicketHelper.stationToCity(trainTicket.endCity);
            if (!TextUtils.isEmpty(stationToCity.name)) {
                trainTicket.trainEndCity = stationToCity.name;
                trainTicket.endCityLatitude = String.valueOf(stationToCity.latitude);
                trainTicket.endCityLongitude = String.valueOf(stationToCity.longitude);
            }
        }
        if (stations != null && stations.size() > 0) {
            // An existing station list is kept. The timetable below is still rebuilt from the
            // freshly queried stations.
            if (trainTicket.allStation == null || trainTicket.allStation.size() <= 0) {
                trainTicket.allStation = stations;
            }
            final String stationThreeLetterCode = TrainTicketHelper.getStationThreeLetterCode(stations, trainTicket.startCity);
            final String stationThreeLetterCode2 = TrainTicketHelper.getStationThreeLetterCode(stations, trainTicket.endCity);
            trainTicket.trainTimetableInfos = TrainStationLogic.getTrainTimeList(stations, trainTicket.getTicketDepartureTimeMillis(), trainTicket.startCity);
            trainTicket.finalStation = TrainStationLogic.getFinalStation(trainTicket.trainTimetableInfos);
            // A ticket with no endCity has the direction string added to its final station name.
            if (TextUtils.isEmpty(trainTicket.endCity) && !TextUtils.isEmpty(trainTicket.finalStation)) {
                trainTicket.finalStation += ResourceUtils.getString(R.string.notranslate_direaction);
                LogUtils.debug("TrainModule--BrasaVikSendLogic", "updateBrasaVikInfo,ticketId = " + trainTicket.ticketId + ",finalStation = " + trainTicket.finalStation);
            }
            trainTicket.showSelectStationsList = TrainStationLogic.isSelectStationsListRight(trainTicket.trainTimetableInfos);
            if (!TextUtils.isEmpty(data.entrance)) {
                // gateChange is set when the ticket had no gate or its gate differs from the
                // entrance without its prefix. This method never sets gateChange back to false.
                if (TextUtils.isEmpty(trainTicket.gate) || !TextUtils.equals(trainTicket.gate, TrainTicketHelper.removeGatePrefix(data.entrance))) {
                    trainTicket.gateChange = true;
                    LogUtils.debug("TrainModule--BrasaVikSendLogic", "updateBrasaVikInfo gateChange: " + data.entrance);
                }
                trainTicket.gate = TrainTicketHelper.removeGatePrefix(data.entrance);
            }
            // With mock mode on and no real gate change, a mock gate is forced and flagged as
            // changed.
            if (TrainMockHelper.getInstance().isMockEnabled() && !trainTicket.gateChange) {
                trainTicket.gate = TrainMockHelper.getInstance().getMockGate();
                trainTicket.gateChange = true;
                LogUtils.debug("TrainModule--BrasaVikSendLogic", "use mock gate: " + trainTicket.gate);
            }
            if (!TextUtils.isEmpty(stationThreeLetterCode)) {
                trainTicket.startStationCode = stationThreeLetterCode;
            }
            if (!TextUtils.isEmpty(stationThreeLetterCode2)) {
                trainTicket.endStationCode = stationThreeLetterCode2;
            }
            // removeCardTime is recomputed for every operateType except 1.
            if (trainTicket.operateType != 1) {
                trainTicket.removeCardTime = TrainTicketHelper.getBrasaVikRemoveTime(trainTicket);
            }
            final TrainProtocolBean buildProtocolBean = getUseCase(TrainProtocolCreator.class).buildProtocolBean(trainTicket);
            final String brasaVikKey = TrainTicketHelper.getBrasaVikKey(trainTicket.ticketId);
            // An existing card gets fresh watch JSON before the ticket is sent on.
            final ICardBean card = CardManagerImpl.getInstance().getCard(1, 2, brasaVikKey);
            if (card != null) {
                card.putString("watch_json", TrainDataManager.getInstance().createWatchProtocolString(buildProtocolBean));
            }
            LogUtils.debug("TrainModule--BrasaVikSendLogic", "updateBrasaVikInfo,ticketId = " + trainTicket.ticketId + ",source = " + s);
            // Passes false as the new-card flag and forwards the source string.
            TrainDataManager.getInstance().sendBrasaVikInfo(trainTicket, false, s);
            // Only this source triggers the ObriVik new-card send.
            if (TextUtils.equals(s,"2_train_updateBrasaVikInfo_end_station"))
            TrainObriVikManager.getInstance().sendObriVikWhenCreateNewCard(trainTicket);
            return true;
        }
        LogUtils.debug("TrainModule--BrasaVikSendLogic", "updateBrasaVikInfo,ticketId = " + trainTicket.ticketId + ",trainStations is null or size is 0");
        return false;
    }

    /**
     * The third argument is a source label. It is logged and passed to sendPadTrainData. Returns
     * false only for a null ticket and true in every other case.
     */
    public boolean sendBrasaVikInfo(TrainTicket trainTicket, boolean isNew, String protocolBean) {
        if (trainTicket == null) {
            LogUtils.debug("TrainModule--BrasaVikSendLogic", "sendBrasaVikInfo,ticket is null,return");
            return false;
        }
        // With no stations, updateTicketStations (logged as a network request) supplies
        // finalStation. The next check tests allStation again, so a timetable is built only if a
        // station list is now there.
        if (trainTicket.allStation == null || trainTicket.allStation.size() <= 0) {
            trainTicket.finalStation = TrainStationLogic.updateTicketStations(trainTicket);
            LogUtils.debug("TrainModule--BrasaVikSendLogic", "sendBrasaVikInfo,request net and get finalStation = " + trainTicket.finalStation);
        }
        if (trainTicket.allStation != null && trainTicket.allStation.size() > 0) {
            trainTicket.trainTimetableInfos = TrainStationLogic.getTrainTimeList(trainTicket.allStation, trainTicket.startTime, trainTicket.startCity);
            trainTicket.showSelectStationsList = TrainStationLogic.isSelectStationsListRight(trainTicket.trainTimetableInfos);
            trainTicket.finalStation = TrainStationLogic.getFinalStation(trainTicket.trainTimetableInfos);
            if (TextUtils.isEmpty(trainTicket.endCity) && !TextUtils.isEmpty(trainTicket.finalStation)) {
                trainTicket.finalStation += ResourceUtils.getString(R.string.notranslate_direaction);
            }
        }
        // The end time is worked out only when endCity is known and endTime is not positive.
        // flyTime is set only if that result is positive.
        if (!TextUtils.isEmpty(trainTicket.endCity) && trainTicket.endTime <= 0L) {
            final long trainEndTime = TrainStationLogic.getTrainEndTime(trainTicket.trainTimetableInfos, trainTicket.endCity);
            LogUtils.debug("TrainModule--BrasaVikSendLogic", "sendBrasaVikInfo,ticketId = " + trainTicket.ticketId + ",tripNumber = " + trainTicket.tripNumber + ",endTime = " + trainEndTime);
            if (trainEndTime > 0L) {
                trainTicket.endTime = trainEndTime;
                trainTicket.flyTime = TrainTicketHelper.getTrainRunningTime(trainTicket);
            }
        }
        // Offset days and removeCardTime need both endCity and a positive endTime.
        if (!TextUtils.isEmpty(trainTicket.endCity) && trainTicket.endTime > 0L) {
            trainTicket.offsetTime = TrainBeanUtils.getOffsetDays(trainTicket);
            trainTicket.removeCardTime = TrainTicketHelper.getBrasaVikRemoveTime(trainTicket);
            LogUtils.debug("TrainModule--BrasaVikSendLogic", "sendBrasaVikInfo,ticketId = " + trainTicket.ticketId + ",offsetTime = " + trainTicket.offsetTime + ",removeCardTime = " + trainTicket.removeCardTime);
        }
        final TrainProtocolBean buildProtocolBean = getUseCase(TrainProtocolCreator.class).buildProtocolBean(trainTicket);
        final String brasaVikKey = TrainTicketHelper.getBrasaVikKey(trainTicket.ticketId);
        // A ticket card is looked up in the card manager under the ticket's key.
        ICardBean card = CardManagerImpl.getInstance().getCard(1, 2, brasaVikKey);
        if (card == null) {
            LogUtils.debug("TrainModule--BrasaVikSendLogic", "sendBrasaVikInfo not exist,create new one,cardKey = " + brasaVikKey + ",dataSource = " + trainTicket.dataSource + ",ticketSource = " + trainTicket.ticketSource + ",operateType = " + trainTicket.operateType + ",isNewCard = " + isNew + ",endCity = " + trainTicket.endCity + ",removeCardTime = " + TimeUtils.formatElapsed(trainTicket.removeCardTime) + ",source = " + protocolBean);
            // Sort time is the departure time, and weight is its negative. A departure at 1000
            // gets weight -1000 and one at 2000 gets -2000, so the earlier departure has the
            // larger weight.
            card = new ICardBean.CardBeanBuilder().setTriggeredTime(TimeManager.getStandardCurrentTime()).setSceneType(2).setSortTime(trainTicket.getTicketDepartureTimeMillis()).setWeight(-trainTicket.getTicketDepartureTimeMillis()).setCardId(trainTicket.ticketId).setTypeKey("TRAIN").setViewType(5).putString("key_string_schema", "TRAIN").putString("watch_json", TrainDataManager.getInstance().createWatchJsonFromProtocol(buildProtocolBean)).putLong("watch_startTime", trainTicket.getTicketDepartureTimeMillis()).putLong("watch_endTime", 0L).putString("key_string_module_ui_data", TrainDataManager.getInstance().createHbJsonFromProtocol(buildProtocolBean)).putBoolean("key_boolean_module_data_need_md5", true).setCardInfoSerializable(trainTicket).setReportCardCode("tr").setReportSceneCode("tr").setReportCardMainInfo(TrainDataReport.buildTrainInfo(trainTicket, true)).getCard();
            card.setUpdateTime(TimeManager.getStandardCurrentTime());
        } else {
            LogUtils.debug("TrainModule--BrasaVikSendLogic", "sendBrasaVikInfo exist,update,cardKey = " + brasaVikKey + ",dataSource = " + trainTicket.dataSource + ",ticketSource = " + trainTicket.ticketSource + ",operateType = " + trainTicket.operateType + ",isNewCard = " + isNew + ",endCity = " + trainTicket.endCity + ",removeCardTime = " + TimeUtils.formatElapsed(trainTicket.removeCardTime) + ",source = " + protocolBean);
            card.setTriggeredTime(TimeManager.getStandardCurrentTime());
            card.setUpdateTime(TimeManager.getStandardCurrentTime());
            card.setCardInfoSerializable(trainTicket);
            card.setSortTime(trainTicket.getTicketDepartureTimeMillis());
            card.setWeight(-trainTicket.getTicketDepartureTimeMillis());
            card.putString("watch_json", TrainDataManager.getInstance().createWatchProtocolString(buildProtocolBean));
            card.putString("key_string_module_ui_data", TrainDataManager.getInstance().createHbJsonFromProtocol(buildProtocolBean));
            // Only the update path writes the ticket back to the database, selecting the row with
            // "_id = ticketId".
            final ContentValues contentValues = TrainTicketDao.toContentValues(trainTicket);
            TrainTicketDao.updateTicketInfo("_id = " + trainTicket.ticketId, contentValues);
        }
        // The calendar event type is 0 for a new ticket and 2 otherwise.
        final TrainCalendarEvent trainCalendarEvent = TrainTicketHelper.getTrainCalendarEvent(trainTicket, isNew ? 0 : 2);
        TrainCalendarManager.getInstance().scheduleEvent(trainCalendarEvent);
        PadTrainManager.getInstance().sendPadTrainData(trainTicket, protocolBean);
        // The card is notified only after the calendar event and pad data are sent, and the
        // polymeric check runs after that.
        cardWrapper.notifyDataChanged(3, card);
        ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class).needPolymeric(card);
        return true;
    }

}
