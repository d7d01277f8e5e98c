/*
 * Copies a TrainTicket's schedule fields into an ExtendedLabelRecord, wraps it in a
 * BrasaVikProvider and stores it through ScheduleHistoryDao. It then asks the train context
 * interface to refresh the schedule histories. The returned value is whatever row id
 * ScheduleHistoryDao.insertHistory reports.
 */
package train;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.train.R;
import com.vivo.assistant.train.service.TrainApplication;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import app.schedulehistory.HistoryTable;
import app.schedulehistory.ScheduleHistoryDao;
import app.schedulehistory.BrasaVikProvider;

import sync.model.ExtendedLabelRecord;

import java.util.TimeZone;

import app.log3.JoviLog;
import app.log3.TimeUtils;

public class TrainTicketHistoryDao {

    /**
     * 插入日程记录
     */
    public static long insertTicketHistory(@NonNull TrainTicket ticket) {
        final HistoryTable newTblHistory = new BrasaVikProvider();
        final ExtendedLabelRecord record = new ExtendedLabelRecord();
        record.id = ticket.ticketId;
        record.status = ticket.travelStatus;
        Context context = TrainApplication.getContext();
        record.typeName = context.getString(R.string.type_travel);
        // For tripNumber G1, startCity A and endCity B the title reads "G1 A—>B", with an em dash
        // before the '>'.
        String header = ticket.tripNumber + " " + ticket.startCity + "\u2014>" + ticket.endCity;
        record.contentTitle = header;

        long startTimeMillis = ticket.getTicketDepartureTimeMillis();
        record.startTime = startTimeMillis;
        // An empty or null zone falls back to GMT+08:00; an unrecognized zone ID makes
        // TimeZone.getTimeZone return GMT, so times are then formatted in GMT.
        String startTimeZone = TextUtils.isEmpty(ticket.startCity_time_zone) ? "GMT+08:00" : ticket.startCity_time_zone;
        record.startTimeText = TimeUtils.formatHourMinute(startTimeMillis, TimeZone.getTimeZone(startTimeZone));

        long endTimeMillis = ticket.getTicketArrivalTimeMillis();
        record.endTime = endTimeMillis;
        // Arrival is formatted in the end city's own zone, so a trip crossing zones shows each end
        // in its local time.
        String endTimeZone = TextUtils.isEmpty(ticket.endCity_time_zone) ? "GMT+08:00" : ticket.endCity_time_zone;
        record.endTimeText = TimeUtils.formatHourMinute(endTimeMillis, TimeZone.getTimeZone(endTimeZone));

        record.actionName = context.getString(R.string.train_set_out);
        record.remark = "";
        record.note = "";

        record.startCity = ticket.startCity;
        record.endCity = ticket.endCity;

        record.passengerName = ticket.passengerName;
        record.seatNumber = ticket.seatNumber;
        record.dataSource = ticket.dataSource;
        record.tripNumber = ticket.tripNumber;

        newTblHistory.setItem(record);
        // The refresh below runs only after this insert returns, so it can see the new row.
        long historyRowId = ScheduleHistoryDao.insertHistory(newTblHistory);

        ITrainContextInterface trainContextInterface = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);
        trainContextInterface.refreshScheduleHistories();
        JoviLog.debug("TrainModule--TrainTicketHistoryDao", "insert,historyRowId = " + historyRowId + ",ticket = " + ticket);
        return historyRowId;
    }
}
