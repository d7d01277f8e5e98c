/*
 * Builds TrainTicket objects from two inputs: manually entered field arrays and parsed SMS or Jovi
 * scene info. Both paths fill the raw fields, normalise the seat text, count tickets from seat
 * separators, resolve start and end cities with coordinates through TrainTicketHelper, and switch
 * to a foreign ticket when the end city has a country code. Only then are offset days, card create
 * and remove times and running time derived, because those helpers read the ticket as built so
 * far. All times are interpreted in the Shanghai time zone.
 */
package app.train.ticket;

import android.text.TextUtils;

import app.calendar2.CalendarUtil;
import app.log3.JoviLog;
import app.log3.StringUtils;
import app.log3.TimeUtils;
import app.resource.ResourceUtils;
import app.train.TrainBeanUtils;
import app.train.TrainTicketOperateRegulator;

import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.PassagerInfo;
import com.vivo.assistant.vbs.beans.scene.train.SceneInfoSource;
import com.vivo.assistant.vbs.beans.scene.train.TrainInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import data.LocationInfo;

import java.util.Calendar;

/**
 * @see TrainTicket
 */
public class TrainTicketConverter {

    /**
     * 手动添加车票
     */
    public static TrainTicket createManualTicket(int dataSource, String[] ticketArrays, long[] timeArray) {
        // Any dataSource other than 3 returns this ticket with every field at its default.
        TrainTicket mTrainTicket = new TrainTicket();
        if (dataSource == 3) {
            mTrainTicket.isChinaLand = 1;
            mTrainTicket.ticketType = 3;
            mTrainTicket.operateType = 0;
            // ticketArrays needs at least seven entries in the order trip number, start, end,
            // seat, passenger, data source, gate, and timeArray needs start then end; the seat
            // entry must be non-null because contains is called on it.
            mTrainTicket.tripNumber = StringUtils.nullToEmpty(ticketArrays[0]);
            mTrainTicket.startCity = ticketArrays[1];
            mTrainTicket.endCity = ticketArrays[2];
            mTrainTicket.seatNumber = ticketArrays[3];
            if (mTrainTicket.seatNumber.contains(ResourceUtils.getString(R.string.notranslate_carriage))) {
                // replaceAll treats the carriage string as a regular expression.
                mTrainTicket.seatNumber = mTrainTicket.seatNumber.replaceAll(ResourceUtils.getString(R.string.notranslate_carriage), ResourceUtils.getString(R.string.notranslate_car));
            }
            mTrainTicket.passengerName = ticketArrays[4]; //注意，这里可能人名为空
            mTrainTicket.dataSource = ticketArrays[5];
            mTrainTicket.gate = TrainTicketHelper.removeGatePrefix(ticketArrays[6]);

            mTrainTicket.startTime = timeArray[0];
            mTrainTicket.endTime = timeArray[1];
            // 从座位信息中获取总张数
            if (!TextUtils.isEmpty(mTrainTicket.seatNumber)) {
                // The count is the number of pieces between separators (Chinese and ASCII commas,
                // semicolons, slash, pipe, plus); for example "12A,12B/13C" gives 3, and "12A,"
                // gives 1 because split drops trailing empty pieces.
                mTrainTicket.refundTicket = mTrainTicket.seatNumber.split("[、，,;；/|+]").length;
            }

            if (mTrainTicket.endTime < mTrainTicket.startTime) {
                // 2 * 60 * 60 * 1000 is 7,200,000 ms, so a start of 1,000,000 with an earlier end
                // becomes an end of 8,200,000.
                mTrainTicket.endTime = mTrainTicket.startTime + 2 * 60 * 60 * 1000; // endTime 小于 startTime 时，把 endTime 设置为 startTime 的 2 小时后
            }

            mTrainTicket.startCity_time_zone = TrainTicketHelper.getShanghaiTimeZoneId();
            mTrainTicket.endCity_time_zone = TrainTicketHelper.getShanghaiTimeZoneId();
            // trip_date is the start instant's calendar day in Shanghai, formatted like
            // 2020-01-31.
            mTrainTicket.trip_date = CalendarUtil.formatCalendarPatternInZone(CalendarUtil.calendarFromMillisInZone(mTrainTicket.startTime, TimeUtils.getShanghaiTimeZone()),
                    "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());

            // Start city fields are always overwritten from the lookup, while the end city fields
            // below are set only when the lookup returns a name.
            LocationInfo stationCityInfo = TrainTicketHelper.stationToCity(mTrainTicket.startCity);
            mTrainTicket.trainStartCity = stationCityInfo.name;
            mTrainTicket.startCityLatitude = String.valueOf(stationCityInfo.latitude);
            mTrainTicket.startCityLongitude = String.valueOf(stationCityInfo.longitude);

            LocationInfo endCityInfo = TrainTicketHelper.stationToCity(mTrainTicket.endCity);
            if (!TextUtils.isEmpty(endCityInfo.name)) {
                mTrainTicket.trainEndCity = endCityInfo.name;
                mTrainTicket.endCityLatitude = String.valueOf(endCityInfo.latitude);
                mTrainTicket.endCityLongitude = String.valueOf(endCityInfo.longitude);
            }

            // A non-empty country code marks the trip as leaving mainland China by setting
            // isChinaLand to 3.
            String countryCode = TrainTicketHelper.getEndCityCountryCode(mTrainTicket.trainEndCity);
            if (!TextUtils.isEmpty(countryCode)) {
                mTrainTicket.countryCode = countryCode;
                mTrainTicket.isChinaLand = 3;
            }
            if (!TextUtils.isEmpty(mTrainTicket.endCity)) {
                if (mTrainTicket.endTime > 0) {
                    // Offset days are computed only when there is an end station and a positive
                    // end time.
                    mTrainTicket.offsetTime = TrainBeanUtils.getOffsetDays(mTrainTicket);
                }
            }
            // Bit 2 marks a manual ticket; the SMS path sets bit 1 and the Jovi path bit 4, and OR
            // keeps any bits already set.
            mTrainTicket.ticketSource |= 2;
            mTrainTicket.createCardTime = TimeManager.getStandardCurrentTime();
            // These two need the final times and cities, so they come last.
            mTrainTicket.removeCardTime = TrainTicketHelper.getBrasaVikRemoveTime(mTrainTicket);
            mTrainTicket.flyTime = TrainTicketHelper.getTrainRunningTime(mTrainTicket);

            JoviLog.info(TAG, "manual_create_train_trainTicket = " + mTrainTicket);
        }
        return mTrainTicket;
    }

    private static final String TAG = "TrainModule--TrainTicketConverter";

    /**
     * 普通 sms process & jovi
     */
    public static TrainTicket createSmsTicket(int detailType, boolean isFromJovi, int count, TrainSceneInfo trainSceneInfo) {
        TrainTicket mTrainTicket = new TrainTicket();

        mTrainTicket.ticketType = 1;
        mTrainTicket.isChinaLand = 1;

        TrainInfo trainInfo = trainSceneInfo.getData();
        PassagerInfo passagerInfo = trainSceneInfo.getPassagerInfo();
        mTrainTicket.platform = trainSceneInfo.getBusinessPlatformName();
        String tempStartCity = passagerInfo.getStartPlace();
        // The literal text "null" is treated like an empty value here and in every field below.
        mTrainTicket.startCity = (TextUtils.isEmpty(tempStartCity) || "null".equals(tempStartCity)) ? "" : tempStartCity;
        String endCity = passagerInfo.getEndPlace();
        mTrainTicket.endCity = (TextUtils.isEmpty(endCity) || "null".equals(endCity)) ? "" : endCity;
        // trip_date
        mTrainTicket.trip_date = trainSceneInfo.getmSearchDate();

        String startTimeStr = passagerInfo.getStartTime();
        long startTime = 0L;
        if (!TextUtils.isEmpty(startTimeStr) && !"null".equals(startTimeStr)) {
            // ":00" adds seconds before parsing; Calendar.MONTH is zero-based, hence the +1 below.
            // With no start text, startTime stays 0 and the split date fields keep their defaults.
            Calendar startCalender = CalendarUtil.parseDateTimeInZone(startTimeStr + ":00", TimeUtils.getShanghaiTimeZone());
            startTime = startCalender.getTimeInMillis();
            mTrainTicket.startYear = startCalender.get(Calendar.YEAR);
            mTrainTicket.startMonth = startCalender.get(Calendar.MONTH) + 1;
            mTrainTicket.startDayOfMonth = startCalender.get(Calendar.DATE);
            mTrainTicket.startHour = startCalender.get(Calendar.HOUR_OF_DAY);
            mTrainTicket.startMinute = startCalender.get(Calendar.MINUTE);
        }
        mTrainTicket.startTime = startTime;
        mTrainTicket.readyStartTime = startTime;
        mTrainTicket.startCity_time_zone = TrainTicketHelper.getShanghaiTimeZoneId();

        // End time is parsed only when there is an end station; otherwise endTime and readyEndTime
        // keep their defaults.
        if (!TextUtils.isEmpty(mTrainTicket.endCity)) {
            String endTimeStr = passagerInfo.getEndTime();
            long endTime = 0L;
            if (!TextUtils.isEmpty(endTimeStr) && !"null".equals(endTimeStr)) {
                endTimeStr = endTimeStr + ":00";
                Calendar endCalender = CalendarUtil.parseDateTimeInZone(endTimeStr, TimeUtils.getShanghaiTimeZone());
                endTime = endCalender.getTimeInMillis();
                mTrainTicket.endYear = endCalender.get(Calendar.YEAR);
                mTrainTicket.endMonth = endCalender.get(Calendar.MONTH) + 1;
                mTrainTicket.endDayOfMonth = endCalender.get(Calendar.DATE);
                mTrainTicket.endHour = endCalender.get(Calendar.HOUR_OF_DAY);
                mTrainTicket.endMinute = endCalender.get(Calendar.MINUTE);

            }
            mTrainTicket.endTime = endTime;
            mTrainTicket.readyEndTime = endTime;
        }
        mTrainTicket.endCity_time_zone = TrainTicketHelper.getShanghaiTimeZoneId();
        JoviLog.error(TAG, "detailType = " + detailType
                + ",startTimeStr = " + startTimeStr
                + ",endTimeStr = " + passagerInfo.getEndTime()
                + ",endCity = " + mTrainTicket.endCity
                + ",endTime = " + mTrainTicket.endTime);
        // 退票和改签的车票 changeCardTime 赋值为当前时间
        if (detailType == 4) {
            // detailType 4 gives operateType 1 with no reminder, 3 gives 0 with a reminder, 5
            // gives 2 and marks a changed ticket; any other value leaves these fields at defaults,
            // and operateType is recomputed by the regulator at the end.
            mTrainTicket.operateType = 1;
            mTrainTicket.remindTime = 0;
            mTrainTicket.changeCardTime = TimeManager.getStandardCurrentTime();
        } else if (detailType == 3) {
            mTrainTicket.operateType = 0;
            // startTime is 0 here when the SMS had no start time.
            mTrainTicket.remindTime = TrainTicketHelper.getRemindTimeAligned(startTime);
        } else if (detailType == 5) {
            mTrainTicket.operateType = 2;
            mTrainTicket.changeTicket = 1;
            mTrainTicket.remindTime = TrainTicketHelper.getRemindTimeAligned(startTime);
            mTrainTicket.changeCardTime = TimeManager.getStandardCurrentTime();
        }
        String _tripNumber = trainSceneInfo.getKey();
        mTrainTicket.tripNumber = (TextUtils.isEmpty(_tripNumber) || "null".equals(_tripNumber)) ? "" : _tripNumber;

        String _passengerName = passagerInfo.getPassager();
        // 注意，这里可能人名为空
        mTrainTicket.passengerName = (TextUtils.isEmpty(_passengerName) || "null".equals(_passengerName)) ? "" : _passengerName;

        String _seatNumber = passagerInfo.getSeatNumber();
        _seatNumber = (TextUtils.isEmpty(_seatNumber) || "null".equals(_seatNumber)) ? "" : _seatNumber;
        mTrainTicket.seatNumber = _seatNumber;
        if (mTrainTicket.seatNumber.contains(ResourceUtils.getString(R.string.notranslate_carriage))) {
            mTrainTicket.seatNumber = mTrainTicket.seatNumber.replaceAll(ResourceUtils.getString(R.string.notranslate_carriage), ResourceUtils.getString(R.string.notranslate_car));
        }
        // 从座位信息中获取总张数
        if (!TextUtils.isEmpty(mTrainTicket.seatNumber)) {
            mTrainTicket.refundTicket = mTrainTicket.seatNumber.split("[、，,;；/|+]").length;
        }

        String _gate = passagerInfo.getGate();
        if (!TextUtils.isEmpty(_gate) && !"null".equals(_gate)) {
            mTrainTicket.gate = TrainTicketHelper.removeGatePrefix(_gate);
        } else {
            mTrainTicket.gate = "";
        }
        String _orderNumber = passagerInfo.getTicketOrder();
        _orderNumber = (TextUtils.isEmpty(_orderNumber) || "null".equals(_orderNumber)) ? "" : _orderNumber;
        mTrainTicket.orderNumber = _orderNumber;
        // With no order number, the ticket voucher is used instead.
        if (TextUtils.isEmpty(_orderNumber)) {
            String _ticketVoucher = passagerInfo.getTicketVoucher();
            mTrainTicket.orderNumber = (TextUtils.isEmpty(_ticketVoucher) || "null".equals(_ticketVoucher)) ? "" : _ticketVoucher;
        }
        String _buyerName = passagerInfo.getBuyer();
        // 注意，这里可能人名为空
        mTrainTicket.buyerName = (TextUtils.isEmpty(_buyerName) || "null".equals(_buyerName)) ? "" : _buyerName;

        if (trainInfo != null) {
            mTrainTicket.allStation = trainInfo.getStations();
            // Needs at least two stations; the start and end codes are looked up in this list by
            // the start and end station names.
            if (mTrainTicket.allStation != null && mTrainTicket.allStation.size() > 1) {
                // 终点站取站点列表的最后一站
                mTrainTicket.finalStation = mTrainTicket.allStation.get(mTrainTicket.allStation.size() - 1).getName();
                mTrainTicket.startStationCode = TrainTicketHelper.getStationThreeLetterCode(mTrainTicket.allStation, mTrainTicket.startCity);
                mTrainTicket.endStationCode = TrainTicketHelper.getStationThreeLetterCode(mTrainTicket.allStation, mTrainTicket.endCity);
            }

            SceneInfoSource source = trainInfo.getSource();
            String sourceText = source != null ? source.getText() : "";
            mTrainTicket.dataSource = (TextUtils.isEmpty(sourceText) || "null".equals(sourceText)) ? "" : sourceText;
            // Normalises the ticket's own current value, which on a new ticket is its default.
            mTrainTicket.dataSourceCp = (TextUtils.isEmpty(mTrainTicket.dataSourceCp) || "null".equals(mTrainTicket.dataSourceCp)) ? "" : mTrainTicket.dataSourceCp;
            // A gate from the train data, when present, overrides the gate taken from the
            // passenger info.
            String schemaGate = TrainTicketHelper.removeGatePrefix(trainInfo.entrance);
            if (!TextUtils.isEmpty(schemaGate) && !"null".equals(schemaGate)) {
                mTrainTicket.gate = schemaGate;
            }
            // trainEndCity comes from arriveCity only when the SMS also named an end station.
            if (!TextUtils.isEmpty(trainInfo.arriveCity)) {
                if (!TextUtils.isEmpty(mTrainTicket.endCity)) {
                    // end city display
                    mTrainTicket.trainEndCity = TrainTicketHelper.processTrainCity(trainInfo.arriveCity);
                }
            }

        }

        mTrainTicket.ticketNumber = "";

        // city info
        LocationInfo stationCityInfo = TrainTicketHelper.stationToCity(mTrainTicket.startCity);
        mTrainTicket.trainStartCity = stationCityInfo.name;
        mTrainTicket.startCityLatitude = String.valueOf(stationCityInfo.latitude);
        mTrainTicket.startCityLongitude = String.valueOf(stationCityInfo.longitude);

        // When arriveCity already gave the end city name, only coordinates are looked up from the
        // end station; otherwise the station lookup supplies both name and coordinates.
        if (!TextUtils.isEmpty(mTrainTicket.trainEndCity)) {
            LocationInfo cityInfo = TrainTicketHelper.getStationCoordinate(mTrainTicket.endCity);
            mTrainTicket.endCityLatitude = String.valueOf(cityInfo.latitude);
            mTrainTicket.endCityLongitude = String.valueOf(cityInfo.longitude);
        } else {
            // 若普通解析无返回到达城市，对到达站进行下处理
            LocationInfo cityInfo = TrainTicketHelper.stationToCity(mTrainTicket.endCity);
            if (!TextUtils.isEmpty(cityInfo.name)) {
                mTrainTicket.trainEndCity = cityInfo.name;
                mTrainTicket.endCityLatitude = String.valueOf(cityInfo.latitude);
                mTrainTicket.endCityLongitude = String.valueOf(cityInfo.longitude);
            }
        }
        String countryCode = TrainTicketHelper.getEndCityCountryCode(mTrainTicket.trainEndCity);
        if (!TextUtils.isEmpty(countryCode)) {
            mTrainTicket.countryCode = countryCode;
            mTrainTicket.isChinaLand = 3;
        }
        if (!TextUtils.isEmpty(mTrainTicket.endCity)) {
            if (mTrainTicket.endTime > 0) {
                mTrainTicket.offsetTime = TrainBeanUtils.getOffsetDays(mTrainTicket);
            }
        }

        // derived fields
        mTrainTicket.createCardTime = TimeManager.getStandardCurrentTime();
        mTrainTicket.removeCardTime = TrainTicketHelper.getBrasaVikRemoveTime(mTrainTicket);
        mTrainTicket.flyTime = TrainTicketHelper.getTrainRunningTime(mTrainTicket);
        // Replaces the operateType chosen from detailType; the regulator sees the fully built
        // ticket.
        mTrainTicket.operateType = TrainTicketOperateRegulator.regulateTrainTicket(mTrainTicket);
        mTrainTicket.isFromJovi = isFromJovi;
        // Bit 4 marks a Jovi ticket and bit 1 an SMS ticket.
        mTrainTicket.ticketSource |= isFromJovi ? 4 : 1;
        // count is the ticket's position within its SMS.
        mTrainTicket.ticketIndexInSms = count;
        JoviLog.info(TAG, "sms_create_train_trainTicket = " + mTrainTicket);
        return mTrainTicket;
    }

}
