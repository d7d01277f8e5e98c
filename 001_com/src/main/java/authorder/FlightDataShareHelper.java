/*
 * Answers flight queries with a Bundle holding a JSON list of FlightIntegrateData. Cards of both
 * types are fetched, merged and passed through CardSortUtils.filterFlightCards. Each surviving
 * card's UI-data JSON is then parsed into the bean class for its type key and converted by
 * FlightProtocolHelper using callerPackage. queryOrderData checks the flight_select preference and
 * decodes a two-level JSON condition, falling back to the unfiltered conversion whenever a layer
 * is missing or does not parse.
 */
package authorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import app.travel.util.CardSortUtils;
import app.train.card.FlightProtocolHelper;
import telvavia.CardManagerImpl;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.datashare.condition.FlightQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.OrderQueryCondition;
import com.vivo.assistant.vbs.beans.scene.flight.FlightIntegrateData;
import com.vivo.assistant.vbs.beans.scene.flight.FlightProtocolBean;
import com.vivo.ui.ICardBean;
import query.match.ConditionMatchHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Serves flight data built from two card types, NORSABEX and FLIGHT, each converted to
 * FlightIntegrateData.
 */
public class FlightDataShareHelper extends BaseOrderDataShare {
    private static final String TAG = "FlightOrderDataShareHelper";

    public FlightDataShareHelper(Context context, String callerPackage) {
        super(context, callerPackage);
    }

    /**
     * The payload type is always "queryFlight", whatever queryType was requested.
     */
    private Bundle buildFlightBundle(List<FlightIntegrateData> flightDTOList) {
        return buildSuccessBundle("queryFlight", GsonTool.toJson(flightDTOList));
    }

    @Override
    public Bundle queryOrderData(String queryType, String callerPackage, Bundle extras) {
        try {
            // Defaults to true when unset, so flight sharing stays open until the preference is
            // stored as false.
            boolean isSubBusOpen = (boolean) GenericPrefs.getDefaultPref(context,
                    "flight_select", true);

            if (!isSubBusOpen) {
                return buildSubBusinessClosedBundle(queryType);
            }

            // Null extras, an empty condition, or either JSON layer decoding to null all fall back
            // to queryFlightDatas instead of an error.
            if (extras == null) {
                return buildFlightBundle(queryFlightDatas());
            }

            String queryCondition = extras.getString("queryCondition");
            if (TextUtils.isEmpty(queryCondition)) {
                return buildFlightBundle(queryFlightDatas());
            }

            OrderQueryCondition orderQueryCondition = GsonTool.fromJson(queryCondition,
                    OrderQueryCondition.class);
            if (orderQueryCondition == null) {
                return buildFlightBundle(queryFlightDatas());
            }

            orderQueryCondition.getVersion();
            String customCondition = orderQueryCondition.getQueryCondition();
            if (TextUtils.isEmpty(customCondition)) {
                return buildFlightBundle(queryFlightDatas());
            }

            // The inner JSON string is decoded as the flight-specific filter that both matchers in
            // queryFlightDatasByCondition receive.
            FlightQueryCondition flightQueryCondition =
                    GsonTool.fromJson(customCondition, FlightQueryCondition.class);
            if (flightQueryCondition == null) {
                return buildFlightBundle(queryFlightDatas());
            }

            return buildFlightBundle(queryFlightDatasByCondition(flightQueryCondition));
        } catch (Throwable e) {
            JoviLog.error(TAG, "queryOrderData exception: " + e.getMessage());
            return BaseOrderDataShare.buildErrorBundle(queryType, e.getMessage());
        }
    }

    public final List<FlightIntegrateData> queryFlightDatas() {
        JoviLog.debug(TAG, "realQueryFlightData1");
        List<ICardBean> umetrips = CardManagerImpl.getInstance().getCards(1,
                2, "NORSABEX");
        List<ICardBean> flights = CardManagerImpl.getInstance().getCards(1,
                2, "FLIGHT");

        // Relies on the list returned by getCards accepting additions. NORSABEX cards come before
        // FLIGHT cards in the combined list given to filterFlightCards.
        umetrips.addAll(flights);

        List<FlightIntegrateData> flightDTOList = new ArrayList<>();
        // Only the cards returned by filterFlightCards are converted, and an empty result returns
        // an empty list rather than null.
        List<ICardBean> cardBeanList = CardSortUtils.filterFlightCards(umetrips);
        if (cardBeanList.isEmpty()) {
            return flightDTOList;
        }

        // Each card is parsed according to its type key: NORSABEX as NorsabexFlightBean, any other
        // key as FlightProtocolBean. A conversion failure drops only that card, and the rest are
        // still returned.
        for (ICardBean iCardBean : cardBeanList) {
            if (iCardBean == null) {
                continue;
            }
            if (TextUtils.equals(iCardBean.getTypeKey(), "NORSABEX")) {
                // This is the same UI-data key that the other branch passes inline.
                String UI_DATA = "key_string_module_ui_data";

                String protocolData = iCardBean.getString(UI_DATA);
                NorsabexFlightBean tongchengFlightInfo = GsonTool.fromJson(protocolData, NorsabexFlightBean.class);
                try {
                    // A null return or an Exception from the conversion skips only this card, and
                    // the loop continues with the next one.
                    FlightIntegrateData flightIntegrateData = FlightProtocolHelper.buildFromFlightBean(tongchengFlightInfo, callerPackage);
                    if (flightIntegrateData != null) {
                        flightDTOList.add(flightIntegrateData);
                    }
                } catch (Exception e) {
                    JoviLog.error(TAG, "realQueryFlightData1 exception: " + e.getMessage());
                }
            } else {
                FlightProtocolBean flightProtocolBean = GsonTool.fromJson(iCardBean.getString(
                        "key_string_module_ui_data"), FlightProtocolBean.class);
                try {
                    FlightIntegrateData flightIntegrateData = FlightProtocolHelper.buildFromProtocolBean(flightProtocolBean, callerPackage);
                    if (flightIntegrateData != null) {
                        flightDTOList.add(flightIntegrateData);
                    }
                } catch (Exception e) {
                    JoviLog.error(TAG, "realQueryFlightData1 exception=" + e.getMessage());
                }
            }
        }
        return flightDTOList;
    }

    /**
     * timePeriod maps "all" to 0, "current" to 1 and "history" to 2, and anything else to -1; an
     * empty value first becomes "current". Only index 1 reads cards, so "all", "history" and
     * unknown values all return an empty list. Example: "all" sets i to 0, case 0 breaks at once,
     * and the result is [].
     */
    public final List<FlightIntegrateData> queryFlightDatasByCondition(@NotNull FlightQueryCondition flightQueryCondition) {
        JoviLog.debug(TAG, "realQueryFlightData2 flightQueryCondition=" + flightQueryCondition);
        String timePeriod = flightQueryCondition.getTimePeriod();
        if (TextUtils.isEmpty(timePeriod)) {
            timePeriod = "current";
        }
        List<FlightIntegrateData> resultData = new ArrayList<>();
        String s = timePeriod;
        int i = -1;
        switch (s.hashCode()) {
            case 96673: // "all".hashCode()
                if (s.equals("all")) {
                    i = 0;
                    break;
                }
                break;
            case 1126940025: // "current".hashCode()
                if (s.equals("current")) {
                    i = 1;
                    break;
                }
                break;
            case 926934164: // "history".hashCode()
                if (s.equals("history")) {
                    i = 2;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                break;
            case 1:
                List<ICardBean> umetrips = CardManagerImpl.getInstance().getCards(1,
                        2, "NORSABEX");
                List<ICardBean> flights = CardManagerImpl.getInstance().getCards(1,
                        2, "FLIGHT");

                // Merges both card types in the same order as queryFlightDatas before filtering.
                umetrips.addAll(flights);

                List<ICardBean> cardBeanList = CardSortUtils.filterFlightCards(umetrips);
                if (cardBeanList.isEmpty()) {
                    // An empty filtered list returns null here, and that null is what
                    // buildFlightBundle then serializes.
                    return null;
                }
                for (ICardBean iCardBean : cardBeanList) {
                    if (iCardBean == null) {
                        continue;
                    }
                    if (TextUtils.equals(iCardBean.getTypeKey(), "NORSABEX")) {
                        NorsabexFlightBean flightBean = GsonTool.fromJson(iCardBean.getString (
                                "key_string_module_ui_data"), NorsabexFlightBean.class);
                        // A bean whose JSON decodes to null is skipped before matching, so the
                        // matcher and the converter only see parsed beans.
                        if (flightBean == null) {
                            continue;
                        }
                        try {
                            // A card is converted only after it matches, so conversion work and
                            // its failures apply only to matching cards. An Exception from either
                            // the matcher or the conversion skips just this card.
                            boolean match = ConditionMatchHelper.matchesFlight(flightBean, flightQueryCondition);
                            if (match) {
                                FlightIntegrateData flightIntegrateData = FlightProtocolHelper.buildFromFlightBean(flightBean, callerPackage);
                                resultData.add(flightIntegrateData);
                            }
                        } catch (Exception e) {
                            JoviLog.error(TAG, "realQueryFlightData2 exception:" + e.getMessage());
                        }
                    } else {
                        FlightProtocolBean flightProtocolBean = GsonTool.fromJson(iCardBean.getString (
                                "key_string_module_ui_data"), FlightProtocolBean.class);
                        if (flightProtocolBean == null) {
                            continue;
                        }
                        try {
                            // Protocol beans go through their own matcher, separate from the one
                            // for NORSABEX beans.
                            boolean match = ConditionMatchHelper.matchesFlightProtocol(flightProtocolBean, flightQueryCondition);
                            if (match) {
                                FlightIntegrateData integrateData = FlightProtocolHelper.buildFromProtocolBean(flightProtocolBean, callerPackage);
                                resultData.add(integrateData);
                            }
                        } catch (Exception e) {
                            JoviLog.error(TAG, "realQueryFlightData2 exception:" + e.getMessage());
                        }
                    }
                }
                JoviLog.error(TAG, "realQueryFlightData2 resultDatas=" + resultData);
                break;
        }
        return resultData;
    }
}
