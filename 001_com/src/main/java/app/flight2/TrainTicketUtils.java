/*
 * Static helpers for train tickets: seat-list formatting for spoken text, and splitting the
 * running time from the ticket's departure and arrival milliseconds.
 */
package app.flight2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import org.brivirel.card.sdk.utils.LogUtils;

public class TrainTicketUtils {

    /**
     * Normalizes a seat list to comma-separated form. One leading separator is trimmed, then the
     * text is split on any single character in the class (wide and narrow commas and semicolons,
     * enumeration comma, slash, pipe, whitespace, plus). Empty pieces between separators are
     * dropped. Example: ,3,,5 becomes 3,5. Null or empty input returns an empty string.
     */
    public static String formatSeatNumbers(String seatNumbers) {
        if (!TextUtils.isEmpty(seatNumbers)) {
            String trainInfos = trimLeadingSeparator(seatNumbers);
            String[] trainInfosArray = trainInfos.split("[、，,;；/|\\s+]");
            int length = trainInfosArray.length;
            if (length <= 1) {
                return length == 0 ? "" : trainInfosArray[0];
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                if (i == length - 1) {
                    sb.append(trainInfosArray[i]);
                } else if (!TextUtils.isEmpty(trainInfosArray[i])) {
                    sb.append(trainInfosArray[i]).append(",");
                }
            }
            return sb.toString();
        }

        return "";
    }

    /**
     * Whole hours between departure and arrival, truncated by integer division; -1 when the
     * arrival time is not positive. Example: a 9,000,000 ms gap gives 2.
     */
    public static long getRunningHours(@NonNull TrainTicket trainTicket) {
        long hour = -1;
        if (trainTicket.getTicketArrivalTimeMillis() > 0) {
            long diff = trainTicket.getTicketArrivalTimeMillis() - trainTicket.getTicketDepartureTimeMillis();
            hour = diff / (60 * 60 * 1000);
        }
        LogUtils.debug("FlipTrainTicketUtils", "getTrainRunningTimeMinute,ticketId = "
                + trainTicket.ticketId + ",hour = " + hour);
        return hour;
    }

    public static long getRunningMinutes(@NonNull TrainTicket trainTicket) {
        long hour = 0;
        long minute = -1;
        if (trainTicket.getTicketArrivalTimeMillis() > 0) {
            long diff = trainTicket.getTicketArrivalTimeMillis() - trainTicket.getTicketDepartureTimeMillis();
            hour = diff / (60 * 60 * 1000);
            // Minutes left after the whole hours: the same 9,000,000 ms gap is 150 total minutes
            // minus 120, giving 30.
            minute = diff / (60 * 1000) - hour * 60;
        }
        LogUtils.debug("FlipTrainTicketUtils", "getTrainRunningTimeMinute,ticketId = "
                + trainTicket.ticketId + ",minute = " + minute);
        return minute;
    }

    /**
     * Removes one leading comma, semicolon (either width), enumeration comma or space; indexOf
     * finds position 0 because of the startsWith test. The argument must not be null. Slash and
     * pipe are not trimmed here, and a second leading separator stays.
     */
    public static String trimLeadingSeparator(String info) {
        if (info.startsWith(",")) {
            info = info.substring(info.indexOf(",") + 1);
        } else if (info.startsWith("，")) {
            info = info.substring(info.indexOf("，") + 1);
        } else if (info.startsWith("、")) {
            info = info.substring(info.indexOf("、") + 1);
        } else if (info.startsWith(";")) {
            info = info.substring(info.indexOf(";") + 1);
        } else if (info.startsWith("；")) {
            info = info.substring(info.indexOf("；") + 1);
        } else if (info.startsWith(" ")) {
            info = info.substring(info.indexOf(" ") + 1);
        }
        return info;
    }
}
