/*
 * Static helpers that derive values from flight tickets and the shown flight cards: departure and
 * removal times, status codes, calendar events, trip map entries and the notification type already
 * sent. Card lookups read the list that getFlightCardList flattens out of the scene cards. Time
 * zones resolve from an explicit id, else a city lookup, else the device default, for both
 * buildTicketFromSceneInfo and buildCalendarEvent. Third-party scene responses go from
 * handleThirdSceneResponses either to a toast or to notifyThirdPartResp, which prefixes the app
 * label. The one piece of shared state is the cached map choice, filled once by the synchronized
 * getMapSdkChoice.
 */
package app.card6;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.mapcom.model.LatLng;
import com.norsabex.flightsdk.business.api.IBindCallback;
import com.norsabex.flightsdk.event.data.JiJianMode;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.donate.WdBusinessManager;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.commonability.FlightCalendarEvent;
import com.vivo.assistant.flight.controller.FlightInfoConverter;
import com.vivo.assistant.flight.fillcard.FillFlightCardInfo;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.vbs.beans.scene.cpmap.TripMapInfo;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.sms.ThirdSceneRespInfo;
import com.vivo.framework.themeicon.ThemeIconManager;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.bean.BaseCardBean;

import app.service2.SdkServiceRegistry;
import app.pkg.PackageUtils2;
import app.log3.CityTimeZoneMap;
import app.log3.DateFormatUtils;
import app.log3.DeviceIdUtils;
import app.util3.Logger;
import app.prefs.GenericPrefs;
import app.resource.ResourceUtils;
import app.sysprop.SystemPropertyUtils;
import app.time.TimeUtils;
import app.util4.DeviceInfo2;
import app.flight3.FlightObriVikManager;
import telvavia.CardManagerImpl;
import flight4.FlightDataManager;
import flight6.FlightReporter;
import flight.repository.FlightRepository;
import tellelor.FlightNotificationManager;
import app.notification5.NotificationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

    /**
     * Every member is static, and the class holds no instance state; its one field is the map
     * choice cache below.
     */
    public class FlightUtils {
        // Cached map SDK choice: 2 = Baidu, 1 = AutoNavi, -1 = not yet chosen
        public static int mapSdkChoice = -1;

        /**
         * True only when departure is strictly more than 43200000 ms (12 hours) from now. Example:
         * a departure 13 hours ahead gives 46800000 > 43200000, which is true. A departure exactly
         * 12 hours ahead gives false, and a past departure gives a negative difference and false.
         */
        public static boolean isDepartureOverTwelveHoursAway(@NonNull FlightTicket flightTicket) {
            Logger.debug("FlightModule--FlightUtils", "isSendObriVikPurchaseOrChangeNotification,ticketId = " + flightTicket.ticketId + ",departureTimeStr = " + TimeUtils.formatDateOfMillis(flightTicket.getTicketDepartureTimeMillis()) + ",currentTimeStr = " + TimeUtils.formatDateOfMillis(System.currentTimeMillis()));
            return flightTicket.getTicketDepartureTimeMillis() - System.currentTimeMillis() > 43200000;
        }

        /**
         * Snapshots the theme icon settings into a JiJianMode. The flag is set unless the icon
         * color mode is -1 or 0, and the mode value itself is copied unchanged, so callers can
         * still tell -1 from 0. The background, main and foreground colors are copied, while
         * backColorBright and monoStyle are always false.
         */
        public static JiJianMode getJiJianMode() {
            JiJianMode jijianModel = new JiJianMode();
            boolean z = true;
            if (ThemeIconManager.getInstance().getIconColorMode() == -1 || ThemeIconManager.getInstance().getIconColorMode() == 0) {
                z = false;
            }
            jijianModel.setJiJianMode(z);
            jijianModel.setMode(ThemeIconManager.getInstance().getIconColorMode());
            jijianModel.setBackColor(ThemeIconManager.getInstance().getIconBackColor());
            jijianModel.setMainColor(ThemeIconManager.getInstance().getIconMainColor());
            jijianModel.setForeColor(ThemeIconManager.getInstance().getIconForeColor());
            jijianModel.setBackColorBright(false);
            jijianModel.setMonoStyle(false);
            return jijianModel;
        }

        /**
         * Rebuilds a ticket from the repository's scene info for the same flight number and
         * departure date. Returns null when the query yields nothing, when the airport list is
         * missing, empty or not exactly 2 or 3 long, when either of two airports is null, or when
         * three airports give no distinct start and end match. In both successful cases the
         * converter gets 2 as its first argument, and the result keeps the caller's ticketSource.
         */
        public static FlightTicket buildTicketFromSceneInfo(FlightTicket ticket, String source) {
            // The start time is formatted with the start city's zone, which getTimeZoneOrDefault
            // resolves, before it is sent with the flight number and source.
            FlightSceneInfo flightSceneInfo = new FlightRepository().querySceneInfo(FlightRequestParams.getRequestParams(DateFormatUtils.formatDateInZone(ticket.startTime, getTimeZoneOrDefault(ticket.startCity_time_zone, ticket.startCity)), ticket.flightNumber), source);
            Logger.debug("FlightModule--FlightUtils", "flightSceneInfo : " + flightSceneInfo);
            FlightTicket flightTicket = null;
            if (flightSceneInfo != null) {
                FlightInfo flightInfo = flightSceneInfo.getData();
                if (flightInfo != null) {
                    ArrayList<AirPortInfo> airportsList = flightInfo.getAirports();
                    if (airportsList != null && airportsList.size() > 0) {
                        int airPortSize = airportsList.size();
                        Logger.debug("FlightModule--FlightUtils", "airportsList = " + airportsList + ",airPortSize = " + airPortSize);
                        // With two airports the list order is taken as route order: index 0
                        // becomes the origin and index 1 the destination, with no city matching
                        // against the ticket.
                        if (airPortSize == 2) {
                            AirPortInfo fromAirportInfo = airportsList.get(0);
                            AirPortInfo toAirportInfo = airportsList.get(1);
                            // A null entry ends the method with null at once; no fallback matching
                            // is tried.
                            if (fromAirportInfo == null || toAirportInfo == null) {
                                Logger.debug("FlightModule--FlightUtils", "airportInfo is null");
                                return null;
                            }
                            flightTicket = FlightInfoConverter.createTicketFromFillCard(2, new FillFlightCardInfo(ticket.flightNumber, fromAirportInfo, toAirportInfo), flightInfo);
                        } else if (airPortSize == 3) {
                            AirPortInfo airportInfo = airportsList.get(0);
                            AirPortInfo airportInfo2 = airportsList.get(1);
                            AirPortInfo airportInfo3 = airportsList.get(2);
                            // The first airport whose city matches the ticket's start wins
                            AirPortInfo startAirportInfo = null;
                            if (ticket.startAirport.contains(airportInfo.getCity_name()) || ticket.startCity.contains(airportInfo.getCity_name())) {
                                startAirportInfo = airportInfo;
                            } else if (ticket.startAirport.contains(airportInfo2.getCity_name()) || ticket.startCity.contains(airportInfo2.getCity_name())) {
                                startAirportInfo = airportInfo2;
                            } else if (ticket.startAirport.contains(airportInfo3.getCity_name()) || ticket.startCity.contains(airportInfo3.getCity_name())) {
                                startAirportInfo = airportInfo3;
                            }
                            AirPortInfo endAirportInfo = null;
                            if (ticket.endAirport.contains(airportInfo.getCity_name()) || ticket.endCity.contains(airportInfo.getCity_name())) {
                                endAirportInfo = airportInfo;
                            } else if (ticket.endAirport.contains(airportInfo2.getCity_name()) || ticket.endCity.contains(airportInfo2.getCity_name())) {
                                endAirportInfo = airportInfo2;
                            } else if (ticket.endAirport.contains(airportInfo3.getCity_name()) || ticket.endCity.contains(airportInfo3.getCity_name())) {
                                endAirportInfo = airportInfo3;
                            }
                            // Both ends must match and must differ. If the same airport is picked
                            // for both sides, for example because its city name appears in both
                            // the start and the end text, the result stays null.
                            if (!(startAirportInfo == null || endAirportInfo == null || startAirportInfo == endAirportInfo)) {
                                Logger.debug("FlightModule--FlightUtils", "startCity: " + startAirportInfo.getCity_name() + ", endCity: " + endAirportInfo.getCity_name());
                                flightTicket = FlightInfoConverter.createTicketFromFillCard(2, new FillFlightCardInfo(ticket.flightNumber, startAirportInfo, endAirportInfo), flightInfo);
                            }
                        }
                    }
                }
                // Copies the caller's ticketSource so the rebuilt ticket keeps the source of the
                // ticket it replaces.
                if (flightTicket != null) {
                    flightTicket.ticketSource = ticket.ticketSource;
                }
            }
            if (flightTicket != null) {
                flightTicket.ticketSource = ticket.ticketSource;
            }
            if (flightTicket != null) {
                flightTicket.ticketSource = ticket.ticketSource;
            }
            return flightTicket;
        }

        /**
         * Lists only the direct children of directory str and tests each absolute path for the
         * substring str2; subdirectories are not searched. listFiles returns null when str is not
         * a readable directory, which gives false, and an empty directory also gives false.
         * Because the whole path is tested, a directory path that itself contains str2 makes any
         * child match.
         */
        public static boolean hasFileContaining(String str, String str2) {
            File[] fileArr = new File(str).listFiles();
            if (fileArr == null) {
                return false;
            }
            for (File file : fileArr) {
                if (file.getAbsolutePath().contains(str2)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the first type in the list that FlightObriVikManager reports as already sent, so
         * list order is the priority order. Returns null when none has been sent.
         */
        public static String getCurrentObriVikNotificationType(int i) {
            String str = null;
            // Default order of seven types. Each later assignment replaces the list, so the "lv"
            // feature list wins over the big system UI list whenever both apply.
            String[] strArr = {"flight_baggage_obrivik_notification", "flight_take_off_obrivik_notification", "flight_boarding_start_obrivik_notification", "flight_check_in_overdue_obrivik_notification", "flight_arrival_station_obrivik_notification", "flight_departure_obrivik_notification", "flight_purchase_trigger_obrivik_notification"};
            if (isSupportBigSuperXUI()) {
                // The default list with the boarding-end type inserted after take-off.
                strArr = new String[]{"flight_baggage_obrivik_notification", "flight_take_off_obrivik_notification", "flight_boarding_end_obrivik_notification", "flight_boarding_start_obrivik_notification", "flight_check_in_overdue_obrivik_notification", "flight_arrival_station_obrivik_notification", "flight_departure_obrivik_notification", "flight_purchase_trigger_obrivik_notification"};
            }
            // Eleven types in this order. Only this list has the bag-change, arrived-dest,
            // boarding-urge, change, terminal-change and wait-go types, and it drops the baggage,
            // arrival-station and departure types.
            if (VersionSupportUtils.isFeatureSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "lv")) {
                strArr = new String[]{"flight_bag_change_notification", "flight_arrived_dest_notication", "flight_take_off_obrivik_notification", "flight_boarding_end_obrivik_notification", "flight_boarding_urge_notification", "flight_boarding_start_obrivik_notification", "flight_change_obrivik_notification", "flight_check_in_overdue_obrivik_notification", "flight_dept_terminal_change_notification", "flight_waitgo_notification", "flight_purchase_trigger_obrivik_notification"};
            }

            String notificationType;
            boolean obriVikNotificationSent;
            // Stops at the first type reported as sent. Example: with the default list, if both
            // the take-off and the departure types were sent for id i, take-off is returned
            // because it comes earlier.
            for (String s : strArr) {
                notificationType = s;
                obriVikNotificationSent = FlightObriVikManager.getInstance().isObriVikNotificationSent(i, notificationType, false);
                Logger.debug("FlightModule--FlightUtils", "currentObrivikNotificationType notification : " + notificationType + "---hasSendNotificationType : " + obriVikNotificationSent);
                if (obriVikNotificationSent) {
                    str = notificationType;
                    break;
                }
            }
            Logger.debug("FlightModule--FlightUtils", "currentType : " + str);
            return str;
        }

        /**
         * Handles at most one response: the first entry whose notify type equals notifyType, after
         * which the method returns. An entry with an empty package name also ends the loop, so
         * later entries, matching or not, are skipped. Type 0 posts a toast through handler, so
         * the toast runs on the handler's thread. Any other type calls notifyThirdPartResp on the
         * calling thread, which blocks that thread for about five seconds. A null list does
         * nothing.
         */
        public static void handleThirdSceneResponses(final Context context, Handler handler, int notifyType, ArrayList<ThirdSceneRespInfo> thirdSceneRespList) {
            if (thirdSceneRespList == null) {
                return;
            }
            for (final ThirdSceneRespInfo thirdSceneRespInfo : thirdSceneRespList) {
                if (TextUtils.isEmpty(thirdSceneRespInfo.getPackageName())) {
                    Logger.debug("FlightModule--FlightUtils", "thirdSceneRespInfo.getPackageName() is null");
                    return;
                }
                Logger.debug("FlightModule--FlightUtils", "notifyType:" + notifyType + "  0 mean create ok,1 mean create fail");
                if (thirdSceneRespInfo.getNotifyType() == notifyType) {
                    if (thirdSceneRespInfo.getType() == 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The info text is read inside the runnable when the handler runs
                                // it, not when the post is made.
                                Logger.debug("FlightModule--FlightUtils", "make the toast:" + thirdSceneRespInfo.getInfo().toString());
                                Toast.makeText(context, thirdSceneRespInfo.getInfo().toString(), 1).show();
                                Logger.debug("FlightModule--FlightUtils", "Toast end");
                            }
                        });
                    } else {
                        notifyThirdPartResp(context, thirdSceneRespInfo);
                    }
                    return;
                }
            }
        }

        /**
         * Maps null and the literal text "null" in any letter case to an empty string, and passes
         * everything else through unchanged. Example: "NULL" gives "", but " null" with a leading
         * space is returned as is.
         */
        public static String nullToEmpty(String str) {
            return (str == null || "null".equalsIgnoreCase(str)) ? "" : str;
        }

        /**
         * Collects device identifiers into a map of eight keys. The "imei" key is always present
         * with an empty value. The other seven values come from DeviceIdUtils and DeviceInfo2 as
         * they stand.
         */
        public static ArrayMap<String, String> buildDeviceInfoMap(Context context) {
            ArrayMap<String, String> deviceInfoMap = new ArrayMap<>();
            deviceInfoMap.put("imei", "");
            deviceInfoMap.put("vaid", DeviceIdUtils.getVaid(context));
            deviceInfoMap.put("emmcid", DeviceInfo2.getEmmcId());
            deviceInfoMap.put("model", DeviceInfo2.model);
            deviceInfoMap.put("pd", DeviceInfo2.productId);
            deviceInfoMap.put("sysver", DeviceInfo2.systemVersion);
            deviceInfoMap.put("appver", DeviceInfo2.appVersion);
            deviceInfoMap.put("androidId", DeviceInfo2.getAndroidId());
            return deviceInfoMap;
        }

        /**
         * Builds the calendar entry for a ticket, with the fixed event type "FLIGHT" and i passed
         * through as the second argument. The title joins airline, flight number, a space, start
         * city, an arrow and end city, for example "XX123 A—>B". Start and end zone IDs are
         * resolved separately, so a ticket that crosses zones carries two different IDs.
         */
        public static FlightCalendarEvent buildCalendarEvent(@NonNull FlightTicket flightTicket, int i) {
            String sb;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(flightTicket.airlineCompany);
            stringBuilder.append(flightTicket.flightNumber);
            stringBuilder.append(" ");
            stringBuilder.append(flightTicket.startCity);
            stringBuilder.append("\u2014>");
            stringBuilder.append(flightTicket.endCity);
            String calendarTitle = stringBuilder.toString();
            ISdkContext iSdkContext = SdkServiceRegistry.getService(ISdkContext.class);
            Context context = iSdkContext.getAppContext();
            Logger.debug("FlightModule--FlightUtils", "ticket.operateType : " + flightTicket.operateType);
            // The cancelled check comes first. A ticket with travelStatus 11 or operateType 3 gets
            // the state_cancelled label in corner brackets, and only otherwise does operateType 1
            // get the flight_refund label. Example: travelStatus 11 with operateType 1 gets the
            // cancelled label, not the refund one.
            if (flightTicket.travelStatus == 11 || flightTicket.operateType == 3) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("\u3010");
                stringBuilder2.append(context.getString(R.string.state_cancelled));
                stringBuilder2.append("\u3011");
                stringBuilder2.append(calendarTitle);
                sb = stringBuilder2.toString();
            } else {
                if (flightTicket.operateType == 1) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("\u3010");
                    stringBuilder2.append(context.getString(R.string.flight_refund));
                    stringBuilder2.append("\u3011");
                    stringBuilder2.append(calendarTitle);
                    sb = stringBuilder2.toString();
                } else {
                    sb = calendarTitle;
                }
            }
            Logger.debug("FlightModule--FlightUtils", "contentTitle : " + sb);
            TimeZone timeZoneOrDefault = getTimeZoneOrDefault(flightTicket.startCity_time_zone, flightTicket.startCity);
            TimeZone timeZoneOrDefault2 = getTimeZoneOrDefault(flightTicket.endCity_time_zone, flightTicket.endCity);
            return new FlightCalendarEvent("FLIGHT", i, flightTicket.ticketId, sb, "", flightTicket.startTime, flightTicket.endTime, flightTicket.operateType, flightTicket.flightNumber, timeZoneOrDefault.getID(), timeZoneOrDefault2.getID());
        }

        /**
         * Returns null, not an empty list, when there are no scene cards of type 1, but returns an
         * empty list when scene cards exist and none of them is a flight card, so callers must
         * handle both. Order follows the scene cards and then each scene's sorted beans. Every
         * bean is cast to BaseCardBean before the "FLIGHT" type key test, so the cast must hold
         * for all beans.
         */
        public static List<ICardBean> getFlightCardList() {
            List<SceneCardBean> list = CardManagerImpl.getInstance().getSceneCards(1);
            if (list == null || list.size() <= 0) {
                Logger.debug("FlightModule--FlightUtils", "getFlightCardBeanList,sceneCardBeanList empty");
                return null;
            }
            List<ICardBean> arrayList = new ArrayList<>();
            for (SceneCardBean sceneCardBean : list) {
                for (ICardBean iCardBean : sceneCardBean.getSortICardBeans()) {
                    BaseCardBean baseCardBean = (BaseCardBean) iCardBean;
                    if (TextUtils.equals(baseCardBean.getTypeKey(), "FLIGHT")) {
                        arrayList.add(iCardBean);
                    }
                }
            }
            Logger.debug("FlightModule--FlightUtils", "getFlightCardBeanList, size " + arrayList.size());
            return arrayList;
        }

        /**
         * Picks the first non-zero value from this chain: removeCardTime as given, realEndTime + 1
         * h, readyEndTime + 1 h, endTime + 1 h, and finally startTime + 18000000 ms (5 h).
         * Example: with only endTime = 10:00 set the result is 11:00, and with only startTime =
         * 08:00 it is 13:00. A null ticket gives 0.
         */
        public static long getFlightCardRemoveTime(FlightTicket flightTicket) {
            if (flightTicket == null) {
                Logger.debug("FlightModule--FlightUtils", "getFlightCardRemoveTime ticket == null");
                return 0;
            }
            long ticketOptionRemoveCardMillis = flightTicket.removeCardTime;
            long realEndTime = flightTicket.realEndTime;
            long ticketReadyEndTimeMillis = flightTicket.readyEndTime;
            long endTime = flightTicket.endTime;
            // A non-zero removeCardTime is taken as is and skips the whole fallback chain, though
            // the cancel cap below can still lower it.
            if (ticketOptionRemoveCardMillis == 0) {
                if (realEndTime != 0) {
                    ticketOptionRemoveCardMillis = realEndTime + 3600000;
                } else if (ticketReadyEndTimeMillis != 0) {
                    ticketOptionRemoveCardMillis = ticketReadyEndTimeMillis + 3600000;
                } else if (endTime != 0) {
                    ticketOptionRemoveCardMillis = endTime + 3600000;
                } else {
                    Logger.debug("FlightModule--FlightUtils", "getFlightCardRemoveTime no end time, using start time");
                    ticketOptionRemoveCardMillis = flightTicket.startTime + 18000000;
                }
            }
            // For operateType 3 or travelStatus 11 the time is capped at the corrected current
            // time plus 1800000 ms (30 minutes). Example: a computed 20:00 with corrected now
            // 14:00 gives 14:30, while a computed 14:10 is kept. Unlike getCancelDismissTime, this
            // cap does not apply to operateType 1.
            if (flightTicket.operateType == 3 || flightTicket.travelStatus == 11) {
                long correctedTime = 1800000 + FlightDataManager.getInstance().getCorrectedTime();
                Logger.debug("FlightModule--FlightUtils", "getFlightCardRemoveTime cancelDismissTime:" + correctedTime + ",time:" + ticketOptionRemoveCardMillis);
                if (correctedTime < ticketOptionRemoveCardMillis) {
                    Logger.debug("FlightModule--FlightUtils", "user flight cancel time");
                    ticketOptionRemoveCardMillis = correctedTime;
                }
            }
            Logger.debug("FlightModule--FlightUtils", "getFlightCardRemoveTime,ticketId = " + flightTicket.ticketId + ",removeCardTime = " + ticketOptionRemoveCardMillis + "ticket.operateType\uff1a" + flightTicket.operateType + "flightNo:" + flightTicket.flightNumber);
            return ticketOptionRemoveCardMillis;
        }

        /**
         * Any data source other than "norsabex", including null, gets the housekeeper label.
         */
        public static String getDataSourceName(FlightTicket flightTicket) {
            String dataSourceName;
            Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            if ("norsabex".equals(flightTicket.dataSourceCp)) {
                dataSourceName = context.getString(R.string.share_flight_data_source_norsabex);
            } else {
                dataSourceName = context.getString(R.string.share_flight_data_source_housekeeper);
            }
            return dataSourceName;
        }

        /**
         * Returns 0 unless the ticket meets the same three conditions as isCancelledOrRefund.
         * Otherwise it returns the corrected current time plus 1800000 ms (30 minutes), so the
         * value moves with each call. Example: corrected now 09:00 gives 09:30.
         */
        public static long getCancelDismissTime(@NonNull FlightTicket flightTicket) {
            if (!(flightTicket.operateType == 3 || flightTicket.travelStatus == 11 || flightTicket.operateType == 1)) {
                return 0;
            }
            return 1800000 + FlightDataManager.getInstance().getCorrectedTime();
        }

        /**
         * Checks the same three conditions as getCancelDismissTime, which returns its 30-minute
         * time only when this method returns true.
         */
        public static boolean isCancelledOrRefund(@NonNull FlightTicket flightTicket) {
            boolean z = false;
            if (flightTicket.operateType == 1 || flightTicket.travelStatus == 11 || flightTicket.operateType == 3) {
                z = true;
            }
            return z;
        }

        /**
         * True when the system UI package declares obrivik_notification_version metadata of at
         * least 5.
         */
        public static boolean isSupportBigSuperXUI() {
            boolean isSupport = VersionSupportUtils.isMetaDataVersionAtLeast(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.android.systemui", "obrivik_notification_version", 5);
            Logger.debug("FlightModule--FlightUtils", "isSupportBigSuperXUI isSupport:" + isSupport);
            return isSupport;
        }

        /**
         * The boarding-end notice needs the big system UI, as in getCurrentObriVikNotificationType.
         */
        public static boolean isSupportBoardingEndObrivik() {
            return isSupportBigSuperXUI();
        }

        // the flight data manager's name for handleThirdSceneResponses
        public static void sendThirdSceneRespInfos(Context context, Handler handler, int notifyType, ArrayList<ThirdSceneRespInfo> respInfos) {
            handleThirdSceneResponses(context, handler, notifyType, respInfos);
        }

        /**
         * A non-empty str goes to TimeZone.getTimeZone, which returns GMT for an ID it does not
         * know. A malformed zone string therefore yields GMT, and the city str2 is not consulted.
         * Only a null or empty str falls back to getTimeZoneFromCity.
         */
        public static TimeZone getTimeZoneOrDefault(String str, String str2) {
            if (TextUtils.isEmpty(str)) {
                return getTimeZoneFromCity(str2);
            }
            return TimeZone.getTimeZone(str);
        }

        /**
         * Looks the city up in CityTimeZoneMap. A null or empty name, or a name the map does not
         * find, gives the device's default zone, so the result is never null.
         */
        public static TimeZone getTimeZoneFromCity(String cityName) {
            Logger.info("FlightModule--FlightUtils", "getTimeZoneFromCity  cityName:" + cityName);
            TimeZone timeZone = !TextUtils.isEmpty(cityName) ? CityTimeZoneMap.getInstance().findTimeZone(cityName) : null;
            if (timeZone == null) {
                timeZone = TimeZone.getDefault();
            }
            Logger.debug("FlightModule--FlightUtils", "getTimeZoneFromCity  timeZone:" + timeZone.getDisplayName());
            return timeZone;
        }

        /**
         * Although the setters are named for a destination, they receive the departure: the start
         * city's coordinates, the start airport and the start time. The id uses the same "FLIGHT_"
         * prefix as getSameFlightCardId, so ticketId 42 gives "FLIGHT_42". Trip type 2 is fixed.
         */
        public static TripMapInfo buildTripMapInfo(FlightTicket ticket) {
            TripMapInfo tripMapInfo = new TripMapInfo();
            tripMapInfo.setTripType(2);
            // Coordinates are set only when both strings are non-empty. They are parsed with
            // Double.valueOf, which throws on non-numeric text, and then converted by
            // GeoUtils.toBaiduLatLng. The name, time and id are set either way.
            if (!TextUtils.isEmpty(ticket.startCityLatitude) && !TextUtils.isEmpty(ticket.startCityLongitude)) {
                LatLng bdMapLatLng = GeoUtils.toBaiduLatLng(Double.valueOf(ticket.startCityLatitude), Double.valueOf(ticket.startCityLongitude));
                tripMapInfo.setDestinationLatitude(bdMapLatLng.latitude);
                tripMapInfo.setDestinationLongitude(bdMapLatLng.longitude);
            }
            tripMapInfo.setDestinationName(ticket.startAirport);
            tripMapInfo.setTripTime(ticket.startTime);
            tripMapInfo.setTripId("FLIGHT_" + ticket.ticketId);
            return tripMapInfo;
        }

        /**
         * True when any of startTime, endTime, readyStartTime or readyEndTime differs between the
         * two tickets; realEndTime and other fields are not compared. Example: if only
         * readyEndTime moved by one minute, the result is true. The log shows just the two
         * start-related pairs.
         */
        public static boolean isTicketTimeChanged(FlightTicket flightTicket, FlightTicket flightTicket2) {
            Logger.debug("FlightModule--FlightUtils", "oldTicket.startTime: " + flightTicket.startTime + "newTicket.startTime : " + flightTicket2.startTime + "oldTicket.readyStartTime: " + flightTicket.readyStartTime + "newTicket.readyStartTime : " + flightTicket2.readyStartTime);
            return !(flightTicket.startTime == flightTicket2.startTime && flightTicket.endTime == flightTicket2.endTime && flightTicket.readyStartTime == flightTicket2.readyStartTime && flightTicket.readyEndTime == flightTicket2.readyEndTime);
        }

        /**
         * Finds a shown flight card with the same flight number (TextUtils.equals, so two nulls
         * match) that departs on the same day per TimeUtils.isSameDay. It returns "FLIGHT_" plus
         * that card's ticketId, or "" if there is none. Ticket ids are not compared, so the card
         * of this very ticket also matches. Each bean's payload is cast to FlightTicket and read
         * without a null check.
         */
        public static String getSameFlightCardId(FlightTicket ticket) {
            List<ICardBean> arrayList = getFlightCardList();
            if (!(arrayList == null || arrayList.isEmpty())) {
                for (ICardBean iCardBean : arrayList) {
                    FlightTicket ticket2 = (FlightTicket) iCardBean.getCardInfoSerializable();
                    if (TextUtils.equals(ticket.flightNumber, ticket2.flightNumber) && TimeUtils.isSameDay(ticket.startTime, ticket2.startTime)) {
                        Logger.debug("FlightModule--FlightUtils", "has same flight card return");
                        return "FLIGHT_" + ticket2.ticketId;
                    }
                }
            }
            return "";
        }

        /**
         * Uses the same match test as getSameFlightCardId in boolean form: it is true when that
         * method would return a non-empty id over the same card list.
         */
        public static boolean hasSameFlightCard(FlightTicket ticket) {
            List<ICardBean> arrayList = getFlightCardList();
            if (arrayList != null && arrayList.size() > 0) {
                for (ICardBean iCardBean : arrayList) {
                    FlightTicket ticket2 = (FlightTicket) iCardBean.getCardInfoSerializable();
                    if (TextUtils.equals(ticket.flightNumber, ticket2.flightNumber) && TimeUtils.isSameDay(ticket.startTime, ticket2.startTime)) {
                        Logger.debug("FlightModule--FlightUtils", "has same flight card return");
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Decides whether the given card is the primary flight card. No flight cards gives false,
         * and a single flight card gives true even if it is not the given card. Otherwise the
         * first card whose ticket is non-null, with travelStatus other than 11 and operateType
         * other than 3, is primary, with the first card as fallback. Example: with cards [A with
         * travelStatus 11, B, C], B is primary, so only B's notify key gives true.
         */
        public static boolean isPrimaryFlightCard(@NonNull ICardBean iCardBean) {
            List<ICardBean> flightCardList = getFlightCardList();
            boolean z = false;
            if (flightCardList != null && flightCardList.size() > 0) {
                if (flightCardList.size() == 1) {
                    return true;
                }
                // Prefer the first card that is neither cancelled nor refunded
                String notifyKey = "";
                for (ICardBean iCardBean2 : flightCardList) {
                    FlightTicket ticket = (FlightTicket) iCardBean2.getCardInfoSerializable();
                    if (ticket != null && ticket.travelStatus != 11 && ticket.operateType != 3) {
                        notifyKey = iCardBean2.getNotifyKey();
                        break;
                    }
                }
                // An empty notify key on the chosen active card also falls back to the first
                // card's key.
                if (TextUtils.isEmpty(notifyKey)) {
                    notifyKey = flightCardList.get(0).getNotifyKey();
                }
                Logger.debug("FlightModule--FlightUtils", "matchKey: " + notifyKey);
                z = TextUtils.equals(iCardBean.getNotifyKey(), notifyKey);
            }
            return z;
        }

        /**
         * If the app package is installed, starts a bind through NorsabexSdk with the tag
         * "assistantNotiGuide". Only a callback that reports a bound state records the permission
         * and asks the data manager to refresh cards; failures are just logged. Otherwise it sends
         * an install-dialog intent to an explicit package, and any exception from startActivity,
         * such as no matching activity, is logged and swallowed.
         */
        public static void jumpToNorsabexAuth(Context context) {
            if (PackageUtils2.isAppInstalled(context, "com.norsabex.android.msky.app")) {
                Logger.debug("FlightModule--FlightUtils", "jumpNorsabexAuthView current is norsabex");
                NorsabexSdk.bindNorsabex(new IBindCallback() {
                    @Override
                    public void callbackFailure(String str) {
                        Logger.debug("FlightModule--FlightUtils", "callbackFailure msg=" + str);
                    }

                    @Override
                    public void callbackState(boolean isBind, String message) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("callbackState isBind=");
                        stringBuilder.append(isBind);
                        stringBuilder.append(", msg=");
                        stringBuilder.append(message);
                        Logger.debug("FlightModule--FlightUtils", stringBuilder.toString());
                        if (isBind) {
                            WdBusinessManager.getInstance().onAuthStateChanged("permission_norsabex", true);
                            FlightDataManager.getInstance().requestUpdateCardInfo("jumpNorsaBexAuthApp");
                        }
                    }
                }, "assistantNotiGuide");
                return;
            }
            try {
                Intent intent = new Intent();
                intent.setAction("com.vivo.assistant.installdialog.jump");
                intent.setPackage("com.vivo.assistant");
                intent.putExtra("enter_from", "auth_guide");
                intent.putExtra("install_package_name", "com.norsabex.android.msky.app");
                intent.setFlags(268468224);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.error("FlightModule--FlightUtils", "installIntent start error:" + e);
            }
        }

        /**
         * Checks run in a fixed order, so earlier tests win. operateType 1 gives 7, then
         * travelStatus 11 gives 0, travelStatus 9 gives 9, and operateType 2 gives 1; anything
         * else gives -1. Example: operateType 1 with travelStatus 11 gives 7, not 0, and
         * operateType 2 with travelStatus 9 gives 9.
         */
        public static int getTicketStatusCode(@NonNull FlightTicket ticket) {
            if (ticket.operateType == 1) {
                return 7;
            }
            if (ticket.travelStatus == 11) {
                return 0;
            }
            if (ticket.travelStatus == 9) {
                return 9;
            }
            if (ticket.operateType == 2) {
                return 1;
            }
            return -1;
        }

        /**
         * Computes the choice once per process under the class lock, so concurrent first calls do
         * not both run the package checks. If only one of the two map packages is installed, it
         * picks that one (2 or 1), and if neither is installed it picks 2. With both installed, 2
         * is chosen only when a file path in the first listed directory, or else the second,
         * contains the package name tied to 2; otherwise the choice is 1.
         */
        public static synchronized int getMapSdkChoice() {
            if (mapSdkChoice == -1) {
                if (PackageRecord.isPackageInstalled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.baidu.BaiduMap") && PackageRecord.isPackageInstalled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.autonavi.minimap")) {
                    // Both installed: prefer Baidu if it is preinstalled
                    boolean hasFile = hasFileContaining(Environment.getDataDirectory() + "/vivo-apps", "com.baidu.BaiduMap");
                    if (!hasFile) {
                        hasFile = hasFileContaining(Environment.getRootDirectory().getParent() + "apps", "com.baidu.BaiduMap");
                    }
                    if (hasFile) {
                        mapSdkChoice = 2;
                    } else {
                        mapSdkChoice = 1;
                    }
                } else if (PackageRecord.isPackageInstalled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.baidu.BaiduMap")) {
                    mapSdkChoice = 2;
                } else if (PackageRecord.isPackageInstalled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.autonavi.minimap")) {
                    mapSdkChoice = 1;
                } else {
                    mapSdkChoice = 2;
                }
                // The stored "map_sdk" preference defaults to -1, so a first computation with
                // nothing stored is always reported and saved. Later computations are reported
                // only when they differ from the stored value. The report carries the string
                // resource matching 2 or 1.
                if (((Integer) GenericPrefs.getDefaultPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "map_sdk", Integer.valueOf(-1))).intValue() != mapSdkChoice) {
                    Map hashMap = new HashMap();
                    if (2 == mapSdkChoice) {
                        hashMap.put("map_sdk", ResourceUtils.getString(R.string.notranslate_bd));
                    }
                    if (1 == mapSdkChoice) {
                        hashMap.put("map_sdk", ResourceUtils.getString(R.string.notranslate_gd));
                    }
                    FlightReporter.reportSingleDelayEvent("00089|053", System.currentTimeMillis() + "", null, hashMap);
                    GenericPrefs.putDefaultPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "map_sdk", mapSdkChoice);
                }
                // The system property is written on every computation, not only on a change, so it
                // matches the cached value from each process start.
                SystemPropertyUtils.setSystemProperty("persist.vivo.assistant.map_choose", Integer.toString(mapSdkChoice));
            }
            Logger.debug("FlightModule--FlightUtils", "mapSDKChoose map is " + mapSdkChoice);
            return mapSdkChoice;
        }

        /**
         * Prefixes the title with the bracketed app label when a package name is given, for
         * example "[Label]Title". An unknown package gives "[]Title", because getAppLabel returns
         * "". The notification, posted with tag "ThirdPart" and id 0, stays up while this thread
         * sleeps five seconds and is then cancelled by the same tag and id. The caller's thread is
         * blocked for the whole wait.
         */
        public static void notifyThirdPartResp(Context context, ThirdSceneRespInfo thirdSceneRespInfo) {
            String title = thirdSceneRespInfo.getTitle();
            if (!TextUtils.isEmpty(thirdSceneRespInfo.getPackageName())) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("[");
                stringBuilder.append(getAppLabel(context, thirdSceneRespInfo.getPackageName()));
                stringBuilder.append("]");
                stringBuilder.append(title);
                title = stringBuilder.toString();
            }
            Logger.debug("FlightModule--FlightUtils", "notificationThirdResp,title = " + title);
            NotificationUtils notificationUtils = new NotificationUtils(context);
            FlightNotificationManager.notify(notificationUtils, 1, "ThirdPart", 0, FlightNotificationManager.BaseNotificationBuilder.buildSimpleNotification("ThirdPart", title, thirdSceneRespInfo.getInfo()), null, null);
            // Keep the notification visible for five seconds before cancelling it
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                Logger.errorWithThrowable("FlightModule--FlightUtils", "notificationThirdResp InterruptedException:", e);
            }
            notificationUtils.cancelNotification("ThirdPart", 0);
        }

        /**
         * Returns the installed app's label, or "" when the package manager does not know the
         * package name.
         */
        public static String getAppLabel(Context context, String packageName) {
            PackageManager packageManager = context.getPackageManager();
            String label = "";
            try {
                return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 128)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                Logger.errorWithThrowable("FlightModule--FlightUtils", "getProgramNameByPackageName NameNotFoundException:", e);
                return label;
            }
        }

        /** The flight cards among the scene cards; see getFlightCardList. */
        public static List<ICardBean> getFlightCardBeans() {
            return getFlightCardList();
        }

        /**
         * Another name for getFlightCardList, with the same null and empty-list results.
         */
        public static List<ICardBean> getFlightCards() {
            return getFlightCardList();
        }
    }
