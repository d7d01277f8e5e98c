/*
 * Reads the ticketSource bit mask of train tickets. Each isFrom method tests one bit through
 * hasSourceFlag, the isOnly methods require that bit alone, and the combined checks OR two bits or
 * compare two tickets. getSourceLabels turns the mask into a list of labels, each ending in '|'.
 */
package ticket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.protocol.TrainProtocolBean;

public class TrainTicketSourceUtils {
    /**
     * Labels follow this fixed order, each ending in '|'. ticketSource 17 (1 + 16) gives
     * "sms|order|". A mask of 0, a negative mask, or one holding only bits not tested here, such
     * as 32, gives "unknown".
     */
    public static String getSourceLabels(@NonNull TrainTicket trainTicket) {
        String sms = "";
        if (isFromSms(trainTicket)) {
            sms = sms + "sms|";
        }
        if (isFromManual(trainTicket)) {
            sms = sms + "manual|";
        }
        if (isFromScreen(trainTicket)) {
            sms = sms + "screen|";
        }
        if (isFromAgenda(trainTicket)) {
            sms = sms + "agenda|";
        }
        if (isFromOrder(trainTicket)) {
            sms = sms + "order|";
        }
        if (isFromTongcheng(trainTicket)) {
            sms = sms + "tongcheng|";
        }
        return TextUtils.isEmpty(sms) ? "unknown" : sms;
    }

    /**
     * A ticketSource of 0 or less reports no flags at all, even though a negative int has bits
     * set.
     */
    public static boolean hasSourceFlag(@NonNull TrainTicket trainTicket, int i) {
        int ticketSource = trainTicket.ticketSource;
        return ticketSource > 0 && (ticketSource & i) != 0;
    }

    public static boolean isFromSms(@NonNull TrainTicket trainTicket) {
        return hasSourceFlag(trainTicket, 1);
    }

    public static boolean isFromManual(@NonNull TrainTicket trainTicket) {
        return hasSourceFlag(trainTicket, 2);
    }

    public static boolean isFromScreen(@NonNull TrainTicket trainTicket) {
        return hasSourceFlag(trainTicket, 4);
    }

    public static boolean isFromAgenda(@NonNull TrainTicket trainTicket) {
        return hasSourceFlag(trainTicket, 8);
    }

    /**
     * The XOR is zero only when ticketSource equals i exactly, so 16 passes isOnlyOrderSource but
     * 17 does not.
     */
    public static boolean hasExactSourceFlag(@NonNull TrainTicket trainTicket, int i) {
        return hasSourceFlag(trainTicket, i) && (trainTicket.ticketSource ^ i) == 0;
    }

    public static boolean isFromOrder(@NonNull TrainTicket trainTicket) {
        return hasSourceFlag(trainTicket, 16);
    }

    public static boolean isOnlyOrderSource(@NonNull TrainTicket trainTicket) {
        return hasExactSourceFlag(trainTicket, 16);
    }

    public static boolean isFromTongcheng(@NonNull TrainTicket trainTicket) {
        return hasSourceFlag(trainTicket, 64);
    }

    public static boolean isOnlyTongcheng(@NonNull TrainTicket trainTicket) {
        return hasExactSourceFlag(trainTicket, 64);
    }

    /**
     * Same test as hasSourceFlag, applied to a TrainProtocolBean's ticketSource.
     */
    public static boolean hasProtocolSourceFlag(@NonNull TrainProtocolBean trainProtocolBean, int i) {
        int ticketSource = trainProtocolBean.ticketSource;
        return ticketSource > 0 && (ticketSource & i) != 0;
    }

    public static boolean isFromOrderOrTongcheng(@NonNull TrainTicket trainTicket) {
        return isFromOrder(trainTicket) || isFromTongcheng(trainTicket);
    }

    public static boolean isFromSmsOrAgenda(@NonNull TrainTicket trainTicket) {
        return isFromSms(trainTicket) || isFromAgenda(trainTicket);
    }

    /**
     * True when both tickets carry the order bit, or when both carry the 64 bit. One ticket with
     * only 16 and the other with only 64 gives false.
     */
    public static boolean isSameOrderOrTongcheng(@NonNull TrainTicket trainTicket, @NonNull TrainTicket otherTicket) {
        if (isFromOrder(trainTicket) && isFromOrder(otherTicket)) {
            return true;
        }
        if (!isFromTongcheng(trainTicket) || !isFromTongcheng(otherTicket)) {
            return false;
        }
        return true;
    }
}
