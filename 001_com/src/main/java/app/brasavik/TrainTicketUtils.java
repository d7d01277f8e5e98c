/*
 * Computes train running time and splits seat strings written with mixed separators, for
 * BrasaVikView's spoken descriptions.
 */
package app.brasavik;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import app.log3.JoviLog;

public class TrainTicketUtils {
    
    /**
     * Floor-divides arrival minus departure by 3,600,000 ms. For example, 9,000,000 ms gives 2. A
     * non-positive arrival time returns -1.
     */
    public static long getRunningHours(@NonNull TrainTicket ticket) {
        long runningHours = -1;
        if (ticket.getTicketArrivalTimeMillis() > 0) {
            runningHours = (ticket.getTicketArrivalTimeMillis() - ticket.getTicketDepartureTimeMillis()) / 3600000;
        }
        JoviLog.debug("TrainTicketUtils", "getTrainRunningTimeMinute,ticketId = " + ticket.ticketId + ",hour = " + runningHours);
        return runningHours;
    }

    /**
     * Returns the minutes left after whole hours. For 9,000,000 ms, that is 150 total minutes
     * minus 60 × 2, giving 30. A non-positive arrival time returns -1.
     */
    public static long getRunningMinutes(@NonNull TrainTicket ticket) {
        long runningMilliseconds = -1;
        if (ticket.getTicketArrivalTimeMillis() > 0) {
            long timeToArrive = ticket.getTicketArrivalTimeMillis() - ticket.getTicketDepartureTimeMillis();
            runningMilliseconds = (timeToArrive / 60000L) - 60L * (timeToArrive / 3600000L);        }
        JoviLog.debug("TrainTicketUtils", "getTrainRunningTimeMinute,ticketId = " + ticket.ticketId + ",minute = " + runningMilliseconds);
        return runningMilliseconds;
    }

    /**
     * Strips one leading separator, then splits on any single character in the class: Chinese and
     * ASCII commas and semicolons, the enumeration comma, "/", "|", whitespace or "+". It rejoins
     * with commas, skipping empty middle pieces. For example, "01,,02" becomes "01,02", and an
     * empty or null input gives "".
     */
    public static String normalizeSeatNumbers(String seatnum) {
        if (!TextUtils.isEmpty(seatnum)) {
            seatnum = stripLeadingSeparator(seatnum);
            String[] seatNumArray = seatnum.split("[、，,;；/|\\s+]");
            int l = seatNumArray.length;
            if (l <= 1) {
                return l == 0 ? "" : seatNumArray[0];
            }
            StringBuilder ssm = new StringBuilder();
            for (int i = 0; i < l; i++) {
                //到达最后一个座位号，直接添加到string中
                if (i == l - 1) {
                    ssm.append(seatNumArray[i]);
                //当前座位号不为空
                } else if (!TextUtils.isEmpty(seatNumArray[i])) {
                    ssm.append(seatNumArray[i]);
                    ssm.append(",");
                }
            }
            return ssm.toString();
        }
        return "";
    }

    /**
     * If a comma- or semicolon-type separator is present, it splits on runs of the separator
     * class, so "01, 02" counts 2. Otherwise a string with spaces is split on single spaces, so
     * "01 02" counts 2. Null or empty returns 0.
     */
    public static int countSeats(String seats) {
        int seatCount = 0;
        if (!TextUtils.isEmpty(seats)) {
            String normalizedSeats = stripLeadingSeparator(seats);
            String delimiter = "[、，,;；/|\\s+]+";
            if (!(normalizedSeats.contains(",")
                    || normalizedSeats.contains("，")
                    || normalizedSeats.contains("、")
                    || normalizedSeats.contains(";")
                    || normalizedSeats.contains("；"))) {
                if (normalizedSeats.contains(" ")) {
                delimiter = " ";
                }
            }
            seatCount = normalizedSeats.split(delimiter).length;
        }
        return seatCount;
    }



    /**
     * Removes only the first character, and only when it is one of six separators (comma, Chinese
     * comma, enumeration comma, semicolon, Chinese semicolon or space). startsWith makes indexOf
     * return 0, so ",,01" becomes ",01". The input must be non-null, which both callers check
     * first.
     */
    public static String stripLeadingSeparator(String seats) {
        if (seats.startsWith(",")) {
            return seats.substring(seats.indexOf(",") + 1);
        } else if (seats.startsWith("，")) {
            return seats.substring(seats.indexOf("，") + 1);
        } else if (seats.startsWith("、")) {
            return seats.substring(seats.indexOf("、") + 1);
        } else if (seats.startsWith(";")) {
            return seats.substring(seats.indexOf(";") + 1);
        } else if (seats.startsWith("；")) {
            return seats.substring(seats.indexOf("；") + 1);
        } else if (seats.startsWith(" ")) {
            return seats.substring(seats.indexOf(" ") + 1);
        }
        return seats;
    }
}
