/*
 * Builds, posts and removes city recommendation cards of type "CITY" through AINotificationManager
 * and the travel polymer module service. createCityCard turns a CityRecommendInfo and optional
 * location data into a CityCardInfo, then posts it. The card carries click handlers that open
 * links on the main thread, and a removal listener that cleans up on an IO thread. Card id 10000
 * is treated apart from all others: its city is tracked in CityCurrentSave and CityRemove, its
 * trigger time is kept while the city stays the same, and a card of another id for the same city
 * replaces it. deleteCityCard does its cleanup on a single-task thread. restoreCity writes the
 * "city_init_info" preference, which deleteCityCard blanks for card 10000.
 */
package com.vivo.assistant.services.scene.cityrecommendation.card;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.polymer.ITravelPolymerModuleService;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.model.CityCardInfo;
import com.vivo.assistant.datachannel.suggestion.SuggestionConfigCache;
import com.vivo.assistant.services.scene.cityrecommendation.CityRecDataUtil;
import com.vivo.assistant.services.scene.cityrecommendation.CityRecRankHelper;
import com.vivo.assistant.services.scene.cityrecommendation.CityRecommendSceneService;
import com.vivo.assistant.services.scene.cityrecommendation.CityReportHelper;
import com.vivo.assistant.services.scene.cityrecommendation.base.CityCurrentSave;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.CityRecOptimiezeUtilsKt;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.SharePrefsUtilsKt;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityAndProvince;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityRecLocationNotifier;
import com.vivo.assistant.services.scene.cityrecommendation.manualremove.CityRemove;
import com.vivo.assistant.services.scene.cityrecommendation.manualremove.IManualRemove;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityRecVpicHbData;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityRecommendChildInfo;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityRecommendInfo;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityTravelInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import app.transit.LbsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.log3.TriggerTimeCache;
import app.log3.JoviLog;

import org.json.JSONException;
import org.json.JSONObject;

import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

/**
 * Process-wide singleton reached through getInstance; it holds only the application context, a
 * main-thread handler and one service lookup, so every card-specific value lives in the closures
 * that createCityCard builds.
 */
public class CityRecCardBuilder {

    private static final String TAG = "CityModule-CityRecCardBuilder";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    private static volatile CityRecCardBuilder mInstance;
    /**
     * Application context, used for preferences, string lookups and the trigger time cache; it
     * also stands in when a click's weak view context has been cleared.
     */
    private Context mContext;

    /**
     * Bound to the main looper, so every click jump posted through it runs on the UI thread,
     * whatever thread fired the click.
     */
    private Handler mMainHandler;

    /**
     * Looked up once at construction and used only by deleteCityCard's DB update; the other
     * methods look the service up again at each call.
     */
    private ITravelPolymerModuleService iTravelPolymerModuleService;


    /**
     * Reads the application context statically, so the application must be set up before the first
     * getInstance call.
     */
    private CityRecCardBuilder() {
        mContext = VivoAssistantApplication.appContext;
        mMainHandler = new Handler(Looper.getMainLooper());
        iTravelPolymerModuleService = AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(ITravelPolymerModuleService.class);
    }

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two racing threads from each building an instance.
     */
    public static CityRecCardBuilder getInstance() {
        if (mInstance == null) {
            synchronized (CityRecCardBuilder.class) {
                if (mInstance == null) {
                    mInstance = new CityRecCardBuilder();
                }
            }
        }
        return mInstance;
    }

    /**
     * cancel all city cards
     */
    public void cancelAllCityCard() {
        JoviLog.debug(TAG, "cancelAll");
        // Cancels every "CITY" card in both the notification manager and the polymer module
        // service, so neither keeps a stale copy.
        AINotificationManager.getInstance().cancelAllCards("CITY");
        AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(ITravelPolymerModuleService.class)
                .cancelAll("CITY");
    }

    /**
     * just cancel outside city cards
     */
    public void cancelLocationCard() {
        // Besides cancelling card 10000, this forgets the saved current city and the manually
        // removed city, so a later location card for any city is neither treated as already shown
        // nor suppressed.
        CityCurrentSave mCityCurrentSave = new CityCurrentSave(mContext);
        IManualRemove<String> mManualRemove = new CityRemove(VivoAssistantApplication.appContext);
        AINotificationManager.getInstance().cancelCard("CITY", 10000);
        mCityCurrentSave.removeCurrent();
        mManualRemove.clearRemoveObject();
    }

    /**
     * create a city card
     */
    public boolean createCityCard(final Context context, @NonNull final CityRecommendInfo cityRecommendInfo,
                                  final int cardId,
                                  @Nullable CityTravelInfo cityTravelInfo,
                                  CityAndProvince recStatis, boolean isNewCard) {

        JoviLog.debug(TAG, "create AINotification id start =" + cardId + " createCityCard：isNewCard =" + isNewCard);

        CityCurrentSave mCityCurrentSave = new CityCurrentSave(VivoAssistantApplication.appContext);
        IManualRemove<String> mManualRemove = new CityRemove(VivoAssistantApplication.appContext);

        // When the city suggestion switch is off (it counts as on if never set), every city card
        // and restored card is dropped and nothing is built.
        if (!SuggestionConfigCache.getInstance().
                getSwitchState(PreferenceManager.getDefaultSharedPreferences(mContext),
                        "jovi_advice_city_switch_select", true)) {
            cancelAllCityCard();
            CityRecDataUtil.deleteAllRestoredCards();
            return false;
        }
        final CityCardInfo cityInfo = new CityCardInfo();
        // Only district-level recommendations become cards; any other input returns false before
        // any state is touched.
        if (!cityRecommendInfo.isDistrict()) {
            JoviLog.debug(TAG, "createCityCard：cityRecommendInfo.isDistrict() =" + cityRecommendInfo.isDistrict());
            return false;
        }
        // Country code defaults to "CN" and is replaced only when location data is given; the
        // click reports capture it through finalCountryCode.
        String countryCode = "CN";
        // Without recStatis the subtitle stays unset, which later skips the city name fallback,
        // the location card report and the same-city comparisons.
        if (recStatis != null) {
            cityInfo.subtitle = recStatis.getmCity();
            cityInfo.title = recStatis.getmProvince();

            cityInfo.latitude = recStatis.getLat();
            cityInfo.longitude = recStatis.getLon();
            countryCode = recStatis.getmCountryCode();
        }
        cityInfo.foodTip = cityRecommendInfo.getSight1Name();
        cityInfo.hotelTip = cityRecommendInfo.getSight2Name();

        cityInfo.cityCode = cityRecommendInfo.getRequestUrl();

        // A missing source or blank text gives an empty description rather than null.
        if (cityRecommendInfo.getSource() != null
                && !TextUtils.isEmpty(cityRecommendInfo.getSource().getText())) {
            cityInfo.cityDesc = cityRecommendInfo.getSource().getText();
        } else {
            cityInfo.cityDesc = "";
        }

        final CityRecommendChildInfo cityRecommendChildInfo = cityRecommendInfo.getCityRecommendChildInfo();
        cityInfo.signTip = cityRecommendInfo.getDistrictImage();
        cityInfo.showSign = cityRecommendChildInfo.isFood();
        cityInfo.showHotel = cityRecommendChildInfo.isHotel();
        cityInfo.showFood = cityRecommendChildInfo.isSight();
        cityInfo.showCity = cityRecommendChildInfo.isWhetherSupport();
        cityInfo.foodText = cityRecommendChildInfo.getSightImage();
        cityInfo.hotelText = cityRecommendChildInfo.getHotelImage();
        cityInfo.signText = cityRecommendChildInfo.getFoodImage();

        // The child info's city name wins. Otherwise the location subtitle is used, with one
        // trailing character cut when it ends with the district or county string; a subtitle "AB"
        // plus that suffix becomes "AB". If both are empty, cityTip keeps its default.
        if (!TextUtils.isEmpty(cityRecommendChildInfo.getCity())) {
            cityInfo.cityTip = cityRecommendChildInfo.getCity();
        }  else if (!TextUtils.isEmpty(cityInfo.subtitle)) {
            String cityName = cityInfo.subtitle;
            // drop the trailing district/county character from the city name
            if (cityInfo.subtitle.endsWith(ResourceUtils.getString(R.string.city_recommend_city_district))
                    || cityInfo.subtitle.endsWith(ResourceUtils.getString(R.string.city_recommend_city_county))) {
                cityName = cityInfo.subtitle.substring(0, cityInfo.subtitle.length() - 1);
            }
            cityInfo.cityTip = cityName;
        }

        // Default trigger time is 30 minutes ahead (1,800,000 ms); for card 10000 it may be
        // replaced below by the time of the card already showing.
        long triggerTime = System.currentTimeMillis() + 1800000L;

        // Cards other than 10000 send the creation report once per card id, and only when the
        // travel info names a destination city; saveCityReport makes later rebuilds of the same id
        // skip it.
        if (cardId != 10000) {
            if (!CityReportHelper.hasReport(context, cardId)) {
                String endCity = cityTravelInfo != null ? cityTravelInfo.endCity : null;
                if (!TextUtils.isEmpty(endCity)) {
                    CityReportHelper.cardCreate00219(cityInfo, cardId);
                    CityReportHelper.saveCityReport(context, cardId);
                }
            }
        } else {
            // For card 10000, a card already showing for the same city passes on its trigger time,
            // so a refresh does not push the time forward. If the city differs, the old card and
            // its restored copy are removed first.
            AINotification existedNotification = AINotificationManager.getInstance().getNotification("CITY", cardId);
            if (existedNotification != null) {
                CityCardInfo existedExpandedCardInfo = existedNotification.getExpandedCardInfo() instanceof CityCardInfo
                        ? (CityCardInfo) existedNotification.getExpandedCardInfo() : null;
                if (existedExpandedCardInfo != null && TextUtils.equals(existedExpandedCardInfo.subtitle, cityInfo.subtitle)) {
                    triggerTime = existedNotification.getTriggerTime();
                } else {
                    JoviLog.debug(TAG, "city is not same");
                    AINotificationManager.getInstance().cancelCard("CITY", 10000);
                    CityRecDataUtil.deleteRestoredCard(10000);
                }
            }
            // The location card is reported when the city changed from the saved current one, or
            // on the first report ever; the first-report flag is then saved, so that second
            // condition holds only once.
            boolean isCityFirstReport = CityReportHelper.isCityFirstReport(context);
            if (!mCityCurrentSave.isCurrent(cityInfo.subtitle) || isCityFirstReport) {
                if (!TextUtils.isEmpty(cityInfo.subtitle)) {
                    CityReportHelper.cardCreate00219(cityInfo, cardId);
                }
                if (isCityFirstReport)
                    CityReportHelper.saveCityFirstReport(context);
            }
        }


        // isPol is true for every id except 10000; each click handler passes its inverse to
        // jumpToThirdPart and the value itself to reportCityJump.
        final boolean isPol = (cardId != 10000);
        final String finalCountryCode = countryCode;

        // All four handlers work the same way: resolve a context, then on the main thread pick
        // app, quick-app and H5 links, jump, and report the returned jump type with the card id.
        cityInfo.cityClickListener = new CityCardInfo.OnCityCardClick() {
            @Override
            public void onCityClick(final boolean isfromMirafen, final WeakReference<Context> ref) {
                JoviLog.debug(TAG, "mOnCityCardClick:  isfromMirafen=" + isfromMirafen + "onCityClick");
                final Context viewContext = ref.get();
                // The view context is held weakly, so it may be gone by the time of the click; the
                // application context is used instead.
                final Context finalViewContext = viewContext == null ? CityRecCardBuilder.this.mContext : viewContext;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The city click uses the district links as they are, with no ranking
                        // override, unlike the food, hotel and sight clicks.
                        String appurl = cityRecommendInfo.getDistrictAppurl();
                        String kurl = cityRecommendInfo.getDistrictKurl();
                        String h5url = cityRecommendInfo.getDistrictH5url();
                        String title = ResourceUtils.getString(R.string.city_strategy_location_card);
                        int jumpType = CityReportHelper.jumpToThirdPart(finalViewContext, !isPol, appurl, kurl, h5url, title, isfromMirafen, "");
                        CityReportHelper.reportCityJump(finalViewContext, isPol, jumpType, title, appurl, kurl, h5url, finalCountryCode, isfromMirafen, String.valueOf(cardId));
                    }
                });
            }

            @Override
            public void onFoodClick(final boolean isfromMirafen, final WeakReference<Context> ref) {
                JoviLog.debug(TAG, "mOnCityCardClick:  isfromMirafen=" + isfromMirafen + "onFoodClick");

                final Context viewContext = ref.get();
                final Context finalViewContext = viewContext == null ? CityRecCardBuilder.this.mContext : viewContext;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each ranked link that is non-empty replaces the plain food link of its
                        // kind; for example a non-empty ranked H5 link wins over getFoodH5url
                        // while app and quick-app links fall back on their own.
                        String appurl = cityRecommendChildInfo.getFoodAppurl();
                        String rankAppurl = CityRecRankHelper.getFoodRankAppUrl(cityRecommendChildInfo);
                        if (!TextUtils.isEmpty(rankAppurl)) {
                            appurl = rankAppurl;
                        }
                        String kurl = cityRecommendChildInfo.getFoodKurl();
                        String rankKurl = CityRecRankHelper.getFoodRankQuickAppUrl(cityRecommendChildInfo);
                        if (!TextUtils.isEmpty(rankKurl)) {
                            kurl = rankKurl;
                        }
                        String h5url = cityRecommendChildInfo.getFoodH5url();
                        String rankH5Url = CityRecRankHelper.getFoodRankH5Url(cityRecommendChildInfo);
                        if (!TextUtils.isEmpty(rankH5Url)) {
                            h5url = rankH5Url;
                        }
                        String title = ResourceUtils.getString(R.string.city_card_food_context);
                        int jumpType = CityReportHelper.jumpToThirdPart(finalViewContext, !isPol, appurl, kurl, h5url, title, isfromMirafen, "");
                        CityReportHelper.reportCityJump(finalViewContext, isPol, jumpType, title, appurl, kurl, h5url, finalCountryCode, isfromMirafen, String.valueOf(cardId));
                    }
                });
            }

            @Override
            public void onHotelClick(final boolean isfromMirafen, final WeakReference<Context> ref) {
                JoviLog.debug(TAG, "mOnCityCardClick:  isfromMirafen=" + isfromMirafen + "onHotelClick");
                final Context viewContext = ref.get();
                final Context finalViewContext = viewContext == null ? CityRecCardBuilder.this.mContext : viewContext;

                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same override order as the food click, using the hotel links and their
                        // ranked versions.
                        String appurl = cityRecommendChildInfo.getHotelAppurl();
                        String rankAppurl = CityRecRankHelper.getHotelRankAppUrl(cityRecommendChildInfo);
                        if (!TextUtils.isEmpty(rankAppurl)) {
                            appurl = rankAppurl;
                        }
                        String kurl = cityRecommendChildInfo.getHotelKurl();
                        String rankKurl = CityRecRankHelper.getHotelRankQuickAppUrl(cityRecommendChildInfo);
                        if (!TextUtils.isEmpty(rankKurl)) {
                            kurl = rankKurl;
                        }
                        String h5url = cityRecommendChildInfo.getHotelH5url();
                        String rankH5Url = CityRecRankHelper.getHotelRankH5Url(cityRecommendChildInfo);
                        if (!TextUtils.isEmpty(rankH5Url)) {
                            h5url = rankH5Url;
                        }
                        String title = ResourceUtils.getString(R.string.city_card_hotel_context);
                        int jumpType = CityReportHelper.jumpToThirdPart(finalViewContext, !isPol, appurl, kurl, h5url, title, isfromMirafen, "");
                        CityReportHelper.reportCityJump(finalViewContext, isPol, jumpType, title, appurl, kurl, h5url, finalCountryCode, isfromMirafen, String.valueOf(cardId));
                    }
                });

            }

            @Override
            public void onSigntClick(final boolean isfromMirafen, final WeakReference<Context> ref) {
                JoviLog.debug(TAG, "mOnCityCardClick:  isfromMirafen=" + isfromMirafen + "onSigntClick");

                final Context viewContext = ref.get();
                final Context finalViewContext = viewContext == null ? CityRecCardBuilder.this.mContext : viewContext;

                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same override order as the food click, using the sight links and their
                        // ranked versions.
                        String appurl = cityRecommendChildInfo.getSightAppurl();
                        String rankAppurl = CityRecRankHelper.getSightRankAppUrl(cityRecommendChildInfo);
                        if (!TextUtils.isEmpty(rankAppurl)) {
                            appurl = rankAppurl;
                        }
                        String kurl = cityRecommendChildInfo.getSightKurl();
                        String rankKurl = CityRecRankHelper.getSightRankQuickAppUrl(cityRecommendChildInfo);
                        if (!TextUtils.isEmpty(rankKurl)) {
                            kurl = rankKurl;
                        }
                        String h5url = cityRecommendChildInfo.getSightH5url();
                        String rankH5Url = CityRecRankHelper.getSightRankH5Url(cityRecommendChildInfo);
                        if (!TextUtils.isEmpty(rankH5Url)) {
                            h5url = rankH5Url;
                        }
                        String title = ResourceUtils.getString(R.string.city_card_sign_intext);
                        int jumpType = CityReportHelper.jumpToThirdPart(finalViewContext, !isPol, appurl, kurl, h5url, title, isfromMirafen, "");
                        CityReportHelper.reportCityJump(finalViewContext, isPol, jumpType, title, appurl, kurl, h5url, finalCountryCode, isfromMirafen, String.valueOf(cardId));
                    }
                });
            }
        };

        // These four labels are fixed resource strings, the same on every card.
        cityInfo.cityWeather = mContext.getString(R.string.city_card_recommendation_weather_text);
        cityInfo.cityIcon = mContext.getString(R.string.city_card_recommendation_details_text);
        cityInfo.cityTime = mContext.getString(R.string.city_card_recommendation_time_text);
        cityInfo.cityMore = mContext.getString(R.string.city_card_recommendation_card_more_button);

        // The sort time is cached per card under "CITY_<id>". A cached value above zero is reused,
        // so a rebuilt card keeps its old place in the sort order; zero or less means nothing is
        // cached yet and the current time is taken.
        String triggerTimekey = "CITY_" + cardId;
        long triggerTimeCache = TriggerTimeCache.getInstance(mContext).getTriggerTime(triggerTimekey);
        long triggerTimeSort = triggerTimeCache > 0 ? triggerTimeCache : System.currentTimeMillis();
        final String json;

        // Only card 10000 carries module UI data, the recommendation and location serialised to
        // JSON; every other card gets an empty string.
        if (cardId == 10000) {
            json = GsonTool.toJson(new CityRecVpicHbData(cityRecommendInfo, recStatis));
        } else {
            json = "";
        }
        final String key = triggerTimekey;
        // Any removal clears the cached sort time, so a later card with this id sorts by its own
        // creation time. Only a removal by the user goes on to further cleanup.
        AINotification.StateChangeListener mStateChangeListener = new AINotification.StateChangeListener() {
            @Override
            public void onNotificationRemoved(boolean isUserRemoved, AINotification notification) {
                TriggerTimeCache.getInstance(mContext).clearTriggerTime(key);

                if (!isUserRemoved)
                    return;

                JoviLog.debug(TAG, "onNotificationRemoved id =" + notification.getId());
                // Cleanup runs on an IO task, off the thread that reported the removal.
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        if (notification == null)
                            return;
                        int cardId = notification.getId();
                        // A user-removed travel city card goes through deleteCityCard with
                        // updateDb true, so its removal state is written to the DB.
                        if (cardId != 10000) {
                            deleteCityCard(null, cardId, true);
                        }
                        // A user-removed location card records its city as manually removed,
                        // forgets the current city and drops the restored card, so the same city
                        // is not shown again on its own.
                        if (cardId == 10000) {
                            mManualRemove.saveRemoveObject(cityInfo.subtitle);
                            mCityCurrentSave.removeCurrent();
                            CityRecDataUtil.deleteRestoredCard(10000);
                        }
                    }
                };
                SdkServiceRegistry.get(IThread.class).postIoTask(run);
            }
        };

        // The trigger time gives the card's time, and the sort time, kept across rebuilds, gives
        // its place in the list.
        AINotification card = new AINotification.AINotificationBuilder()
                .withTypeKey("CITY")
                .withIcon(R.drawable.city_rec_notification_icon)
                .withSceneType(3)
                .withType(context.getString(R.string.city_card_recommendation_location_left_text))
                .withExpandedCardInfo(cityInfo)
                .withCardCode("city_strategy")
                .withTriggerTime(triggerTime)
                .withTriggeredSortTime(triggerTimeSort)
                .withStateChangeListener(mStateChangeListener)
                .withModuleUIData(json)
                .build();

        JoviLog.debug(TAG, "Vipc object: " + json);

        // Checks the location card already showing against the city being built; an empty subtitle
        // never counts as a match.
        AINotification existNotification = AINotificationManager.getInstance().getNotification("CITY", 10000);

        if (existNotification != null && existNotification.getExpandedCardInfo() instanceof CityCardInfo) {

            CityCardInfo cityCardInfo = (CityCardInfo) existNotification.getExpandedCardInfo();
            if (!TextUtils.isEmpty(cityCardInfo.subtitle) && TextUtils.equals(cityCardInfo.subtitle, cityInfo.subtitle)) {
                // A second location card for the same city is refused. A travel card for that city
                // removes the location card and clears the current city, so the city shows once.
                if (10000 == cardId) {
                    JoviLog.debug(TAG, "has CARD_ID_LOCATION card");
                    return false;
                } else {
                    JoviLog.debug(TAG, "remove the outside city card");

                    CityRecLocationNotifier.deleteLocationCard();
                    mCityCurrentSave.removeCurrent();
                }
            }

        }

        // Posting a location card resets the manual removal record and marks this city as current,
        // which later same-city checks depend on.
        if (cardId == 10000) {
            mManualRemove.clearRemoveObject();
            mCityCurrentSave.saveCurrent(cityInfo.subtitle);
        }

        // Saved before posting, so the next build of this card id finds the same sort time.
        TriggerTimeCache.getInstance(mContext).saveTriggerTime(triggerTimekey, triggerTimeSort);

        // The polymer service's copy of this id is removed before the new card is posted.
        AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(ITravelPolymerModuleService.class)
                .removeCard("CITY", cardId, false);

        // Only new cards are written out for restoring, with click false and the current time.
        if (isNewCard) {
            JoviLog.debug(TAG, "restoreCity");
            restoreCity(cityInfo.subtitle, false, System.currentTimeMillis());
        }

        // Posting is the last step, so the card goes out only after the state above is in place.
        AINotificationManager.getInstance().postNotification(cardId, card);
        JoviLog.debug(TAG, "create AINotification id end =" + cardId);

        return true;
    }

    /**
     * delete the city card and mark it as removed
     */
    public void deleteCityCard(final CityTravelInfo cityTravelInfo, final int cardId, final boolean updateDb) {
        // All the work runs on a single-task thread, and the caller returns at once.
        JoviLog.debug(TAG, "deleteCityCard notify cancel id = " + cardId + ",updateDb=" + updateDb);
        SdkServiceRegistry.get(IThread.class).postSingleTask(new Runnable() {
            @Override
            public void run() {
                // A forced update, or travel info already flagged deleted, writes removal state 2
                // for this card id.
                if (updateDb) {
                    iTravelPolymerModuleService.updateCityRemove(mContext, cardId, 2);
                } else {
                    if (cityTravelInfo != null && cityTravelInfo.deleted) {
                        iTravelPolymerModuleService.updateCityRemove(mContext, cardId, 2);
                    }
                }
                // Cancels the card through both the notification object and the type/id pair.
                AINotification notification = AINotificationManager.getInstance().getNotification("CITY", cardId);

                AINotificationManager.getInstance().cancelNotification(notification);
                AINotificationManager.getInstance().cancelCard("CITY", cardId);

                // The location card is also cancelled here, but only when neither a home nor a
                // company city is set.
                deleteCurrentCityCard();
                CityRecDataUtil.deleteRestoredCard(cardId);

                // After a card is removed, the scene service is asked to re-evaluate the location
                // card at the current time.
                CityRecommendSceneService.getInstance(VivoAssistantApplication.appContext).toLocation(System.currentTimeMillis());

                // For the location card, the restore record is blanked, so restoreCity's saved
                // city is not used to bring it back.
                if (cardId == 10000) {
                    SharePrefsUtilsKt.putDefSharedPrefValue("CityRecModule",
                            CityRecOptimiezeUtilsKt.getAssistantContext(), "city_init_info", "");
                }

                // For travel cards, flight and train cards with the same id are marked
                // isCityRemove = 2, in memory only, matching the DB state written above.
                if (cardId != 10000) {
                    List<Object> aiNotifications = new ArrayList<>();
                    ITravelPolymerModuleService iTravelPolymerModuleService = AppFrameApplication.getInstance()
                            .getServiceManager()
                            .findService(ITravelPolymerModuleService.class);

                    aiNotifications.addAll(iTravelPolymerModuleService.getNotificationsOfType("FLIGHT"));
                    aiNotifications.addAll(iTravelPolymerModuleService.getNotificationsOfType("TRAIN"));

                    // With no flight or train cards there is nothing to mark.
                    if (aiNotifications.isEmpty())
                        return;

                    for (Object aiNotification : aiNotifications) {
                        if (aiNotification instanceof ICardBean) {
                            ICardBean iCardBean = (ICardBean) aiNotification;
                            // Entries that are not card beans, or whose id differs, are skipped; a
                            // match may be marked both as flight and as train if its content type
                            // allows.
                            if (iCardBean.getmCardId() == cardId) {
                                if (iCardBean.getCardInfoSerializable() instanceof FlightTicket) {
                                    JoviLog.debug(TAG, "update flight city remove");
                                    ((FlightTicket) iCardBean.getCardInfoSerializable()).isCityRemove = 2;
                                }
                                if (iCardBean.getCardInfoSerializable() instanceof TrainTicket) {
                                    JoviLog.debug(TAG, "update train city remove");
                                    ((TrainTicket) iCardBean.getCardInfoSerializable()).isCityRemove = 2;
                                }

                            }
                        }
                    }

                }
            }
        });
    }


    private void deleteCurrentCityCard() {
        CityCurrentSave mCityCurrentSave = new CityCurrentSave(VivoAssistantApplication.appContext);
        IManualRemove<String> mManualRemove = new CityRemove(VivoAssistantApplication.appContext);

        // Both cities are looked up with simplified Chinese names; if either is set, the location
        // card and its saved state are kept.
        if (TextUtils.isEmpty(LbsUtils.getHomeCity(Locale.SIMPLIFIED_CHINESE))
                && TextUtils.isEmpty(LbsUtils.getCompanyCity(Locale.SIMPLIFIED_CHINESE))) {
            JoviLog.debug(TAG, "not set office and home");
            AINotificationManager.getInstance().cancelCard("CITY", 10000);
            mCityCurrentSave.removeCurrent();
            mManualRemove.clearRemoveObject();
        }
    }

    /**
     * 保存用于恢复城市卡的信息
     *
     * @param cityName   城市名称
     * @param isClick    true：点击了城市卡
     * @param createTime 卡片创建的时间
     */
    public void restoreCity(String cityName, Boolean isClick, long createTime) {
        // Stores one JSON object, for example ("X", false, 1000) becomes
        // {"city":"X","click":0,"createTime":1000}, and overwrites any earlier record.
        JSONObject jsonObject = new JSONObject();
        // Unboxes isClick, so a null Boolean would throw here.
        int isClickInt = isClick ? 1 : 0;
        try {
            jsonObject.put("city", cityName);
            jsonObject.put("click", isClickInt);
            jsonObject.put("createTime", createTime);
            // Saved under key "city_init_info" in the "CityRecModule" preferences; deleteCityCard
            // writes an empty string there for card 10000.
            SharePrefsUtilsKt.putDefSharedPrefValue("CityRecModule", CityRecOptimiezeUtilsKt.getAssistantContext(),
                    "city_init_info", jsonObject.toString());

        } catch (JSONException e) {
            // On a JSON error only the message is logged, and nothing is saved.
            JoviLog.debug(TAG, e.getMessage());
        }

    }

}
