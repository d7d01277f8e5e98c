/*
 * Supplies train-ticket data under the "biz_train" schema in two forms: Nuwa view content for the
 * earliest matching ticket (cmd 101000), or a JSON list of up to three tickets (cmd 101001).
 * produce() first checks that the guide was agreed, then that travel cards are enabled, and only
 * then dispatches on the command. Both data paths read an optional "starttime" from the
 * ContentValues the same way and build the same filter with buildTicketQueryCondition. Both query
 * trainModuleService ordered by start_time ascending. getNuwaViewMeta gives cmd 101000 its layout
 * archive and the logging view listener.
 */
package app.flight5;

import android.content.ContentValues;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.TravelBrasaVikInfo;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;
import com.vivo.vipc.livedata.LiveData;
import com.vivo.vipc.livedata.LiveDataProducer;
import com.vivo.vipc.livedata.NuwaViewListener;
import com.vivo.vipc.livedata.NuwaViewMeta;
import com.vivo.vipc.producer.api.NuwaJsonContent;

import telvavia.CardManagerImpl;

import app.calendar2.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

import app.auth.UiAuthUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainVipcProducer extends LiveDataProducer {

    /**
     * Looked up once, when the producer is constructed; both ticket queries go through this
     * instance.
     */
    public ITrainModuleService trainModuleService =
            AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class);

    /**
     * Attached only to the view meta returned for cmd 101000; both callbacks just log and change
     * no state.
     */
    public NuwaViewListener viewListener = new NuwaViewListener() {
        @Override
        public void onExposure(String sceneType,
                               int position, boolean exposure, String businessId, String uuid) {
            // 曝光
            JoviLog.info("TrainVipcProducer", "NuwaViewListener, train, onExposure, " + exposure + ", " + businessId);
        }
        @Override
        public void onClick(String sceneType, int id,
                            String businessId, String uuid, String extra) {
            // 点击
            JoviLog.info("TrainVipcProducer", "NuwaViewListener, train, onClick, " + uuid);
        }
    };

    public TrainVipcProducer() {
        JoviLog.info("TrainVipcProducer", "TrainVipcProducer init");
    }

    /**
     * Keeps ticket order, which is start_time ascending from the query, and stops at three. For
     * example, five tickets give maxValue = 3, so indexes 0 to 2 are written. cmd_type echoes the
     * command that asked for the list.
     */
    private JSONObject buildTicketsJson(List<TrainTicket> tickets) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd_type", 101001);
            JSONArray value = new JSONArray();
            int maxValue = Math.min(tickets.size(), 3);
            JoviLog.debug("TrainVipcProducer", "maxValue=" + maxValue);
            for (int i = 0; i < maxValue; i++) {
                TrainTicket ticket = tickets.get(i);
                JSONObject ticketJson = ticketToJson(ticket);
                value.put(ticketJson);
            }
            jsonObject.put("trains", value);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TrainVipcProducer", "error", e);
        }
        return jsonObject;
    }

    /**
     * Answer for a user whose travel feature is off. With org.json, putting a null value removes
     * the key, so "data" and "extradata" are absent rather than JSON null.
     */
    private LiveData buildFunctionDisabledResult() {
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("retcode", 300);
            resultObject.put("data", null);
            resultObject.put("extradata", null);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TrainVipcProducer", "error", e);
        }
        LiveData liveData = LiveData.obtain();
        liveData.setData(resultObject);
        JoviLog.debug("TrainVipcProducer", "buildFunctionDisableResultObject X resultObject=" + resultObject.toString());
        return liveData;
    }

    /**
     * Same shape as the function-disabled result, but retcode 301 marks a missing guide agreement;
     * produce() checks this case first.
     */
    private LiveData buildPermissionDisabledResult() {
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("retcode", 301);
            resultObject.put("data", null);
            resultObject.put("extradata", null);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TrainVipcProducer", "error", e);
        }
        LiveData liveData = LiveData.obtain();
        liveData.setData(resultObject);
        JoviLog.debug("TrainVipcProducer", "buildPermissionDisableResultObject X resultObject=" + resultObject);
        return liveData;
    }
    /**
     * Both the global status-bar card switch and the "outdoor_select" preference must be on. The
     * preference counts as selected when it has never been written.
     */
    private boolean isTravelSelected(Context context) {
        boolean isTravelOpen = StatusBarAICardManager.getInstance().isEnabled();
        //判断是否订阅了行程。
        boolean isTravelSelect = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("outdoor_select", true);
        JoviLog.debug("TrainVipcProducer", " isTravelSelect=" + isTravelSelect);
        return isTravelOpen && isTravelSelect;
    }
    private boolean hasPermission(Context context) {
        boolean isPermission = UiAuthUtils.isGuideAgreed(context);
        JoviLog.debug("TrainVipcProducer", "isPermission = " + isPermission);
        return isPermission;
    }

    /**
     * Builds a WHERE clause for trainModuleService over ticket types 1, 3 and 5, operate types 0
     * to 3, and non-deleted rows. A positive startTime selects a twelve-hour window: startTime
     * 1000000 gives BETWEEN 1000000 AND 44200000, since DAY_IN_MILLIS / 2 is 43200000.
     */
    private String buildTicketQueryCondition(long startTime){
        StringBuilder conditionBuilder = new StringBuilder();
        conditionBuilder.append("ticket_type IN (1,3,5)");
        conditionBuilder.append(" AND operate_type IN (0,1,2,3)");
        conditionBuilder.append(" AND deleted = 0");
        if (startTime > 0) {
            conditionBuilder.append("  AND start_time BETWEEN " + startTime + " AND " + (startTime + DateUtils.DAY_IN_MILLIS / 2));
        } else {
            conditionBuilder.append("  AND start_time > '" + System.currentTimeMillis() + "'");
        }
        return conditionBuilder.toString();
    }

    /**
     * Copies four station fields; a failure is logged and whatever was already put is returned.
     */
    public final JSONObject stationToJson(StationInfo stationInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", stationInfo.getName());
            jsonObject.put("arrive_time", stationInfo.getArrive_time());
            jsonObject.put("depart_time", stationInfo.getDepart_time());
            jsonObject.put("stop_time", stationInfo.getStop_time());
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TrainVipcProducer", "error", e);
        }
        return jsonObject;
   }

    /**
     * Merges fields of the queried ticket with the full station list stored on its trip card.
     * Start time and status are sent as strings, and an empty end city becomes "". The card is
     * found by the key "TRAIN_" plus the ticket id.
     */
    public final JSONObject ticketToJson(TrainTicket ticket) {
        JSONObject jsonObject = new JSONObject();
        try {
            // trip_date is derived from startTime through CalendarUtil, so it always agrees with
            // trip_start_time.
            jsonObject.put("trip_date",
                    CalendarUtil.formatCalendar(CalendarUtil.calendarFromMillis(ticket.startTime)));
            jsonObject.put("trip_start_time", String.valueOf(ticket.startTime));
            jsonObject.put("seat_number", ticket.seatNumber);
            jsonObject.put("ticket_status", String.valueOf(getTrainStatus(ticket)));
            jsonObject.put("trip_no", ticket.tripNumber);
            jsonObject.put("start_station", ticket.startCity);
            String endCity = ticket.endCity;
            jsonObject.put("end_station", TextUtils.isEmpty(endCity) ? "" : endCity);
            JSONArray stationJsonArray = new JSONArray();
            String tripCardKey = "TRAIN_" + ticket.ticketId;
            // If no card exists, stations stays an empty array. If the card's serializable is not
            // a TrainTicket, the cast throws and the outer catch logs it, leaving "stations" and
            // "card_key" unset.
            ICardBean card = CardManagerImpl.getInstance().getCard(1, 2, tripCardKey);
            TrainTicket travelTicket = null;
            if(null != card){
                travelTicket = (TrainTicket) card.getCardInfoSerializable();
            }
            if (null != travelTicket && null != travelTicket.allStation) {
                for (StationInfo stationInfo : travelTicket.allStation) {
                    stationJsonArray.put(stationToJson(stationInfo));
                }
            }
            jsonObject.put("stations", stationJsonArray);
            // Sends the card lookup key with the ticket, so one ticket maps to one trip card.
            jsonObject.put("card_key", tripCardKey);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TrainVipcProducer", "error", e);
        }
        return jsonObject;
    }

    @Override
    public NuwaViewMeta getNuwaViewMeta(Context context, int i) {
        JoviLog.debug("TrainVipcProducer", "getNuwaLayoutPath E cmd=" + i);
        String path = "assistant.nuwa.train.v3.zip";
        if (i == 101000) {
            return NuwaViewMeta.newBuilder()
                    .nuwaViewListener(viewListener)
                    .nuwaLayoutPath(path)
                    .build();
        }
        return super.getNuwaViewMeta(context, i);
    }
    @Override
    public String getSchema() {
        return "biz_train";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    /**
     * Renders only the first ticket, which is the earliest given the ascending sort. Returns null
     * when nothing matches, and produce() passes that null back to the caller.
     */
    public final LiveData generateBrasaVik(Context context, ContentValues contentValues) {
        String startTimeStr = "";
        if (null != contentValues) {
            startTimeStr = (String) contentValues.get("starttime");
        }
        JoviLog.debug("TrainVipcProducer", "startTimeStr = " + startTimeStr);
        long startTime = 0;
        try {
            if (!TextUtils.isEmpty(startTimeStr)) {
                // A value that does not parse leaves startTime at 0, so the query falls back to
                // upcoming tickets instead of a window.
                startTime = Long.valueOf(startTimeStr);
            }
        } catch (NumberFormatException e) {
            JoviLog.errorWithThrowable("TrainVipcProducer", "error", e);
        }
        String queryCondition = buildTicketQueryCondition(startTime);
        JoviLog.debug("TrainVipcProducer", "generateBrasaVik E startTime=" + startTime + ",condition = " + queryCondition);
        List<Object> ticketList = trainModuleService.queryTicketList(queryCondition,
                "start_time ASC");
        List<TrainTicket> tickets = new ArrayList<TrainTicket>();
        // Copies the untyped result into a typed list; each element is cast to TrainTicket as the
        // loop reads it.
        for (TrainTicket ticket : (List<TrainTicket>) (List) ticketList) {
            tickets.add(ticket);
        }
        if (tickets.size() <= 0) {
            JoviLog.warn("TrainVipcProducer", "Found none ticket! Please check");
            return null;
        }
        TrainTicket ticket = tickets.get(0);
        int ticketid = ticket.ticketId;
        String descriptionStr = "";
        // The description text comes from the travel notification with this ticket's id and stays
        // empty when there is none.
        AINotification notification = AINotificationManager.getInstance().getNotification("TRAVEL", ticketid);
        if (notification != null) {
            descriptionStr = notification.getTimeAndDescription().toString();
        }
        JoviLog.debug("TrainVipcProducer", "descriptionStr" + descriptionStr);
        // Missing name or seat shows as "--". The shown text gets a leading space, so it is never
        // empty and the isEmpty checks below always take the spaced branch.
        String passengerNameStr = TextUtils.isEmpty(ticket.passengerName) ? "--" : ticket.passengerName;
        String seatNumberStr = TextUtils.isEmpty(ticket.seatNumber) ? "--" : ticket.seatNumber;
        NuwaJsonContent.Builder builder = NuwaJsonContent.newBuilder()
                .setText("trip_tv", ticket.tripNumber)
                .setText("description", descriptionStr)
                .setText("starttime_tv", ticket.getTicketDepartureTime())
                .setText("starttime_tv_v2", ticket.getTicketDepartureTime())
                .setText("endtime_tv", ticket.getTicketArrivalTime())
                .setText("endtime_tv_v2", context.getString(R.string.train_time_format))
                .setText("startcity_tv", ticket.startCity)
                .setText("passenger_label", context.getString(R.string.train_passenger_label))
                .setText("seat_label", context.getString(R.string.train_seat_label))
                .setText("passenger_tv", TextUtils.isEmpty(passengerNameStr) ? "" : " " + passengerNameStr)
                .setText("seat_tv", TextUtils.isEmpty(seatNumberStr) ? "" : " " + seatNumberStr)
                .setText("datasource",
                        TextUtils.isEmpty(ticket.dataSource) ? "" : ticket.dataSource);
        // When the ticket has no end city, trainEndCity is the first choice, replaced by the final
        // station from the travel notification's expanded card if that card is a
        // TravelBrasaVikInfo.
        if (TextUtils.isEmpty(ticket.endCity)) {
            // trainEndCity is used when the notification has no TravelBrasaVikInfo expanded card.
            String endCity = ticket.trainEndCity;
            // 终点站为空时，从通知的展开卡片信息中获取终点站
            if (notification != null) {
                ExpandedCardInfo cardInfo = notification.getExpandedCardInfo();
                if (cardInfo != null && cardInfo instanceof TravelBrasaVikInfo) {
                    TravelBrasaVikInfo travelBrasaVikInfo = (TravelBrasaVikInfo) cardInfo;
                    endCity = travelBrasaVikInfo.mFinalStaion;
                }
            }
            // Exactly one of the two end-city layouts is visible, and endcity_tv is filled in both
            // branches.
            builder.setGone("has_endcity_layout")
                    .setVisible("no_endcity_layout")
                    .setText("endcity_tv", endCity);
        } else {
            builder.setGone("no_endcity_layout")
                    .setVisible("has_endcity_layout")
                    .setText("endcity_tv", ticket.endCity);
        }
        // Visibility follows the raw ticket fields, not the "--" strings, so a missing passenger
        // hides both label and value.
        if (TextUtils.isEmpty(ticket.passengerName)) {
            builder.setGone("passenger_tv").setGone("passenger_label");
        } else {
            builder.setVisible("passenger_tv").setVisible("passenger_label");
        }
        // Same rule for the seat: the label and value are shown or hidden together.
        if (TextUtils.isEmpty(ticket.seatNumber)) {
            builder.setGone("seat_tv").setGone("seat_label");
        } else {
            builder.setVisible("seat_label").setVisible("seat_tv");
        }
        NuwaJsonContent nuwaJsonContent = builder.build();
        LiveData liveData = LiveData.obtain();
        liveData.setData(nuwaJsonContent);
        JoviLog.debug("TrainVipcProducer", "generateBrasaVik X ticket=" + ticket);
        return liveData;
    }

    /**
     * Maps operateType 1 to 4, 3 to 7 and 2 to 8; any other value, including 0, gives 0. For
     * example, operateType 3 and not deleted gives 7, while operateType 1 with deleted true gives
     * 2, because the deleted check runs after the switch.
     */
    public final int getTrainStatus(TrainTicket trainticket) {
        // 操作类型映射为车票状态，已删除的车票固定为 2
        int status = 0;
        switch (trainticket.operateType) {
            case 1:
                status = 4;
                break;
            case 3:
                status = 7;
                break;
            case 2:
                status = 8;
                break;
        }
        if (trainticket.deleted) {
            status = 2;
        }
        JoviLog.debug("TrainVipcProducer", "getTrainStatus," +
                "ticketId = " + trainticket.ticketId +
                ",operateType = " + trainticket.operateType +
                ",deleted = " + trainticket.deleted +
                ",status = " + status);
        return status;
    }

    /**
     * Unlike generateBrasaVik, this never returns null. An empty query gives retcode 400 without
     * data, and any match gives retcode 200 with up to three tickets. "extradata" is put as null,
     * so the key is absent from the result.
     */
    public final LiveData queryAllTrainData(ContentValues contentValues) {
        String startTimeStr = "";
        if (null != contentValues) {
            startTimeStr = (String) contentValues.get("starttime");
        }
        long startTime = 0;
        try {
            if (!TextUtils.isEmpty(startTimeStr)) {
                startTime = Long.valueOf(startTimeStr);
            }
        } catch (NumberFormatException e) {
            JoviLog.errorWithThrowable("TrainVipcProducer", "error", e);
        }
        JoviLog.debug("TrainVipcProducer", "queryAllTrainData E startTime=" + startTime);
        String queryCondition = buildTicketQueryCondition(startTime);
        List<Object> ticketList = trainModuleService.queryTicketList(queryCondition,
                "start_time ASC");
        List<TrainTicket> tickets = new ArrayList<TrainTicket>();
        for (TrainTicket ticket : (List<TrainTicket>) (List) ticketList) {
            tickets.add(ticket);
        }
        JSONObject resultObject = new JSONObject();
        try {
            if (tickets.size() <= 0) {
                resultObject.put("retcode", 400);
                resultObject.put("data", null);
            } else {
                resultObject.put("retcode", 200);
                resultObject.put("data", buildTicketsJson(tickets));
            }
            resultObject.put("extradata", null);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TrainVipcProducer", "error", e);
        }
        LiveData liveData = LiveData.obtain();
        liveData.setData(resultObject);
        JoviLog.debug("TrainVipcProducer", "queryAllTrainData X trainObject=" + resultObject);
        return liveData;
    }

    @Override
    public LiveData produce(Context context, int i, ContentValues contentValues) {
        LiveData produceData = null;
        JoviLog.debug("TrainVipcProducer", "produce E cmd=" + i);
        if (!hasPermission(context)) {
            return buildPermissionDisabledResult();
        }
        if (!isTravelSelected(context)) {
            return buildFunctionDisabledResult();
        }
        switch (i) {
            case 101000:
                produceData = generateBrasaVik(context, contentValues);
                break;
            case 101001:
                produceData = queryAllTrainData(contentValues);
                break;
            default: break;
        }
        return produceData;
    }
}
