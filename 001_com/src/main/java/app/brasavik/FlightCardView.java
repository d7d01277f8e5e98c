/*
 * Fills a flight card's views from a TravelTicket: times, day offset, airports, status, trip
 * number styling, fly-time text, data source and the check/gate/baggage row, plus accessibility
 * descriptions. The constructor reads the UI version into displayMode, calls initViews to look up
 * and style the views, applies night style, runs bindTicket, then sets the font size level.
 * initViews must run before bindTicket, which writes to every view field that initViews assigns.
 * bindTicket uses formatAirportName for the visible airport text, buildContentDescription for the
 * ticket layout description, and textOrDash for the info layout description.
 */
package app.brasavik;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.controller.notification.TravelTimeUtils;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;

import app.calendar2.ComponentUtils;
import app.travel.util.FlightUtils;
import app.travel.util.UiVersionUtils;
import app.log3.DensityUtils;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;
import app.log3.TimeUtils;
import app.log3.TypefaceUtils;
import app.flight4.AirlineLogos;
import ticket.FlightTicketUtils;
import app.resource.ResourceUtils;
import app.util4.FlightTimeUtils;

import java.util.Locale;

/**
 * 锁屏超级卡片中的航班卡片视图
 */
public class FlightCardView {
    private static final String TAG = "LockScreenObriVikFlightCardView";
    public View rootView;
    /**
     * UI version from UiVersionUtils; 0 shows the planned times in the large time fields, and any
     * other value prefers the changed times there.
     */
    public int displayMode;
    /**
     * Application context, not the root view's context, so resources and colours resolve against
     * the application.
     */
    public Context context;
    public RelativeLayout headerLayout;
    public TextView tripNumber;
    public ImageView airlineLogo;
    public TextView airlineName;
    public TextView departureDate;
    public TextView departureTime;
    public TextView departureDelay;
    public TextView departureAirport;
    public TextView arrivalTime;
    public TextView arrivalDelay;
    public TextView arrivalAirport;
    public TextView dayOffsetView;
    public RelativeLayout ticketLayout;
    public LinearLayout infoLayout;
    public TextView checkNumber;
    public TextView boardingGate;
    public TextView baggageNumber;
    public TextView labelFirst;
    public TextView labelSecond;
    public TextView labelThird;
    public RelativeLayout sourceLayout;
    public TextView dataSourceView;
    public ImageView sourceLogo;
    /**
     * Set only when the start and end time zones differ; otherwise it keeps its earlier value,
     * which is null on a fresh instance.
     */
    public String timeDiffText;
    public TextView statusView;
    public TextView timeDiffView;

    /**
     * A null root returns before any field is set, leaving displayMode 0 and every view field
     * null.
     */
    public FlightCardView(View root, TravelTicket flightTicket) {
        if (root == null) {
            return;
        }
        displayMode = UiVersionUtils.getInstance().getUiVersion();
        context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        rootView = root;
        initViews(rootView);
        // Runs before bindTicket, so any colour that setNightStyle puts on a view that bindTicket
        // also colours is replaced by bindTicket's value.
        FlightCardUtils.setNightStyle((ViewGroup) rootView);
        bindTicket(flightTicket);
        // Runs after binding so it sees the final views; departureTime and arrivalTime carry
        // DensityUtils2.forbidFontChangeTag, set in initViews.
        DensityUtils2.setFontSizeLevel((ViewGroup) rootView, 5);
    }

    /**
     * Expects the layout to contain every id looked up here; views that get a typeface right after
     * lookup throw a NullPointerException if their id is absent.
     */
    public final void initViews(View content) {
        RelativeLayout cardLayout = content.findViewById(R.id.flight_card_layout);
        DensityUtils.dpToPx(context, 6.0F);
        DensityUtils.dpToPx(context, 17.0F);
        DensityUtils.dpToPx(context, 24.0F);
        DensityUtils.dpToPx(context, 34.0F);
        // With clipping on, the card's children are cut to the outline this provider sets;
        // getOutline hands the view itself to G2CornerUtil with a corner size from ThemeIconUtils.
        cardLayout.setClipToOutline(true);

        cardLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                G2CornerUtil.setViewOutLineG2RoundRect(view, ThemeIconUtils.getFilletForSize(view.getContext(), 18, 101));
            }
        });
        tripNumber = content.findViewById(R.id.flight_trip_number);
        airlineLogo = content.findViewById(R.id.air_line_image);
        airlineName = content.findViewById(R.id.air_line_name);
        airlineName.setTypeface(TypefaceUtils.getSystemTypeface(80));
        departureDate = content.findViewById(R.id.departure_date);
        departureDate.setTypeface(TypefaceUtils.getSystemTypeface(75));
        statusView = content.findViewById(R.id.ticket_status);
        statusView.setTypeface(TypefaceUtils.getSystemTypeface(80));
        dayOffsetView = content.findViewById(R.id.tv_travel_day_count);
        departureTime = content.findViewById(R.id.departure_time);
        TypefaceUtils.applyBebasFont(context, departureTime);
        arrivalTime = content.findViewById(R.id.arrival_time);
        TypefaceUtils.applyBebasFont(context, arrivalTime);
        departureDelay = content.findViewById(R.id.tv_before_departure);
        arrivalDelay = content.findViewById(R.id.tv_before_arrival);
        departureAirport = content.findViewById(R.id.departure_airport);
        departureAirport.setTypeface(TypefaceUtils.getSystemTypeface(75));
        arrivalAirport = content.findViewById(R.id.arrival_airport);
        arrivalAirport.setTypeface(TypefaceUtils.getSystemTypeface(75));

        checkNumber = content.findViewById(R.id.check_number_value);
        checkNumber.setTypeface(TypefaceUtils.getVariableTypeface(70, 2));
        boardingGate = content.findViewById(R.id.boarding_gate_value);
        boardingGate.setTypeface(TypefaceUtils.getVariableTypeface(70, 2));
        baggageNumber = content.findViewById(R.id.baggage_number_value);
        baggageNumber.setTypeface(TypefaceUtils.getVariableTypeface(70, 2));

        labelFirst = content.findViewById(R.id.check_number_label);
        labelSecond = content.findViewById(R.id.boarding_gate_label);
        labelThird = content.findViewById(R.id.baggage_number_label);
        dataSourceView = content.findViewById(R.id.data_source);
        sourceLogo = content.findViewById(R.id.data_source_image);
        timeDiffView = content.findViewById(R.id.tv_travel_time);

        infoLayout = content.findViewById(R.id.info_layout);
        headerLayout = content.findViewById(R.id.head_layout);
        ticketLayout = content.findViewById(R.id.ticket_layout);
        sourceLayout = content.findViewById(R.id.lock_screen_obrivik_data_source_layout);
        departureTime.setTag(DensityUtils2.forbidFontChangeTag);
        arrivalTime.setTag(DensityUtils2.forbidFontChangeTag);

        // Night colours are applied only in night mode; in day mode these views keep the colours
        // from the layout.
        if (NightModeSettings.isNightModeUsed(context)) {
            infoLayout.setBackgroundColor(context.getColor(R.color.vivo_obrivik_info_layout_bg));
            labelFirst.setTextColor(context.getColor(R.color.vivo_obrivik_short_label_color));
            labelSecond.setTextColor(context.getColor(R.color.vivo_obrivik_short_label_color));
            labelThird.setTextColor(context.getColor(R.color.vivo_obrivik_short_label_color));
            checkNumber.setTextColor(context.getColor(R.color.vivo_obrivik_short_text_value_color));
            boardingGate.setTextColor(context.getColor(R.color.vivo_obrivik_short_text_value_color));
            baggageNumber.setTextColor(context.getColor(R.color.vivo_obrivik_short_text_value_color));
            timeDiffView.setTextColor(context.getColor(R.color.vivo_obrivik_text_value_color));
            dataSourceView.setTextColor(context.getColor(R.color.vivo_obrivik_data_source_color));
        }
    }

    /**
     * A null ticket is logged and ignored, leaving the views with whatever text and visibility
     * they already had.
     */
    public final void bindTicket(final TravelTicket flightTicket) {
        if (flightTicket == null) {
            JoviLog.debug(TAG, "flightTicket is null");
            return;
        }
        JoviLog.debug(TAG, "flightTicket.getTicketPlanStartTime()" + flightTicket.getTicketPlanStartTime());
        airlineName.setText(flightTicket.airlineCompany);
        // The date text is built from the start city's time zone, the start city and the departure
        // time in milliseconds.
        String displayTime = FlightTimeUtils.buildDisplayTime(flightTicket.startCity_time_zone,flightTicket.startCity,flightTicket.getTicketDepartureTimeMillis());
        departureDate.setText(displayTime);

        // In mode 0 the large fields always show the planned times. In other modes they show the
        // changed times, but only when the plan changed and both changed strings are non-empty;
        // otherwise they fall back to the planned times.
        if (displayMode == 0) {
            departureTime.setText(flightTicket.getTicketPlanStartTime());
            arrivalTime.setText(flightTicket.getTicketPlanEndTime());
        } else {
            String departureTimeChange = flightTicket.getTicketDepartureTime();
            String arrivalTimeChange = flightTicket.getTicketArrivalTime();
            if (flightTicket.isFlightPlanTimeChange() && !TextUtils.isEmpty(departureTimeChange) && !TextUtils.isEmpty(arrivalTimeChange)) {
                departureTime.setText(departureTimeChange);
                arrivalTime.setText(arrivalTimeChange);
            } else {
                departureTime.setText(flightTicket.getTicketPlanStartTime());
                arrivalTime.setText(flightTicket.getTicketPlanEndTime());
            }
        }
        // These hold the changed departure and arrival times from getTicketDepartureTime and
        // getTicketArrivalTime; mode 0 prints them in the delay rows, and both modes use them for
        // the non-empty checks.
        String planStartTime = flightTicket.getTicketDepartureTime();
        String planEndTime = flightTicket.getTicketArrivalTime();

        // Worked cases: an offset of 1 shows "+1", an offset of -1 shows "-1" because the minus
        // sign comes from String.valueOf, and 0 hides the view. Positive values get an explicit
        // plus sign, built by concatenation in RTL layouts and by String.format with the default
        // locale otherwise.
        int offsetDays = TravelTimeUtils.getOffsetDays(flightTicket);
        if (offsetDays != 0) {
            if (offsetDays > 0) {
                if (ComponentUtils.isRtl()) {
                    dayOffsetView.setText("+" + offsetDays);
                } else {
                    dayOffsetView.setText(String.format(Locale.getDefault(), "+%d", offsetDays));
                }
            } else {
                dayOffsetView.setText(String.valueOf(offsetDays));
            }
            dayOffsetView.setVisibility(View.VISIBLE);
        } else {
            dayOffsetView.setVisibility(View.GONE);
        }

        boolean isPlanTimeChange = flightTicket.isFlightPlanTimeChange();
        JoviLog.debug(TAG, "isPlanTimeChange: " + isPlanTimeChange);
        // Mode 0 shows the delay rows only when the plan changed and both changed times exist;
        // each row then carries a changed time, and the accessibility description uses the
        // six-value delayed form.
        if (displayMode == 0) {
            if (isPlanTimeChange && !TextUtils.isEmpty(planStartTime) && !TextUtils.isEmpty(planEndTime)) {
                departureDelay.setVisibility(View.VISIBLE);
                arrivalDelay.setVisibility(View.VISIBLE);
                departureDelay.setText(String.format(context.getString(R.string.flight_departure_time), planStartTime));
                arrivalDelay.setText(String.format(context.getString(R.string.flight_arrival_time), planEndTime));
                ticketLayout.setContentDescription(buildContentDescription(flightTicket, true));

            } else {
                departureDelay.setVisibility(View.GONE);
                arrivalDelay.setVisibility(View.GONE);
                ticketLayout.setContentDescription(buildContentDescription(flightTicket, false));
            }
        } else {
            // Other modes always show both rows; with a change they carry the planned times,
            // otherwise the templates are filled with an empty string.
            if (isPlanTimeChange && !TextUtils.isEmpty(planStartTime) && !TextUtils.isEmpty(planEndTime)) {
                JoviLog.debug(TAG, "planStartTime=" + flightTicket.getTicketPlanStartTime()
                        + ",planEndTime=" + flightTicket.getTicketPlanEndTime());
                departureDelay.setText(String.format(context.getString(R.string.flight_delay_departure_time),
                        flightTicket.getTicketPlanStartTime()));
                arrivalDelay.setText(String.format(context.getString(R.string.flight_delay_arrival_time),
                        flightTicket.getTicketPlanEndTime()));
                ticketLayout.setContentDescription(buildContentDescription(flightTicket, true));
            } else {
                departureDelay.setText(String.format(context.getString(R.string.flight_delay_departure_time), ""));
                arrivalDelay.setText(String.format(context.getString(R.string.flight_delay_arrival_time), ""));
                ticketLayout.setContentDescription(buildContentDescription(flightTicket, false));
            }
            departureDelay.setVisibility(View.VISIBLE);
            arrivalDelay.setVisibility(View.VISIBLE);
        }

        tripNumber.setText(flightTicket.tripNumber);
        // Status 9 or 11 selects one background and text colour pair for the trip number, and any
        // other status selects the other pair. When getFlightCardStatus returns non-empty text,
        // the status block below replaces both again, so this choice lasts only while that text is
        // empty.
        int travelStatus = flightTicket.travelStatus;
        if (travelStatus != 9 && travelStatus != 11) {
            tripNumber.setBackground(context.getDrawable(2130840289));
            tripNumber.setTextColor(context.getColor(2131494859));
        } else {
            tripNumber.setBackground(context.getDrawable(2130840287));
            tripNumber.setTextColor(context.getColor(2131495228));
        }
        TypefaceUtils.applyBarlowFont(context, tripNumber);
        airlineLogo.setImageResource(AirlineLogos.getLogoResId(flightTicket.airlineCompany));
        // The airport name has the airport word stripped by formatAirportName, and joinWithPrefix
        // then combines it with the terminal and city.
        departureAirport.setText(FlightCardUtils.joinWithPrefix(formatAirportName(flightTicket.startAirport), flightTicket.startTerminal, flightTicket.startCity));
        arrivalAirport.setText(FlightCardUtils.joinWithPrefix(formatAirportName(flightTicket.endAirport), flightTicket.endTerminal, flightTicket.endCity));
        String status = flightTicket.getFlightCardStatus(context);
        if (!TextUtils.isEmpty(status)) {
            statusView.setText(status);
            statusView.setVisibility(View.VISIBLE);
            // The on-time and top strings share one style; any other non-empty status gets the
            // alternate status colour and resets the trip number to the second pair above.
            if (status.equals(context.getString(R.string.flight_ticket_ontime)) || status.equals(context.getString(R.string.flight_ticket_top))) {
                statusView.setTextColor(context.getColor(2131494752));
                tripNumber.setBackground(context.getDrawable(2130840103));
                tripNumber.setTextColor(context.getColor(2131495228));
            } else {
                statusView.setTextColor(context.getColor(2131494754));
                tripNumber.setBackground(context.getDrawable(2130840289));
                tripNumber.setTextColor(context.getColor(2131494859));
            }

        } else {
            statusView.setVisibility(View.GONE);
        }
        // TextUtils.equals treats two null zones as equal, so the fly-time text shows only for two
        // different zones and when both start and end times are positive; equal zones or a zero
        // time hide it.
        if (!TextUtils.equals(flightTicket.startCity_time_zone, flightTicket.endCity_time_zone)
                && flightTicket.startTime > 0 && flightTicket.endTime > 0) {
            timeDiffText = FlightTicketUtils.getFlyTimeText(displayMode, flightTicket);
            timeDiffView.setText(timeDiffText);
            timeDiffView.setVisibility(View.VISIBLE);
        } else {
            timeDiffView.setVisibility(View.GONE);
        }

        String dataSource = FlightUtils.getDataSourceStatement(flightTicket.dataSourceCp);
        if (!TextUtils.isEmpty(dataSource)) {
            dataSourceView.setText(dataSource);
            dataSourceView.setVisibility(View.VISIBLE);
        } else {
            dataSourceView.setVisibility(View.GONE);
        }
        // The "- -" placeholder fills empty fields; textOrDash later detects it for the info
        // description.
        if (!TextUtils.isEmpty(flightTicket.ticketCheckNumber)) {
            checkNumber.setText(flightTicket.ticketCheckNumber);
        } else {
            checkNumber.setText("- -");
        }
        if (!TextUtils.isEmpty(flightTicket.boardingGate)) {
            boardingGate.setText(flightTicket.boardingGate);
        } else {
            boardingGate.setText("- -");
        }
        if (!TextUtils.isEmpty(flightTicket.baggageNumber)) {
            baggageNumber.setText(flightTicket.baggageNumber);
        } else {
            baggageNumber.setText("- -");
        }
        // The comparison is on the exact string, so a null or different dataSourceCp selects the
        // second logo.
        if ("norsabex".equals(flightTicket.dataSourceCp)) {
            sourceLogo.setImageResource(2130838839);
        } else {
            sourceLogo.setImageResource(2130838838);
        }
        // This must run after the three values are set above, because textOrDash reads the text
        // currently in each view.
        infoLayout.setContentDescription(String.format(context.getString(R.string.flight_info), textOrDash(checkNumber),
                textOrDash(boardingGate), textOrDash(baggageNumber)));
        // The description uses dataSource, while the visible statement and logo come from
        // dataSourceCp.
        sourceLayout.setContentDescription(String.format(context.getString(R.string.flight_data_source), flightTicket.dataSource));
        // 该版本下恢复原始字体与字号
        if (VersionSupportUtils.isLegacyVersion()) {
            tripNumber.setTypeface(TypefaceUtils.getTypeface("sans-serif-extrabold", 0));
            tripNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            // TextUtils.equals accepts a null status and then matches neither string, so the else
            // branch applies.
            if (TextUtils.equals(status, context.getString(R.string.flight_ticket_ontime)) || TextUtils.equals(status, context.getString(R.string.flight_ticket_top))) {
                tripNumber.setBackgroundResource(2130840104);
            } else {
                tripNumber.setBackgroundResource(2130840289);
                tripNumber.setTextColor(context.getColor(2131494859));
            }
            departureTime.setTypeface(TypefaceUtils.getSystemTypeface(70));
            departureTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            arrivalTime.setTypeface(TypefaceUtils.getSystemTypeface(70));
            arrivalTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);

            checkNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            boardingGate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            baggageNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        }
    }

    /**
     * Null or empty input logs and returns null. Otherwise every occurrence of the resource
     * airport word is removed; replaceAll reads that word as a regular expression, and surrounding
     * spaces are kept. For example, with the word W, "Central W" becomes "Central ".
     */
    public final String formatAirportName(String airportName) {
        if (TextUtils.isEmpty(airportName)) {
            JoviLog.debug(TAG, "modifyAirportName airportName is null");
            return null;
        }
        String str = ResourceUtils.getString(R.string.flight_ticket_airport);
        if (airportName.contains(str)) {
            return airportName.replaceAll(str, "");
        }
        return airportName;
    }

    /**
     * The scheduled start and end times are formatted in their own city zones, and the raw airport
     * names are used without formatAirportName. planStartTime and planEndTime come from the
     * departure and arrival millisecond getters. isDelay selects the six-value template, which
     * adds those two times; otherwise the four-value template is used.
     */
    public final String buildContentDescription(TravelTicket flightTicket, boolean isDelay) {
        String departTimeText = TimeUtils.formatDateTimeMinute(
                flightTicket.startTime,
                FlightTimeUtils.parseTimeZone(flightTicket.startCity_time_zone));
        String arrivalTimeText = TimeUtils.formatDateTimeMinute(
                flightTicket.endTime,
                FlightTimeUtils.parseTimeZone(flightTicket.endCity_time_zone));
        String startPlace = FlightCardUtils.joinWithPrefix(
                flightTicket.startAirport,
                flightTicket.startTerminal,
                flightTicket.startCity);
        String endPlace = FlightCardUtils.joinWithPrefix(
                flightTicket.endAirport,
                flightTicket.endTerminal,
                flightTicket.endCity);
        String planStartTime = TimeUtils.formatDateTimeMinute(
                flightTicket.getTicketDepartureTimeMillis(),
                FlightTimeUtils.parseTimeZone(flightTicket.startCity_time_zone));
        String planEndTime = TimeUtils.formatDateTimeMinute(
                flightTicket.getTicketArrivalTimeMillis(),
                FlightTimeUtils.parseTimeZone(flightTicket.endCity_time_zone));
        if (isDelay) {
            return String.format(
                    context.getString(R.string.flight_ticket_card_content_description_2),
                    departTimeText,
                    startPlace,
                    planStartTime,
                    arrivalTimeText,
                    endPlace,
                    planEndTime);
        }
        return String.format(
                context.getString(R.string.flight_ticket_card_content_description_1),
                departTimeText,
                startPlace,
                arrivalTimeText,
                endPlace);
    }

    /**
     * Maps the "- -" placeholder to the no-info string so screen readers do not read dashes; any
     * other text is returned unchanged.
     */
    public final String textOrDash(TextView view) {
        if (view.getText().toString().equals("- -")) {
            return context.getString(R.string.no_info);
        }
        return view.getText().toString();
    }
}
