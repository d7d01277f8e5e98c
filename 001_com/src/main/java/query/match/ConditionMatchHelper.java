/*
 * Decides whether one stored record satisfies a query condition, with one static method per
 * pairing of record type and condition type. Most methods first replace a condition type that
 * isInvalidType rejects with 0, and only type 0 runs the field filters. An empty or unset
 * condition field puts no limit on the record. Filters run in sequence and the first mismatch
 * returns false, so true means every supplied field agreed. Time windows arrive as "start,end"
 * strings holding two longs and are checked inclusively at both ends.
 */
package query.match;

import android.text.TextUtils;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.vivo.assistant.datachannel.datashare.condition.ExpressQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.FilmQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.FlightQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.HotelQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.ParkQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.TaxiQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.TrainQueryCondition;
import com.vivo.assistant.vbs.beans.scene.express.ExpressVipcInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightProtocolBean;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelHbBean;
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO;
import com.vivo.assistant.vbs.beans.scene.taxi.ExtRentCarInfo;
import com.vivo.assistant.vbs.beans.scene.train.protocol.TrainProtocolBean;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static methods and a log tag, so no state is shared between calls.
 */
public class ConditionMatchHelper {
    private static final String TAG = "ConditionMatchHelper";

    /**
     * Checks a train bean field by field. Any valid non-zero type skips every filter and returns
     * true.
     */
    public static boolean matchesTrain(@NotNull CrgecentTrainBean bean, @NotNull TrainQueryCondition trainQueryCondition) {
        JoviLog.debug(TAG, "matchCondition1 flightQueryCondition=" + trainQueryCondition);
        int conditionType = trainQueryCondition.getConditionType();
        // A rejected type falls back to 0, so a bad type still filters instead of letting
        // everything through.
        if (trainQueryCondition.isInvalidType(conditionType)) {
            conditionType = 0;
        }
        String cardId = trainQueryCondition.getCardId();
        String trainNo = trainQueryCondition.getTrainNo();
        String trainDate = trainQueryCondition.getTrainDate();
        String trainStartPeriod = trainQueryCondition.getTrainStartPeriod();
        String trainEndPeriod = trainQueryCondition.getTrainEndPeriod();
        String startCity = trainQueryCondition.getStartCity();
        String endCity = trainQueryCondition.getEndCity();
        String startStation = trainQueryCondition.getStartStation();
        String arriveStation = trainQueryCondition.getEndStation();
        if (conditionType == 0) {
            // The card id is compared as text with the bean's numeric recognizeId: "42" matches
            // 42, but "042" does not.
            if (!TextUtils.isEmpty(cardId) && !TextUtils.equals(cardId, String.valueOf(bean.recognizeId))) {
                return false;
            }
            if (!TextUtils.isEmpty(trainNo) && !TextUtils.equals(trainNo, bean.trainNumber)) {
                return false;
            }

            // A non-empty date takes precedence, and the two period filters are read only when it
            // is empty. The date is compared as exact text, so two differently formatted strings
            // for the same day do not match.
            if (!TextUtils.isEmpty(trainDate)) {
                if (TextUtils.isEmpty(bean.trainDate)) {
                    return false;
                }
                if (!TextUtils.equals(trainDate, bean.trainDate)) {
                    return false;
                }
            } else {
                if (!TextUtils.isEmpty(trainStartPeriod)) {
                    // Example: "1000,2000" accepts departureTime 1500 and 2000 and rejects 2500.
                    // "1000" or "1000," splits into one part, because split drops trailing empty
                    // strings, and is rejected. ",2000" splits into two parts, but parsing the
                    // empty first part throws, which also rejects.
                    String[] splits = trainStartPeriod.split(",");
                    if (splits.length != 2)
                        return false;
                    try {
                        long startPeriod = Long.parseLong(splits[0]);
                        long endPeriod = Long.parseLong(splits[1]);
                        long planDepartTime = bean.departureTime;
                        if (planDepartTime < startPeriod || planDepartTime > endPeriod) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
                // The arrival window is parsed the same way and applies on top of the departure
                // window, so when both are given both must hold.
                if (!TextUtils.isEmpty(trainEndPeriod)) {
                    String[] splits = trainEndPeriod.split(",");
                    if (splits.length != 2)
                        return false;
                    try {
                        long startPeriod = Long.parseLong(splits[0]);
                        long endPeriod = Long.parseLong(splits[1]);
                        long planDestTime = bean.arrivalTime;
                        if (planDestTime < startPeriod || planDestTime > endPeriod) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
            }

            // Cities and stations are exact, case-sensitive text matches against the bean's names.
            if (!TextUtils.isEmpty(startCity) && !TextUtils.equals(startCity, bean.departureCityName)) {
                return false;
            }
            if (!TextUtils.isEmpty(endCity) && !TextUtils.equals(endCity, bean.arrivalCityName)) {
                return false;
            }
            if (!TextUtils.isEmpty(startStation) && !TextUtils.equals(startStation, bean.departureStationName)) {
                return false;
            }
            if (!TextUtils.isEmpty(arriveStation) && !TextUtils.equals(arriveStation, bean.arrivalStationName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same scheme as matchesTrain for a flight bean, except that the condition date is a
     * millisecond long and only a positive value turns the date filter on.
     */
    public static boolean matchesFlight(NorsabexFlightBean bean, @NotNull FlightQueryCondition flightQueryCondition) {
        JoviLog.debug(TAG, "matchCondition2 flightQueryCondition=" + flightQueryCondition);
        int conditionType = flightQueryCondition.getConditionType();
        if (flightQueryCondition.isInvalidType(conditionType)) {
            conditionType = 0;
        }
        String cardId = flightQueryCondition.getCardId();
        String flightNo = flightQueryCondition.getFlightNo();
        long flightDate = flightQueryCondition.getFlightDate();
        String flightStartPeriod = flightQueryCondition.getFlightStartPeriod();
        String flightEndPeriod = flightQueryCondition.getFlightEndPeriod();
        String startCity = flightQueryCondition.getStartCity();
        String endCity = flightQueryCondition.getEndCity();
        if (conditionType == 0) {
            if (!TextUtils.isEmpty(cardId) && !TextUtils.equals(cardId, String.valueOf(bean.getCardId()))) {
                return false;
            }
            if (!TextUtils.isEmpty(flightNo) && !TextUtils.equals(flightNo, bean.getFlightNo())) {
                return false;
            }

            // An empty bean date fails. Otherwise the bean date is parsed with pattern yyyy-MM-dd
            // and compared by calendar day, so a condition time at any hour of that day matches.
            if (flightDate > 0) {
                if (TextUtils.isEmpty(bean.getFlightDate())) {
                    return false;
                }
                long fDate = DateFormatUtils.parseToMillis(bean.getFlightDate(), "yyyy-MM-dd");
                if (!DateFormatUtils.isSameDay(flightDate, fDate)) {
                    return false;
                }
            } else {
                if (!TextUtils.isEmpty(flightStartPeriod)) {
                    String[] splits = flightStartPeriod.split(",");
                    if (splits.length != 2)
                        return false;
                    try {
                        long startPeriod = Long.parseLong(splits[0]);
                        long endPeriod = Long.parseLong(splits[1]);
                        // Planned departure and arrival instants come from FlightBeanUtils. Any
                        // exception thrown there or in parsing the window is caught and turns into
                        // false.
                        long planDepartTime = FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean);
                        if (planDepartTime < startPeriod || planDepartTime > endPeriod) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(flightEndPeriod)) {
                    String[] splits = flightEndPeriod.split(",");
                    if (splits.length != 2)
                        return false;
                    try {
                        long startPeriod = Long.parseLong(splits[0]);
                        long endPeriod = Long.parseLong(splits[1]);
                        long planDestTime = FlightBeanUtils.getFlightPlanDestTimeInMillis(bean);
                        if (planDestTime < startPeriod || planDestTime > endPeriod) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
            }

            // When a positive date is given, the period strings are ignored, but the city filters
            // still run.
            if (!TextUtils.isEmpty(startCity) && !TextUtils.equals(startCity, bean.getDeptCityName())) {
                return false;
            }
            if (!TextUtils.isEmpty(endCity) && !TextUtils.equals(endCity, bean.getDestCityName())) {
                return false;
            }
        }
        return true;
    }


    /**
     * Differs from the other methods in three ways: type 1 always rejects, other valid non-zero
     * types return true, and each failed field is logged with both values.
     */
    public static boolean matchesExpress(@NotNull ExpressVipcInfo.ExpressVipcBean expressBean, @NotNull ExpressQueryCondition expressQueryCondition) {
        JoviLog.debug(TAG, "matchCondition expressQueryCondition=" + expressQueryCondition + ", expressBean=" + expressBean);
        int conditionType = expressQueryCondition.getConditionType();
        if (expressQueryCondition.isInvalidType(conditionType)) {
            conditionType = 0;
        }
        int id = expressQueryCondition.getId();
        String mobile = expressQueryCondition.getMobile();
        String cpCode = expressQueryCondition.getCpCode();
        String company = expressQueryCondition.getCompany();
        String mailNo = expressQueryCondition.getMailNo();
        String dataSource = expressQueryCondition.getDataSource();
        if (conditionType == 0) {
            // The numeric id uses -1 as "no limit". Example: condition id -1 accepts any bean,
            // while id 5 accepts only a bean whose id is 5.
            if (id != -1 && id != expressBean.id) {
                JoviLog.debug(TAG, "matchCondition id=" + id + ", " + expressBean.id);
                return false;
            }
            if (!TextUtils.isEmpty(mobile) && !TextUtils.equals(mobile, expressBean.mobile)) {
                JoviLog.debug(TAG, "matchCondition mobile=" + mobile + ", " + expressBean.mobile);
                return false;
            }
            if (!TextUtils.isEmpty(cpCode) && !TextUtils.equals(cpCode, expressBean.cpCode)) {
                JoviLog.debug(TAG, "matchCondition cpCode=" + cpCode + ", " + expressBean.cpCode);
                return false;
            }
            if (!TextUtils.isEmpty(company) && !TextUtils.equals(company, expressBean.company)) {
                JoviLog.debug(TAG, "matchCondition company=" + company + ", " + expressBean.company);
                return false;
            }
            if (!TextUtils.isEmpty(mailNo) && !TextUtils.equals(mailNo, expressBean.mailNo)) {
                JoviLog.debug(TAG, "matchCondition mailNo=" + mailNo + ", " + expressBean.mailNo);
                return false;
            }

            // The data source is checked last, after mobile, carrier code, company and mail number
            // all agreed.
            if (!TextUtils.isEmpty(dataSource) && !TextUtils.equals(dataSource, expressBean.dataSource)) {
                JoviLog.debug(TAG, "matchCondition dataSource=" + dataSource + ", " + expressBean.dataSource);
                return false;
            }
        } else if (conditionType == 1) {
            return false;
        }
        return true;
    }

    /**
     * Matches on the card id alone. It needs type 0, a non-empty id and equality with the card
     * key, so an empty id rejects here even though it places no limit in the other methods.
     */
    public static boolean matchesFilm(@NotNull FilmCardInfo filmCardInfo, @NotNull FilmQueryCondition filmQueryCondition) {
        JoviLog.debug(TAG, "matchCondition filmQueryCondition=" + filmQueryCondition);
        int conditionType = filmQueryCondition.getConditionType();
        if (filmQueryCondition.isInvalidType(conditionType)) {
            conditionType = 0;
        }
        String cardId = filmQueryCondition.getCardId();
        return conditionType == 0 && !TextUtils.isEmpty(cardId) && TextUtils.equals(cardId, filmCardInfo.getKey());
    }

    public static boolean matchesTaxi(@NotNull ExtRentCarInfo extRentCarInfo, @NotNull TaxiQueryCondition taxiQueryCondition) {
        return true;
    }

    public static boolean matchesParking(@NotNull ParkingDTO parkingDTO, @NotNull ParkQueryCondition parkQueryCondition) {
        return true;
    }

    public static boolean matchesHotel(HotelHbBean hotelInfo, @NotNull HotelQueryCondition hotelQueryCondition) {
        JoviLog.debug(TAG, "matchCondition hotelQueryCondition=" + hotelQueryCondition);
        // A null hotel bean never matches; this is checked before the condition is read.
        if (hotelInfo == null) {
            return false;
        }
        int conditionType = hotelQueryCondition.getConditionType();
        if (hotelQueryCondition.isInvalidType(conditionType)) {
            conditionType = 0;
        }
        String cardId = hotelQueryCondition.getCardId();
        String hotelName = hotelQueryCondition.getHotelName();
        String cityName = hotelQueryCondition.getCityName();
        String hotelAddress = hotelQueryCondition.getHotelAddress();
        long checkInDate = hotelQueryCondition.getStartDate();
        long checkOutDate = hotelQueryCondition.getEndDate();
        String hotelCheckInStartPeriod = hotelQueryCondition.getHotelStartPeriod();
        String hotelCheckOutPeriod = hotelQueryCondition.getHotelEndPeriod();
        // The bean id is turned into the key format used for card ids, for example id 7 gives
        // "HOTEL_7".
        String contentProviderIdCardKey = "HOTEL_" + hotelInfo.getId();
        if (conditionType == 0) {
            if (!TextUtils.isEmpty(cardId) && !TextUtils.equals(cardId, contentProviderIdCardKey)) {
                return false;
            }
            if (!TextUtils.isEmpty(hotelName) && !TextUtils.equals(hotelName, hotelInfo.getHotel_name())) {
                return false;
            }
            if (!TextUtils.isEmpty(cityName) && !TextUtils.equals(cityName, hotelInfo.getCity_name())) {
                return false;
            }
            if (!TextUtils.isEmpty(hotelAddress) && !TextUtils.equals(hotelAddress, hotelInfo.getHotel_address())) {
                return false;
            }

            // If either date is positive, the date filters apply and the period strings are
            // ignored. With both dates, both bean times must be positive and fall on the same
            // days. With one date, only that side is checked, and a bean time of 0 fails.
            if (checkInDate > 0 || checkOutDate > 0) {
                if (checkInDate > 0 && checkOutDate > 0) {
                    //提供精确到日期的入住和离店时间
                    if (hotelInfo.getCheck_in_time() > 0 && hotelInfo.getCheck_out_time() > 0) {
                        if (DateFormatUtils.isSameDay(checkInDate, hotelInfo.getCheck_in_time())
                                && DateFormatUtils.isSameDay(checkOutDate, hotelInfo.getCheck_out_time())) {
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else if (checkInDate > 0) {
                    if (hotelInfo.getCheck_in_time() > 0 && DateFormatUtils.isSameDay(checkInDate,
                            hotelInfo.getCheck_in_time())) {
                    } else {
                        return false;
                    }
                } else {
                    if (hotelInfo.getCheck_out_time() > 0 && DateFormatUtils.isSameDay(checkOutDate,
                            hotelInfo.getCheck_out_time())) {
                    } else {
                        return false;
                    }
                }
            } else {
                // This branch runs only when both dates are zero or less. A bean time of 0 is not
                // treated as missing here, so a window such as "0,100" accepts it.
                if (!TextUtils.isEmpty(hotelCheckInStartPeriod)) {
                    String[] splits = hotelCheckInStartPeriod.split(",");
                    if (splits.length != 2)
                        return false;
                    try {
                        long startPeriod = Long.parseLong(splits[0]);
                        long endPeriod = Long.parseLong(splits[1]);
                        long planCheckInTime = hotelInfo.getCheck_in_time();
                        if (planCheckInTime < startPeriod || planCheckInTime > endPeriod) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(hotelCheckOutPeriod)) {
                    String[] splits = hotelCheckOutPeriod.split(",");
                    if (splits.length != 2)
                        return false;
                    try {
                        long startPeriod = Long.parseLong(splits[0]);
                        long endPeriod = Long.parseLong(splits[1]);
                        long planCheckOutTime = hotelInfo.getCheck_out_time();
                        // As the last filter, the check-out window's result is returned directly,
                        // which gives the same outcome as falling through to true on a hit.
                        return planCheckOutTime >= startPeriod && planCheckOutTime <= endPeriod;
                    } catch (Exception e) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Applies the same filters as matchesTrain to a protocol bean whose card key is compared
     * directly as text and whose trip times are stored as text.
     */
    public static boolean matchesTrainProtocol(@NotNull TrainProtocolBean trainProtocolBean, @NotNull TrainQueryCondition trainQueryCondition) {
        JoviLog.debug(TAG, "matchCondition1 flightQueryCondition=" + trainQueryCondition);
        int conditionType = trainQueryCondition.getConditionType();
        if (trainQueryCondition.isInvalidType(conditionType)) {
            conditionType = 0;
        }
        String cardId = trainQueryCondition.getCardId();
        String trainNo = trainQueryCondition.getTrainNo();
        String trainDate = trainQueryCondition.getTrainDate();
        String trainStartPeriod = trainQueryCondition.getTrainStartPeriod();
        String trainEndPeriod = trainQueryCondition.getTrainEndPeriod();
        String startCity = trainQueryCondition.getStartCity();
        String endCity = trainQueryCondition.getEndCity();
        String startStation = trainQueryCondition.getStartStation();
        String arriveStation = trainQueryCondition.getEndStation();
        if (conditionType == 0) {
            if (!TextUtils.isEmpty(cardId) && !TextUtils.equals(cardId, trainProtocolBean.card_key)) {
                return false;
            }
            if (!TextUtils.isEmpty(trainNo) && !TextUtils.equals(trainNo, trainProtocolBean.trip_no)) {
                return false;
            }
            if (!TextUtils.isEmpty(trainDate)) {
                if (TextUtils.isEmpty(trainProtocolBean.trip_date)) {
                    return false;
                }
                if (!TextUtils.equals(trainDate, trainProtocolBean.trip_date)) {
                    return false;
                }
            } else {
                if (!TextUtils.isEmpty(trainStartPeriod)) {
                    String[] splits = trainStartPeriod.split(",");
                    if (splits.length != 2)
                        return false;
                    try {
                        long startPeriod = Long.parseLong(splits[0]);
                        long endPeriod = Long.parseLong(splits[1]);
                        // The trip time is parsed inside the try, so when a window is given, a
                        // null or non-numeric time throws and rejects the bean.
                        long planDepartTime = Long.parseLong(trainProtocolBean.trip_start_time);
                        if (planDepartTime < startPeriod || planDepartTime > endPeriod) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(trainEndPeriod)) {
                    String[] splits = trainEndPeriod.split(",");
                    if (splits.length != 2)
                        return false;
                    try {
                        long startPeriod = Long.parseLong(splits[0]);
                        long endPeriod = Long.parseLong(splits[1]);
                        long planDestTime = Long.parseLong(trainProtocolBean.trip_end_time);
                        if (planDestTime < startPeriod || planDestTime > endPeriod) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
            }

            // City and station checks run whether the date or the period branch was taken.
            if (!TextUtils.isEmpty(startCity) && !TextUtils.equals(startCity, trainProtocolBean.start_city)) {
                return false;
            }
            if (!TextUtils.isEmpty(endCity) && !TextUtils.equals(endCity, trainProtocolBean.end_city)) {
                return false;
            }
            if (!TextUtils.isEmpty(startStation) && !TextUtils.equals(startStation, trainProtocolBean.start_station)) {
                return false;
            }
            if (!TextUtils.isEmpty(arriveStation) && !TextUtils.equals(arriveStation, trainProtocolBean.end_station)) {
                return false;
            }
        }
        return true;

    }


    /**
     * Applies the same filters as matchesFlight to a protocol bean whose card key is compared as
     * text and whose date string is parsed with yyyy-MM-dd.
     */
    public static boolean matchesFlightProtocol(@NotNull FlightProtocolBean flightProtocolBean, @NotNull FlightQueryCondition flightQueryCondition) {
        JoviLog.debug(TAG, "matchCondition1 flightQueryCondition=" + flightQueryCondition);
        int conditionType = flightQueryCondition.getConditionType();
        if (flightQueryCondition.isInvalidType(conditionType)) {
            conditionType = 0;
        }
        String cardId = flightQueryCondition.getCardId();
        String flightNo = flightQueryCondition.getFlightNo();
        long flightDate = flightQueryCondition.getFlightDate();
        String flightStartPeriod = flightQueryCondition.getFlightStartPeriod();
        String flightEndPeriod = flightQueryCondition.getFlightEndPeriod();
        String startCity = flightQueryCondition.getStartCity();
        String endCity = flightQueryCondition.getEndCity();
        if (conditionType == 0) {
            if (!TextUtils.isEmpty(cardId) && !TextUtils.equals(cardId, flightProtocolBean.card_key)) {
                return false;
            }
            if (!TextUtils.isEmpty(flightNo) && !TextUtils.equals(flightNo, flightProtocolBean.flight_no)) {
                return false;
            }

            if (flightDate > 0) {
                if (TextUtils.isEmpty(flightProtocolBean.flight_date)) {
                    return false;
                }
                long fDate = DateFormatUtils.parseToMillis(flightProtocolBean.flight_date, "yyyy-MM-dd");
                if (!DateFormatUtils.isSameDay(flightDate, fDate)) {
                    return false;
                }
            } else {
                if (!TextUtils.isEmpty(flightStartPeriod)) {
                    String[] splits = flightStartPeriod.split(",");
                    if (splits.length != 2)
                        return false;
                    try {
                        long startPeriod = Long.parseLong(splits[0]);
                        long endPeriod = Long.parseLong(splits[1]);
                        // Planned times are text on this bean. A null or non-numeric value throws
                        // inside the try and rejects the bean whenever the matching window is set.
                        long planDepartTime = Long.parseLong(flightProtocolBean.flight_plan_start_time);
                        if (planDepartTime < startPeriod || planDepartTime > endPeriod) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(flightEndPeriod)) {
                    String[] splits = flightEndPeriod.split(",");
                    if (splits.length != 2)
                        return false;
                    try {
                        long startPeriod = Long.parseLong(splits[0]);
                        long endPeriod = Long.parseLong(splits[1]);
                        long planDestTime = Long.parseLong(flightProtocolBean.flight_plan_end_time);
                        if (planDestTime < startPeriod || planDestTime > endPeriod) {
                            return false;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
            }

            // Only cities are checked after the time filters; this condition carries no station
            // fields.
            if (!TextUtils.isEmpty(startCity) && !TextUtils.equals(startCity, flightProtocolBean.start_city)) {
                return false;
            }
            if (!TextUtils.isEmpty(endCity) && !TextUtils.equals(endCity, flightProtocolBean.end_city)) {
                return false;
            }
        }
        return true;

    }
}
