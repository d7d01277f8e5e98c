/*
 * Builds the departure text for a train ticket, always formatted in the Shanghai zone that
 * TimeUtils supplies. When the device's default zone differs, that zone's name comes first on its
 * own line.
 */
package ticket;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.Locale;
import java.util.TimeZone;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;

public class TrainTimeZoneUtils {
    /**
     * 时区与默认时区不同时先写入时区名，再写入该时区下的出发时间.
     */
    public static String buildTimeZoneDiffText(TrainTicket trainTicket) {
        // A null ticket gives an empty string. If the formatted date comes back empty, the
        // zone-name line alone is returned when one was added.
        if (trainTicket == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        TimeZone shanghaiTimeZone = TimeUtils.getShanghaiTimeZone();
        if (!TimeUtils.isSameTimeZoneAsDefault(shanghaiTimeZone)) {
            // Short name (0 is TimeZone.SHORT) in the device locale; passing false always selects
            // the standard-time name, never the daylight-saving one.
            String displayName = shanghaiTimeZone.getDisplayName(false, 0, Locale.getDefault());
            if (!TextUtils.isEmpty(displayName)) {
                stringBuilder.append(displayName);
                stringBuilder.append("\n");
            }
        }
        String trainTicketDepartureStaticDate = DateFormatUtils.formatDateTimeRange(
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext(),
                trainTicket.getTicketDepartureTimeMillis(), shanghaiTimeZone);
        if (!TextUtils.isEmpty(trainTicketDepartureStaticDate)) {
            stringBuilder.append(trainTicketDepartureStaticDate);
        }
        JoviLog.debug("TrainBeanUtils", "getDifferentTimeZoneDateStr,ticketId = " + trainTicket.ticketId + ",value = " + stringBuilder.toString());
        return stringBuilder.toString();
    }
}
