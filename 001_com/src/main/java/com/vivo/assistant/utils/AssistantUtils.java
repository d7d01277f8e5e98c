package com.vivo.assistant.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardPlaneTicket_EN;
import com.calrorix.android.smscard.model.PlaneInfo;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.model.TravelTicket;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;

import org.brivirel.card.sdk.utils.LogUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Helpers of the travel (flight and train) cards: ticket dates, the current ticket, the taxi and
 * trip pages, and the cancelling of travel notifications.
 */
public final class AssistantUtils {
    private static final String TAG = "AssistantUtils";
    private static final String SERVER_URL = "https://assistant-api.example";
    private static final String TAXI_PACKAGE = "com.sdu.didi.psnger";
    private static final String TRIP_PAGE = "com.vivo.assistant.travelpolymer.PolymerActivity";
    private static final String PREFS = "assistant_utils";
    private static final String KEY_OFFLINE_GUIDE = "offline_entertainment_guide_state";
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    /** Date patterns of ticket texts, fullest first: year, date, time. */
    private static final String[][] PATTERNS = {
            {"yyyy-MM-dd HH:mm:ss", "111"}, {"yyyy-MM-dd HH:mm", "111"}, {"yyyy/MM/dd HH:mm", "111"},
            {"d MMM yyyy HH:mm", "111"}, {"d MMM yyyy, HH:mm", "111"}, {"yyyy-MM-dd", "110"},
            {"d MMM yyyy", "110"}, {"MM-dd HH:mm", "011"}, {"d MMM HH:mm", "011"}, {"d MMM, HH:mm", "011"},
            {"MM-dd", "010"}, {"d MMM", "010"}};

    private static volatile TravelTicket sCurrentTicket;

    private AssistantUtils() {
    }

    /** The value an SMS card read for a field, trimmed; empty when the card has none. */
    public static String safeString(CardBase.DataEntry entry) {
        if (entry == null || entry.getValue() == null) {
            return "";
        }
        return entry.getValue().trim();
    }

    /**
     * The name the card keeps a date field under, which the card's hasYear/hasDate/hasTime look
     * up; null when the card has no such field.
     */
    public static String normalizeTime(CardBase.DataEntry entry) {
        return entry == null ? null : entry.getKey();
    }

    /** A field's text without control characters and outer blanks; empty for none. */
    public static String sanitize(CardBase.DataEntry entry) {
        return entry == null ? "" : clean(entry.getValue());
    }

    /** A card's title: the first title text it holds, cleaned; empty for none. */
    public static String sanitize(Map<String, String> title) {
        if (title == null || title.isEmpty()) {
            return "";
        }
        for (Map.Entry<String, String> item : title.entrySet()) {
            String text = clean(item.getKey());
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return "";
    }

    private static String clean(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.replaceAll("[\\p{Cntrl}]", " ").trim();
    }

    private static String trimmed(String value) {
        return value == null ? "" : value.trim();
    }

    private static String normalizeText(String time) {
        if (time == null) {
            return null;
        }
        return time.trim().replaceAll("\\s+", " ");
    }

    private static int matchPattern(String text, boolean[] flags, long[] time) {
        String value = normalizeText(text);
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        for (int i = 0; i < PATTERNS.length; i++) {
            SimpleDateFormat format = new SimpleDateFormat(PATTERNS[i][0], Locale.ENGLISH);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            java.util.Date date = format.parse(value, position);
            if (date == null || position.getIndex() != value.length()) {
                continue;
            }
            String found = PATTERNS[i][1];
            if (flags != null) {
                flags[0] = found.charAt(0) == '1';
                flags[1] = found.charAt(1) == '1';
                flags[2] = found.charAt(2) == '1';
            }
            if (time != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                if (found.charAt(0) == '0') {
                    // A text without a year falls in the current year.
                    calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
                }
                time[0] = calendar.getTimeInMillis();
            }
            return i;
        }
        return -1;
    }

    /** The time a ticket text names, in the device's zone; -1 when the text cannot be read. */
    public static long parseDateTime(String dateTime) {
        long[] time = {-1};
        matchPattern(dateTime, null, time);
        return time[0];
    }

    /** Whether the text holds a year, a date and a time of day, in that order. */
    public static boolean[] parseDateTimeFlags(String dateTime) {
        boolean[] flags = new boolean[3];
        matchPattern(dateTime, flags, null);
        return flags;
    }

    /**
     * The second type of a ticket read from an SMS card: the ticket kind of its main type (4097 a
     * flight ticket, 8193 a train ticket), as the flight-response path sets it; 0 for a card
     * without a detail type.
     */
    public static int getTicketSecondType(int ticketType, int detailType) {
        return detailType > 0 ? ticketType + 1 : 0;
    }

    /**
     * For each leg of a multi-leg flight card, its start text mapped to its start time. A leg that
     * would start before the leg before it moves on by whole days, as its text gave no later date.
     */
    public static Map<String, Long> getFlightTimeAdjust(CardBase cardBase) {
        Map<String, Long> adjust = new LinkedHashMap<>();
        if (!(cardBase instanceof CardPlaneTicket_EN)) {
            return adjust;
        }
        List<PlaneInfo> legs = ((CardPlaneTicket_EN) cardBase).preparePlaneInfoList();
        if (legs == null) {
            return adjust;
        }
        long last = -1;
        for (PlaneInfo leg : legs) {
            if (leg == null || TextUtils.isEmpty(leg.getStartTime())) {
                continue;
            }
            long start = leg.getStartTimeLong() > 0 ? leg.getStartTimeLong() : parseDateTime(leg.getStartTime());
            if (start <= 0) {
                continue;
            }
            while (last > 0 && start < last) {
                start += ONE_DAY;
            }
            adjust.put(leg.getStartTime(), start);
            last = start;
        }
        return adjust;
    }

    /** A ticket for one more leg of the card that gave the first ticket. */
    public static TravelTicket createTicketFromPlaneInfo(Map timeAdjust, TravelTicket first, PlaneInfo info) {
        TravelTicket ticket = new TravelTicket();
        ticket.ticketType = first.ticketType;
        ticket.ticketSecondType = first.ticketSecondType;
        ticket.mIsSupportHotel = first.mIsSupportHotel;
        ticket.mIsSupportTaxi = first.mIsSupportTaxi;
        ticket.airlineCompany = first.airlineCompany;
        ticket.orderNumber = first.orderNumber;
        ticket.orderStatus = first.orderStatus;
        ticket.startTimeZone = first.startTimeZone;
        ticket.tripNumber = trimmed(info.getFlightNo());
        ticket.pnr = TextUtils.isEmpty(info.getPnr()) ? first.pnr : trimmed(info.getPnr());
        ticket.passengerName = TextUtils.isEmpty(info.getPassenger()) ? first.passengerName : trimmed(info.getPassenger());
        ticket.startPlace = trimmed(info.getStartPlace());
        ticket.endPlace = trimmed(info.getEndPlace());
        ticket.startDate = trimmed(info.getStartTime());
        ticket.endDate = trimmed(info.getEndTime());
        Object adjusted = timeAdjust == null ? null : timeAdjust.get(info.getStartTime());
        if (adjusted instanceof Long) {
            ticket.startTime = (Long) adjusted;
        } else {
            ticket.startTime = info.getStartTimeLong() > 0 ? info.getStartTimeLong() : parseDateTime(ticket.startDate);
        }
        ticket.endTime = info.getEndTimeLong() > 0 ? info.getEndTimeLong() : parseDateTime(ticket.endDate);
        if (!TextUtils.isEmpty(ticket.startDate)) {
            boolean[] flags = parseDateTimeFlags(ticket.startDate);
            // A leg whose text names no year takes the first ticket's.
            ticket.hasYear = flags[0] || first.hasYear;
            ticket.hasDate = flags[1] || first.hasDate;
            ticket.hasTime = flags[2] || first.hasTime;
        }
        return ticket;
    }

    /**
     * Whether a new ticket may be stored beside the stored ones of the same trip: not when one of
     * them is the same ticket (same PNR, or the same start date or time).
     */
    public static boolean canUpdateTicket(List<TravelTicket> ticketList, String tripNumber, String pnr, String startDate, long startTime) {
        for (TravelTicket stored : ticketList) {
            if (stored == null || !TextUtils.equals(stored.tripNumber, tripNumber)) {
                continue;
            }
            boolean sameTime = TextUtils.equals(stored.startDate, startDate) || stored.startTime == startTime;
            if (!sameTime) {
                continue;
            }
            if (TextUtils.isEmpty(pnr) || TextUtils.isEmpty(stored.pnr) || TextUtils.equals(stored.pnr, pnr)) {
                LogUtils.debug(TAG, "canUpdateTicket same ticket " + tripNumber);
                return false;
            }
        }
        return true;
    }

    /** The start date the card shows, from the start time; empty when the ticket has none. */
    public static String getShowStartDate(TravelTicket ticket) {
        if (ticket == null || ticket.startTime <= 0) {
            return "";
        }
        String pattern;
        if (ticket.hasTime) {
            pattern = ticket.hasYear ? "d MMM yyyy, HH:mm" : "d MMM, HH:mm";
        } else {
            pattern = ticket.hasYear ? "d MMM yyyy" : "d MMM";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (!TextUtils.isEmpty(ticket.startTimeZone)) {
            format.setTimeZone(TimeZone.getTimeZone(ticket.startTimeZone));
        }
        return format.format(new java.util.Date(ticket.startTime));
    }

    /** The shown start date, the year left out when the ticket starts in the current year. */
    public static String formatShowStartDate(TravelTicket ticket) {
        if (ticket == null || ticket.startTime <= 0) {
            return ticket == null ? "" : trimmed(ticket.startDate);
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(ticket.startTime);
        boolean hasYear = ticket.hasYear;
        if (start.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            ticket.hasYear = false;
        }
        String shown = getShowStartDate(ticket);
        ticket.hasYear = hasYear;
        return shown;
    }

    public static void setCurrentTicket(TravelTicket ticket) {
        sCurrentTicket = ticket;
    }

    public static TravelTicket getCurrentTicket() {
        return sCurrentTicket;
    }

    /** Keeps the newest ticket as the current one once it has a start time. */
    public static void handleTravelTicket(TravelTicket ticket) {
        if (ticket == null || ticket.startTime <= 0) {
            LogUtils.debug(TAG, "handleTravelTicket ticket is not valid");
            return;
        }
        TravelTicket current = sCurrentTicket;
        if (current == null || current.startTime <= 0 || ticket.startTime < current.startTime
                || current.startTime + ONE_DAY < System.currentTimeMillis()) {
            sCurrentTicket = ticket;
        }
    }

    /** The parameters every travel request carries: the device and the app's language. */
    public static Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("model", Build.MODEL);
        params.put("sysVersion", Build.VERSION.RELEASE);
        params.put("language", Locale.getDefault().getLanguage());
        params.put("country", Locale.getDefault().getCountry());
        params.put("timeZone", TimeZone.getDefault().getID());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    public static String getServerUrl() {
        return SERVER_URL;
    }

    /** Removes a flight card and its notification. */
    public static void cancelNotification(int ticketId) {
        NotificationCardManager.getInstance().removeCardById("FLIGHT", ticketId);
        clearCurrentTicket(ticketId);
    }

    /** Removes a train card and its notification. */
    public static void cancelTravelNotification(int ticketId) {
        NotificationCardManager.getInstance().removeCardById("TRAIN", ticketId);
        clearCurrentTicket(ticketId);
    }

    private static void clearCurrentTicket(int ticketId) {
        TravelTicket current = sCurrentTicket;
        if (current != null && current.ticketId == ticketId) {
            sCurrentTicket = null;
        }
    }

    /** Asks the flight scene for the user's orders again. */
    public static void updateFlightCard(boolean isAutoGetData) {
        IModel model = ModuleController.getModel("FLIGHT");
        if (model == null || !model.isModelValid()) {
            LogUtils.warn(TAG, "updateFlightCard flight is not valid");
            return;
        }
        // The scene manager made the flight scene at start; this returns that instance.
        Object service = com.vivo.assistant.services.scene.flight.TravelFlightSceneService
                .getInstance(com.vivo.VivoAssistantApplication.getInstance(), null);
        if (service instanceof com.vivo.assistant.services.scene.travel.TravelSceneService) {
            ((com.vivo.assistant.services.scene.travel.TravelSceneService<?>) service).getTravelInfo(isAutoGetData);
        }
    }

    /** A push told of new orders: refresh the flight card. */
    public static void onPushUpdate(boolean isAutoGetData) {
        updateFlightCard(isAutoGetData);
    }

    /** The taxi module is present and its app installed. */
    public static boolean isSupportTaxi() {
        IModel model = ModuleController.getModel("TAXI");
        return model != null && model.isModelValid();
    }

    public static boolean isTaxiSupported() {
        return isSupportTaxi();
    }

    public static void openTaxi(Context context) {
        openTaxi(context, false);
    }

    /** Opens the taxi app; newTask when started outside an activity. */
    public static void openTaxi(Context context, boolean newTask) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(TAXI_PACKAGE);
        if (intent == null) {
            LogUtils.warn(TAG, "openTaxi no taxi app");
            return;
        }
        startPage(context, intent, newTask);
    }

    public static void startTravelPage(Context context) {
        startTrainPage(context, true);
    }

    /** Opens the trip page that groups the travel cards. */
    public static void startTrainPage(Context context, boolean newTask) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), TRIP_PAGE));
        startPage(context, intent, newTask);
    }

    private static void startPage(Context context, Intent intent, boolean newTask) {
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.error(TAG, "startPage " + intent, e);
        }
    }

    /** The label of an installed app; the package name when it is not installed. */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            LogUtils.debug(TAG, "getAppName " + packageName + " not found");
            return packageName;
        }
    }

    public static String formatString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    /** The assistant's own switch is off. */
    public static boolean isAssistantDisabled(Context context) {
        return !ActivityUtils.isEnabled();
    }

    /** The assistant is off or the phone saves power: no extra tips are shown. */
    public static boolean isRestrictedMode(Context context) {
        if (isAssistantDisabled(context)) {
            return true;
        }
        PowerManager pm = context == null ? null : (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isPowerSaveMode();
    }

    /** Records that the offline entertainment guide was seen, so its tip is not offered again. */
    public static void syncOfflineEntertainmentState(Context context) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_OFFLINE_GUIDE, true).apply();
    }
}
