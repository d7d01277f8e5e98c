/*
 * Builds click analytics for a train ticket: reportClick gathers fixed keys plus values derived by
 * the helper methods here, and sends them as one immediate event stamped with the standard current
 * time. The helpers turn the ticket's source bit flags, type, travel status and operation type
 * into short codes.
 */
package app.flight2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.HashMap;
import java.util.Map;

import app.log3.StringUtils;
import app.agreement.DataReporter;
import app.resource.ResourceUtils;

public class TrainTicketReport {
    /**
     * The ticket must be non-null, since countryCode and other fields are read directly; a null
     * button name or jump target becomes an empty string, and an empty country code is reported as
     * CN.
     */
    public static void reportClick(TrainTicket trainTicket, String btnName, String jumpTo) {
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("sc_layer", "tofu/tr");
        hashMap.put("cd_ty", "tr");
        hashMap.put("btn", StringUtils.nullToEmpty(btnName));
        hashMap.put("jp_to", StringUtils.nullToEmpty(jumpTo));
        hashMap.put("cm", TextUtils.isEmpty(trainTicket.countryCode) ? "CN" : trainTicket.countryCode);
        hashMap.put("page", ResourceUtils.getString(R.string.name_typeticket));
        hashMap.put("info", buildTicketInfo(trainTicket));
        hashMap.put("sort", ResourceUtils.getString(R.string.name_cardsort));
        hashMap.put("cr_ty", getTicketTypeCode(trainTicket));
        hashMap.put("od_plt", StringUtils.nullToEmpty(trainTicket.platform));
        hashMap.put("cp", StringUtils.nullToEmpty(getTicketBrand(trainTicket)));
        hashMap.put("cd_id", String.valueOf(trainTicket.ticketId));
        hashMap.put("cd_status", getTravelStatusCode(trainTicket));
        long currentTime = TimeManager.getStandardCurrentTime();
        DataReporter.singleImmediateEvent(
                "00053|053",
                "" + currentTime,
                "3000", hashMap);
    }

    /**
     * Joins fields into key:value pairs separated by &, and null fields appear as the text null
     * through string concatenation. Example: number G1, cities A and B, times 100 and 200, seat 3
     * gives tr_number:G1&from_addr:A&to_addr:B&tr_start_time:100&tr_arrive_time:200&site_num:3.
     */
    public static String buildTicketInfo(TrainTicket trainTicket) {
        if (trainTicket == null) {
            return "";
        }
        String ticketInfo = "tr_number:" + trainTicket.tripNumber +
                "&from_addr:" + trainTicket.trainStartCity + "&to_addr:" + trainTicket.trainEndCity +
                "&tr_start_time:" + trainTicket.startTime + "&tr_arrive_time:" + trainTicket.endTime +
                "&site_num:" + trainTicket.seatNumber;
        return ticketInfo;
    }

    /**
     * Checks bit 16 before bit 64, so a ticket with both gets the first label; a ticket with
     * neither gets the third label.
     */
    public static String getTicketBrand(TrainTicket train) {
        return isSourceBit16(train) ? ResourceUtils.getString(R.string.cuticket) :
                (isSourceBit64(train) ? ResourceUtils.getString(R.string.train) :
                        ResourceUtils.getString(R.string.deprecated));
    }

    // Maps the ticket type and its source flags to the reported card type code
    public static String getTicketTypeCode(TrainTicket ticket) {
        String code = "-1";
        if (ticket == null) {
            return code;
        }
        // The checks return at the first match, so their order sets priority. Example: ticketType
        // 1 with source 80 (16 + 64) skips types 3 and 5, lacks bit 1, has the boolean origin flag
        // false, and returns 3 at the bit-16 check.
        int ticketType = ticket.ticketType;
        if (ticketType == 3 || ticketType == 5) {
            return "0";
        }

        if (isSourceBit1(ticket)) {
            return "1";
        }

        if (ticket.isFromJovi) {
            return "2";
        }

        if (isSourceBit16(ticket)) {
            return "3";
        }
        if (isSourceBit64(ticket)) {
            return "5";
        }
        return code;
    }

    /**
     * A zero or negative source counts as having no flags, so a negative value with bits set still
     * returns false. Example: source 17 has the bits for 1 and 16.
     */
    public static boolean hasSourceFlag(@NonNull TrainTicket trainTicket, int flag) {
        int source = trainTicket.ticketSource;
        return source > 0 && (source & flag) != 0;
    }

    public static boolean isSourceBit16(@NonNull TrainTicket trainTicket) {
        return hasSourceFlag(trainTicket, 1 << 4);
    }

    public static boolean isSourceBit1(@NonNull TrainTicket trainTicket) {
        return hasSourceFlag(trainTicket, 1 << 0);
    }

    public static boolean isSourceBit64(@NonNull TrainTicket trainTicket) {
        return hasSourceFlag(trainTicket, 1 << 6);
    }

    public static String getTravelStatusCode(TrainTicket trainTicket){
        if (trainTicket == null) {
            return "";
        }

        String travelStatusCode = "";
        // Travel-status values are checked before the operation type, so a matching status hides
        // any operation type; no match gives an empty string.
        if (trainTicket.travelStatus == 12) {
            travelStatusCode = "ofl";
        } else if (trainTicket.travelStatus == 9) {
            travelStatusCode = "dly";
        } else if (trainTicket.travelStatus == 11) {
            travelStatusCode = "ccl";
        } else if (trainTicket.operateType == 2) {
            travelStatusCode = "resc";
        } else if (trainTicket.operateType == 1) {
            travelStatusCode = "ref";
        }

        return travelStatusCode;
    }
}
