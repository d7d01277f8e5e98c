/*
 * Decides whether the current-location city card should exist and keeps travel city cards in step
 * with flight and train tickets. bulidCardSelf compares the current city and position against the
 * saved office and home and returns a status code. locationCardCreate and checkCurrentLocationCard
 * compare against the shown location card. updatePolymericCityCard walks every flight and train
 * card, resolves each destination from a cached card or the ticket, and passes each one to
 * requestTravelUpdate. The location card is looked up under type "CITY" with id 10000.
 * deleteLocationCard is the shared cleanup for that card and its stored state.
 */
package com.vivo.assistant.services.scene.cityrecommendation.location;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapcom.model.LatLng;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.polymer.ITravelPolymerModuleService;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.model.CityCardInfo;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.scene.cityrecommendation.CityRecDataUtil;
import com.vivo.assistant.services.scene.cityrecommendation.CityRecommendRestoreInfo;
import com.vivo.assistant.services.scene.cityrecommendation.base.CityCurrentSave;
import com.vivo.assistant.services.scene.cityrecommendation.card.CityRecCardBuilder;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.CityRecOptimiezeUtilsKt;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.SharePrefsUtilsKt;
import com.vivo.assistant.services.scene.cityrecommendation.manualremove.CityRemove;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityRecommendInfo;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityTravelInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import app.galdetix.AieCommuteClient;
import app.log3.JoviLog;
import app.transit.AppUtils;
import app.transit.LbsUtils;

import veldevia.MirafenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CityRecLocationNotifier {
    private static final String TAG = "CityModule-CityRecLocationNotifier";

    /**
     * Returns -1 when a set office or home city cannot be resolved, and 0 when the card is dropped
     * or the city was manually removed. It returns 1 only when the position is away from the
     * office or home and the city was not removed. The office check runs before the home check,
     * and any early return skips the checks that follow.
     */
    public static int bulidCardSelf(double lon, double lat, @NonNull String city) {
        JoviLog.debug(TAG, "bulidCardSelf");
        AiePosition currentPosition = new AiePosition(lat, lon);
        AiePlace OfficePlace;
        AiePlace HomePlace;
        AieCommuteClient client = new AieCommuteClient();
        OfficePlace = client.queryOfficePlace();
        HomePlace = client.queryHomePlace();

        /**
         * 未设置公司、家的，清除卡片并退出
         */
        if (TicketCityLocation.isEmptyPlace(OfficePlace) && TicketCityLocation.isEmptyPlace(HomePlace)) {
            JoviLog.debug(TAG, "not set office and home");
            deleteLocationCard();
            return 0;
        }

        String determinedCity;
        boolean isFarFromOffice = false; //不在公司
        boolean isFarFromHome = false; //不在家
        String officeCity = null;
        String homeCity = null;

        /**
         * 公司位置是否有效，有效则进行判断
         */
        if (!TicketCityLocation.isEmptyPlace(OfficePlace)) {

            // 5.需要判断出差城市是否和公司城市一致，不一致继续下一步
            officeCity = LbsUtils.getCompanyCity(Locale.SIMPLIFIED_CHINESE);
            JoviLog.debug(TAG, "officeCity=" + officeCity + "city=" + city);
            // This -1 path returns without deleting the card, unlike the 0 paths.
            if (TextUtils.isEmpty(officeCity)) {
                JoviLog.debug(TAG, "cant get valid office city, return!");
                return -1;

            } else if (TextUtils.equals(officeCity, city)) {   // 如果和公司城市一致，暂停处理
                JoviLog.debug(TAG, "officeCity is equals city");
                deleteLocationCard();
                return 0;
            } else {
                // 6.判断公司位置的精准城市和当前城市是否一致，比如吴江和苏州，吴江设置了公司在下一站，苏州到了，不做推荐
                JoviLog.debug(TAG, "office:" + OfficePlace.getLongitude() + "|" + OfficePlace.getLatitude()
                        + "|" + currentPosition.getLongitude() + "|" + currentPosition.getLatitude());

                // Within 10 km of the office, as the log states, counts as not travelling even if
                // the city name differs, so the card is deleted.
                boolean withinDistance = LbsUtils.isWithinDistance(OfficePlace, currentPosition, 10000.0);
                if (withinDistance) {
                    JoviLog.debug(TAG, "the distance level 10km, distance is");
                    deleteLocationCard();
                    return 0;
                } else {
                    //7.判断是否出现在公司位置
                    AieCommuteClient mAieClient = new AieCommuteClient();
                    // The office check passes 1 and the home check below passes 0. The flag is
                    // true when the position is not at that place.
                    isFarFromOffice = !mAieClient.isAtSpecPlace(currentPosition, 1, 10000);
                    if (isFarFromOffice) {
                        JoviLog.debug(TAG, "out of office ");
                    }
                }
            }
        } else {
            JoviLog.debug(TAG, "not set office ");
        }

        /**
         * 家的位置是否有效，有效则进行判断
         */
        if (!TicketCityLocation.isEmptyPlace(HomePlace)) {

            // 5.需要判断出差城市是否和家乡城市一致，不一致继续下一步
            homeCity = LbsUtils.getHomeCity(Locale.SIMPLIFIED_CHINESE);
            JoviLog.debug(TAG, "homeCity=" + homeCity + "city=" + city);
            // This can return -1 even after the office checks have passed.
            if (TextUtils.isEmpty(homeCity)) {
                JoviLog.debug(TAG, "cant get valid home city, return!");
                return -1;
            } else if (TextUtils.equals(homeCity, city)) {  //如果和家乡城市一致，退出
                deleteLocationCard();
                return 0;
            } else {
                // 6.判断家的位置的精准城市和当前城市是否一致，比如吴江和苏州，吴江设置了家在下一站，苏州到了，不做推荐
                boolean withinDistance = LbsUtils.isWithinDistance(HomePlace, currentPosition, 10000.0);
                if (withinDistance) {
                    deleteLocationCard();
                    return 0;
                } else {
                    //7.判断是否出现在家的位置
                    AieCommuteClient mAieClient = new AieCommuteClient();
                    isFarFromHome = !mAieClient.isAtSpecPlace(currentPosition, 0, 10000);
                    if (isFarFromHome) {
                        JoviLog.debug(TAG, "out of home ");
                    }
                }
            }
        } else {
            JoviLog.debug(TAG, "not set home ");
        }

        CityRemove mCityRemove = new CityRemove(VivoAssistantApplication.appContext);

        // An OR: with the office set and far away and the home unset, isFarFromOffice alone is
        // enough to go on. If neither flag is set, the card is deleted.
        if (isFarFromOffice || isFarFromHome) {
            // A city that the user removed by hand yields 0 without touching the existing card.
            determinedCity = !mCityRemove.hasRemoved(city) ? city : null;
            if (determinedCity == null) {
                JoviLog.debug(TAG, "is remove by Manual city =" + city);
                return 0;
            }
        } else {
            deleteLocationCard();
            return 0;
        }
        return 1;
    }

    /**
     * Cancels the shown card first, then deletes its restore record for id 10000, then blanks both
     * stored city prefs. Without these later steps the card could be rebuilt from leftover state.
     */
    public static void deleteLocationCard() {
        CityRecCardBuilder.getInstance().cancelLocationCard();
        CityRecDataUtil.deleteRestoredCard(10000);
        SharePrefsUtilsKt.putDefSharedPrefValue("CityRecModule", CityRecOptimiezeUtilsKt.getAssistantContext(), "city_init_info", "");
        SharePrefsUtilsKt.putDefSharedPrefValue("CityRecModule", CityRecOptimiezeUtilsKt.getAssistantContext(), "city_state_info", "");
    }


    /**
     * 验证位置信息
     **/
    public static boolean isPostionValid(double lon, double lat) {

        // Exactly 0 in either coordinate is treated as "no location". For example, lon 120.5 with
        // lat 0 returns false.
        if (lon == 0 || lat == 0) {
            JoviLog.debug(TAG, "not get location detail, return");
            return false;
        }
        return true;
    }

    /**
     * Takes (lon, lat) but passes (lat, lon) to the converter and the AiePosition constructor.
     * Returns null when the conversion yields null.
     */
    public static AiePosition getBaiduPostion(double lon, double lat) {

        LatLng latLng = GeoUtils.toBaiduLatLng(lat, lon);
        if (latLng == null) {
            return null;
        }

        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        AiePosition baiduPosition = new AiePosition(latitude, longitude);
        return baiduPosition;
    }

    /**
     * Trace: with no card, or a city card for another city, all flags stay true, so a request is
     * made and it is marked new if the city is not the saved current one. With a card of another
     * kind, the request is made with isNewCard false. With a city card for the same city, no
     * request is made.
     */
    public static void locationCardCreate(CityAndProvince cityAndProvince, boolean isInit) {
        JoviLog.debug(TAG, "out of home and office range");
        String city = cityAndProvince.getmCity();
        boolean isNewCard = false;    // 不同的新卡片
        boolean mayBeNewCard = true;  // 已有卡片不是城市卡片或城市相同时不算新卡片
        boolean isCardChange = true;  // 卡片是否变化
        AINotification cityNotification = AINotificationManager.getInstance().getNotification("CITY", 10000);
        if (cityNotification != null) {
            ExpandedCardInfo cardInfo = cityNotification.getExpandedCardInfo();
            if (cardInfo instanceof CityCardInfo) {
                CityCardInfo cityCardInfo = (CityCardInfo) cardInfo;
                String existCity = cityCardInfo.subtitle;
                if (!TextUtils.isEmpty(existCity) && TextUtils.equals(existCity, city)) {
                    isCardChange = false;
                    mayBeNewCard = false;
                }
            } else {
                mayBeNewCard = false;
            }
        }
        CityCurrentSave mCityCurrentSave = new CityCurrentSave(VivoAssistantApplication.appContext);
        // isNewCard can only become true here, and only when the saved current city differs from
        // city.
        if (!mCityCurrentSave.isCurrent(city)) {
            isNewCard = mayBeNewCard;
        }

        JoviLog.debug(TAG, "isNewCard =" + isNewCard + ", city = " + city + ",needUpdate=" + isCardChange + " isInit " + isInit);

        if (isCardChange) {
            CityRecDataUtil.requestLocationInfoIfNeeded(cityAndProvince, isNewCard, isInit);

        }
    }

    public static boolean createCityCard(Context context, @NonNull CityRecommendInfo info, int profileId, @Nullable CityTravelInfo travelInfo, CityAndProvince cityAndProvince, boolean isHistory) {
        return CityRecCardBuilder.getInstance().createCityCard(context, info, profileId, travelInfo, cityAndProvince, isHistory);

    }

    /**
     * Deletes the location card when its subtitle differs from city. A missing card, or one whose
     * info is not CityCardInfo, leaves things as they are.
     */
    public static void checkCurrentLocationCard(String city) {
        AINotification cityNotification = AINotificationManager.getInstance().getNotification("CITY", 10000);
        if (cityNotification != null) {
            ExpandedCardInfo expandedCardInfo = cityNotification.getExpandedCardInfo();
            CityCardInfo cityCardInfo = expandedCardInfo instanceof CityCardInfo ? (CityCardInfo) expandedCardInfo : null;
            if (cityCardInfo != null) {
                String currentCity = cityCardInfo.subtitle;
                if (!TextUtils.equals(currentCity, city)) {
                    JoviLog.debug(TAG, "checkCurrentLocationCard, deleteLocationCard city: " + currentCity + " current City " + city);
                    deleteLocationCard();
                }
            }
        }
    }

    /**
     * Cancels every "CITY" notification locally except id 10000, the location card.
     */
    private static void removeTravelCityCards() {
        List<AINotification> cityCards = AINotificationManager.getInstance().getNotificationsByType("CITY");
        if (!AppUtils.isCollectionEmpty(cityCards)) {
            for (AINotification cityCardNotification : cityCards) {
                /*遍历城市卡片，除定位城市卡片外都删除*/

                if (cityCardNotification != null && cityCardNotification.getId() != 10000) {
                    AINotificationManager.getInstance().cancelCardLocal("CITY", cityCardNotification.getId());
                }
            }
        }
    }

    /**
     * Handles one ticket. If the current city differs from the destination and the trip card is
     * gone, it marks the city removed (2), cancels and removes the city card and its restore
     * record, then returns 0. If the trip card still exists, it requests "hot" info for the
     * destination and returns 0. If the current city is the destination, it returns the result of
     * the "near" request for the current city.
     */
    private static int requestTravelUpdate(CityAndProvince homeCityAndProvince, CityAndProvince travelCityAndProvince, CityTravelInfo travelInfo, String type, CityRecommendInfo cityRecommendInfo) {
        ITravelPolymerModuleService mTraveService = (ITravelPolymerModuleService) AppFrameApplication.getInstance().getServiceManager().findService(ITravelPolymerModuleService.class);
        //当前城市与行程目的城市不同
        if (!TextUtils.equals(homeCityAndProvince.getmCity(), travelCityAndProvince.getmCity())) {
            // The flight key is tried before the train key; a non-ICardBean result is treated as
            // no card.
            Object cardBeanByTicket = mTraveService.getNotificationByKey("FLIGHT_" + travelInfo.ticketId);
            if (cardBeanByTicket == null) {
                cardBeanByTicket = mTraveService.getNotificationByKey("TRAIN_" + travelInfo.ticketId);
            }
            ICardBean iCardBean = null;
            if (cardBeanByTicket instanceof ICardBean) {
                iCardBean = (ICardBean) cardBeanByTicket;
            }
            // operateType 1 is handled the same way as a deleted ticket.
            if (travelInfo.deleted || iCardBean == null || travelInfo.operateType == 1) { //行程卡片已消失
                JoviLog.debug(TAG, "cancel card because card has disappear and out of end city:" + travelInfo.ticketId);
                mTraveService.updateCityRemove(VivoAssistantApplication.appContext, travelInfo.ticketId, 2);
                AINotificationManager.getInstance().cancelCard("CITY", travelInfo.ticketId);
                mTraveService.removeCard("CITY", travelInfo.ticketId, false);
                CityRecDataUtil.deleteRestoredCard(travelInfo.ticketId);
                return 0;
            }
            JoviLog.debug(TAG, "create the travel card hot");
            CityRecDataUtil.requestNearTravelInfoIfNeeded(travelInfo, travelCityAndProvince, type, "hot", cityRecommendInfo);
            return 0;
        } else {  //  当前城市即行程目的城市
            JoviLog.debug(TAG, "not in home or office, create the travel card near");
            return CityRecDataUtil.requestNearTravelInfoIfNeeded(travelInfo, homeCityAndProvince, type, "near", cityRecommendInfo);
        }

    }

    public static int updatePolymericCityCard(CityAndProvince mCurrentCityAndProvince) {
        String currentCity = mCurrentCityAndProvince.getmCity();
        String homeCity = LbsUtils.getHomeCity(Locale.SIMPLIFIED_CHINESE);
        String officeCity = LbsUtils.getCompanyCity(Locale.SIMPLIFIED_CHINESE);
        JoviLog.debug(TAG, "toUpdatePolymericCityCard: current city is " + currentCity);
       /*处理老的带行程的城市卡片*/
        removeTravelCityCards();
        List<Object> cardBeanList = new ArrayList<Object>();
        ITravelPolymerModuleService mTraveService = (ITravelPolymerModuleService) AppFrameApplication.getInstance().getServiceManager().findService(ITravelPolymerModuleService.class);
        cardBeanList.addAll(mTraveService.getNotificationsOfType("FLIGHT"));
        cardBeanList.addAll(mTraveService.getNotificationsOfType("TRAIN"));
        // Overwritten on each ticket that reaches requestTravelUpdate, so the method returns the
        // last one's result, or 0 if no ticket gets that far.
        int result = 0;
        if (!AppUtils.isCollectionEmpty(cardBeanList)) {
            for (Object o : cardBeanList) {
                if (o instanceof ICardBean) {
                    ICardBean cardBean = (ICardBean) o;
                    if (cardBean.getCardInfoSerializable() == null) {
                        continue;
                    }
                    CityTravelInfo cityTravelInfo = null;
                    // Any serializable that is not a FlightTicket is cast to TrainTicket.
                    if (cardBean.getCardInfoSerializable() instanceof FlightTicket) {
                        cityTravelInfo = CityRecDataUtil.getCityTravelInfo((FlightTicket) cardBean.getCardInfoSerializable());
                    } else {
                        cityTravelInfo = CityRecDataUtil.getCityTravelInfo((TrainTicket) cardBean.getCardInfoSerializable());
                    }

                    if (cityTravelInfo == null) {
                        JoviLog.debug(TAG, "cant get travel info from travel ICardBean, card id is " + cardBean.getmCardId());
                        continue;
                    }
                    // 2 is the same value written through updateCityRemove when a city card is
                    // dropped, so such tickets are skipped on later runs.
                    if (cityTravelInfo.isCityRemove == 2) {  //城市卡片已被删除
                        JoviLog.debug(TAG, "city card is removed, id is " + cardBean.getmCardId());
                        continue;
                    }
                    CityRecommendInfo cityRecommendInfo = null;
                    String type = "";
                    CityAndProvince destinationCityAndProvince = null;
                    // A cached card supplies the recommend info, type and destination. Without
                    // one, type stays "" and cityRecommendInfo stays null when passed on.
                    String restoredCardString = CityRecDataUtil.tryToGetCityAndProvince(cityTravelInfo.ticketId);
                    JoviLog.debug(TAG, "restoredCardString: " + (TextUtils.isEmpty(restoredCardString) ? "" : cityTravelInfo.ticketId));
                    if (!TextUtils.isEmpty(restoredCardString)) {  //如果存在卡片缓存信息
                        CityRecommendRestoreInfo restoredCard = GsonTool.fromJson(restoredCardString, CityRecommendRestoreInfo.class);
                        if (restoredCard != null) {  //获取到y缓存的恢复卡片信息
                            cityRecommendInfo = restoredCard.info;
                            type = restoredCard.type;
                            destinationCityAndProvince = restoredCard.cityAndProvince;
                            JoviLog.debug(TAG, "restoredCard: " + cityRecommendInfo.toString() + " restoredType " + type + " cityAndProvince " + destinationCityAndProvince);
                        }

                    }
                    // Resolving from the ticket may geocode, and it can write coordinates back
                    // into cityTravelInfo.
                    if (destinationCityAndProvince == null) {
                        destinationCityAndProvince = TicketCityLocation.getCityAndProvince(cityTravelInfo);
                        JoviLog.debug(TAG, "load destination location from travel ticket, need to location2address");
                    }
                    // An empty-end-city ticket gives an instance with a null city, so it is
                    // skipped here.
                    if (destinationCityAndProvince == null || TextUtils.isEmpty(destinationCityAndProvince.getmCity())) {
                        continue;
                    }
                    // Without Mirafen the home and office filter is not applied.
                    if (MirafenUtils.isMirafenInstalled(VivoAssistantApplication.appContext)) {
                        JoviLog.debug(TAG, "travel cityAndProvince " + destinationCityAndProvince + " homeCity: " + homeCity + " officeCity: " + officeCity);

                        /*1.非出差城市，均删除自动推荐卡片*/
                        if (TextUtils.equals(homeCity, destinationCityAndProvince.getmCity()) || TextUtils.equals(officeCity, destinationCityAndProvince.getmCity())) {
                            JoviLog.debug(TAG, "delete home and office city card" + cityTravelInfo.ticketId);
                            AINotificationManager.getInstance().cancelCard("CITY", cityTravelInfo.ticketId);
                            CityRecDataUtil.deleteRestoredCard(cityTravelInfo.ticketId);
                            if (cityTravelInfo.deleted || cityTravelInfo.operateType == 1) { //行程卡片已消失
                                mTraveService.updateCityRemove(VivoAssistantApplication.appContext, cityTravelInfo.ticketId, 2);
                                mTraveService.removeCard("CITY", cityTravelInfo.ticketId, false);
                            }

                        }
                        // Repeats the match so those tickets skip the card request below.
                        if (TextUtils.equals(homeCity, destinationCityAndProvince.getmCity()) || TextUtils.equals(officeCity, destinationCityAndProvince.getmCity())) {
                            continue;
                        }
                        JoviLog.debug(TAG, "not in home or office, try to create the travel card");
                        result = requestTravelUpdate(mCurrentCityAndProvince, destinationCityAndProvince, cityTravelInfo, type, cityRecommendInfo);
                    } else {
                        JoviLog.debug(TAG, "mirafen not install, try to create the travel card");

                        result = requestTravelUpdate(mCurrentCityAndProvince, destinationCityAndProvince, cityTravelInfo, type, cityRecommendInfo);
                    }
                }
            }

        }
        // Only the final ticket's status reaches the caller; earlier ones are not combined.
        return result;

    }

}
