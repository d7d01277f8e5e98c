/*
 * Turns a stored flight ticket, found by a number taken from a card tag such as "FLIGHT_12", into
 * the nested Bundle that describes a flight card widget. A lazily created singleton holds the
 * Context used for every string, color and package name lookup. buildFlightCardBundle checks the
 * tag and fetches the ticket through SuggestUtils. It then builds a title, a status label, a
 * progress area with departure and arrival times, a help area and, only when authorization is
 * needed, a function area. Each is built as a layout bundle plus a matching data bundle. The
 * variant depends on the UI version, on whether aieId marks a Norsabex card, and on whether the
 * current time is before departure.
 */
package app.flight.sms;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import java.util.ArrayList;
import java.util.TimeZone;

import app.travel.util.UiVersionUtils;

import app.log3.JoviLog;
import app.log3.TimeUtils;

import card.bundle.ClickDataBuilder;
import card.bundle.FuncAreaBuilder;
import card.bundle.IconButtonBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.MultiColumnBuilder;
import card.bundle.ProgressCardBundles;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

import app.card4.CardWidgetData;
import app.card6.FlightCardUtils;
import ticket.FlightTicketUtils;

public class FlightSmsTemp {
    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads. It is never reset, so one instance serves the whole
     * process.
     */
    public static volatile FlightSmsTemp instance;
    /**
     * Used for every resource string, color and package name in the builder. It is the Context
     * passed on the first getInstance call; contexts passed on later calls are ignored.
     */
    public Context context;

    public FlightSmsTemp(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lazy creation. The unlocked null check keeps the common path free of
     * synchronization, and the second check inside the lock stops two racing threads from each
     * creating an instance.
     */
    public static FlightSmsTemp getInstance(Context context) {
        if (instance == null) {
            synchronized (FlightSmsTemp.class) {
                if (instance == null) {
                    instance = new FlightSmsTemp(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the flight card bundle for the given card id. Returns null after writing 670 (empty
     * id), 671 (unparsable or negative id) or 672 (no ticket data) into lvExecuteResult.
     * needNorsabexAuth swaps the help area for an authorization prompt. aieId decides whether the
     * Norsabex layout is used.
     */
    public Bundle buildFlightCardBundle(String aieTag, String aieId, String skillParam, boolean needNorsabexAuth, LvExecuteResult lvExecuteResult) {
        // Read once so that every branch below sees the same value. Value 0 selects the older
        // icons, plain plan times and the uiVersion-0 caption rules. Any other value takes the
        // newer paths. Only value 1 also enables the statement tip.
        int uiVersion = UiVersionUtils.getInstance().getUiVersion();
        JoviLog.debug("FlightSmsTemp", "wrapperflightTemp:  &cardId:" + aieTag + " &aieId:" + aieId + "&skillParam" + skillParam);
        if (TextUtils.isEmpty(aieTag)) {
            JoviLog.debug("FlightSmsTemp", "wrapperSuggestionTemp getCardId is null");
            lvExecuteResult.update(670, "card id is empty");
            return null;
        }
        int flightTag = -1;
        try {
            // Strips the prefix and parses what remains. For example "FLIGHT_12" gives 12, and
            // "FLIGHT_-3" gives -3, which the next check rejects. A value with no digits throws,
            // is caught and logged, and leaves the tag at -1, so it also ends in code 671.
            flightTag = Integer.parseInt(aieTag.replace("FLIGHT_", ""));
        } catch (Exception e) {
            JoviLog.error("FlightSmsTemp", "wrapperSuggestionTemp flightData is error:" + e.getMessage());
        }
        if (flightTag < 0) {
            JoviLog.debug("FlightSmsTemp", "wrapperSuggestionTemp flightData is err");
            lvExecuteResult.update(671, "flight card id is invalid： " + aieTag);
            return null;
        }
        JoviLog.debug("FlightSmsTemp", "wrapperSuggestionTemp flightCardId is " + flightTag);

        // A null here means no ticket is stored for this number. The code records 672 and returns
        // before any bundle is built.
        FlightTicket flightTicket = SuggestUtils.getFlightCardData(flightTag);
        if (flightTicket == null) {
            lvExecuteResult.update(672, "flight ticket is null");
            return null;
        }
        JoviLog.debug("FlightSmsTemp", "wrapperSuggestionTemp flightParserData is " + flightTicket.toString());
        new FlightCardHolder();
        String fn = flightTicket.flightNumber;
        SpannableString ssWidgetTitle = new SpannableString(fn);
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE and 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The true
        // argument makes the size a dip value. This copy of the flight number is black.
        ssWidgetTitle.setSpan(new AbsoluteSizeSpan(TextWidgetBundles.textLengthForLocale(), true), 0, fn.length(), 17);
        ssWidgetTitle.setSpan(new ForegroundColorSpan(context.getColor(R.color.black)), 0, fn.length(), 33);
        // Same flight number and size, but white. Most text on this card is built in pairs like
        // this: a dark copy and a white copy, passed side by side to the template builders.
        SpannableString ssWidgetTitle2 = new SpannableString(fn);
        ssWidgetTitle2.setSpan(new AbsoluteSizeSpan(TextWidgetBundles.textLengthForLocale(), true), 0, fn.length(), 17);
        ssWidgetTitle2.setSpan(new ForegroundColorSpan(context.getColor(R.color.white)), 0, fn.length(), 33);
        Bundle widgetTitleLayout;
        // Only the icon resource names differ between the two UI versions. The text pair, the size
        // argument 1 and the font are the same in both.
        if (uiVersion == 0) {
            widgetTitleLayout = AbstractTemplate.getTextWidgetLayoutData(ssWidgetTitle, ssWidgetTitle2, 1,
                    ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant",
                            "ic_suggest_flight_icon", "ic_suggest_flight_icon",
                            "ic_jijian_flight_sms_icon", null),
                    null, null, "sans-serif-medium");
        } else {
            widgetTitleLayout = AbstractTemplate.getTextWidgetLayoutData(ssWidgetTitle, ssWidgetTitle2, 1,
                    ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant",
                            "ic_suggest_flight_icon_new", "ic_suggest_flight_icon_new",
                            "normal_flight_icon_42_min", null),
                    null, null, "sans-serif-medium");
        }
        // Pairs with widgetTitleLayout: the layout goes into the total layout bundle and the data
        // goes into the total data bundle, in the same slot.
        Bundle headerLayout = TextWidgetBundles.twoLineTextLayout();
        // The status is matched against localized resource strings below, so a delay or cancel
        // match needs getFlightCardStatus to return exactly the same text as those resources.
        String status = flightTicket.getFlightCardStatus(context);
        CharSequence labelText = null;
        CharSequence labelText2 = null;
        String stateDesc = null;
        int stateColor = 0, nightLabelBg = 0;
        if (!TextUtils.isEmpty(status)) {
            // Delayed flights get the abnormal color, a white second copy, the status tip and both
            // day and night backgrounds. Cancelled flights get the same styling without a tip.
            if (status.equals(context.getString(R.string.flight_delay_status))) {
                labelText = SuggestUtils.createSizedColorText(status, 10,
                        context.getColor(R.color.status_flight_abnormal_color));
                labelText2 = SuggestUtils.createSizedColorText(status, 10,
                        context.getColor(R.color.white));
                stateDesc = context.getString(R.string.flight_suggest_status_tips);
                stateColor = context.getColor(R.color.flight_status_background_color);
                nightLabelBg = context.getColor(R.color.flight_status_night_background_color);
            } else if (status.equals(context.getString(R.string.action_cancel))) {
                labelText = SuggestUtils.createSizedColorText(status, 10,
                        context.getColor(R.color.status_flight_abnormal_color));
                labelText2 = SuggestUtils.createSizedColorText(status, 10,
                        context.getColor(R.color.white));
                stateColor = context.getColor(R.color.flight_status_background_color);
                nightLabelBg = context.getColor(R.color.flight_status_night_background_color);
            } else {
                // Any other non-empty status gets only the dark label. labelText2 stays null and
                // nightLabelBg stays 0.
                labelText = SuggestUtils.createSizedColorText(status, 10,
                        context.getColor(R.color.suggest_flight_lable));
                stateColor = context.getColor(R.color.suggest_flight_lable_bg);
            }
        }
        // Runs after the status block, so on uiVersion 1 before departure this statement replaces
        // the delay tip set above. On other versions, or once the departure time has passed, the
        // delay tip or null stays.
        if (uiVersion == 1 && System.currentTimeMillis() <= flightTicket.getTicketDepartureTimeMillis()) {
            stateDesc = context.getString(R.string.flight_suggest_statement);
        }
        Bundle labelLayout = null, labelDate = null;
        // The label bundles are created only when some status produced label text. With an empty
        // status, labelLayout and labelDate stay null and are passed on as null.
        if (!TextUtils.isEmpty(labelText)) {
            labelLayout = AbstractTemplate.getLabelLayout(1);
            labelDate = AbstractTemplate.getLabelData(labelText, null, "sans-serif-medium",
                    labelText2, stateColor, nightLabelBg);
        }
        // stateDesc may still be null here when there is no delay and the uiVersion-1 statement
        // did not apply.
        CharSequence keywordText = SuggestUtils.createSizedColorText(stateDesc, 10,
                context.getColor(R.color.black_40_color));
        CharSequence keywordText2 = SuggestUtils.createSizedColorText(stateDesc, 10,
                context.getColor(R.color.white_a6));
        // The state tip is shown only on Norsabex cards. The status label is passed for every card.
        Bundle stateTextLayout = AbstractTemplate.getTextWidgetLayoutData(
                (SuggestUtils.isNorsabexCard(aieId)) ? keywordText : null,
                (SuggestUtils.isNorsabexCard(aieId)) ? keywordText2 : null,
                0, null, labelDate, null, "sans-serif");
        Bundle stateAreaLayout = AbstractTemplate.getStateAreaLayout(1, 5, 0, 0,
                false, 0, labelLayout, 1);
        Bundle progressLayout = ProgressCardBundles.progressLayout();
        String informationPlanStartTime;
        String informationPlanEndTime;
        // On uiVersion 0 the large times are always the plan times. Otherwise the actual departure
        // and arrival times are used, but only when the ticket reports a time change and both
        // times are non-empty, so the two times never come from different sources.
        if (uiVersion == 0) {
            informationPlanStartTime = flightTicket.getTicketPlanStartTime();
            informationPlanEndTime = flightTicket.getTicketPlanEndTime();
        } else {
            if (flightTicket.isFlightPlanTimeChange()
                    && !TextUtils.isEmpty(flightTicket.getTicketDepartureTime())
                    && !TextUtils.isEmpty(flightTicket.getTicketArrivalTime())) {
                informationPlanStartTime = flightTicket.getTicketDepartureTime();
                informationPlanEndTime = flightTicket.getTicketArrivalTime();
            } else {
                informationPlanStartTime = flightTicket.getTicketPlanStartTime();
                informationPlanEndTime = flightTicket.getTicketPlanEndTime();
            }
        }
        CharSequence mainTitle = SuggestUtils.createSizedColorText(informationPlanStartTime, 24,
                context.getColor(R.color.black));
        CharSequence mainTitle2 = SuggestUtils.createSizedColorText(informationPlanEndTime, 24,
                context.getColor(R.color.black));
        // The origin and destination airport lines. buildAirportName combines airport, terminal
        // and city, and both lines use size 12 in the 60% black color.
        CharSequence keywordText3 = SuggestUtils.createSizedColorText(FlightCardUtils.buildAirportName(
                flightTicket.startAirport, flightTicket.startTerminal, flightTicket.startCity),
                12, context.getColor(R.color.black_60_color));
        CharSequence keywordText4 = SuggestUtils.createSizedColorText(FlightCardUtils.buildAirportName(
                flightTicket.endAirport, flightTicket.endTerminal, flightTicket.endCity),
                12, context.getColor(R.color.black_60_color));
        CharSequence keywordText5 = null, keywordText6 = null;
        boolean isTimeChange = flightTicket.isFlightPlanTimeChange();
        String keyword6 = null, keyword5 = null;
        // On uiVersion 0 the captions show the departure and arrival times after the scheduled
        // labels, and they are styled only on a time change. Otherwise keywordText5 and
        // keywordText6 stay null, and the Norsabex caption, the hint and both sides of the arrival
        // row stay empty.
        if (uiVersion == 0) {
            keyword5 = context.getString(R.string.scheduled_departure) + flightTicket.getTicketDepartureTime();
            keyword6 = context.getString(R.string.scheduled_arrival) + flightTicket.getTicketArrivalTime();
            if (isTimeChange && !TextUtils.isEmpty(flightTicket.getTicketDepartureTime())
                    && !TextUtils.isEmpty(flightTicket.getTicketArrivalTime())) {
                keywordText5 = SuggestUtils.createSizedColorText(keyword5, 10,
                        context.getColor(R.color.black_40_color));
                keywordText6 = SuggestUtils.createSizedColorText(keyword6, 10,
                        context.getColor(R.color.black_40_color));
            }
        } else {
            // On newer versions the captions are always built. After a time change they show the
            // plan times, because the large times above already show the actual ones. Without a
            // change the label is formatted with an empty value.
            if (isTimeChange && !TextUtils.isEmpty(flightTicket.getTicketPlanStartTime())
                    && !TextUtils.isEmpty(flightTicket.getTicketPlanEndTime())) {
                keyword5 = String.format(context.getString(R.string.flight_plan_start_time),
                        flightTicket.getTicketPlanStartTime());
                keyword6 = String.format(context.getString(R.string.flight_plan_end_time),
                        flightTicket.getTicketPlanEndTime());
            } else {
                keyword5 = String.format(context.getString(R.string.flight_plan_start_time), "");
                keyword6 = String.format(context.getString(R.string.flight_plan_end_time), "");
            }
            keywordText5 = SuggestUtils.createSizedColorText(keyword5, 10,
                    context.getColor(R.color.black_40_color));
            keywordText6 = SuggestUtils.createSizedColorText(keyword6, 10,
                    context.getColor(R.color.black_40_color));
        }
        Bundle image;
        if (uiVersion == 0) {
            image = ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant",
                    "ic_suggest_flight_progress", "ic_suggest_flight_progress",
                    "ic_jijian_sms_flight_progress", null);
        } else {
            image = ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant",
                    "ic_suggest_card_flight_progress_new", "ic_suggest_card_flight_progress_new",
                    "ic_jijian_sms_flight_progress_new", null);
        }
        // Month and day of the flight date, used as the footer on Norsabex cards. When formatting
        // gives an empty string, the footer and the note both stay null.
        String departureTime = TimeUtils.formatDateToMonthDay(flightTicket.flight_date);
        CharSequence dkeywordText3 = null;
        if (!TextUtils.isEmpty(departureTime)) {
            dkeywordText3 = SuggestUtils.createSizedColorText(departureTime, 10,
                    context.getColor(R.color.black_40_color));
        }
        String dislayExitTime = null, dislayDestTime = null;
        CharSequence text2Ukeytext = null;
        // Captured once so that every before-or-after-departure choice below uses the same
        // instant. The statement check above reads the clock separately.
        long cur = System.currentTimeMillis();
        // A single CardWidgetData is filled for both card kinds. Fields set here are shared, and
        // the fields set in the branches below overwrite any earlier values.
        CardWidgetData cardData = new CardWidgetData();
        cardData.setSummary(keywordText3);
        cardData.setDetail(SuggestUtils.createSizedColorText(FlightCardUtils.buildAirportName(
                flightTicket.startAirport, flightTicket.startTerminal, flightTicket.startCity),
                12, context.getColor(R.color.white_cc)));
        // The arrival caption goes into the left and right text pair. The right side is built only
        // when the dark copy exists, so both are set or both are null.
        cardData.setLeftText(keywordText6);
        cardData.setRightText((keywordText6 == null) ? null
                : SuggestUtils.createSizedColorText(keyword6, 10, context.getColor(R.color.white_a6)));
        // Font family keys for the text slots. They apply to both card kinds because they are set
        // before the branch.
        cardData.setSubtitleKey("sans-serif-semibold");
        cardData.setDetailKey("sans-serif-medium");
        cardData.setHintKey("sans-serif-medium");
        cardData.setLabelKey("sans-serif");
        cardData.setNoteKey("sans-serif");
        cardData.setActionKey("sans-serif-semibold");
        cardData.setExtraKey("sans-serif-medium");
        cardData.setRightKey("sans-serif-medium");
        Bundle updateData = null;
        // Norsabex cards show both ends of the trip at once: departure time and origin as title,
        // arrival time and destination as action and tip, with the footer date and an optional
        // badge.
        if (SuggestUtils.isNorsabexCard(aieId)) {
            cardData.setCaption(keywordText5);
            cardData.setHint((keywordText5 == null) ? null
                    : SuggestUtils.createSizedColorText(keyword5, 10, context.getColor(R.color.white_a6)));
            cardData.setTitle(mainTitle);
            cardData.setSubtitle(SuggestUtils.createSizedColorText(informationPlanStartTime,
                    24, context.getColor(R.color.white)));
            String badgeText = null;
            if (uiVersion != 0) {
                // More than two airports means the flight has stops, and the badge names the city
                // at index 1, the first stop after the origin. For example [PEK, XIY, URC] gives
                // the stop-name text for XIY's city.
                if (flightTicket.allAirports != null
                        && flightTicket.allAirports.size() > 2) {
                    AirPortInfo airPortInfo = flightTicket.allAirports.get(1);
                    badgeText = String.format(context.getString(R.string.flight_stop_name),
                            airPortInfo.getCity_name());
                } else {
                    // With no stops, the badge shows the flight duration, but only if both start
                    // and end times are positive. An empty badge text leaves the badge and label
                    // unset.
                    if (flightTicket.startTime > 0l && flightTicket.endTime > 0l) {
                        badgeText = FlightTicketUtils.getFlyTimeText(uiVersion, flightTicket);
                    } else {
                        badgeText = "";
                    }
                }
                if (!TextUtils.isEmpty(badgeText)) {
                    cardData.setBadge(SuggestUtils.createSizedColorText(badgeText, 10,
                            context.getColor(R.color.black_40_color)));
                    cardData.setLabel(SuggestUtils.createSizedColorText(badgeText, 10,
                            context.getColor(R.color.white_a6)));
                }
            }
            cardData.setExtras(image);
            cardData.setFooter(dkeywordText3);
            cardData.setNote((dkeywordText3 == null) ? null
                    : SuggestUtils.createSizedColorText(departureTime, 10, context.getColor(R.color.white_a6)));
            // A positive count from getTicketType is shown as "+N" after the arrival time. For
            // example 2 gives "+2", drawn at size 10 after the size-24 time through
            // createDualStyleText. Zero or less shows the time alone.
            int totalTicket = FlightCardUtils.getTicketType(flightTicket);
            String ticketCount = (totalTicket > 0) ? ("+" + totalTicket) : null;
            if (TextUtils.isEmpty(ticketCount)) {
                cardData.setAction(mainTitle2);
                cardData.setActionHint(SuggestUtils.createSizedColorText(informationPlanEndTime,
                        24, context.getColor(R.color.white)));
            } else {
                cardData.setAction(SuggestUtils.createDualStyleText(informationPlanEndTime, ticketCount,
                        24, 10, context.getColor(R.color.black), context.getColor(R.color.black)));
                cardData.setActionHint(SuggestUtils.createDualStyleText(informationPlanEndTime, ticketCount,
                        24, 10, context.getColor(R.color.white), context.getColor(R.color.white)));
            }
            cardData.setTip(keywordText4);
            cardData.setExtraText(SuggestUtils.createSizedColorText(FlightCardUtils.buildAirportName(
                    flightTicket.endAirport, flightTicket.endTerminal, flightTicket.endCity),
                    12, context.getColor(R.color.white_cc)));
            // Only the Norsabex progress data carries a progress version. Both branches set the
            // source id.
            cardData.setProgressVersion("V1_5");
            cardData.setSourceId("V1_5");
            // Packs the filled card data into the progress data bundle, which takes the progress
            // slot next to progressLayout in the total bundles.
            updateData = ProgressCardBundles.progressData(cardData);
        } else {
            // The non-Norsabex card shows one end of the trip. Before departure it shows the origin
            // airport, start time and flight date. At or after departure it shows the destination
            // airport, arrival time and arrival date. Either way it overwrites the summary,
            // caption, title and badge set above.
            String departuresTime = null;
            // The time shown for departure follows the same rule as informationPlanStartTime
            // above: actual time only after a time change with both actual times present.
            if (uiVersion == 0) {
                departuresTime = flightTicket.getTicketPlanStartTime();
            } else {
                if (isTimeChange && !TextUtils.isEmpty(flightTicket.getTicketDepartureTime())
                        && !TextUtils.isEmpty(flightTicket.getTicketArrivalTime())) {
                    departuresTime = flightTicket.getTicketDepartureTime();
                } else {
                    departuresTime = flightTicket.getTicketPlanStartTime();
                }
            }
            // Date text for the departure side. It is used only when the card is still before
            // departure.
            String dislaydepartureTime = SuggestUtils.convertDate(flightTicket.flight_date, context.getApplicationContext());
            String arrivalsTime = null;
            if (uiVersion == 0) {
                arrivalsTime = flightTicket.getTicketPlanEndTime();
            } else {
                if (isTimeChange && !TextUtils.isEmpty(flightTicket.getTicketDepartureTime())
                        && !TextUtils.isEmpty(flightTicket.getTicketArrivalTime())) {
                    arrivalsTime = flightTicket.getTicketArrivalTime();
                } else {
                    arrivalsTime = flightTicket.getTicketPlanEndTime();
                }
            }
            // The arrival date is taken from the plan end time in the destination city's time
            // zone, so an overnight flight shows the local arrival day. Java's
            // TimeZone.getTimeZone returns GMT for an ID it does not recognize.
            String displayArrivalTime = TimeUtils.formatMonthDayPattern(flightTicket.getTicketPlanEndTimeMillis(),
                    TimeZone.getTimeZone(flightTicket.endCity_time_zone));
            // The comparison is strict, so a card built at exactly the departure time already
            // takes the arrival side.
            if (cur < flightTicket.getTicketDepartureTimeMillis()) {
                keywordText3 = SuggestUtils.createSizedColorText(FlightCardUtils.buildAirportName(flightTicket.startAirport,
                        flightTicket.startTerminal, flightTicket.startCity), 12,
                        context.getColor(R.color.black_60_color));
                mainTitle = SuggestUtils.createSizedColorText(departuresTime, 24,
                        context.getColor(R.color.black));
                mainTitle2 = SuggestUtils.createSizedColorText(departuresTime, 24,
                        context.getColor(R.color.white));
                dkeywordText3 = SuggestUtils.createSizedColorText(dislaydepartureTime, 10,
                        context.getColor(R.color.black_40_color));
                // On uiVersion 0 the caption shows the actual departure time only when both start
                // times are positive and differ. Otherwise the caption text is empty.
                if (uiVersion == 0) {
                    dislayExitTime = "";
                    if (flightTicket.startTime > 0l && flightTicket.getTicketDepartureTimeMillis() > 0l
                            && flightTicket.getTicketDepartureTimeMillis() != flightTicket.startTime) {
                        dislayExitTime = flightTicket.getTicketDepartureTime();
                    }
                } else {
                    // Newer versions always show the plan start label. The plan start time is
                    // filled in only after a time change, when the title holds the actual time.
                    dislayExitTime = String.format(context.getString(R.string.flight_plan_start_time), "");
                    if (isTimeChange && !TextUtils.isEmpty(flightTicket.getTicketDepartureTime())
                            && !TextUtils.isEmpty(flightTicket.getTicketArrivalTime())) {
                        dislayExitTime = String.format(context.getString(R.string.flight_plan_start_time),
                                flightTicket.getTicketPlanStartTime());
                    }
                }
                text2Ukeytext = SuggestUtils.createSizedColorText(dislayExitTime, 10,
                        context.getColor(R.color.black_40_color));
                cardData.setSummary(keywordText3);
                cardData.setCaption(text2Ukeytext);
                // The caption text is rebuilt in the white 60% color to form the second copy in
                // the hint slot.
                cardData.setHint(SuggestUtils.createSizedColorText(text2Ukeytext, 10,
                        context.getColor(R.color.white_a6)));
                cardData.setTitle(mainTitle);
                cardData.setSubtitle(mainTitle2);
                cardData.setBadge(dkeywordText3);
                // The badge date is restyled from its plain string, so the white label carries the
                // same characters as the dark badge.
                cardData.setLabel(SuggestUtils.createSizedColorText(dkeywordText3.toString(), 10,
                        context.getColor(R.color.white_a6)));
            } else {
                keywordText3 = SuggestUtils.createSizedColorText(FlightCardUtils.buildAirportName(flightTicket.endAirport,
                        flightTicket.endTerminal, flightTicket.endCity), 12,
                        context.getColor(R.color.black_60_color));
                // The arrival title gets the same "+N" ticket count suffix as the Norsabex action,
                // using the same rule for zero.
                int totalTicket = FlightCardUtils.getTicketType(flightTicket);
                String ticketCount = (totalTicket > 0) ? ("+" + totalTicket) : null;
                if (TextUtils.isEmpty(ticketCount)) {
                    mainTitle = SuggestUtils.createSizedColorText(arrivalsTime, 24,
                            context.getColor(R.color.black));
                    mainTitle2 = SuggestUtils.createSizedColorText(arrivalsTime, 24,
                            context.getColor(R.color.white));
                } else {
                    mainTitle = SuggestUtils.createDualStyleText(arrivalsTime, ticketCount, 24,
                            10, context.getColor(R.color.black), context.getColor(R.color.black));
                    mainTitle2 = SuggestUtils.createDualStyleText(arrivalsTime, ticketCount, 24,
                            10, context.getColor(R.color.white), context.getColor(R.color.white));
                }
                dkeywordText3 = SuggestUtils.createSizedColorText(displayArrivalTime, 10,
                        context.getColor(R.color.black_40_color));
                // Mirror of the departure caption for arrival. On uiVersion 0 the actual arrival
                // time appears only when it differs from a positive endTime. Otherwise the plan
                // end label appears, filled only after a time change.
                if (uiVersion == 0) {
                    dislayDestTime = "";
                    if (flightTicket.endTime > 0l && flightTicket.getTicketArrivalTimeMillis() > 0l
                            && flightTicket.getTicketArrivalTimeMillis() != flightTicket.endTime) {
                        dislayDestTime = flightTicket.getTicketArrivalTime();
                    }
                } else {
                    dislayDestTime = String.format(context.getString(R.string.flight_plan_end_time), "");
                    if (isTimeChange && !TextUtils.isEmpty(flightTicket.getTicketDepartureTime())
                            && !TextUtils.isEmpty(flightTicket.getTicketArrivalTime())) {
                        dislayDestTime = String.format(context.getString(R.string.flight_plan_end_time),
                                flightTicket.getTicketPlanEndTime());
                    }
                }
                text2Ukeytext = SuggestUtils.createSizedColorText(dislayDestTime, 10,
                        context.getColor(R.color.black_40_color));
                cardData.setSummary(keywordText3);
                cardData.setCaption(text2Ukeytext);
                cardData.setHint(SuggestUtils.createSizedColorText(text2Ukeytext, 10,
                        context.getColor(R.color.white_a6)));
                cardData.setTitle(mainTitle);
                cardData.setSubtitle(mainTitle2);
                cardData.setBadge(dkeywordText3);
                cardData.setLabel(SuggestUtils.createSizedColorText(dkeywordText3.toString(), 10,
                        context.getColor(R.color.white_a6)));
            }
            cardData.setSourceId("V1_5");
            updateData = ProgressCardBundles.progressData(cardData);
        }
        // Parallel lists. The u lists hold the dark copies and the v lists the white copies.
        // ukeyText and vkeyText hold headers or full rows, and ukeyText2 and vkeyText2 hold
        // values.
        ArrayList<CharSequence> ukeyText = new ArrayList<>();
        ArrayList<CharSequence> vkeyText = new ArrayList<>();
        ArrayList<CharSequence> ukeyText2 = new ArrayList<>();
        ArrayList<CharSequence> vkeyText2 = new ArrayList<>();
        CharSequence signText = SuggestUtils.createSizedColorText(context.getString(R.string.check_in_gate),
                10, context.getColor(R.color.black_40_color));
        CharSequence rootText = SuggestUtils.createSizedColorText(context.getString(R.string.boarding_gate),
                10, context.getColor(R.color.black_40_color));
        CharSequence powerText = SuggestUtils.createSizedColorText(context.getString(R.string.luggage_wheel),
                10, context.getColor(R.color.black_40_color));
        // Check-in counter, boarding gate and baggage claim values. Each shows "--" when the
        // ticket field is empty, so a row never has an empty value.
        CharSequence powerKeysText = SuggestUtils.createSizedColorText(TextUtils.isEmpty(flightTicket.ticketCheckNumber)
                ? "--" : flightTicket.ticketCheckNumber, 12, context.getColor(R.color.black));
        CharSequence polymericText = SuggestUtils.createSizedColorText(TextUtils.isEmpty(flightTicket.boardingGate)
                ? "--" : flightTicket.boardingGate, 12, context.getColor(R.color.black));
        CharSequence polymerKeysText = SuggestUtils.createSizedColorText(TextUtils.isEmpty(flightTicket.baggageNumber)
                ? "--" : flightTicket.baggageNumber, 12, context.getColor(R.color.black));
        ArrayList<String> hfont = new ArrayList<>();
        ArrayList<String> vfont = new ArrayList<>();
        ArrayList<Bundle> funcBundleListLayout = new ArrayList<>();
        ArrayList<Bundle> funcBundleListData = new ArrayList<>();
        Bundle funcAreaLayout = null, helpAreaLayout = null, funcAreaData = null, helpAreaData = null;
        // The authorization prompt takes priority over the Norsabex and plain help areas. It fills
        // both the help area and the function area, and the two deep links point to the same
        // target. Only this branch sets funcAreaLayout and funcAreaData; they stay null otherwise.
        if (needNorsabexAuth) {
            // Title and content of the authorization prompt, each in a dark copy and a white copy.
            CharSequence ukeyText3 = SuggestUtils.createSizedColorText(context.getString(R.string.no_translate_norsabex_auth_title),
                    12, context.getColor(R.color.black));
            CharSequence vkeyText3 = SuggestUtils.createSizedColorText(context.getString(R.string.no_translate_norsabex_auth_content),
                    10, context.getColor(R.color.black_40_color));
            CharSequence ukeyText4 = SuggestUtils.createSizedColorText(context.getString(R.string.no_translate_norsabex_auth_title),
                    12, context.getColor(R.color.white));
            CharSequence vkeyText4 = SuggestUtils.createSizedColorText(context.getString(R.string.no_translate_norsabex_auth_content),
                    10, context.getColor(R.color.white_a6));
            // Two default text rows for the prompt. The data bundle adds a click target, so
            // tapping the prompt opens the authorization guide.
            helpAreaLayout = AbstractTemplate.getHelpAreaLayoutTemp01(1, TextWidgetBundles.defaultTextLayout(),
                    TextWidgetBundles.defaultTextLayout());
            helpAreaData = AbstractTemplate.getHelpAreaDataTemp01(AbstractTemplate.getTextWidgetLayoutData(
                    ukeyText3, ukeyText4, -1, null, null, null, "sans-serif-medium"),
                    AbstractTemplate.getTextWidgetLayoutData(vkeyText3, vkeyText4, -1, null, null,
                            null, "sans-serif-medium"),
                    ClickDataBuilder.createDeeplink("assistant://assistant.example/guide?to=umetripauthorization&from=widget",
                            context.getPackageName(), true, false));
            Bundle bgData = ImageDataBuilder.createDrawableDataWithMinimalist(context.getPackageName(),
                    "norsabex_card_next_bg", "norsabex_card_next_bg",
                    "norsabex_card_next_min_bg", null);
            // The names are crossed: this variable holds the icon button layout and goes into the
            // layout list, while funcItemLayoutDemo holds the button data and goes into the data
            // list.
            Bundle funcItemDataDemo = IconButtonBuilder.createIconButtonLayout(2);
            Bundle funcItemLayoutDemo = IconButtonBuilder.createIconButtonData(
                    context.getColor(R.color.white_transparent),
                    context.getColor(R.color.white_transparent), bgData,
                    ClickDataBuilder.createDeeplink("assistant://assistant.example/guide?to=umetripauthorization&from=widget",
                            context.getPackageName(), true, false));
            funcBundleListLayout.add(funcItemDataDemo);
            funcBundleListData.add(funcItemLayoutDemo);
            JoviLog.debug("FlightSmsTemp", " funcBundleListLayout : "+funcBundleListLayout + " funcBundleListData : " + funcBundleListData);
            // A one-button function area. Its layout and data lists have one entry each, in the
            // same order.
            funcAreaLayout = FuncAreaBuilder.createFuncAreaLayout(2, funcBundleListLayout);
            funcAreaData = FuncAreaBuilder.createFuncAreaData(funcBundleListData);
        } else if (SuggestUtils.isNorsabexCard(aieId)) {
            // The Norsabex help area uses columns. There are two before departure (check-in counter
            // and boarding gate) and one after (baggage claim).
            helpAreaLayout = MultiColumnBuilder.createMultiColumnLayout();
            if (cur < flightTicket.getTicketDepartureTimeMillis()) {
                ukeyText.add(signText);
                vkeyText.add(SuggestUtils.createSizedColorText(context.getString(R.string.check_in_gate),
                        10, context.getColor(R.color.white_a6)));
                hfont.add("sans-serif");
                ukeyText.add(rootText);
                vkeyText.add(SuggestUtils.createSizedColorText(context.getString(R.string.boarding_gate),
                        10, context.getColor(R.color.white_a6)));
                hfont.add("sans-serif");
                ukeyText2.add(powerKeysText);
                vkeyText2.add(SuggestUtils.createSizedColorText(TextUtils.isEmpty(flightTicket.ticketCheckNumber)
                        ? "--" : flightTicket.ticketCheckNumber, 12, context.getColor(R.color.white)));
                vfont.add("sans-serif-medium");
                ukeyText2.add(polymericText);
                vkeyText2.add(SuggestUtils.createSizedColorText(TextUtils.isEmpty(flightTicket.boardingGate)
                        ? "--" : flightTicket.boardingGate, 12, context.getColor(R.color.white)));
                vfont.add("sans-serif-medium");
            } else {
                ukeyText.add(powerText);
                vkeyText.add(SuggestUtils.createSizedColorText(context.getString(R.string.luggage_wheel),
                        10, context.getColor(R.color.white_a6)));
                hfont.add("sans-serif");
                ukeyText2.add(polymerKeysText);
                vkeyText2.add(SuggestUtils.createSizedColorText(TextUtils.isEmpty(flightTicket.baggageNumber)
                        ? "--" : flightTicket.baggageNumber, 12, context.getColor(R.color.white)));
                vfont.add("sans-serif-medium");
            }
            // Each column needs one entry in every list. Before departure that is two entries per
            // list, after departure one, and hfont and vfont grow in step with the header and
            // value lists.
            helpAreaData = MultiColumnBuilder.createMultiColumnData(ukeyText, vkeyText, hfont, ukeyText2 , vkeyText2, vfont, null);
        } else {
            // Every non-Norsabex card builds all three gate rows, and the block below picks rows by
            // index. Index 0 is check-in, 1 is boarding gate and 2 is baggage, so this add order
            // must not change. The end index is the length of the single-space text, because (a +
            // "  " + b).length() - 1 equals (a + " " + b).length(). For example, a 4-character
            // label and the value "A12" give an 8-character string, with the label range 0..4 and
            // the end at 8.
            ukeyText.add(SuggestUtils.applyRangeStyles(signText + " " + powerKeysText,
                    context.getColor(R.color.black_40_color), context.getColor(R.color.black),
                    10, 10, 0, signText.length(), (signText + "  " + powerKeysText).length() - 1));
            ukeyText.add(SuggestUtils.applyRangeStyles(rootText + " " + polymericText,
                    context.getColor(R.color.black_40_color), context.getColor(R.color.black),
                    10, 10, 0, rootText.length(), (rootText + "  " + polymericText).length() - 1));
            ukeyText.add(SuggestUtils.applyRangeStyles(powerText + " " + polymerKeysText,
                    context.getColor(R.color.black_40_color), context.getColor(R.color.black),
                    10, 10, 0, powerText.length(), (powerText + "  " + polymerKeysText).length() - 1));
            vkeyText.add(SuggestUtils.applyRangeStyles(signText + " " + powerKeysText,
                    context.getColor(R.color.white_a6), context.getColor(R.color.white),
                    10, 10, 0, signText.length(), (signText + "  " + powerKeysText).length() - 1));
            vkeyText.add(SuggestUtils.applyRangeStyles(rootText + " " + polymericText,
                    context.getColor(R.color.white_a6), context.getColor(R.color.white),
                    10, 10, 0, rootText.length(), (rootText + "  " + polymericText).length() - 1));
            vkeyText.add(SuggestUtils.applyRangeStyles(powerText + " " + polymerKeysText,
                    context.getColor(R.color.white_a6), context.getColor(R.color.white),
                    10, 10, 0, powerText.length(), (powerText + "  " + polymerKeysText).length() - 1));
            // Before departure the help area shows check-in (index 0) and boarding gate (index 1).
            // Afterwards it shows only baggage (index 2), with null in the second text slot and no
            // click target.
            if (cur < flightTicket.getTicketDepartureTimeMillis()) {
                helpAreaLayout = AbstractTemplate.getHelpAreaLayoutTemp01(1, TextWidgetBundles.defaultTextLayout(),
                        TextWidgetBundles.defaultTextLayout());
                helpAreaData = AbstractTemplate.getHelpAreaDataTemp01(AbstractTemplate.getTextWidgetLayoutData(
                        ukeyText.get(0), vkeyText.get(0), -1, null, null, null, "sans-serif-medium"),
                        AbstractTemplate.getTextWidgetLayoutData(ukeyText.get(1),
                                vkeyText.get(1), -1, null, null, null, "sans-serif-medium"),
                        null);
            } else {
                helpAreaLayout = AbstractTemplate.getHelpAreaLayoutTemp01(1, TextWidgetBundles.defaultTextLayout(), null);
                helpAreaData = AbstractTemplate.getHelpAreaDataTemp01(AbstractTemplate.getTextWidgetLayoutData(
                        ukeyText.get(2), vkeyText.get(2), -1, null, null, null, "sans-serif-medium"), null, null);
            }
        }
        // Layout and data must line up slot by slot: header with title, state area with state
        // text, progress with update data, help with help, function with function. The function
        // slot is null unless authorization is needed.
        Bundle totalTempLayout = AbstractTemplate.getTotalTempLayout(headerLayout, stateAreaLayout, progressLayout,
                helpAreaLayout, funcAreaLayout);
        Bundle totalTempData = AbstractTemplate.getTotalTempData(widgetTitleLayout, stateTextLayout,
                updateData, helpAreaData, funcAreaData);
        // Whole-card click target. Its query carries the ticket id with a TRAVEL_ prefix and the
        // destination city.
        Bundle bundle = ClickDataBuilder.createDeeplink("assistant://assistant.example/guide?to=polymeric&from=widget&parm=key:"
                + "TRAVEL_" + flightTicket.ticketId + ",descity:"
                + flightTicket.endCity, context.getPackageName(), true, false);
        // The first argument is 1 for Norsabex cards and 2 otherwise. The second is 1 for uiVersion
        // 0 and 2 otherwise.
        Bundle err = ObrivikCardBundle.buildCardWithLayout((SuggestUtils.isNorsabexCard(aieId))
                ? 1 : 2, (uiVersion == 0) ? 1 : 2, totalTempLayout, totalTempData, bundle, null);
        // The status fields are added only when a card bundle was built and a status exists. With
        // an empty status the bundle has no performanceStatus or dataSource entry.
        if (err != null && !TextUtils.isEmpty(status)) {
            err.putString("performanceStatus", status);
            err.putString("dataSource", "manual");
        }
        JoviLog.debug("FlightSmsTemp", "mainTextData:" + updateData);
        JoviLog.debug("FlightSmsTemp", "result : " + err);
        return err;
    }

    /**
     * An empty subclass of AbstractTemplate. Because it is a non-static inner class, each instance
     * is tied to a FlightSmsTemp instance.
     */
    public class FlightCardHolder extends AbstractTemplate {

        public FlightCardHolder() {
        }
    }
}
