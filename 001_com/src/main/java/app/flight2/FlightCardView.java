/*
 * Fills one flight-ticket card layout from a FlightTicket and reports taps on its details button.
 * bindView is the entry point. It takes the application context, runs initViews to look up and
 * style the child views, and applies night styling. It then calls bindTicket to write times, day
 * offsets, airports, status and the check-in, gate and baggage fields, and finally tags and
 * size-limits the main text views. Because the context and every view reference are fields,
 * initViews must run before bindTicket, and an instance reused for several cards keeps only the
 * last card's views. A tap goes through openSchedule to openFlightSchedule, which launches the
 * schedule screen and sends a click event built by trackCardClick.
 */
package app.flight2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.widget.common.AnimLinearLayout;

import app.agreement.CardTypeMapper;
import app.agreement.DataReporter;
import app.flight4.AirlineLogos;
import app.brasavik.FlightCardUtils;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.TalkBackUtil;
import app.log3.TypefaceUtils;
import app.calendar2.ComponentUtils;
import app.resource.ResourceUtils;
import ticket.FlightTicketUtils;
import app.util4.FlightTimeUtils;
import app.travel.util.UiVersionUtils;

import java.util.HashMap;
import java.util.Locale;

public class FlightCardView {
    /**
     * Lazily created shared instance; volatile so the double-checked lock in getInstance publishes
     * a fully constructed object to other threads.
     */
    public static volatile FlightCardView instance = null;
    public RelativeLayout cardLayout;
    public TextView flightNumber;
    public ImageView airlineLogo;
    public TextView airlineName;
    public TextView departureCity;
    public TextView departureTime;
    public TextView arrivalTime;
    public TextView departureAirport;
    public TextView arrivalAirport;
    /**
     * Set only in bindView to the application context; it is null before that, so initViews and
     * bindTicket depend on bindView having assigned it first.
     */
    public Context context;
    public TextView departureTimeChange;
    public TextView arrivalTimeChange;
    /**
     * The three counter fields below hold either ticket values or the "- -" placeholder that
     * getDisplayText recognises.
     */
    public TextView checkNumber;
    public TextView boardingGate;
    public TextView baggageNumber;
    public TextView statusText;
    public View rootView;
    public AnimLinearLayout moreButton;
    public TextView footerText;
    public RelativeLayout headerLayout;
    public LinearLayout infoLayout;
    public TextView timeZoneText;
    public TextView checkNumberLabel;
    public TextView gateLabel;
    public TextView baggageLabel;
    public LinearLayout contentLayout;
    public LinearLayout infoContainer;
    /**
     * Copied from the most recently bound ticket and reported as the card id when the details
     * button is tapped.
     */
    public int ticketId = 0;
    public TextView delayText;
    /**
     * Only refreshed when the two time zones differ and both timestamps are positive; otherwise it
     * keeps whatever the previous binding left.
     */
    public String timeDiffText;

    /**
     * UI version read once at construction; 0 selects the layout that always shows planned times,
     * and any other value selects the layout that prefers changed actual times.
     */
    public int timeMode;

    public FlightCardView() {
        timeMode = UiVersionUtils.getInstance().getUiVersion();
    }

    public static FlightCardView getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two racing threads from both constructing one.
        if (null == instance) {
            synchronized (FlightCardView.class) {
                if (null == instance) {
                    instance = new FlightCardView();
                }
            }
        }
        return instance;
    }

    /**
     * 返回航班操作状态码（"ref"、"ccl"、"dly"、"resc"），无匹配时返回空字符串。
     */
    public static String getOperateStatusCode(FlightTicket t) {
        // Checks run in a fixed priority order. operateType 1 wins over everything. operateType 3
        // or travelStatus 11 gives "ccl". For example, operateType 2 with travelStatus 9 yields
        // "dly", because the delay test comes before the "resc" test.
        if (t.operateType == 1) {
            return "ref";
        }
        if (t.operateType == 3 || t.travelStatus == 11) {
            return "ccl";
        }
        if (t.travelStatus == 9) {
            return "dly";
        }
        if (t.operateType == 2) {
            return "resc";
        }
        return "";
    }

    public static void openSchedule(FlightCardView view, String key, FlightTicket ticket) {
        // Static bridge so the anonymous click listener in bindTicket can call the outer
        // instance's openFlightSchedule.
        view.openFlightSchedule(key, ticket);
    }

    /**
     * 获取显示文本，如果文本为"- -"则返回对应的资源文本
     *
     * @param textView 文本控件
     *
     * @return 显示文本
     */
    public String getDisplayText(TextView textView) {
        // Swaps the "- -" placeholder written by bindTicket for a readable resource string, so it
        // must run after those fields are filled.
        return TextUtils.equals(textView.getText().toString(), "- -") ? this.context.getString(
                R.string.calendar_sc_flight_card_content_des_empty) : textView.getText()
                .toString();
    }

    public final void bindTicket(FlightTicket ticket) {
        // A null ticket returns early and leaves every view as the previous binding left it.
        if (ticket == null) {
            JoviLog.debug("FlipFlightCardView", "flightTicket is null");
            return;
        }
        JoviLog.debug("FlipFlightCardView", "flightTicket.getTicketPlanStartTime()" +
                ticket.getTicketPlanStartTime());

        ticketId = ticket.ticketId;
        // 航空公司
        airlineName.setText(ticket.airlineCompany);
        // 起飞城市
        departureCity.setText(FlightTimeUtils.buildDisplayTime(
                ticket.startCity_time_zone, ticket.startCity, ticket.getTicketDepartureTimeMillis()));
        //开飞   抵达时间
        if (timeMode == 0) {
            // In mode 0 the large time fields always show planned times; changed times appear only
            // in the smaller change labels handled further down.
            departureTime.setText(ticket.getTicketPlanStartTime());
            arrivalTime.setText(ticket.getTicketPlanEndTime());
        } else {
            String actualDepartureTime = ticket.getTicketDepartureTime();
            String actualArrivalTime = ticket.getTicketArrivalTime();
            // Actual times replace planned ones only when the plan changed and both actual strings
            // are non-empty. Otherwise both fields fall back to planned times, so the pair is
            // never mixed.
            if (ticket.isFlightPlanTimeChange() && !TextUtils.isEmpty(actualDepartureTime) && !TextUtils.isEmpty(actualArrivalTime)) {
                // 计划时间变更且有实际时间数据，展示实际时间
                departureTime.setText(actualDepartureTime);
                arrivalTime.setText(actualArrivalTime);
            } else {
                departureTime.setText(ticket.getTicketPlanStartTime());
                arrivalTime.setText(ticket.getTicketPlanEndTime());
            }
        }

        //是否跨天 +n
        final String departureTimeText = ticket.getTicketDepartureTime();
        // These actual times feed the change labels below, separately from what the large time
        // fields show.
        final String arrivalTimeText = ticket.getTicketArrivalTime();
        int daySpan;
        // The day offset comes from a different helper depending on the UI version, which is read
        // again here rather than taken from timeMode.
        if(UiVersionUtils.getInstance().getUiVersion()==0){
            daySpan = FlightTicketUtils.getOffsetDays(ticket);
        }else{
            daySpan = FlightTicketUtils.getOffsetDaysByDeparture(ticket);
        }
        // Example: daySpan 1 gives "+1", -2 gives "-2" (String.valueOf carries the sign), and 0
        // hides the label. The RTL branch concatenates instead of using String.format with the
        // default locale, which can render localized digits.
        if (daySpan != 0) {
            if (daySpan > 0) {
                if (ComponentUtils.isRtl()) {
                    delayText.setText("+" + daySpan);
                } else {
                    delayText.setText(String.format(Locale.getDefault(), "+%d", daySpan));
                }
            } else {
                delayText.setText(String.valueOf(daySpan));
            }
            delayText.setVisibility(View.VISIBLE);
        } else {
            delayText.setVisibility(View.GONE);
        }

        //更改状态
        boolean isPlanTimeChange = ticket.isFlightPlanTimeChange();
        JoviLog.debug("FlipFlightCardView", "isPlanTimeChange: " + isPlanTimeChange);
        // In mode 0 the change labels show the new actual times and are hidden when nothing
        // changed. In other modes they stay visible and show the old planned times, or the format
        // string with an empty argument when there is no change.
        if (timeMode == 0) {
            if (isPlanTimeChange && !TextUtils.isEmpty(departureTimeText) && !TextUtils.isEmpty
                    (arrivalTimeText)) {
                departureTimeChange.setVisibility(View.VISIBLE);
                arrivalTimeChange.setVisibility(View.VISIBLE);
                departureTimeChange.setText(String.format(
                        context.getString(R.string.calendar_sc_flight_card_new_start_date),
                        departureTimeText));
                arrivalTimeChange.setText(String.format(
                        context.getString(R.string.calendar_sc_flight_card_new_end_date),
                        arrivalTimeText));
                // The boolean passed to formatFlightInfo mirrors which branch ran: true only when
                // the plan changed and both actual times exist.
                String formattedTime = FlightCardUtils.formatFlightInfo(context, ticket, true);
                cardLayout.setContentDescription(formattedTime);
            } else {
                departureTimeChange.setVisibility(View.GONE);
                arrivalTimeChange.setVisibility(View.GONE);
                String formattedTime = FlightCardUtils.formatFlightInfo(context, ticket, false);
                cardLayout.setContentDescription(formattedTime);
            }
        } else {
            if (isPlanTimeChange && !TextUtils.isEmpty(departureTimeText) && !TextUtils.isEmpty
                    (arrivalTimeText)) {
                JoviLog.debug("FlipFlightCardView", "planStartTime=" + ticket.getTicketPlanStartTime() +
                        ",planEndTime=" + ticket.getTicketPlanEndTime());

                departureTimeChange.setText(String.format(
                        context.getString(R.string.calendar_sc_flight_card_old_start_date),
                        ticket.getTicketPlanStartTime()));
                arrivalTimeChange.setText(String.format(
                        context.getString(R.string.calendar_sc_flight_card_old_end_date),
                        ticket.getTicketPlanEndTime()));
                String formattedTime = FlightCardUtils.formatFlightInfo(context, ticket, true);
                cardLayout.setContentDescription(formattedTime);
            } else {
                departureTimeChange.setText(String.format(
                        context.getString(R.string.calendar_sc_flight_card_old_start_date),
                        ""));
                arrivalTimeChange.setText(String.format(
                        context.getString(R.string.calendar_sc_flight_card_old_end_date),
                        ""));
                String formattedTime = FlightCardUtils.formatFlightInfo(context, ticket, false);
                cardLayout.setContentDescription(formattedTime);
            }
            departureTimeChange.setVisibility(View.VISIBLE);
            arrivalTimeChange.setVisibility(View.VISIBLE);
        }


        // 根据旅行状态设置航班号
        flightNumber.setText(ticket.flightNumber);
        // travelStatus 9 or 11, the same values getOperateStatusCode maps to "dly" and "ccl", get
        // the alternate background with white text. The status block below may override this.
        if (ticket.travelStatus == 9 || ticket.travelStatus == 11) {
            flightNumber.setBackground(context.getDrawable(R.drawable.flight_number_background2));
            flightNumber.setTextColor(context.getColor(R.color.white));
        } else {
            flightNumber.setBackground(context.getDrawable(R.drawable.flight_number_background));
            flightNumber.setTextColor(context.getColor(R.color.bg_card_time_line_today));
        }
        // 设置航班号字体
        TypefaceUtils.applyBarlowFont(context, flightNumber);

        // 加载航空公司logo
        airlineLogo.setImageResource(AirlineLogos.getLogoResId(ticket.airlineCompany));

        // 起飞航站楼
        departureAirport.setText(FlightCardUtils.joinWithPrefix(trimAirportName(ticket.startAirport), ticket.startTerminal, ticket.startCity));
        // 抵达航站楼
        arrivalAirport.setText(FlightCardUtils.joinWithPrefix(trimAirportName(ticket.endAirport), ticket.endTerminal, ticket.endCity));
        //航班状态
        String status = ticket.getFlightCardStatus(context);
        // An empty or null status hides the label and leaves the flight-number styling from the
        // travelStatus check untouched.
        if (!TextUtils.isEmpty(status)) {
            statusText.setText(status);
            statusText.setVisibility(View.VISIBLE);
            // Compares the displayed status text with the cancelled and returned strings. A match
            // gives the flight number the status background, and any other status resets it to the
            // normal background, overriding the travelStatus styling above.
            if (status.equals(this.context.getString(R.string.calendar_sc_flight_status_cancelled)) || status.equals(this.context.getString(R.string.calendar_sc_flight_retured))) {
                statusText.setTextColor(context.getColor(R.color.calendar_sc_flight_card_canceled_status));
                flightNumber.setBackground(context.getDrawable(R.drawable.flight_number_status_background));
                flightNumber.setTextColor(context.getColor(R.color.white));
            } else {
                statusText.setTextColor(context.getColor(R.color.calendar_sc_flight_card_status_normal));
                flightNumber.setBackground(context.getDrawable(R.drawable.flight_number_background));
                flightNumber.setTextColor(context.getColor(R.color.bg_card_time_line_today));
            }
        } else {
            statusText.setVisibility(View.GONE);
        }

        //时区 时差
        if (!TextUtils.equals(ticket.startCity_time_zone, ticket.endCity_time_zone)) {
            if (ticket.startTime > 0 && ticket.endTime > 0) {
                timeDiffText = FlightTicketUtils.getFlyTimeText(timeMode, ticket);
                timeZoneText.setText(timeDiffText);
                timeZoneText.setVisibility(View.VISIBLE);
            } else {
                timeZoneText.setVisibility(View.GONE);
            }
        } else {
            timeZoneText.setVisibility(View.GONE);
        }

        // 值机号
        if (!TextUtils.isEmpty(ticket.ticketCheckNumber)) {
            checkNumber.setText(ticket.ticketCheckNumber);
        } else {
            // 如果为空置为"- -"
            checkNumber.setText("- -");
        }

        // 登机口
        if (!TextUtils.isEmpty(ticket.boardingGate)) {
            boardingGate.setText(ticket.boardingGate);
        } else {
            // 如果为空置为"- -"
            boardingGate.setText("- -");
        }

        // 行李号
        if (!TextUtils.isEmpty(ticket.baggageNumber)) {
            baggageNumber.setText(ticket.baggageNumber);
        } else {
            // 如果为空置为"- -"
            baggageNumber.setText("- -");
        }

        // 设置中间有关航班的信息
        String flightCardInfo = String.format(this.context.getString(
                        R.string.calendar_sc_flight_card_content_des_middle), getDisplayText
                        (checkNumber), getDisplayText
                        (boardingGate), getDisplayText
                        (baggageNumber));
        // Built only after all three counter fields hold their final text, so getDisplayText sees
        // either real values or the placeholder.
        infoContainer.setContentDescription(flightCardInfo);

        moreButton.setContentDescription(context.getString(R.string.calendar_sc_details));
        // Gives accessibility services a described click action for the details button, separate
        // from its content description.
        TalkBackUtil.getInstance().setClickAction(moreButton,
                this.context.getString(R.string.calendar_sc_flight_card_button_description));

        moreButton.setAnimType(4);

        // A new listener is set on every bind and replaces the previous one. The key is "FLIGHT_"
        // plus the ticket id, so ticket 42 opens "FLIGHT_42".
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JoviLog.debug("FlipFlightCardView", "mMoreContentView onclick : ");
                openSchedule(FlightCardView.this, "FLIGHT_" +
                        ticket.ticketId, ticket);
            }

        });
        // Runs last in bindTicket, so its typeface, size and background settings override the
        // earlier ones. The cancelled/returned case changes only the background and keeps the
        // white text set above.
        if (VersionSupportUtils.isNewStyleSupported()) {
            // 航班号
            flightNumber.setTypeface(TypefaceUtils.getTypeface("sans-serif-extrabold", 0));
            flightNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // 根据航班状态设置航班号样式
            if (status.equals(this.context.getString(R.string.calendar_sc_flight_status_cancelled)) || status.equals(this.context.getString(R.string.calendar_sc_flight_retured))) {
                flightNumber.setBackgroundResource(R.drawable.calendar_sc_movie_status_bg);
            } else {
                flightNumber.setBackgroundResource(R.drawable.flight_number_background);
                flightNumber.setTextColor(context.getColor(R.color.bg_card_time_line_today));
            }

            // 起飞时间
            departureTime.setTypeface(TypefaceUtils.getSystemTypeface(70));
            departureTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);

            // 抵达时间
            arrivalTime.setTypeface(TypefaceUtils.getSystemTypeface(70));
            arrivalTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);

            // 值机号
            checkNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            // 登机口
            boardingGate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            // 行李号
            baggageNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            // Converts 1 dp to pixels and applies it as bottom padding, keeping the other three
            // paddings.
            setBottomPadding(departureTimeChange,1);
            setBottomPadding(delayText,1);
            setBottomPadding(arrivalTimeChange,1);
        }
    }



    public final void initViews(View view) {
        // Uses the context field for fonts and night colours, so bindView assigns the context
        // before calling this.
        headerLayout = view.findViewById(R.id.header_layout);
        cardLayout = view.findViewById(R.id.flight_ticket_rl);
        flightNumber = view.findViewById(R.id.flight_number);
        airlineLogo = view.findViewById(R.id.airline_logo);
        airlineName = view.findViewById(R.id.airline_name_text);
        airlineName.setTypeface(TypefaceUtils.getSystemTypeface(75));
        departureCity = view.findViewById(R.id.departure_city);
        departureCity.setTypeface(TypefaceUtils.getSystemTypeface(75));
        statusText = view.findViewById(R.id.flight_status_text);
        statusText.setTypeface(TypefaceUtils.getSystemTypeface(80));
        delayText = view.findViewById(R.id.delay_text);
        departureTime = view.findViewById(R.id.departure_time);
        TypefaceUtils.applyBebasFont(context,departureTime);
        arrivalTime = view.findViewById(R.id.arrival_time);
        TypefaceUtils.applyBebasFont(context,arrivalTime);
        departureTimeChange = view.findViewById(R.id.departure_time_change);
        arrivalTimeChange = view.findViewById(R.id.arrival_time_change);
        departureAirport = view.findViewById(R.id.departure_airport);
        departureAirport.setTypeface(TypefaceUtils.getSystemTypeface(75));
        arrivalAirport = view.findViewById(R.id.arrival_airport);
        arrivalAirport.setTypeface(TypefaceUtils.getSystemTypeface(75));
        checkNumber = view.findViewById(R.id.check_number);
        checkNumber.setTypeface(TypefaceUtils.getVariableTypeface(70,2));
        boardingGate = view.findViewById(R.id.boarding_gate);
        boardingGate.setTypeface(TypefaceUtils.getVariableTypeface(70,2));
        baggageNumber = view.findViewById(R.id.baggage_number);
        baggageNumber.setTypeface(TypefaceUtils.getVariableTypeface(70,2));
        checkNumberLabel = view.findViewById(R.id.check_number_title);
        gateLabel = view.findViewById(R.id.gate_title);
        baggageLabel = view.findViewById(R.id.baggage_number_title);
        moreButton = view.findViewById(R.id.card_more_button);
        footerText = view.findViewById(R.id.flight_score_text);
        infoLayout = view.findViewById(R.id.rl_flight_other);
        timeZoneText = view.findViewById(R.id.time_zone_text);
        contentLayout = view.findViewById(R.id.content_layout);
        infoContainer = view.findViewById(R.id.flight_info_container);

        // Night-mode colours applied directly here; bindView then also calls
        // FlightCardUtils.setNightStyle on the whole layout afterwards.
        if (NightModeSettings.isNightModeUsed(context)) {
            headerLayout.setBackgroundColor(context.getColor(R.color.calendar_sc_movie_card_bg_night));
            contentLayout.setBackgroundColor(context.getColor(R.color.calendar_sc_movie_card_bg_night));
            checkNumberLabel.setTextColor(context.getColor(R.color.calendar_sc_movie_card_gray_night));
            gateLabel.setTextColor(context.getColor(R.color.calendar_sc_movie_card_gray_night));
            baggageLabel.setTextColor(context.getColor(R.color.calendar_sc_movie_card_gray_night));
            footerText.setTextColor(context.getColor(R.color.calendar_sc_movie_card_gray_night));
            infoLayout.setBackgroundColor(context.getColor(R.color.calendar_sc_movie_card_bg_other_night));
            checkNumber.setTextColor(context.getColor(R.color.white));
            boardingGate.setTextColor(context.getColor(R.color.white));
            baggageNumber.setTextColor(context.getColor(R.color.white));
            timeZoneText.setTextColor(context.getColor(R.color.calendar_sc_movie_card_topic_market_text_night));
            footerText.setTextColor(context.getColor(R.color.calendar_sc_movie_card_gray_night));
        }
    }

    public final void openFlightSchedule(String str, FlightTicket ticket) {
        // Launch parameters for the schedule screen; notificationKey carries the "FLIGHT_<id>" key
        // built by the click listener.
        MainActivity.NotificationIntentData params = new MainActivity.NotificationIntentData();
        params.enterFrom = "mp";
        params.notificationKey = str;
        params.pushId = "FLIGHT";
        params.isFromDeepLink = true;
        ScheduleAllActivity.launch(this.context, params);
        JoviLog.debug("FlipFlightCardView", "jumpToFlightScheduleActivity " + str);
        // Reported after launching. The card id comes from the ticketId field, and the status code
        // comes from the clicked ticket through getOperateStatusCode.
        trackCardClick(
                "FLIGHT",
                "fl",
                ResourceUtils.getString(R.string.calendar_sc_flight_card_button),
                "4#" + ResourceUtils.getString(R.string.schedule_event_reminder_liquid_header_text),
                "",
                ResourceUtils.getString(R.string.calendar_sc_schedule_page),
                ticketId,
                getOperateStatusCode(ticket));
    }


    /**
     * 航班卡片点击事件上报
     *
     * @param sceneSource  场景来源
     * @param cardType     卡片类型
     * @param button       按钮标识
     * @param jumpTo       跳转目标
     * @param cardMode     卡片展示形态
     * @param page         当前页面ID
     * @param cardId       卡片ID
     * @param cardStatus   卡片内容状态
     */
    public static void trackCardClick(String sceneSource,
                                     String cardType,
                                     String button,
                                     String jumpTo,
                                     String cardMode,
                                     String page,
                                     int cardId,
                                     String cardStatus) {
        // Each text parameter is stored as-is or as "" when null or empty, except cardStatus,
        // which is stored unchanged. Keys that have no matching parameter get fixed empty values.
        HashMap<String, String> map = new HashMap<>();

        // 场景层级
        if(!TextUtils.isEmpty(sceneSource)){
            // Joins two CardTypeMapper lookups of the same scene source with "/"; an empty source
            // stores "".
            map.put("sc_layer", CardTypeMapper.toCardSceneType(sceneSource) + "/" + CardTypeMapper.toSceneSource(sceneSource));
        }else{
            map.put("sc_layer", "");
        }

        // 卡片类型
        map.put("cd_ty", TextUtils.isEmpty(cardType) ? "" : cardType);
        // 按钮标识
        map.put("btn", TextUtils.isEmpty(button) ? "" : button);
        // 跳转目标
        map.put("jp_to", TextUtils.isEmpty(jumpTo) ? "" : jumpTo);
        // 卡片展示形态
        map.put("cm", TextUtils.isEmpty(cardMode) ? "" : cardMode);
        map.put("sort", ResourceUtils.getString(R.string.calendar_sc_active_card));
        // 当前页面ID
        map.put("page", TextUtils.isEmpty(page) ? "" : page);
        map.put("cr_ty", "");
        map.put("od_plt", "");
        map.put("cp", "");
        // 卡片ID
        map.put("cd_id", String.valueOf(cardId));
        // 卡片内容状态
        map.put("cd_status", cardStatus);
        map.put("info", "");
        // Sent as a single immediate event stamped with the current time in milliseconds,
        // converted to a decimal string.
        DataReporter.singleImmediateEvent(
                "00053|053",
                System.currentTimeMillis() + "",
                null,
                map
        );
    }

    public final String trimAirportName(String airportName) {
        // Empty or null names return null, and that null is passed straight on to joinWithPrefix
        // for the airport line.
        if (TextUtils.isEmpty(airportName)) {
            JoviLog.debug("FlipFlightCardView", "modifyAirportName airportName is null");
            return null;
        }
        if (airportName.contains(ResourceUtils.getString(R.string.calendar_sc_flight_card_airport))) {
            // replaceAll treats the resource text as a regular expression and removes every
            // occurrence, not just a trailing one.
            return airportName.replaceAll(ResourceUtils.getString(R.string.calendar_sc_flight_card_airport), "");
        }
        return airportName;
    }

    public final void applyTextStyle(TextView textView) {
        // Caps this view's font scaling at level 4, independently of the level-5 setting applied
        // to the whole card.
        DensityUtils2.limitFontSize(
                textView.getContext(), textView,
                4);
    }

    public final void setBottomPadding(TextView textView, int bottomPaddingDp) {
        // Null-safe; converts dp to pixels with the stored context, so bindView must have assigned
        // it.
        if (textView == null) {
            JoviLog.debug("FlipFlightCardView", "textView is null");
            return;
        }
        int padding = ComponentUtils.dpToPx(context, bottomPaddingDp);
        textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), padding);
    }

    /**
     * 绑定航班数据到卡片视图
     */
    public void bindView(View view, FlightTicket flightTicket) {
        // Order matters: context first, then view lookup, then night style, then data binding,
        // then font handling on views that now exist.
        context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        rootView = view;
        initViews(view);
        FlightCardUtils.setNightStyle((ViewGroup) view);
        bindTicket(flightTicket);

        // The ten views tagged here are the same ten that applyTextStyle later limits individually
        // after the card-wide size level is set.
        delayText.setTag(DensityUtils2.forbidFontChangeTag);
        departureTimeChange.setTag(DensityUtils2.forbidFontChangeTag);
        arrivalTimeChange.setTag(DensityUtils2.forbidFontChangeTag);
        airlineName.setTag(DensityUtils2.forbidFontChangeTag);
        departureCity.setTag(DensityUtils2.forbidFontChangeTag);
        departureTime.setTag(DensityUtils2.forbidFontChangeTag);
        arrivalTime.setTag(DensityUtils2.forbidFontChangeTag);
        checkNumber.setTag(DensityUtils2.forbidFontChangeTag);
        boardingGate.setTag(DensityUtils2.forbidFontChangeTag);
        baggageNumber.setTag(DensityUtils2.forbidFontChangeTag);

        // Applies font size level 5 across the whole card before the per-view limits below.
        DensityUtils2.setFontSizeLevel(((ViewGroup) view), 5);
        applyTextStyle(delayText);
        applyTextStyle(departureTimeChange);
        applyTextStyle(arrivalTimeChange);
        applyTextStyle(airlineName);
        applyTextStyle(departureCity);
        applyTextStyle(departureTime);
        applyTextStyle(arrivalTime);
        applyTextStyle(checkNumber);
        applyTextStyle(boardingGate);
        applyTextStyle(baggageNumber);


    }
}
