/*
 * Chooses where a train ticket's details open: a path or URI string, plus the package name of the
 * app meant to show it. Two inputs are handled, TrainTicket and TrainProtocolBean, with the same
 * three cases for each: an order-sourced ticket with an order id, a ticket with no start station
 * code, and everything else. For the same input, the URL method and the package method test the
 * same conditions in the same order, so a caller pairing them gets a matching URL and package. A
 * change to one branch needs the same change in its partner.
 */
package ticket;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.protocol.TrainProtocolBean;

import app.log3.JoviLog;

public final class TrainJumpUtils {
    /**
     * Order-sourced tickets get the order detail path with the id as oid. With no start station
     * code, the URI sends empty station codes and relies only on train number and date. Otherwise
     * both station codes go into the trip path.
     */
    public static String buildDetailsUrl(@NonNull TrainTicket trainTicket) {
        String tripNumber = trainTicket.tripNumber;
        String tripDate = trainTicket.trip_date;
        String startStationCode = trainTicket.startStationCode;
        String endStationCode = trainTicket.endStationCode;
        String orderId = trainTicket.orderId;
        // Holds only when orderId is non-empty and the order source bit (16, tested by
        // isFromOrder) is set; a non-empty orderId alone is not enough.
        if (!(TextUtils.isEmpty(orderId) || !TrainTicketSourceUtils.isFromOrder(trainTicket))) {
            Uri uri = Uri.parse("pages/train/orderdetail/orderdetail").buildUpon().appendQueryParameter("oid", orderId).build();
            JoviLog.debug("TicketJumpUtils", "getDefaultTrainDetailsUrl1,uri1 = " + uri);
            return uri.toString();
        } else if (TextUtils.isEmpty(startStationCode)) {
            Uri uri = Uri.parse("hap://app/com.hlth.gtgj.mini/MineJourney/TrainInfo").buildUpon().appendQueryParameter("arriveCode", "").appendQueryParameter("departCode", "").appendQueryParameter("trainNo", tripNumber).appendQueryParameter("departDate", tripDate).appendQueryParameter("f", "mp_vivo_fypicon").build();
            JoviLog.debug("TicketJumpUtils", "getDefaultTrainDetailsUrl1,uri2 = " + uri);
            return uri.toString();
        } else {
            Uri uri = Uri.parse("projects/train/pages/trip").buildUpon().appendQueryParameter("e", "fypcard").appendQueryParameter("no", tripNumber).appendQueryParameter("date", tripDate).appendQueryParameter("dep", startStationCode).appendQueryParameter("arr", endStationCode).appendQueryParameter("xcFrom", "kyy_vivo_fyp_gtdt").build();
            JoviLog.debug("TicketJumpUtils", "getDefaultTrainDetailsUrl1,uri3 = " + uri);
            return uri.toString();
        }
    }

    /**
     * Mirrors buildDetailsUrl for protocol beans: it reads trip_no and the snake_case station
     * fields and tests bit 16 through hasProtocolSourceFlag.
     */
    public static String buildDetailsUrlFromProtocol(@NonNull TrainProtocolBean trainProtocolBean) {
        String tripNumber = trainProtocolBean.trip_no;
        String tripDate = trainProtocolBean.trip_date;
        String startStationCode = trainProtocolBean.start_station_code;
        String endStationCode = trainProtocolBean.end_station_code;
        String orderId = trainProtocolBean.orderId;
        if (!(TextUtils.isEmpty(orderId) || !TrainTicketSourceUtils.hasProtocolSourceFlag(trainProtocolBean, 16))) {
            Uri uri = Uri.parse("pages/train/orderdetail/orderdetail").buildUpon().appendQueryParameter("oid", orderId).build();
            JoviLog.debug("TicketJumpUtils", "getDefaultTrainDetailsUrl2,uri1 = " + uri);
            return uri.toString();
        } else if (TextUtils.isEmpty(startStationCode)) {
            Uri uri = Uri.parse("hap://app/com.hlth.gtgj.mini/MineJourney/TrainInfo").buildUpon().appendQueryParameter("arriveCode", "").appendQueryParameter("departCode", "").appendQueryParameter("trainNo", tripNumber).appendQueryParameter("departDate", tripDate).appendQueryParameter("f", "mp_vivo_fypicon").build();
            JoviLog.debug("TicketJumpUtils", "getDefaultTrainDetailsUrl2,uri2 = " + uri);
            return uri.toString();
        } else {
            Uri uri = Uri.parse("projects/train/pages/trip").buildUpon().appendQueryParameter("e", "fypcard").appendQueryParameter("no", tripNumber).appendQueryParameter("date", tripDate).appendQueryParameter("dep", startStationCode).appendQueryParameter("arr", endStationCode).appendQueryParameter("xcFrom", "kyy_vivo_fyp_gtdt").build();
            JoviLog.debug("TicketJumpUtils", "getDefaultTrainDetailsUrl2,uri3 = " + uri);
            return uri.toString();
        }
    }

    /**
     * Returns the package for the branch buildDetailsUrl takes. The first test here is the inverse
     * of its order test; inside it, an empty startStationCode picks the package paired with the
     * hap URI, and any other value picks the one paired with the trip path.
     */
    public static String getDetailsPackageName(@NonNull TrainTicket trainTicket) {
        String packageName;
        if (TextUtils.isEmpty(trainTicket.orderId) || !TrainTicketSourceUtils.isFromOrder(trainTicket)) {
            JoviLog.debug("TicketJumpUtils", "getTrainDetailsPackageName1,startStationCode = " + TextUtils.isEmpty(trainTicket.startStationCode));
            packageName = TextUtils.isEmpty(trainTicket.startStationCode) ? "com.hlth.gtgj.mini" : "com.hlth.xcfw.min";
        } else {
            packageName = "com.ctrip.app";
            JoviLog.debug("TicketJumpUtils", "getTrainDetailsPackageName1,packageName = QuickAppsUtils.CTRIP_PACKAGE_NAME");
        }
        return packageName;
    }

    /**
     * Protocol-bean counterpart of getDetailsPackageName, matching buildDetailsUrlFromProtocol
     * case by case.
     */
    public static String getDetailsPackageNameFromProtocol(@NonNull TrainProtocolBean trainProtocolBean) {
        String packageName;
        if (TextUtils.isEmpty(trainProtocolBean.orderId) || !TrainTicketSourceUtils.hasProtocolSourceFlag(trainProtocolBean, 16)) {
            JoviLog.debug("TicketJumpUtils", "getTrainDetailsPackageName2,startStationCode = " + TextUtils.isEmpty(trainProtocolBean.start_station_code));
            packageName = TextUtils.isEmpty(trainProtocolBean.start_station_code) ? "com.hlth.gtgj.mini" : "com.hlth.xcfw.min";
        } else {
            packageName = "com.ctrip.app";
            JoviLog.debug("TicketJumpUtils", "getTrainDetailsPackageName2,packageName = QuickAppsUtils.CTRIP_PACKAGE_NAME");
        }
        return packageName;
    }
}
