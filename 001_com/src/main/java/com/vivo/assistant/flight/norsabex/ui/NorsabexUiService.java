/*
 * Turns lists of flight views from the norsabex SDK into NORSABEX cards in the card list, and
 * keeps the storage cache, airport fences, leave-airport alarms and data donation in step with
 * them. createNorsabexCard is the main path. It caches the view list, deletes cards whose ids are
 * not in the keep set and registers a fence for the first entry. It then updates matching cards or
 * builds new ones with fresh ids, donates flight data when the SDK is enabled and bound, and sets
 * an alarm for the first entry's flight. The anonymous AbsCard in the constructor handles the card
 * lifecycle. It uses the shared handler, fontLevel/filletLevel and the storage service.
 */
package com.vivo.assistant.flight.norsabex.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.api.INorsabexCallback;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.controller.NorsabexController;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.controller.AirportFenceController;
import com.vivo.assistant.flight.controller.FlightAlarmManager;
import com.vivo.assistant.flight.norsabex.storage.INorsabexStorage;
import com.vivo.assistant.vbs.beans.scene.flight.FlightDonateBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;

import app.agreement.PageClickReporter;
import app.agreement.SceneEventReporter;
import app.flight.sms.DonateDataHelper;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;
import app.log3.TimeUtils;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.service4.NorsabexServiceManager;
import app.jalrarex.NorsabexCardUtil;
import telvavia.CardManagerImpl;
import flight6.FlightDataReport;
import norsabex.event.NorsabexDefaultEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description: norsabex ui interaction <br>
 */
public class NorsabexUiService implements IUIService {

    public INorsabexCallback callback;
    /**
     * Created once in the constructor; every card change made by this class goes through it, and
     * its AbsCard callbacks drive the lifecycle handling below.
     */
    public CardWrapper cardWrapper;
    public Context context;
    /**
     * fontLevel and filletLevel start at 3 and 1 as the baseline for onRefresh. The first refresh
     * whose current levels differ from these sends a refresh event, and the levels it read replace
     * them.
     */
    public int fontLevel = 3;
    public int filletLevel = 1;
    /**
     * Runs on a business HandlerThread's looper, so runnables posted here, such as the delayed
     * request in onCardCreate, run off the main thread.
     */
    public Handler handler;
    /**
     * Last leave-airport alarm time set by createNorsabexCard; a later call with the same time
     * leaves the alarm alone.
     */
    public long lastAlarmTime;

    /**
     * Needs ISdkContext and IHandlerThread to be registered in SdkServiceRegistry before
     * construction, because the app context and the business thread both come from there.
     */
    public NorsabexUiService() {
        context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        HandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).
                generateBusinessHandlerThread("com.vivo.assistant.flight", "travelHandler");
        handler = new Handler(handlerThread.getLooper());
        // Each callback receives the card type as its first int. Clicks, click reports, refreshes
        // and create/resume events for NORSABEX cards all arrive here.
        cardWrapper = new CardWrapper(new AbsCard() {
            @Override
            public String getCardAdapterClassName(int i) {
                // Every view type maps to the same adapter class, whatever i is.
                return NorsabexCardAdapter.class.getName();
            }

            @Override
            public int getMaxViewType() {
                return 100;
            }

            @Override
            public String getModuleName() {
                return "com.vivo.asssistant.norsabex";
            }

            // Besides the super call, sends a request event for this card type 20000 ms (20 s)
            // after creation, posted on the business handler.
            @Override
            public void onCardCreate(int i, int i2) {
                JoviLog.debug("NorsabexUiService", "onCardCreate");
                super.onCardCreate(i, i2);
                final int i3 = i;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NorsabexDefaultEvent.getInstance().sendRequestEvent(i3);
                    }
                }, 20000L);
            }

            @Override
            public boolean onClick(int i, int i2, Serializable serializable, Bundle bundle) {
                JoviLog.debug("NorsabexUiService", "cardType:" + i + " clickId:" + i2);
                if (i2 == -3000) {
                    ICardBean iCardBean = (ICardBean) bundle.getParcelable("key_card_info");
                    // The card must be in the bundle and the storage service must exist, and the
                    // cached view must be removed successfully. Only then are the SDK record and
                    // the airport fence deleted. If any step fails, false is returned and the SDK
                    // data and fence stay as they were.
                    if (iCardBean == null) {
                        JoviLog.verbose("NorsabexUiService", "delete card isn't exist");
                        return false;
                    }
                    INorsabexStorage norsabexStorage = (INorsabexStorage) NorsabexServiceManager.getInstance().getService(INorsabexStorage.class);
                    if (norsabexStorage == null) {
                        JoviLog.verbose("NorsabexUiService", "storage is null");
                        return false;
                    }
                    // The cache entry is looked up by the card's norsabex_card_id, the same key
                    // then passed to the SDK and fence deletion.
                    if (!norsabexStorage.removeNorsabexViewById(iCardBean.getString("norsabex_card_id"))) {
                        JoviLog.verbose("NorsabexUiService", "cache remove fail");
                        return false;
                    }
                    NorsabexSdk.deleteSingle(iCardBean.getString("norsabex_card_id"));
                    AirportFenceController.deleteFenceByCardId(iCardBean.getString("norsabex_card_id"));
                }
                return true;
            }

            @Override
            public void onCardPause(int i, int i2) {
                JoviLog.debug("NorsabexUiService", "onCardPause");
                super.onCardPause(i, i2);
            }

            // Unlike onCardCreate, a resume sends the request event at once and on every resume.
            @Override
            public void onCardResume(int i, int i2) {
                super.onCardResume(i, i2);
                NorsabexDefaultEvent.getInstance().sendRequestEvent(i);
            }

            @Override
            public void onClickDataReport(int i, int i2, Serializable serializable, Bundle bundle) {
                try {
                    ICardBean iCardBean = (ICardBean) bundle.getParcelable("key_card_info");
                    int i3 = bundle.getInt("key_card_subtype");
                    String str = "";
                    String str2 = "";
                    String str3 = "fl";
                    if (i3 != 1) {
                        if (i3 == 2) {
                            str = ResourceUtils.getString(R.string.notranslate_flight);
                        } else if (i3 == 4) {
                            str = ResourceUtils.getString(R.string.notranslate_travle_polymeric_page);
                            str3 = "agg_fl";
                        } else {
                            str3 = "";
                        }
                    } else {
                        str = ResourceUtils.getString(R.string.notranslate_jovi_main_page);
                        // str2 is only set for subtype 1. Scene events from other subtypes
                        // therefore carry an empty string there.
                        str2 = ResourceUtils.getString(TimeUtils.isAfterToday(iCardBean.getSortTime()) ? R.string.notranslate_future : R.string.notranslate_today);
                    }
                    JoviLog.debug("NorsabexUiService", "clickId : " + i2 + "subType : " + i3);
                    FlightTicket flightTicket = (FlightTicket) iCardBean.getCardInfoSerializable();
                    // Click -3000 is reported as "delete" and -5000 as "share", and -3001 goes out
                    // as a scene event. Other click ids report nothing.
                    if (i2 != -3000) {
                        if (i2 == -5000) {
                            PageClickReporter.reportButtonClick(FlightDataReport.getFlightLayerTag(), str3, iCardBean.getString("norsabex_card_id"), str, "share");
                        } else if (i2 == -3001) {
                            SceneEventReporter.reportSceneEvent(FlightDataReport.getFlightLayerTag(), iCardBean.getReportCardCode(), str, str2, iCardBean.getString("norsabex_card_id"), "");
                        }
                    } else {
                        PageClickReporter.reportButtonClick(FlightDataReport.getFlightLayerTag(), str3, iCardBean.getString("norsabex_card_id"), str, "delete");
                    }
                } catch (Throwable th) {
                    JoviLog.errorWithThrowable("NorsabexUiService", th.getMessage(), th);
                }
            }

            @Override
            public void onRefresh(int i) {
                JoviLog.debug("NorsabexUiService", "onRefresh cardType:" + i);
                int systemFilletLevel2 = ThemeIconUtils.getSystemFilletLevel();
                int currentFontLevel = DensityUtils2.getCurrentFontLevel(context.getApplicationContext());
                JoviLog.debug("NorsabexUiService", "onCardResume curFontLevel:" + currentFontLevel + ",curSystemFilletLevel:" + systemFilletLevel2);
                if (currentFontLevel != fontLevel || systemFilletLevel2 != filletLevel) {
                    NorsabexDefaultEvent.getInstance().sendRefreshEvent(5, String.valueOf(fontLevel), String.valueOf(currentFontLevel), true);
                    fontLevel = currentFontLevel;
                    filletLevel = systemFilletLevel2;
                }
            }
        });
    }

    /**
     * Deletes every NORSABEX card whose norsabex_card_id is not in keepCards, so an empty keepCards
     * removes them all. A null or empty card list does nothing.
     */
    private void removeStaleCards(Set<String> keepCards) {
        // A null or empty card list ends the method here, so keepCards is never read in that case.
        List<ICardBean> cards = CardManagerImpl.getInstance().getCards(1, 2, "NORSABEX");
        if (cards == null || cards.isEmpty()) {
            JoviLog.debug("NorsabexUiService", "checkICardBean iCardBeanList is empty");
            return;
        }
        for (int i = 0; i < cards.size(); i++) {
            if (!keepCards.contains(cards.get(i).getString("norsabex_card_id"))) {
                // Goes through deleteNorsabexCard, so each removed card's airport fence is also
                // deleted.
                deleteNorsabexCard(cards.get(i));
            }
        }
    }

    @Override
    public void checkICardBeanWhenNoNorsabex() {
        List<ICardBean> cards = CardManagerImpl.getInstance().getCards(1, 2, "NORSABEX");
        if (cards.isEmpty()) {
            JoviLog.debug("NorsabexUiService", "checkICardBeanWhenNoNorsabex iCardBeanList is empty");
            return;
        }

        for (int i = 0; i < cards.size(); i++) {
            cardWrapper.notifyDataDelete(cards.get(i));
        }
    }

    @Override
    public void createNorsabexCard(List<Map<String, NorsabexUiView>> listMaps, Set<String> keepCards) {
        // listMaps and keepCards are dereferenced here, so both must be non-null. Each entry of
        // listMaps becomes at most one card, at the priority of its index.
        JoviLog.debug("NorsabexUiService", "createNorsabexCard list'size:" + listMaps.size() + ",flightIdSet'size:" + keepCards.size());
        // All SDK flight records. They are used to look up the bean for each card id, both for
        // card data and for donate beans.
        List<NorsabexFlightBean> flightBeanList = NorsabexController.getInstance(context).queryAllDatas();
        INorsabexStorage norsabexStorage = (INorsabexStorage) NorsabexServiceManager.getInstance().getService(INorsabexStorage.class);
        JoviLog.debug("NorsabexUiService", "iNorsabexStorage : " + norsabexStorage);
        // The view list is cached before any card changes. If no storage service is registered,
        // caching is skipped but the cards are still built.
        if (norsabexStorage != null) {
            norsabexStorage.saveNorsabexView(listMaps);
        }
        // Runs before the loop, so cards missing from keepCards are deleted before existing cards
        // are matched by id.
        removeStaleCards(keepCards);
        List<String> reDonateList = new ArrayList<>();
        NorsabexFlightBean norsabexFlightBean = null;
        try {
            // Only the first entry's main view is used here. Its flight bean drives the fence now
            // and the leave-airport alarm at the end. If an exception occurs or the view is
            // missing, norsabexFlightBean stays null, and no alarm is set.
            if (!listMaps.isEmpty()) {
                NorsabexUiView uiView = listMaps.get(0).get("assistant_main");
                if (uiView != null) {
                    norsabexFlightBean = NorsabexCardUtil.getInstance().findFlightBean(uiView.getCardId(), flightBeanList);
                    AirportFenceController.registerNorsabexFence(context, uiView.getCardId(), norsabexFlightBean);
                }
            }
        } catch (Exception e) {
            JoviLog.error("NorsabexUiService", "createNorsabexCard error:" + e.getMessage());
        }
        // New card ids start at 1000 and rise above every existing card: with no cards,
        // entries get 1000, 1001, ...; if entry 0 exists with id 1005, a new entry 1 gets 1006.
        int maxCardId = 999;
        // The card list is read after stale cards were removed, so the ids of deleted cards no
        // longer raise maxCardId.
        List<ICardBean> existingCards = CardManagerImpl.getInstance().getCards(1, 2, "NORSABEX");
        if (existingCards != null) {
            for (ICardBean existingCard : existingCards) {
                maxCardId = Math.max(maxCardId, existingCard.getCardId());
            }
        }
        for (int i = 0; i < listMaps.size(); i++) {
            NorsabexUiView mainUIView = listMaps.get(i).get("assistant_main");
            // Entries without "assistant_main" are skipped but still use up an index, so weights
            // follow list position.
            if (mainUIView == null) {
                JoviLog.debug("NorsabexUiService", "there is no data ");
            } else {
                NorsabexFlightBean norsabexFlightBean1 = NorsabexCardUtil.getInstance().findFlightBean(mainUIView.getCardId(), flightBeanList);
                String str = "com.vivo.aiengine";
                // When VersionSupportUtils.isAppMetaDataSupport returns false, only flights departing within a day
                // are queued for donation; otherwise every shown flight is.
                if (!VersionSupportUtils.isAppMetaDataSupport(str, "aiengine.order.donate.version", 2)) {
                    if (isDepartingWithinDay(norsabexFlightBean1)) {
                        reDonateList.add(mainUIView.getCardId());
                    }
                } else {
                    reDonateList.add(mainUIView.getCardId());
                }
                // An existing card keeps its own card id. Raising maxCardId to it keeps later new
                // ids above it.
                ICardBean bean = getNorsabexCardBean(mainUIView.getCardId());
                if (null != bean) {
                    maxCardId = Math.max(maxCardId, bean.getCardId());
                    JoviLog.debug("NorsabexUiService", "the norsabex is exist cardId:" + bean.getCardId() + " flightId:" + bean.getString("norsabex_card_id"));
                    // The UI data is refreshed before updateNorsabexCard, so its notifyDataChanged
                    // carries the new flight JSON.
                    bean.putString("key_string_module_ui_data", GsonTool.toJson(norsabexFlightBean1));
                    updateNorsabexCard(mainUIView, bean, i);
                } else {
                    JoviLog.debugLong("NorsabexUiService", "createNorsabexCard is4h:" + mainUIView.isTopCard() + " isToday:" + mainUIView.isRecentCategory() +
                            " sourceBean:" + GsonTool.toJson(norsabexFlightBean1));
                    // Sort rules must match updateNorsabexCard. Recent cards sort at now, others at
                    // now plus one day (86400000 ms). Recent, non-top cards get weight
                    // Long.MIN_VALUE + 1000 - i and sort type 2; others Long.MAX_VALUE - 1 - i and
                    // sort type 1. So i = 0 and 2 give MIN+1000 and MIN+998, keeping list order.
                    // An index above 1000 would wrap the low weight to the top of the range.
                    ICardBean cardBean = new ICardBean.CardBeanBuilder().
                            setSceneType(2).
                            setTypeKey("NORSABEX").
                            putLong("norsabex_card_remove_time", mainUIView.getRemoveTime()).
                            setViewType(67).
                            setSortTime(mainUIView.isRecentCategory() ? System.currentTimeMillis() : System.currentTimeMillis() + 86400000L).
                            setWeight(mainUIView.isRecentCategory() && !mainUIView.isTopCard() ?
                                    -9223372036854774808L - i :
                                    9223372036854775806L - i).
                            putInt("int.key_sort_type", mainUIView.isRecentCategory() && !mainUIView.isTopCard() ?
                                    2 : 1).
                            setCardId(++maxCardId).
                            putString("key_string_module_ui_data", GsonTool.toJson(norsabexFlightBean1)).
                            putString("norsabex_card_id", mainUIView.getCardId()).
                            setReportCardCode("fl").
                            setReportSceneCode("fl").
                            setReportCardMainInfo("is_norsabex=1").getCard();
                    // A new card goes out through the same notifyDataChanged(1, ...) call used for
                    // updates. Only new cards are reported with the true flag.
                    cardWrapper.notifyDataChanged(1, cardBean);
                    FlightDataReport.reportNorsabexFlightSendData(norsabexFlightBean1, true);
                }
            }
        }

        JoviLog.debug("NorsabexUiService", "NorsabexSdk.isNorsabexEnabled(): " + NorsabexSdk.isNorsabexEnabled() + " NorsabexSdk.isNorsabexBind() : " + NorsabexSdk.isNorsabexBind());
        // Donation needs the SDK to be both enabled and bound. It runs even when reDonateList is
        // empty, and the same version check as in the loop picks the payload format.
        if (NorsabexSdk.isNorsabexEnabled() && NorsabexSdk.isNorsabexBind()) {
            JoviLog.debug("NorsabexUiService", "donateData cardIdList.size : " + reDonateList.size());
            String str = "com.vivo.aiengine";
            if (!VersionSupportUtils.isAppMetaDataSupport(str, "aiengine.order.donate.version", 2)) {
                // The first form sends the id list under "NORSABEX"; the second sends serialized
                // donate beans under "NORSABEX_V2" with no id list.
                DonateDataHelper.donateData(
                        context, 100,
                        reDonateList, "NORSABEX", "createNorsabexCard", null);
            } else {
                // If flightBeanList is null or empty, toFlightDonateBeans returns null instead of
                // a list.
                DonateDataHelper.donateData(
                        context, 100,
                        null, "NORSABEX_V2", "createNorsabexCard", GsonTool.toJson(toFlightDonateBeans(reDonateList, flightBeanList)));
            }
        }
        // Destination time of the first entry's flight, compared with lastAlarmTime so that
        // repeated calls for the same flight do not reset the alarm.
        long flightPlanDepartTimeInMillis = FlightBeanUtils.getDestTimeInMillis(norsabexFlightBean);
        JoviLog.debug("NorsabexUiService", "destTimeInMillis : " + flightPlanDepartTimeInMillis + ",mLastAlrmTime:" + lastAlarmTime);
        // lastAlarmTime starts at 0, so the first call with a bean sets the alarm unless its
        // destination time is 0. The alarm time is the destination time plus the threshold from
        // AirportFenceController, which gets 1800000 ms (30 min) as its default argument. Example:
        // destination time T and a threshold of 1800000 give T + 1800000.
        if (norsabexFlightBean != null && flightPlanDepartTimeInMillis != lastAlarmTime) {
            lastAlarmTime = FlightBeanUtils.getDestTimeInMillis(norsabexFlightBean);
            FlightAlarmManager.getInstance().setFenceAlarm(context, "com.vivo.intelliengine.airport_assistant_leave_airport", flightPlanDepartTimeInMillis + AirportFenceController.getDefaultThreshold(norsabexFlightBean.getCardId(), null, norsabexFlightBean, 1800000L), norsabexFlightBean.getCardId(), 1);
        }
    }

    /**
     * Returns true when the planned departure is less than 86400000 ms (one day) from now, and
     * false for a null bean. Departures 2 h away (7200000) return true and 30 h away return false.
     * Flights that already departed give a negative difference and also return true.
     */
    public final boolean isDepartingWithinDay(NorsabexFlightBean norsabexFlightBean1) {
        if (norsabexFlightBean1 == null) {
            return false;
        }
        long flightPlanDepartTimeInMillis = FlightBeanUtils.getFlightPlanDepartTimeInMillis(norsabexFlightBean1) - System.currentTimeMillis();
        return flightPlanDepartTimeInMillis < 86400000L;
    }

    @Override
    public void deleteNorsabexCard(ICardBean i) {
        if (i == null) {
            JoviLog.verbose("NorsabexUiService", "deleteNorsabexCard");
            return;
        }
        JoviLog.debug("NorsabexUiService", "deleteNorsabexCard cardId:" + i.getCardId());
        cardWrapper.notifyDataDelete(i);
        AirportFenceController.deleteFenceByCardId(i.getString("norsabex_card_id"));
    }

    @Override
    public CardWrapper getCardWrapper() {
        return this.cardWrapper;
    }

    @Override
    public INorsabexCallback getNorsabexCallback() {
        return callback;
    }

    @Override
    public void setNorsabexCallback(INorsabexCallback norsabexCallback) {
        callback = norsabexCallback;
    }

    @Override
    public void onNightModeChange(final boolean z) {
        JoviLog.debug("NorsabexUiService", "isNightMode:" + z);
        List<ICardBean> cards = CardManagerImpl.getInstance().getCards(1, 2, "NORSABEX");
        if (cards.isEmpty()) {
            JoviLog.debug("NorsabexUiService", "the data is empty");
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NorsabexDefaultEvent.getInstance().sendRefreshEvent(6, z ? "0" : "1", !z ? "0" : "1", true);
            }
        }, 500L);
    }

    /**
     * Builds donate beans in the order of cards, skipping empty ids. For each id only the first
     * flight bean with an equal card id is used, so ids without a match are dropped, and an id
     * listed twice yields two beans. Returns null rather than an empty list when flightBeans is
     * null or empty.
     */
    public final List<FlightDonateBean> toFlightDonateBeans(List<String> cards, List<NorsabexFlightBean> flightBeans) {
        if (flightBeans == null || flightBeans.isEmpty()) {
            JoviLog.debug("NorsabexUiService", "toFlightDonateBean norsabexFlightBeans is empty");
            return null;
        } else {
            JoviLog.debugLong("NorsabexUiService", "toFlightDonateBean cardIdList.size : " + GsonTool.toJson(flightBeans));
            List<FlightDonateBean> donateBeanList = new ArrayList<>();
            for (String cardId : cards) {
                if (TextUtils.isEmpty(cardId)) {
                    continue;
                }
                for (NorsabexFlightBean bean : flightBeans) {
                    if (bean == null || !TextUtils.equals(bean.getCardId(), cardId)) {
                        continue;
                    }
                    FlightDonateBean donateBean = new FlightDonateBean.Builder()
                            .setCardId(bean.getCardId())
                            .setFlightNo(bean.getFlightNo())
                            .setFlightDate(bean.getFlightDate())
                            .setDeptAirportName(bean.getDeptAirportName())
                            .setDeptAirportCode(bean.getDeptAirportCode())
                            .setDeptTerminal(bean.getDeptTerminal())
                            .setDestAirportName(bean.getDestAirportName())
                            .setDestAirportCode(bean.getDestAirportCode())
                            .setDestTerminal(bean.getDestTerminal())
                            .setPlanStartTime(FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean))
                            .setPlanEndTime(FlightBeanUtils.getFlightPlanDestTimeInMillis(bean))
                            .setFlightStatus(bean.getFlightStatus())
                            .setCheckinCounter(bean.getCheckinCounter())
                            .setCarousel(bean.getCarousel())
                            .setBoardingGate(bean.getBoardingGate())
                            .setCkiOpenDate(bean.getCkiOpenDate())
                            .setCkiOpenTime(bean.getCkiOpenTime())
                            .setCkiCloseDate(bean.getCkiCloseDate())
                            .setCkiCloseTime(bean.getCkiCloseTime())
                            .setSupportCheckin(bean.isSupportCheckin())
                            .setSupportBoardingPass(bean.isSupportBoardingPass())
                            .setCheckinStatus(bean.getCheckinStatus())
                            .setBoardingStatus(bean.getBoardingStatus())
                            .setUserCheckinStatus(bean.isUserCheckinStatus())
                            .setUserBoardingStatus(bean.isUserBoardingStatus())
                            .setDomesticFlight(bean.isDomesticFlight())
                            .setPredictStartTime(FlightBeanUtils.getFlightEtdTimeInMillis(bean))
                            .setPredictEndTime(FlightBeanUtils.getFlightEtaTimeInMillis(bean))
                            .setDeptCityName(bean.getDeptCityName())
                            .setDestCityName(bean.getDestCityName())
                            .setSeatNum(bean.getSeatNum())
                            .setOldBoardingGate(bean.getOldBoardingGate())
                            .setBoardingGateChange(bean.isBoardingGateChange())
                            .setOldCarousel(bean.getOldCarousel())
                            .setCarouselChange(bean.isCarouselChange())
                            .setDeptTimeZone(bean.getDeptTimeZone())
                            .setDestTimeZone(bean.getDestTimeZone())
                            .setRealStartTime(FlightBeanUtils.getFlightRealDepartureTimeInMillis(bean))
                            .setRealEndTime(FlightBeanUtils.getFlightRealArriveTimeInMillis(bean))
                            .setIsBag(bean.isBag())
                            .setSecurityCheck(bean.isSecurityCheck())
                            .setDataOrderTime(bean.getOrderTime())
                            .setDeplongitude(bean.getDeplongitude())
                            .setDeplatitude(bean.getDeplatitude())
                            .setDeslatitude(bean.getDeslatitude())
                            .setDeslongitude(bean.getDeslongitude())
                            .setCheckCounterDoor(bean.getCheckCounterDoor())
                            .setBookStatus(bean.getBookStatus())
                            .setBookStatusOpen(bean.isBookOpen())
                            .setOldDeptTerminal(bean.getOldDeptTerminal())
                            .setDeptTerminalChange(bean.isDeptTerminalChange())
                            .setDestTerminalChange(bean.isDestTerminalChange())
                            .setOldDestTerminal(bean.getOldDestTerminal()).build();
                    donateBeanList.add(donateBean);
                    // Stops at the first match, so a second flight bean with the same card id is
                    // never donated.
                    break;
                }
            }
            return donateBeanList;
        }
    }

    /**
     * Returns the first NORSABEX card whose norsabex_card_id equals cardId, or null when none
     * matches.
     */
    public final ICardBean getNorsabexCardBean(String cardId) {
        JoviLog.debug("NorsabexUiService", "getNorsabexCardBean");
        List<ICardBean> cards = CardManagerImpl.getInstance().getCards(1, 2, "NORSABEX");
        // Matches on norsabex_card_id rather than the numeric card id, so this is the lookup
        // createNorsabexCard uses to decide between update and create.
        if (cards.size() > 0) {
            for (ICardBean iCardBean : cards) {
                if (TextUtils.equals(iCardBean.getString("norsabex_card_id"), cardId)) {
                    JoviLog.debug("NorsabexUiService", "getNorsabexCardBean cardId:" + cardId);
                    return iCardBean;
                }
            }
        }
        return null;
    }

    @Override
    public void updateNorsabexCard(NorsabexUiView newNorsabexView, ICardBean cardBean, int priority) {
        JoviLog.debug("NorsabexUiService", "updateNorsabexCard is4h:" + newNorsabexView.isTopCard() + " isToday:" + newNorsabexView.isRecentCategory() + " cardId:" + newNorsabexView.getCardId());
        // Same sort time, weight and sort type rules as new cards in createNorsabexCard; change
        // both together.
        cardBean.setSortTime(newNorsabexView.isRecentCategory() ? System.currentTimeMillis() : System.currentTimeMillis() + 86400000L);
        cardBean.setLong("norsabex_card_remove_time", newNorsabexView.getRemoveTime());
        cardBean.setWeight(newNorsabexView.isRecentCategory() && !newNorsabexView.isTopCard() ?
                -9223372036854774808L - priority :
                9223372036854775806L - priority);
        cardBean.setInt("int.key_sort_type", newNorsabexView.isRecentCategory() && !newNorsabexView.isTopCard() ?
                2 : 1);
        // The changed fields only reach the card list through this notify, so all setters must run
        // before it.
        cardWrapper.notifyDataChanged(1, cardBean);
    }
}
