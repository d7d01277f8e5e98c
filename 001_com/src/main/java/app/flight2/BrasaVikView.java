/*
 * Binds one train ticket to a card's views: the constructor looks up the views, fills them from
 * the ticket and the train module service, builds spoken descriptions, then applies font-size
 * limits. findViews must run before bindTicket and setTalkBackContent, since both write to the
 * view fields it assigns, and applyTypefaces runs inside findViews once every view it styles has
 * been found. The ticket passed in is kept in mTrainTicket and read again by the two click
 * handlers, which open the schedule screen or the station picker and record each click through
 * TrainTicketReport.
 */
package app.flight2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.widget.common.AnimLinearLayout;

import app.calendar2.ComponentUtils;

import java.util.Locale;
import java.util.TimeZone;

import app.log3.DensityUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import app.log3.TalkBackUtil;
import app.log3.TimeUtils;
import app.log3.TypefaceUtils;

import app.resource.ResourceUtils;
import ticket.TrainTimeZoneUtils;

import org.jetbrains.annotations.NotNull;

public class BrasaVikView {

    private static final String TAG = "FlipBrasaVikView";

    public TextView trainNumber;
    public ImageView icon;
    public TextView startCity;
    public TextView endCity;
    public TextView departureTime;
    public TextView arrivalTime;
    public TextView durationText;
    public TextView offsetText;
    public RelativeLayout timeLayout;
    /**
     * Ticket captured at construction; the click handlers read this field rather than the
     * constructor argument, so a null ticket makes both handlers log and return.
     */
    public TrainTicket mTrainTicket;
    /**
     * Application context, not the view's own; starting an activity from it needs
     * FLAG_ACTIVITY_NEW_TASK, which openStationSelect adds.
     */
    public Context mContext;
    /**
     * Train module service found through the application's service manager; bindTicket and its
     * seat helpers call it for state, arrival time, seat count and seat formatting, so it must be
     * set before bindTicket runs.
     */
    public ITrainModuleService mTrainService;
    public AnimLinearLayout scheduleLayout;
    public RelativeLayout mStationSelectLayout;

    public LinearLayout gateSeatLayout;
    public TextView gateText;
    public TextView seatText;
    public View seatDivider;
    public TextView stateText;
    public TextView ticketInfo;
    public TextView seatLabel;
    public TextView gateLabel;
    public LinearLayout gateLayout;
    public RelativeLayout seatLayout;

    public BrasaVikView(View view, TrainTicket ticket) {
        mContext = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        mTrainService = AppFrameApplication.getInstance()
                .getServiceManager().findService(ITrainModuleService.class);
        this.mTrainTicket = ticket;
        // Order matters here: findViews assigns every field that bindTicket, setTalkBackContent
        // and the font calls below touch, so moving it later would dereference null views.
        findViews(view);
        NightModeSettings.setNightMode(icon, 0);
        bindTicket(ticket);
        setTalkBackContent(ticket);
        // These four numeric views get the disable-follow tag before setFontSizeLevel walks the
        // whole view with level 5, and each then gets its own cap of 4 through limitFontSize.
        seatText.setTag(DensityUtils.TAG_DISABLE_FOLLOW_FONT_SIZE);
        departureTime.setTag(DensityUtils.TAG_DISABLE_FOLLOW_FONT_SIZE);
        arrivalTime.setTag(DensityUtils.TAG_DISABLE_FOLLOW_FONT_SIZE);
        gateText.setTag(DensityUtils.TAG_DISABLE_FOLLOW_FONT_SIZE);
        DensityUtils.setFontSizeLevel((ViewGroup) view, 5);
        DensityUtils.limitFontSize(seatText.getContext(), seatText, 4);
        DensityUtils.limitFontSize(departureTime.getContext(),
                departureTime, 4);
        DensityUtils.limitFontSize(arrivalTime.getContext(),
                arrivalTime, 4);
        DensityUtils.limitFontSize(gateText.getContext(), gateText, 4);
    }

    /**
     * Looks up every view by id and wires two click listeners; applyTypefaces is called only after
     * the gate, seat and label views are found, because it styles them.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void findViews(View view) {
        trainNumber = (TextView) view.findViewById(R.id.train_number);
        ticketInfo = (TextView) view.findViewById(R.id.ticket_info);
        stateText = (TextView) view.findViewById(R.id.state_text);
        icon = (ImageView) view.findViewById(R.id.schedule_icon);
        startCity = (TextView) view.findViewById(R.id.start_city);
        endCity = (TextView) view.findViewById(R.id.end_city);
        departureTime = (TextView) view.findViewById(R.id.departure_time);
        arrivalTime = (TextView) view.findViewById(R.id.arrival_time);
        durationText = (TextView) view.findViewById(R.id.duration_text);
        offsetText = (TextView) view.findViewById(R.id.offset_text);
        timeLayout = (RelativeLayout) view.findViewById(R.id.time_info_layout);
        mStationSelectLayout = (RelativeLayout) view.findViewById(R.id.station_select_btn);
        // bindTicket shows this button only when the ticket's end city is empty; a click hands off
        // to openStationSelect.
        mStationSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStationSelect();
            }
        });
        gateSeatLayout = view.findViewById(R.id.train_gate_seat_layout);
        gateLayout = view.findViewById(R.id.gate_layout);
        seatLayout = view.findViewById(R.id.seat_layout);
        gateText = view.findViewById(R.id.gate);
        seatText = view.findViewById(R.id.seat);
        seatLabel = view.findViewById(R.id.seat_label);
        gateLabel = view.findViewById(R.id.gate_label);
        seatDivider = view.findViewById(R.id.spilt_line);
        applyTypefaces();
        scheduleLayout = (AnimLinearLayout) view.findViewById(R.id.button_layout);
        scheduleLayout.setAnimType(4);
        scheduleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mTrainTicket is null when the view was built without a ticket; in that case
                // nothing is launched or reported.
                if (mTrainTicket == null) {
                    LogUtils.debug(TAG, "mTrainTicket is null");
                    return;
                }
                MainActivity.NotificationIntentData intentData = new MainActivity.NotificationIntentData();
                // Example: ticketId 42 gives the key TRAIN_42, which the schedule screen receives
                // together with the TRAIN push id and the deep-link flag.
                intentData.notificationKey = "TRAIN_" + mTrainTicket.ticketId;
                intentData.pushId = "TRAIN";
                intentData.isFromDeepLink = true;
                LogUtils.debug(TAG, "jumpToTrainScheduleActivity " + intentData.notificationKey);
                ScheduleAllActivity.launch(mContext, intentData);
                // The jump target sent with the report is the prefix 4# joined to the localized
                // schedule label.
                TrainTicketReport.reportClick(mTrainTicket, ResourceUtils.getString(R.string.domestic_flight_time_label), "4#" + ResourceUtils.getString(R.string.schedule));
            }
        });
    }

    /**
     * Fills texts, visibility and styling from the ticket; a null ticket returns before touching
     * any view, leaving the layout's defaults in place.
     */
    public final void bindTicket(TrainTicket trainTicket) {
        if (trainTicket == null) {
            LogUtils.debug(TAG, "initTrainInfo,trainTicket is null,return");
            return;
        }
        LogUtils.debug(TAG, "initTrainInfo,trainTicket = " + trainTicket);
        trainNumber.setText(trainTicket.tripNumber);
        // The state string from the service drives two choices: whether stateText shows, and which
        // badge background trainNumber gets. The new-card-style branch below picks a background
        // again from the same test and overrides this one.
        String state = mTrainService.getTicketOrTrainState(trainTicket);
        if (!TextUtils.isEmpty(state)) {
            stateText.setVisibility(View.VISIBLE);
            stateText.setText(state);
            trainNumber.setBackgroundResource(R.drawable.train_ticket_going_bg);
        } else {
            stateText.setVisibility(View.GONE);
            trainNumber.setBackgroundResource(R.drawable.train_ticket_iden_bg);
        }
        ticketInfo.setText(TrainTimeZoneUtils.buildTimeZoneDiffText(trainTicket));
        startCity.setText(trainTicket.startCity);
        String trainDepartureTimeStr = trainTicket.getTicketDepartureTime();
        departureTime.setText(trainDepartureTimeStr);
        // With no end city, both end fields show the placeholder and the station picker button
        // appears; otherwise the picker is hidden and the arrival time comes from the service
        // rather than straight from the ticket.
        if (TextUtils.isEmpty(trainTicket.endCity)) {
            endCity.setText("- -");
            arrivalTime.setText("- -");
            mStationSelectLayout.setVisibility(View.VISIBLE);
        } else {
            mStationSelectLayout.setVisibility(View.GONE);
            endCity.setVisibility(View.VISIBLE);
            endCity.setText(trainTicket.endCity);
            String trainEndTimeStr = mTrainService.getTrainEndTimeStr(trainTicket);
            arrivalTime.setText(trainEndTimeStr);
        }

        // The duration view is hidden when flyTime is null or empty.
        if (!TextUtils.isEmpty(trainTicket.flyTime)) {
            durationText.setText(trainTicket.flyTime);
            durationText.setVisibility(View.VISIBLE);
        } else {
            durationText.setVisibility(View.GONE);
        }

        // Only a positive day offset is shown; zero or negative hides the view. Example:
        // offsetTime 1 gives +1. Under right-to-left layout the text is built by plain
        // concatenation, otherwise by String.format with the default locale, which may render the
        // digits in that locale's form.
        if (trainTicket.offsetTime > 0) {
            String offaet = ComponentUtils.isRtl() ? "+" + trainTicket.offsetTime
                    : String.format(Locale.getDefault(), "+%d", trainTicket.offsetTime);
            offsetText.setText(offaet);
            offsetText.setVisibility(View.VISIBLE);
        } else {
            offsetText.setVisibility(View.GONE);
        }

        // More than one seat uses the multi-seat form with weighted columns and service-formatted
        // seat text; one or zero seats use the single-seat form.
        if (mTrainService.getSeatCount(trainTicket.seatNumber) > 1) {
            bindMultiSeatInfo(trainTicket);
        } else {
            bindSingleSeatInfo(trainTicket);
        }

        // New card style overrides the fonts, sizes and badge background set above, so these calls
        // must stay after the earlier setBackgroundResource.
        if (VersionSupportUtils.isNewCardStyle()) {
            trainNumber.setTypeface(TypefaceUtils.getTypeface(
                    "sans-serif-extrabold", Typeface.NORMAL));
            trainNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            if (!TextUtils.isEmpty(state)) {
                trainNumber.setBackgroundResource(R.drawable.bg_ticket_num_highlighted_r);
            } else {
                trainNumber.setBackgroundResource(R.drawable.bg_ticket_num_r);
            }
            gateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            seatText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            departureTime.setTypeface(TypefaceUtils.getSystemTypeface(70));
            departureTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            arrivalTime.setTypeface(TypefaceUtils.getSystemTypeface(70));
            arrivalTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        }
        // Night-mode colors are applied last so they win over any color set earlier; when night
        // mode is off the colors from the layout stay.
        if (NightModeSettings.isNightModeUsed(mContext)) {
            ticketInfo.setTextColor(mContext.getColor(R.color.item_subtitle_color));
            startCity.setTextColor(mContext.getColor(R.color.v9_primary_color));
            endCity.setTextColor(mContext.getColor(R.color.v9_primary_color));
            departureTime.setTextColor(mContext.getColor(R.color.v9_secondary_color));
            arrivalTime.setTextColor(mContext.getColor(R.color.v9_secondary_color));
            gateText.setTextColor(mContext.getColor(R.color.v9_secondary_color));
            seatLabel.setTextColor(mContext.getColor(R.color.v9_third_color));
            seatText.setTextColor(mContext.getColor(R.color.v9_secondary_color));
            gateLabel.setTextColor(mContext.getColor(R.color.v9_third_color));
        }
    }

    /**
     * Splits the row 3 to 1 by layout weight between the gate and seat columns and formats both
     * values through the service; a null or empty value shows the placeholder instead.
     */
    public final void bindMultiSeatInfo(@NotNull TrainTicket trainTicket) {
        LinearLayout.LayoutParams gateParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 3);
        gateLayout.setLayoutParams(gateParams);
        LinearLayout.LayoutParams seatParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        seatLayout.setLayoutParams(seatParams);

        String gateInfo = TextUtils.isEmpty(trainTicket.gate)
                ? "- -" : mTrainService.getFormatSeatOrGateInfo(trainTicket.gate);
        LogUtils.debug(TAG, "gate: " + gateInfo);
        gateText.setText(gateInfo);

        String seatInfo = TextUtils.isEmpty(trainTicket.seatNumber)
                ? "- -" : mTrainService.getFormatSeatOrGateInfo(trainTicket.seatNumber);
        LogUtils.debug(TAG, "seat: " + seatInfo);
        seatText.setText(seatInfo);
    }

    /**
     * Same gate handling as the multi-seat form, but the seat number is shown as stored and the
     * layout weights are left untouched.
     */
    public final void bindSingleSeatInfo(@NotNull TrainTicket trainTicket) {
        String gateInfo = TextUtils.isEmpty(trainTicket.gate)
                ? "- -" : mTrainService.getFormatSeatOrGateInfo(trainTicket.gate);
        gateText.setText(gateInfo);

        String seatInfo = TextUtils.isEmpty(trainTicket.seatNumber)
                ? "- -" : trainTicket.seatNumber;
        seatText.setText(seatInfo);
        // INVISIBLE rather than GONE hides the divider when there is no seat while keeping its
        // space, so the row does not shift.
        int lineVisible = TextUtils.isEmpty(trainTicket.seatNumber) ? View.INVISIBLE : View.VISIBLE;
        seatDivider.setVisibility(lineVisible);
    }

    /**
     * Builds spoken descriptions for the station picker, the schedule button, the time block and
     * the gate and seat row; segments within one description are joined with semicolons. A null
     * ticket returns before any description is set.
     */
    public final void setTalkBackContent(TrainTicket trainTicket) {
        if (trainTicket == null) {
            LogUtils.warn(TAG, "setTalkBackContent trainTicket is null");
            return;
        }
        mStationSelectLayout.setContentDescription(
                mContext.getString(R.string.will_not_arrive) + ";"
                        + mContext.getString(R.string.train_modify_ticket_info));
        TalkBackUtil.getInstance().setClickAction(scheduleLayout,
                mContext.getString(R.string.train_schedule_info));

        String timeTalkback = "";
        // Each city's time is formatted in that city's zone when the ticket names one, else in the
        // device default; TimeZone.getTimeZone falls back to GMT for an ID it does not recognise.
        TimeZone startCityTimeZone = TimeZone.getDefault();
        if (!TextUtils.isEmpty(trainTicket.startCity_time_zone)) {
            startCityTimeZone = TimeZone.getTimeZone(trainTicket.startCity_time_zone);
        }

        timeTalkback = mContext.getString(R.string.time_city_talkback,
                TimeUtils.formatDateTimeMinute(trainTicket.startTime,
                        startCityTimeZone), trainTicket.startCity);
        // End time and running time are spoken only when an end city exists.
        if (!TextUtils.isEmpty(trainTicket.endCity)) {
            TimeZone endCityTimeZone = TimeZone.getDefault();
            if (!TextUtils.isEmpty(trainTicket.endCity_time_zone)) {
                endCityTimeZone = TimeZone.getTimeZone(trainTicket.endCity_time_zone);
            }
            timeTalkback = timeTalkback + ";" + mContext.getString(R.string.end_time_city_talkback,
                    TimeUtils.formatDateTimeMinute(trainTicket.endTime,
                            endCityTimeZone), trainTicket.endCity);
            // Both helpers return -1 when the arrival time is not positive, which fails every
            // check below and leaves the duration out. Example: a 2 h 30 min trip gives hour 2 and
            // minute 30 and uses the hour-and-minutes string; exactly 2 h gives minute 0 and the
            // hour-only string; 45 min gives hour 0 and the minutes-only string.
            long hour = TrainTicketUtils.getRunningHours(trainTicket);
            long minute = TrainTicketUtils.getRunningMinutes(trainTicket);
            String duration = "";
            if (hour > 0) {
                if (minute > 0) {
                    duration = mContext.getString(R.string.running_time_hour_minutes, hour + "", minute + "");
                } else {
                    duration = mContext.getString(R.string.running_time_hour, hour + "");
                }
            } else if (minute > 0) {
                duration = mContext.getString(R.string.running_time_minutes, minute + "");
            }
            if (!TextUtils.isEmpty(duration)) {
                timeTalkback = timeTalkback + ";" + mContext.getString(R.string.train_item_ticket_info_duration, duration);
            }
        }
        timeLayout.setContentDescription(timeTalkback);
        LogUtils.debug(TAG, "timeTalkback: " + timeTalkback);

        // A missing gate or seat is spoken as the empty label followed by the unknown text; a
        // present seat list is first normalized by formatSeatNumbers, so 05A、05B becomes 05A,05B.
        String gate = "";
        if (!TextUtils.isEmpty(trainTicket.gate)) {
            gate = mContext.getString(R.string.train_float_window_gate, trainTicket.gate);
        } else {
            gate = mContext.getString(R.string.train_float_window_gate_empty)
                    + mContext.getString(R.string.text_unknown);
        }
        String seat = "";
        if (!TextUtils.isEmpty(trainTicket.seatNumber)) {
            seat = mContext.getString(R.string.train_card_view_tv_seatNum,
                    TrainTicketUtils.formatSeatNumbers(trainTicket.seatNumber));
        } else {
            seat = mContext.getString(R.string.train_float_window_seat_empty)
                    + mContext.getString(R.string.text_unknown);
        }
        String gateAndSeat = gate + ";" + seat;
        LogUtils.debug(TAG, "gateAndSeatTalkback: " + gateAndSeat);
        gateSeatLayout.setContentDescription(gateAndSeat);
    }

    /**
     * Called from findViews after every view used here has been found; calling it earlier would
     * dereference null fields.
     */
    public final void applyTypefaces() {
        TypefaceUtils.applyNumberFont(mContext, trainNumber);
        TypefaceUtils.applyBebasFont(mContext, departureTime);
        TypefaceUtils.applyBebasFont(mContext, arrivalTime);
        ticketInfo.setTypeface(TypefaceUtils.getSystemTypeface(75));
        startCity.setTypeface(TypefaceUtils.getSystemTypeface(75));
        endCity.setTypeface(TypefaceUtils.getSystemTypeface(75));
        gateText.setTypeface(TypefaceUtils.getVariableTypeface(70, 1));
        seatText.setTypeface(TypefaceUtils.getVariableTypeface(70, 1));
        seatLabel.setTypeface(TypefaceUtils.getSystemTypeface(55));
        gateLabel.setTypeface(TypefaceUtils.getSystemTypeface(55));
    }

    /**
     * Starts the station picker with the ticket's id, number, start time (as the decimal string of
     * its long value), cities and timetable; a null ticket logs and returns without starting
     * anything or reporting.
     */
    public final void openStationSelect() {
        if (mTrainTicket == null) {
            LogUtils.debug(TAG, "mTrainTicket is null");
            return;
        }
        Intent intent = new Intent();
        intent.setPackage("com.example.assistant");
        intent.setAction("com.example.assistant.train.select.station");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("id", mTrainTicket.ticketId);
        bundle.putString("trainNumber", mTrainTicket.tripNumber);
        bundle.putString("startTime", String.valueOf(mTrainTicket.startTime));
        bundle.putString("startCity", mTrainTicket.startCity);
        bundle.putString("endCity", mTrainTicket.endCity);
        bundle.putSerializable("trainTable", mTrainTicket.trainTimetableInfos);
        bundle.putString("clickFrom", "mp");
        intent.putExtras(bundle);
        // Adds CLEAR_TASK on top of the NEW_TASK set earlier, so any existing task of the target
        // activity is cleared before it starts; NEW_TASK itself is needed because mContext is not
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        // Reported with an empty jump target, unlike the schedule click.
        TrainTicketReport.reportClick(mTrainTicket, ResourceUtils.getString(R.string.train_select_station), "");
    }
}
