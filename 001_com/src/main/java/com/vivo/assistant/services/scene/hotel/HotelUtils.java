/*
 * Static helpers for hotel reservation cards: they clean up raw reservation fields (check-in time,
 * phone number, hotel name, city), score how alike two strings are, build report and spoken
 * strings from a notification's HotelCardInfo, and start in-app navigation to the hotel.
 * getExposeCardInfo uses the private transferSource to turn a card's sourceType and source string
 * into one of the REPORT_* codes. compareStrings uses wordLetterPairs and splitIntoChars to reduce
 * each string to a list of single characters. getHotelCardSource and getHotelSource read stored
 * values from HotelDao by scene id.
 */
package com.vivo.assistant.services.scene.hotel;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.HotelCardInfo;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.scene.hotel.business.HotelTipLogic;

import app.transit.SceneTypeUtils;
import app.transit.AppUtils;

import app.calendar2.CalendarUtil;

import app.log3.NetUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;

import app.resource.ResourceUtils;

import app.travel2.MapAppStateManager;

import attribution.AttributionQuery;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HotelUtils {

    /**
     * Codes emitted as cr_ty by getExposeCardInfo; transferSource chooses one per card and falls
     * back to REPORT_MSG.
     */
    public static int REPORT_CTRIP = 11;
    public static int REPORT_MSG = 1;
    public static int REPORT_SCREEN = 2;
    public static int REPORT_TONGCHENG = 5;
    private static String TAG = "HotelUtils";
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Keeps only the text before the first space, so "A B" yields "A". Empty input or the literal
     * "null" comes back unchanged. A string starting with a space is also returned whole, because
     * its first split piece is empty.
     */
    public static String changeHotelTime(String time) {
        if (TextUtils.isEmpty(time) || time.equals("null")) {
            return time;
        }
        if (TextUtils.isEmpty(time.split(" ")[0])) {
            return time;
        }
        return time.split(" ")[0];
    }

    // Dice coefficient over the single-character tokens of both strings, rounded to two decimals
    public static double compareStrings(String str1, String str2) {
        NumberFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Upper-casing both inputs makes the character match case-insensitive.
        ArrayList pairs1 = wordLetterPairs(str1.toUpperCase());
        ArrayList pairs2 = wordLetterPairs(str2.toUpperCase());
        int intersection = 0;
        // The denominator counts every token of both lists, duplicates included.
        int union = pairs1.size() + pairs2.size();
        for (int i = 0; i < pairs1.size(); i = i + 1) {
            Object pair1 = pairs1.get(i);
            int j = 0;
            while (j < pairs2.size()) {
                if (pair1.equals(pairs2.get(j))) {
                    intersection = intersection + 1;
                    // Removing the matched token lets each token of str2 pair with at most one
                    // token of str1. For "AAB" against "AB", the first A matches, the second A
                    // finds nothing and B matches, giving 2*2/5 = 0.80.
                    pairs2.remove(j);
                    break;
                } else {
                    j = j + 1;
                }
            }
        }
        // US symbols force a '.' decimal separator, so Double.valueOf can parse the formatted text
        // back; a locale using ',' would make that parse fail.
        return Double.valueOf(decimalFormat.format(((double) intersection) * 2.0d / ((double) union))).doubleValue();
    }

    /**
     * Picks between the city found by AttributionQuery for hotel_city and the locality geocoded
     * from addr. Geocoding runs only when addr is non-empty and Wi-Fi or mobile data is connected.
     * With no geocoded city, the queried city (possibly null) is returned; if both agree it is
     * returned; otherwise the geocoded locality wins.
     */
    public static String getCityName(String hotel_city, String addr) {
        List<String> cities = null;
        JoviLog.debug(TAG, "getCityName");
        String city1 = null;
        if (!TextUtils.isEmpty(hotel_city)) {
            city1 = AttributionQuery.getInstance(VivoAssistantApplication.sContext).queryCityName(hotel_city);
            JoviLog.debug(TAG, "city: " + city1);
        }
        if (!(TextUtils.isEmpty(addr) || (!NetUtils.isWifiConnected(VivoAssistantApplication.sContext) && !NetUtils.isMobileConnected(VivoAssistantApplication.sContext)))) {
            Address address = GeoUtils.getAddress(addr);
            cities = new ArrayList<>();
            if (address != null) {
                String a_city = address.getLocality();
                if (!TextUtils.isEmpty(a_city)) {
                    // Every 市 is stripped so the locality can equal the plain name from
                    // AttributionQuery.
                    cities.add(a_city.replace("市", ""));
                }
            } else {
                JoviLog.debug(TAG, "address is null");
            }
        }
        if (cities == null || cities.size() == 0) {
            JoviLog.debug(TAG, "cities is null");
            return city1;
        }
        for (String tempCity : cities) {
            JoviLog.debug(TAG, "tempCity: " + tempCity);
            if (TextUtils.equals(city1, tempCity)) {
                return city1;
            }
        }
        String str2 = cities.get(0);
        JoviLog.debug(TAG, "city: " + str2);
        return str2;
    }

    /**
     * A notification that is not a hotel card still yields a string, with both dates empty,
     * is_banner 0 and cr_ty REPORT_MSG, i.e. "end_time:&start_time:&is_banner:0&cr_ty:1".
     */
    public static String getExposeCardInfo(AINotification ainotification) {
        int isBanner = 0;
        CharSequence checkoutDate = "";
        CharSequence checkinDate = "";
        if (ainotification == null) {
            return "";
        }
        ExpandedCardInfo cardInfo = ainotification.getExpandedCardInfo();
        // One calendar in the configured time zone is reused for both dates; check-in is always
        // formatted.
        Calendar calendar = Calendar.getInstance(TimeUtils.getTimeZone());
        if (cardInfo instanceof HotelCardInfo) {
            HotelCardInfo hotelInfo = (HotelCardInfo) cardInfo;
            calendar.setTimeInMillis(hotelInfo.startTime);
            checkinDate = DateFormat.format("yyyy-MM-dd", calendar);
            // An endTime of 0 means no checkout is known, so end_time stays empty.
            if (hotelInfo.endTime != 0) {
                calendar.setTimeInMillis(hotelInfo.endTime);
                checkoutDate = DateFormat.format("yyyy-MM-dd", calendar);
            }
            isBanner = new HotelTipLogic().getShowStatus(ainotification.getId());
        }
        String cpvalue = "end_time:" + checkoutDate + "&start_time:" + checkinDate + "&is_banner:" + isBanner + "&cr_ty:" + transferSource(ainotification);
        JoviLog.debug(TAG, "getExposeCardInfo: " + cpvalue);
        return cpvalue;
    }

    /**
     * Maps the stored source code to the reported form: 0, 1 and 2 become single codes, 3 and 4
     * become the pairs "1,3" and "2,3", and any other value gives an empty string.
     */
    public static String getHotelCardSource(int sceneId) {
        int source = HotelDao.getCardSource(String.valueOf(sceneId));
        if (source == 0) {
            return "1";
        }
        if (source == 1) {
            return "2";
        }
        if (source == 2) {
            return "3";
        }
        if (source == 3) {
            return "1,3";
        }
        if (source == 4) {
            return "2,3";
        }
        return "";
    }

    /**
     * Only the two recognised server source strings get a localized label; any other value, null
     * included, gives an empty string.
     */
    public static String getHotelSource(int sceneId) {
        String serverSource = HotelDao.getServerSource(String.valueOf(sceneId));
        if (TextUtils.equals(serverSource, "ctrip")) {
            return ResourceUtils.getString(2131233924);
        }
        if (TextUtils.equals(serverSource, "tongcheng")) {
            return ResourceUtils.getString(2131234340);
        }
        return "";
    }

    /**
     * Concatenates the spoken text in a fixed order: start date plus a resource phrase, the end
     * date inserted into a resource pattern when endTime is non-zero, the card title from
     * baseInfo, a phone label with ":" and the number when a phone exists, and an extra phrase for
     * one source.
     */
    public static String getHotelTalkbackContent(Context context, @NonNull HotelCardInfo hotelCardInfo, CardBaseInfo2 baseInfo) {
        String str = TimeUtils.formatDate(hotelCardInfo.startTime, TimeUtils.getTimeZone()) + context.getString(2131232800);
        if (hotelCardInfo.endTime != 0) {
            str = str + String.format(context.getString(2131235868), new Object[]{TimeUtils.formatDate(hotelCardInfo.endTime, TimeUtils.getTimeZone())});
        }
        String str2 = str + baseInfo.contentTitle;
        if (!TextUtils.isEmpty(hotelCardInfo.phone)) {
            str2 = str2 + context.getString(2131230827) + ":" + hotelCardInfo.phone;
        }
        if (TextUtils.equals(hotelCardInfo.source, "tongcheng")) {
            str2 = str2 + context.getString(2131236144);
        }
        return str2;
    }

    /**
     * Returns an empty string when the map app state byte is 0. When either of the low two bits is
     * set, the label follows the default map app (2 or 1); any other default adds nothing.
     */
    public static String getMapCpValue() {
        byte a = MapAppStateManager.getInstance().getAppState();
        StringBuilder sb = new StringBuilder();
        if (a != (byte) 0) {
            if ((a & 3) != 0) {
                if (AppUtils.getDefaultMapApp() == 2) {
                    sb.append(ResourceUtils.getString(2131233786));
                } else if (AppUtils.getDefaultMapApp() == 1) {
                    sb.append(ResourceUtils.getString(2131234041));
                }
            } else if ((a & 1) != 0) {
                sb.append(ResourceUtils.getString(2131233786));
            } else if ((a & 2) != 0) {
                sb.append(ResourceUtils.getString(2131234041));
            }
        }
        return sb.toString();
    }

    /**
     * Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, so a yyyy-MM-dd string
     * resolves to the start of that day in the configured time zone.
     */
    public static long getStartTime(String str) {
        Calendar calendar = CalendarUtil.parseCalendar(str, DATE_FORMAT, TimeUtils.getTimeZone());
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Builds the destination text and city from the hotel card and sends a start_navigation intent
     * to this app's own package. Installed map apps are reported as a bit set.
     */
    public static void handlerNavigation(Context context, AINotification ainotification, String pageLevel, boolean isClickBtn) {
        Intent intent = new Intent("com.vivo.assistant.start_navigation");
        HotelCardInfo cardInfo = (HotelCardInfo) ainotification.getExpandedCardInfo();
        if (cardInfo == null) {
            JoviLog.debug(TAG, "HotelCardInfo == null");
            return;
        }
        String city = cardInfo.city;
        // Only one trailing 市 is removed, so the city text can be matched against the title below.
        if (!TextUtils.isEmpty(city) && city.endsWith("市")) {
            city = cardInfo.city.substring(0, cardInfo.city.length() - 1);
        }
        if (TextUtils.equals(cardInfo.source, "ctrip")) {
            intent.putExtra("navigation_travel_ticket_source", "order");
        }
        String addr;
        // When a phone exists and the title does not already contain the city (or either is
        // empty), the destination becomes the phone followed by the title. In every other case the
        // bare title is used.
        if (!TextUtils.isEmpty(cardInfo.phone) && (TextUtils.isEmpty(city) || TextUtils.isEmpty(ainotification.getContentTitle()) || !ainotification.getContentTitle().contains(city))) {
            // A title containing both 酒店 and 公寓 is cut to its text up to the first 酒店, so "X酒店Y公寓"
            // becomes "X酒店". A title that starts with 酒店 has an empty first piece and falls back
            // to phone plus title.
            if (isBadHotelName(ainotification.getContentTitle())) {
                String[] strs = ainotification.getContentTitle().split("酒店");
                if (strs == null || TextUtils.isEmpty(strs[0])) {
                    addr = cardInfo.phone + ainotification.getContentTitle();
                } else {
                    addr = strs[0] + "酒店";
                }
            } else {
                addr = cardInfo.phone + ainotification.getContentTitle();
            }
        } else {
            addr = ainotification.getContentTitle();
        }
        // bit 1: Baidu Map installed, bit 2: Amap installed
        byte checkBaiduAppState = 0;
        if (PackageRecord.isPackageInstalled(context, "com.baidu.BaiduMap")) {
            checkBaiduAppState = 1;
        }
        // The resulting byte ranges from 0 to 3: bit value 1 is the first package checked, bit
        // value 2 the second.
        byte checkGaodeAppState = PackageRecord.isPackageInstalled(context, "com.autonavi.minimap") ? (byte) (checkBaiduAppState | 2) : checkBaiduAppState;
        intent.putExtra("destination_address", addr);
        intent.putExtra("destination_city", city);
        intent.putExtra("navigation_type", 1);
        intent.putExtra("is_polymeric_card", ainotification.isPolymeric());
        intent.putExtra("in_polymeric_mode", SceneTypeUtils.isPolymericMode(pageLevel));
        intent.putExtra("navigation_app_state", checkGaodeAppState);
        intent.putExtra("click_from_mirafen", isClickBtn);
        intent.putExtra("notification_id", ainotification.getId());
        intent.putExtra("from_page_level", SceneTypeUtils.getFromPageLevel(pageLevel));
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the activity is started from the
        // application context rather than an activity.
        intent.addFlags(268435456);
        intent.setPackage("com.vivo.assistant");
        VivoAssistantApplication.getInstance().startActivity(intent);
    }

    /**
     * Null gives false; both substrings must be present.
     */
    public static boolean isBadHotelName(@Nullable String hotelName) {
        return hotelName != null && hotelName.contains("酒店") && hotelName.contains("公寓");
    }

    /**
     * Each element is a single char, so a surrogate pair becomes two elements.
     */
    private static String[] splitIntoChars(String str) {
        int numPairs = str.length();
        String[] pairs = new String[numPairs];
        for (int i = 0; i < numPairs; i = i + 1) {
            pairs[i] = str.substring(i, i + 1);
        }
        return pairs;
    }

    /**
     * Collapses whitespace runs to single spaces, then keeps the piece before the first separator
     * whose leading piece is non-empty, tried in the order '/', ',', full-width comma, ';', space.
     * "123/456, 789" yields "123". For "/123,456" the slash piece is empty, so the comma split
     * gives "/123".
     */
    public static String parsePhone(String tempPhone) {
        String phone = tempPhone;
        if (TextUtils.isEmpty(phone) || phone.equals("null")) {
            JoviLog.debug(TAG, "phone is empty");
            return null;
        }
        String trim = phone.replaceAll("\\s+", " ");
        if (trim.contains("/") && !TextUtils.isEmpty(trim.split("/")[0])) {
            trim = trim.split("/")[0];
        } else if (trim.contains(",") && !TextUtils.isEmpty(trim.split(",")[0])) {
            trim = trim.split(",")[0];
        } else if (trim.contains("，") && !TextUtils.isEmpty(trim.split("，")[0])) {
            trim = trim.split("，")[0];
        } else if (trim.contains(";") && !TextUtils.isEmpty(trim.split(";")[0])) {
            trim = trim.split(";")[0];
        } else if (trim.contains(" ") && !TextUtils.isEmpty(trim.split(" ")[0])) {
            trim = trim.split(" ")[0];
        }
        if (TextUtils.isEmpty(trim)) {
            return null;
        }
        return trim;
    }

    public static String removeSpecialChars(String str) {
        JoviLog.debug(TAG, "before handle: " + str);
        // Each character of this class is deleted, ASCII and full-width punctuation, newline and
        // space alike, so "A B" becomes "AB"; trim then drops other edge whitespace.
        Matcher m = Pattern.compile("[\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？_-]").matcher(str);
        String tempHotel = m.replaceAll("").trim();
        JoviLog.debug(TAG, "after handle: " + tempHotel);
        return tempHotel;
    }

    /**
     * Cards whose sort time falls today get sort type 0; all others get 2.
     */
    public static void setSortType(AINotification notification) {
        if (TimeUtils.isToday(notification.getSortTime())) {
            notification.putInt("int.key_sort_type", 0);
        } else {
            notification.putInt("int.key_sort_type", 2);
        }
    }

    /**
     * Null or non-hotel notifications count as REPORT_MSG. sourceType 1 is REPORT_SCREEN, and
     * sourceType 2 is split by the source string, with unknown strings falling back to REPORT_MSG.
     */
    private static int transferSource(AINotification ainotification) {
        if (ainotification == null) {
            return REPORT_MSG;
        }
        ExpandedCardInfo cardInfo = ainotification.getExpandedCardInfo();
        if (!(cardInfo instanceof HotelCardInfo)) {
            return REPORT_MSG;
        }
        HotelCardInfo hotelInfo = (HotelCardInfo) cardInfo;
        switch (hotelInfo.sourceType) {
            case 1:
                return REPORT_SCREEN;
            case 2:
                switch (hotelInfo.source) {
                    case "tongcheng":
                        return REPORT_TONGCHENG;
                    case "ctrip":
                        return REPORT_CTRIP;
                    default:
                        return REPORT_MSG;
                }
            default:
                return REPORT_MSG;
        }
    }

    /**
     * Splits on each single whitespace character and returns the characters of every word in
     * order, so "AB C" gives [A, B, C]. Whitespace never becomes a token, which makes "A B" and
     * "AB" compare as equal. The temp builder only feeds the debug log.
     */
    private static ArrayList wordLetterPairs(String str) {
        ArrayList AllPairs = new ArrayList();
        StringBuilder temp = new StringBuilder();
        for (String word : str.split("\\s")) {
            String[] pairsInWord = splitIntoChars(word);
            int pairCount = pairsInWord.length;
            for (int i = 0; i < pairCount; i++) {
                AllPairs.add(pairsInWord[i]);
                temp.append(pairsInWord[i]).append("---");
            }
        }
        JoviLog.debug(TAG, "temp: " + temp);
        return AllPairs;
    }
}
