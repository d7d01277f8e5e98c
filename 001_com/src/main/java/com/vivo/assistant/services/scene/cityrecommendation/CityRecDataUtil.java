/*
 * Caches city recommendation cards in the key-value store "CityRecommendModule" so they can be
 * shown again without a new server request. The location card lives under "cityrec_loc_card", and
 * ticket id 10000 refers to it. Each travel card lives under "cityrec_travel_card_" plus its
 * ticket id, wrapped in a CityRecommendRestoreInfo that records the near or hot mode, the save
 * time and the city. The request methods reuse a stored card when it still fits, otherwise fetch
 * through InitCityRecommendInfo and store the result, then pass the card to CityRecPresenter or
 * CityRecLocationNotifier. Helpers build CityTravelInfo from tickets or cursor rows, keep the card
 * state in shared preferences, count stays per city in a database on an IO thread, and drop travel
 * entries older than 30 days.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.calendar2.CalendarUtil;
import app.brilaro.CursorUtils;
import app.flight.store.KvStorageManager;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;
import app.transit.LbsUtils;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.polymer.ITravelPolymerModuleService;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.model.CityCardInfo;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.services.info.SceneInfoFetcher;
import com.vivo.assistant.services.scene.cityrecommendation.base.CityCurrentSave;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.CityRecOptimiezeUtilsKt;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.SharePrefsUtilsKt;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.bean.CityRecOptimizeBean;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.dao.CityRecDaoImpl;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.dao.ICityRecDao;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityAndProvince;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityRecLocationNotifier;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityCardState;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityRecommendChildInfo;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityRecommendInfo;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityTravelInfo;
import com.vivo.assistant.services.scene.cityrecommendation.model.InitCityRecommendInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import veldevia.MirafenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CityRecDataUtil {
    /**
     * Appended to the month number in stored stay records, so month 3 is written as "3#1".
     */
    private static final String SUFFIX = "#1";
    private static final String TAG = "CityModule-CityRecDataUtil";

    /**
     * Replays the stored location card only when no "CITY" notification is showing, so a card
     * already on screen is never duplicated. An empty store or JSON that does not parse leaves
     * everything unchanged. The card is passed to onLocationUpdate with needRefresh false.
     */
    public static void recoveryLocCardFromMMKV() {
        if (!AINotificationManager.getInstance().getNotificationsByType("CITY").isEmpty()) {
            JoviLog.debug(TAG, "recoveryLocCardFromMMKV has location card, return");
            return;
        }
        KvStorageManager.KvStore mmkv = KvStorageManager.getStore("CityRecommendModule");
        String recoveryCardStr = mmkv.getString("cityrec_loc_card", "");
        if (TextUtils.isEmpty(recoveryCardStr)) {
            return;
        }
        CityRecommendInfo recoveryInfo = GsonTool.fromJson(recoveryCardStr, CityRecommendInfo.class);
        JoviLog.debug(TAG, "load location card from mmkv");
        if (recoveryInfo != null) {
            CityRecommendChildInfo childInfo = recoveryInfo.getCityRecommendChildInfo();
            // Both constructor arguments receive the card's city name, and the country code is
            // fixed to "CN" because the stored card does not carry a province or a country.
            CityAndProvince cityAndProvince = new CityAndProvince(childInfo.getCity(), childInfo.getCity());
            cityAndProvince.setmCountryCode("CN");
            JoviLog.debug(TAG, "recoveryLoactionCardFromMMKV " + childInfo.getCity());
            CityRecPresenter.onLocationUpdate(recoveryInfo, cityAndProvince, false);
        }
    }

    /**
     * Ticket id 10000 selects the location card key. Any other id maps to a travel key, so
     * ticketId 42 removes "cityrec_travel_card_42". A missing key is ignored.
     */
    public static void deleteRestoredCard(int ticketId) {
        KvStorageManager.KvStore mmkv = KvStorageManager.getStore("CityRecommendModule");
        if (ticketId == 10000) {
            if (mmkv.containsKey("cityrec_loc_card")) {
                mmkv.remove("cityrec_loc_card");
                JoviLog.debug(TAG, "delete restored loc-cityrec card");
                return;
            }
            return;
        }
        String key = "cityrec_travel_card_" + ticketId;
        if (mmkv.containsKey(key)) {
            mmkv.remove(key);
            JoviLog.debug(TAG, "delete restored travel-cityrec card: " + ticketId);
        }
    }

    /**
     * Wipes the whole "CityRecommendModule" store, including the location card and every travel
     * card.
     */
    public static void deleteAllRestoredCards() {
        KvStorageManager.KvStore mmkv = KvStorageManager.getStore("CityRecommendModule");
        mmkv.clearAll();
    }

    /**
     * Copies the fields the city card needs from a FlightTicket or a TrainTicket and tags the
     * result "FLIGHT" or "TRAIN". For trains the end city comes from trainEndCity. Any other
     * object, including null, gives null.
     */
    public static CityTravelInfo getCityTravelInfo(Object obj) {
        CityTravelInfo mCityTravelInfo = null;
        if (obj instanceof FlightTicket) {
            FlightTicket flightTicket = (FlightTicket) obj;
            mCityTravelInfo = new CityTravelInfo();
            mCityTravelInfo.viewType = "FLIGHT";
            mCityTravelInfo.ticketId = flightTicket.ticketId;
            mCityTravelInfo.ticketType = flightTicket.ticketType;
            mCityTravelInfo.endCity = flightTicket.endCity;
            mCityTravelInfo.endCityLongitude = flightTicket.endCityLongitude;
            mCityTravelInfo.endCityLatitude = flightTicket.endCityLatitude;
            mCityTravelInfo.operateType = flightTicket.operateType;
            mCityTravelInfo.isCityRemove = flightTicket.isCityRemove;
            mCityTravelInfo.deleted = flightTicket.deleted;
            mCityTravelInfo.travelStatus = flightTicket.travelStatus;
        } else if (obj instanceof TrainTicket) {
            TrainTicket trainTicket = (TrainTicket) obj;
            mCityTravelInfo = new CityTravelInfo();
            mCityTravelInfo.viewType = "TRAIN";
            mCityTravelInfo.ticketId = trainTicket.ticketId;
            mCityTravelInfo.ticketType = trainTicket.ticketType;
            mCityTravelInfo.endCity = trainTicket.trainEndCity;
            mCityTravelInfo.endCityLongitude = trainTicket.endCityLongitude;
            mCityTravelInfo.endCityLatitude = trainTicket.endCityLatitude;
            mCityTravelInfo.operateType = trainTicket.operateType;
            mCityTravelInfo.isCityRemove = trainTicket.isCityRemove;
            mCityTravelInfo.deleted = trainTicket.deleted;
            mCityTravelInfo.travelStatus = trainTicket.travelStatus;
        }
        if (mCityTravelInfo == null) {
            JoviLog.debug(TAG, "info is null");
        } else {
            JoviLog.debug(TAG, "info is " + mCityTravelInfo);
        }
        return mCityTravelInfo;
    }

    /**
     * Reads the row the cursor currently points at, so the caller must position the cursor first.
     * A null cursor still returns a new, empty CityTravelInfo, never null. deleted is true only
     * when the column holds exactly 1.
     */
    public static CityTravelInfo getCityTravleFromCursor(Cursor cursor) {
        CityTravelInfo mCityTravelInfo = new CityTravelInfo();
        if (cursor != null) {
            mCityTravelInfo.ticketId = CursorUtils.getIntColumn(cursor, "_id");
            mCityTravelInfo.ticketType = CursorUtils.getIntColumn(cursor, "ticket_type");
            mCityTravelInfo.tripNumber = CursorUtils.getStringColumn(cursor, "trip_number");
            mCityTravelInfo.endCityLatitude = CursorUtils.getStringColumn(cursor, "end_city_la");
            mCityTravelInfo.endCityLongitude = CursorUtils.getStringColumn(cursor, "end_city_lo");
            mCityTravelInfo.endCity = CursorUtils.getStringColumn(cursor, "end_city");
            mCityTravelInfo.startCity = CursorUtils.getStringColumn(cursor, "start_city");
            mCityTravelInfo.operateType = CursorUtils.getIntColumn(cursor, "operate_type");
            mCityTravelInfo.travelStatus = CursorUtils.getIntColumn(cursor, "travel_status");
            mCityTravelInfo.deleted = CursorUtils.getIntColumn(cursor, "deleted") == 1;
            mCityTravelInfo.isCityRemove = CursorUtils.getIntColumn(cursor, "city_recommend_remove");
            mCityTravelInfo.countryCode = CursorUtils.getStringColumn(cursor, "country_code");
            // isFlight depends on the ticketType read above, so this must come after it. For train
            // tickets, end_city is replaced by train_end_city.
            if (!mCityTravelInfo.isFlight()) {
                mCityTravelInfo.endCity = CursorUtils.getStringColumn(cursor, "train_end_city");
            }
        }
        return mCityTravelInfo;
    }

    /**
     * Finds the card shown under "CITY_" plus the ticket id through the travel polymer service,
     * unwraps its AINotification, and returns true only when str and the card's cityName are both
     * non-empty and equal. A null info, a missing card or a missing base info gives false.
     */
    private static boolean hasCardBefore(CityTravelInfo info, @NonNull String str) {
        if (info == null) {
            return false;
        }
        AINotification mAINotification = null;
        Object obj = AppFrameApplication.getInstance().getServiceManager().findService(ITravelPolymerModuleService.class).getNotificationByKey("CITY_" + info.ticketId);
        if (obj instanceof ICardBean) {
            ICardBean card = (ICardBean) obj;
            if (card.getCardInfoSerializable() instanceof AINotification) {
                mAINotification = (AINotification) card.getCardInfoSerializable();
            }
        }
        if (mAINotification == null || mAINotification.getCardBaseInfo() == null) {
            return false;
        }
        // The expanded info is cast directly, so a card whose expanded info is not a CityCardInfo
        // throws ClassCastException here.
        CityCardInfo mCityCardInfo = (CityCardInfo) mAINotification.getExpandedCardInfo();
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(mCityCardInfo.cityName)) {
            JoviLog.debug(TAG, "requestUrl = null");
        } else if (TextUtils.equals(str, mCityCardInfo.cityName)) {
            JoviLog.debug(TAG, "hasCardBefore");
            return true;
        }
        return false;
    }

    /**
     * Builds the fetcher first, then checks in order: an existing card for the ticket, then a
     * stored entry for this ticket in the same mode and city, and only then the server. Whatever
     * card is chosen goes to onTravelUpdate and then gets the fetcher's query string as its
     * request URL. A null cityAndProvince counts as China.
     */
    public static void requestTravelInfoIfNeeded(CityTravelInfo travelInfo, CityAndProvince cityAndProvince, AiePosition location, boolean isNear) {
        CityRecommendInfo cityRecommendInfo;
        KvStorageManager.KvStore store = KvStorageManager.getStore("CityRecommendModule");
        boolean isChina = true;
        if (cityAndProvince != null) {
            isChina = cityAndProvince.ismIsChina();
        }
        SceneInfoFetcher<CityRecommendInfo> mInitCityRecommendInfo = new InitCityRecommendInfo(VivoAssistantApplication.appContext, location, isNear, isChina);
        String requestUrl = mInitCityRecommendInfo.getBulidQueryString().toString();
        // The fetcher's query string is what gets compared with the shown card's cityName. A match
        // ends the call before the store or the server is touched.
        boolean hasCardBefore = hasCardBefore(travelInfo, requestUrl);
        if (hasCardBefore) {
            JoviLog.debug(TAG, "hasCardBefore");
            return;
        }
        String card_key = "cityrec_travel_card_" + travelInfo.ticketId;
        String restoredCardString = store.getString(card_key, "");
        // Logs the ticket id only when a stored entry exists, and an empty string otherwise.
        JoviLog.debug(TAG, "restoredCardString: " + (TextUtils.isEmpty(restoredCardString) ? "" : Integer.valueOf(travelInfo.ticketId)));
        String restoredType = "";
        String restoredCity = "";
        CityRecommendInfo restoredCard = null;
        if (!TextUtils.isEmpty(restoredCardString)) {
            CityRecommendRestoreInfo info = GsonTool.fromJson(restoredCardString, CityRecommendRestoreInfo.class);
            if (info != null) {
                restoredCard = info.info;
                restoredType = info.type;
                restoredCity = info.cityAndProvince != null ? info.cityAndProvince.getmCity() : "";
            }
        }
        // The stored mode must match the requested one. With isNear true only "near" qualifies.
        // With isNear false any non-empty type other than "near" qualifies, such as "hot". An
        // empty type never qualifies.
        boolean hasRestored = !TextUtils.isEmpty(restoredType) && isNear == "near".equals(restoredType);
        // A null cityAndProvince makes this false, which forces a fresh fetch.
        boolean isSameCity = cityAndProvince != null && TextUtils.equals(restoredCity, cityAndProvince.getmCity());
        JoviLog.debug(TAG, "restored card type is " + restoredType + " restoredCard key is " + travelInfo.ticketId + " isSameCity " + isSameCity + " restoredCard: " + restoredCard);
        // If there is no stored card, the mode differs, or the city differs, the card is fetched
        // again. A successful result overwrites the ticket's entry with the new mode, the current
        // time and the city, so the next call with the same inputs can reuse it.
        if (restoredCard == null || !hasRestored || !isSameCity) {
            cityRecommendInfo = mInitCityRecommendInfo.getSceneInfo();
            if (cityRecommendInfo == null || cityRecommendInfo.getCityRecommendChildInfo() == null) {
                JoviLog.debug(TAG, "cityRecommendInfo == null || cityRecommendInfo.getCityRecommendChildInfo() == null");
                return;
            }
            CityRecommendRestoreInfo tempCard = new CityRecommendRestoreInfo();
            tempCard.info = cityRecommendInfo;
            tempCard.type = isNear ? "near" : "hot";
            tempCard.time = System.currentTimeMillis();
            tempCard.cityAndProvince = cityAndProvince;
            String tempCardToRestore = GsonTool.toJson(tempCard);
            store.putString("cityrec_travel_card_" + travelInfo.ticketId, tempCardToRestore);
            JoviLog.debug(TAG, "tempCard type is " + (isNear ? "near" : "hot") + " tempCard key is " + travelInfo.ticketId + " tempcard to restore: " + tempCardToRestore);
        } else {
            cityRecommendInfo = restoredCard;
            JoviLog.debug(TAG, "load travel card from mmkv: " + travelInfo.ticketId);
        }
        CityRecPresenter.onTravelUpdate(travelInfo, cityRecommendInfo, cityAndProvince);
        cityRecommendInfo.setRequestUrl(mInitCityRecommendInfo.getBulidQueryString().toString());
    }

    /**
     * Returns 0 when nothing is shown, otherwise the id the card was created under. Unlike
     * requestTravelInfoIfNeeded, it checks neither a shown card nor the city, only the stored mode
     * against currentType. cityAndProvince must not be null because it is used right away.
     */
    public static int requestNearTravelInfoIfNeeded(CityTravelInfo info, CityAndProvince cityAndProvince, String restoredType, String currentType, CityRecommendInfo cityRecommendInfo) {
        CityRecommendInfo cityRecommendInfo2;
        boolean isNear = TextUtils.equals("near", currentType);
        boolean isChina = cityAndProvince.ismIsChina();
        AiePosition aiePosition = new AiePosition(cityAndProvince.getLat(), cityAndProvince.getLon());
        String restoredCity = cityAndProvince.getmCity();
        // The home and company city exclusion applies only when Mirafen is installed. Both cities
        // are looked up with the simplified Chinese locale.
        if (MirafenUtils.isMirafenInstalled(VivoAssistantApplication.appContext)) {
            Locale locale = Locale.SIMPLIFIED_CHINESE;
            if (TextUtils.equals(LbsUtils.getHomeCity(locale), cityAndProvince.getmCity()) || TextUtils.equals(LbsUtils.getCompanyCity(locale), cityAndProvince.getmCity())) {
                return 0;
            }
        }
        SceneInfoFetcher<CityRecommendInfo> mInitCityRecommendInfo = new InitCityRecommendInfo(VivoAssistantApplication.appContext, aiePosition, isNear, isChina);
        // The mode rule is the same as in requestTravelInfoIfNeeded: "near" matches only near
        // requests, and any other non-empty type matches only hot requests.
        boolean hasRestored = !TextUtils.isEmpty(restoredType) && isNear == "near".equals(restoredType);
        if (cityRecommendInfo == null || !hasRestored) {
            cityRecommendInfo2 = mInitCityRecommendInfo.getSceneInfo();
            if (cityRecommendInfo2 == null || cityRecommendInfo2.getCityRecommendChildInfo() == null) {
                // Return code "24" means the server has no data for this city, so the card is
                // cancelled and removed from the travel polymer service. Any other failure returns
                // 0 and leaves a shown card alone.
                if (TextUtils.equals(mInitCityRecommendInfo.getRetCode(), "24")) {
                    JoviLog.debug(TAG, "the city has no data " + restoredCity);
                    AINotificationManager.getInstance().cancelCard("CITY", info.ticketId);
                    AppFrameApplication.getInstance().getServiceManager().findService(ITravelPolymerModuleService.class).removeCard("CITY", info.ticketId, false);
                }
                return 0;
            }
            CityRecommendRestoreInfo tempCard2 = new CityRecommendRestoreInfo();
            tempCard2.info = cityRecommendInfo2;
            tempCard2.type = isNear ? "near" : "hot";
            tempCard2.time = System.currentTimeMillis();
            tempCard2.cityAndProvince = cityAndProvince;
            String tempCardToRestore = GsonTool.toJson(tempCard2);
            KvStorageManager.getStore("CityRecommendModule").putString("cityrec_travel_card_" + info.ticketId, tempCardToRestore);
        } else {
            cityRecommendInfo2 = cityRecommendInfo;
            JoviLog.debug(TAG, "load travel card from mmkv: " + info.ticketId);
        }
        // createCityCard receives needRefresh false whether the card came from the server or from
        // the caller's stored copy.
        CityRecLocationNotifier.createCityCard(VivoAssistantApplication.appContext, cityRecommendInfo2, info.ticketId, info, cityAndProvince, false);
        // A ticket id of 0 is reported as 10000, the same id deleteRestoredCard treats as the
        // location card. For example, ticketId 7 returns 7.
        if (info.ticketId == 0) {
            return 10000;
        }
        return info.ticketId;
    }

    /**
     * Returns the whole serialized restore entry (card, mode, time and city) for the ticket, or ""
     * when none is stored.
     */
    public static String tryToGetCityAndProvince(int TicketId) {
        KvStorageManager.KvStore mmkv = KvStorageManager.getStore("CityRecommendModule");
        return mmkv.getString("cityrec_travel_card_" + TicketId, "");
    }

    /**
     * The location card is always requested in near mode. The server is asked only when no card is
     * stored or needRefresh is set; otherwise the stored JSON is decoded and used.
     */
    public static void requestLocationInfoIfNeeded(CityAndProvince info, boolean needRefresh, boolean isCalendarMonthCard) {
        CityRecommendInfo cityRecommendInfo;
        KvStorageManager.KvStore store = KvStorageManager.getStore("CityRecommendModule");
        AiePosition location = new AiePosition(info.getLat(), info.getLon());
        boolean isChina = info.ismIsChina();
        boolean hasRestored = true;
        String restoredCardString = store.getString("cityrec_loc_card", "");
        if (TextUtils.isEmpty(restoredCardString)) {
            hasRestored = false;
        }
        JoviLog.debug(TAG, "restored: " + (hasRestored ? "cityrec_loc_card" : ""));
        if (!hasRestored || needRefresh) {
            SceneInfoFetcher<CityRecommendInfo> mInitCityRecommendInfo = new InitCityRecommendInfo(VivoAssistantApplication.appContext, location, true, isChina);
            cityRecommendInfo = mInitCityRecommendInfo.getSceneInfo();
            // Only a result that has child info is stored. A failure with a code other than "24"
            // still reaches onLocationUpdate with the fetched value, which may be null.
            if (cityRecommendInfo != null && cityRecommendInfo.getCityRecommendChildInfo() != null) {
                store.putString("cityrec_loc_card", GsonTool.toJson(cityRecommendInfo));
            } else if (TextUtils.equals(mInitCityRecommendInfo.getRetCode(), "24")) {
                AINotificationManager.getInstance().cancelCard("CITY", 10000);
                new CityCurrentSave(VivoAssistantApplication.appContext).removeCurrent();
                JoviLog.debug(TAG, "can not get cityRecommendInfo from server");
                return;
            }
        } else {
            cityRecommendInfo = GsonTool.fromJson(restoredCardString, CityRecommendInfo.class);
            JoviLog.debug(TAG, "load loc-cityRec card from mmkv");
        }
        CityRecPresenter.onLocationUpdate(cityRecommendInfo, info, needRefresh);
        // Calls made for the calendar month card do not count as a stay in the city.
        if (!isCalendarMonthCard) {
            updateCityRecOptimizeDataBase(info.getmCity());
        }
    }

    /**
     * Records one stay in the given city on the IO thread. If the city is already in the table,
     * its single row is updated. If not, a row is inserted. An empty city only logs.
     */
    private static void updateCityRecOptimizeDataBase(final String city) {
        if (TextUtils.isEmpty(city)) {
            JoviLog.debug(TAG, "city is null");
        } else {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                public void run() {
                    ICityRecDao dao = new CityRecDaoImpl();
                    HashMap<Integer, String> idCityNameMap = dao.findCityNamesAndID();
                    // One is added to the month value and SUFFIX is appended, so a value of 2 is
                    // stored as "3#1". The month is taken in the Shanghai time zone.
                    int month = CityRecOptimiezeUtilsKt.getCurrentMonth(TimeUtils.getShanghaiTimeZone().getID()) + 1;
                    if (idCityNameMap.containsValue(city)) {
                        int pKId = CityRecOptimiezeUtilsKt.getKey(idCityNameMap, city);
                        // A negative key means the city name was not matched to a row id, so
                        // nothing is written.
                        if (pKId < 0) {
                            JoviLog.debug(CityRecDataUtil.TAG, "the database primary id is level 0,please check");
                            return;
                        }
                        List<CityRecOptimizeBean> cityRecInfos = dao.findInfoByCityNameAndId(pKId, city);
                        if (cityRecInfos.size() == 0) {
                            JoviLog.debug(CityRecDataUtil.TAG, "there is no data,please check");
                            return;
                        } else if (cityRecInfos.size() > 1) {
                            JoviLog.debug(CityRecDataUtil.TAG, "the primary id:" + pKId + " has more than 1 data,please check");
                            dao.deleteCityRecInfoByCityNameAndId(pKId, city);
                            return;
                        } else if (CalendarUtil.isFreeDayMillis(System.currentTimeMillis())) {
                            int updateIndex = dao.updateNumInWorkByCityNameAndId(pKId, city, ((CityRecOptimizeBean) cityRecInfos.get(0)).getStayNumInWorkDay() + 1, month + CityRecDataUtil.SUFFIX, ((CityRecOptimizeBean) cityRecInfos.get(0)).getStayTotalCountInYear() + 1);
                            JoviLog.debug(CityRecDataUtil.TAG, "update database updateIndex is " + updateIndex + "in work");
                            return;
                        } else {
                            int updateIndex2 = dao.updateNumInFreeByCityNameAndId(pKId, city, ((CityRecOptimizeBean) cityRecInfos.get(0)).getStayNumInFreeDay() + 1, month + CityRecDataUtil.SUFFIX, ((CityRecOptimizeBean) cityRecInfos.get(0)).getStayTotalCountInYear() + 1);
                            JoviLog.debug(CityRecDataUtil.TAG, "update database updateIndex is " + updateIndex2 + "in free work");
                        }
                    } else {
                        // A new row starts with a yearly total of 1 and both day counters at 0.
                        // One of the two counters is then set to 1, using the same isFreeDayMillis
                        // rule as the update branch.
                        CityRecOptimizeBean cityRecOptimizeBean = new CityRecOptimizeBean(-1, city, 0, 0, month + CityRecDataUtil.SUFFIX, 1);
                        if (CalendarUtil.isFreeDayMillis(System.currentTimeMillis())) {
                            cityRecOptimizeBean.setStayNumInWorkDay(1);
                        } else {
                            cityRecOptimizeBean.setStayNumInFreeDay(1);
                        }
                        JoviLog.debug(CityRecDataUtil.TAG, "insert database cityRecOptimizeBean is " + cityRecOptimizeBean);
                        dao.insertCityRecInfo(cityRecOptimizeBean);
                    }
                }
            });
        }
    }

    /**
     * Changes only the state field of the stored CityCardState and writes it back. When no state
     * has been stored yet, nothing is written.
     */
    public static void refreshCardState(int state) {
        String restoreCardString;
        CityCardState cityCardState = getCardStateFromSp();
        if (cityCardState != null) {
            cityCardState.setCardState(state);
            restoreCardString = GsonTool.toJson(cityCardState);
            JoviLog.debug(TAG, "restore stateString: " + cityCardState);
            SharePrefsUtilsKt.putDefSharedPrefValue("CityRecModule", CityRecOptimiezeUtilsKt.getAssistantContext(), "city_state_info", restoreCardString);
        }
    }

    /**
     * Returns null when the preference is empty, otherwise the JSON decoded into a CityCardState.
     */
    public static CityCardState getCardStateFromSp() {
        String storeString = (String) SharePrefsUtilsKt.getDefSharedPrefValue("CityRecModule", CityRecOptimiezeUtilsKt.getAssistantContext(), "city_state_info", "");
        if (TextUtils.isEmpty(storeString)) {
            JoviLog.debug(TAG, "initShowClock data is null, return");
            return null;
        }
        return GsonTool.fromJson(storeString, CityCardState.class);
    }

    /**
     * Goes through every key in the store but looks only at travel entries, which contain
     * "cityrec_travel_card_". The location card and entries that fail to parse are kept.
     */
    public static void checkRestoredCardValid() {
        KvStorageManager.KvStore store = KvStorageManager.getStore("CityRecommendModule");
        String[] keys = store.getAllKeys();
        if (keys != null) {
            if (keys.length == 0) {
                return;
            }
            for (String key : keys) {
                JoviLog.debug(TAG, "key: " + key);
                if (!TextUtils.isEmpty(key) && key.contains("cityrec_travel_card_")) {
                    String restoredCardString = store.getString(key);
                    CityRecommendRestoreInfo restoredCard = GsonTool.fromJson(restoredCardString, CityRecommendRestoreInfo.class);
                    if (restoredCard != null) {
                        // 2592000000 ms is 30 × 86400000, so entries saved more than 30 days ago
                        // are removed. Because of Math.abs, entries stamped more than 30 days in
                        // the future are removed too.
                        if (Math.abs(restoredCard.time - System.currentTimeMillis()) > 2592000000L) {
                            JoviLog.debug(TAG, "need delete cardId is " + key);
                            store.remove(key);
                        }
                    }
                }
            }
        }
    }
}
