/*
 * Builds a train-trip card from a ChinaRailwayBean and keeps it up to date. The constructor
 * inflates the layout by resource name and looks up the child views. bind then fills in the train
 * number, date, status, stations, times, day offset, check-in gate and seat, and calls three more
 * steps in order: wire clicks and operation buttons, set talkback descriptions, then apply day or
 * night colors. Operation buttons come from one of two places. If the bean's operation config has
 * a live button group for the notice type, that group is used. If not, buttons are found by
 * keyword in the bean's button list, chosen by the status type from NotifyPolicy. A click opens a
 * link through NotifyPolicy, tells the RailwayListener whether the jump worked, and sends a JSON
 * click report through the same listener.
 */
package train.card2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.business.data.ChinaRailwayBeanUtil;
import com.vivo.railwaysdk.business.data.ChinaRailwayOperationBean;
import com.vivo.railwaysdk.business.data.DataReportBean;
import com.vivo.railwaysdk.common.BusinessType;

import app.util.RailwayLogTool;
import app.util.ResourceTool;

import datacallback.RailwayHost;
import datacallback.RailwayListener;

import app.assistant.AssistantCardUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import utils.CalendarUtils2;
import utils.SydeToParser;
import utils.DimensionUtils;
import com.vivo.assistant.ui.utils.NightModeUtils;
import utils.RailwayBeanUtil;

/**
 * Holds one inflated card. rootView is created once in the constructor and can be filled again by
 * calling bind with another bean. Every view field is set by findViews, but bind later points
 * seatText and checkInCounterText at the copies inside whichever seat item it shows.
 */
public class BrasaVikViewHolder2 {

    public String logTag = "MirafenBaseViewHolder";

    public Context context;

    public final RailwayHost cardCallback;

    /**
     * Gets jump results and click reports. The jump callbacks check it for null before calling it.
     */
    public final RailwayListener navigationCallback;

    public RelativeLayout contentLayout;
    public TextView trainNoText;
    public TextView statusText;
    public TextView dateTimeText;
    public RelativeLayout stationInfoContainer;
    public TextView startStationText;
    public TextView timeConsumeText;
    public TextView arriveStationText;
    public TextView startTimeText;
    /**
     * Shows "+N" when arrival falls on a later day than departure; bind sets its width to 0 when
     * there is no offset.
     */
    public TextView offsetTimeText;
    public TextView arriveTimeText;
    public RelativeLayout checkinInfoContainer;
    public TextView checkInCounterText;
    public TextView checkInCounterKeyText;
    public TextView seatText;
    public TextView seatKeyText;
    public TextView dataSourceTipsText;
    public TextView button1View;
    public TextView button2View;
    public TextView button3View;
    public ImageView cardIcon;
    public ImageView travelIcon;
    public TextView separateLine;
    /**
     * Only one of the two seat items is visible at a time. bind picks the multi-seat item when the
     * seat string counts more than one seat.
     */
    public RelativeLayout singleSeatItem;
    public LinearLayout multiSeatItem;
    public View rootView;
    /**
     * May be absent from the layout, so every use is null-checked; it is hidden whenever no
     * operation button is built.
     */
    public ViewGroup operationContainer;
    /**
     * Optional in the layout, like operationContainer; findViews and applyThemeColors both check
     * it for null.
     */
    public View divider;
    /**
     * Each keyword is matched as a substring of a button name. slot1 is used by mealOperation,
     * slot2 by hotelOperation, slot3 by codeOperation, slot4 by screenOperation, slot5 by
     * carOperation and slot6 by ticketOperation.
     */
    public final String keywordSlot1 = "餐";
    public final String keywordSlot2 = "酒店";
    public final String keywordSlot3 = "码";
    public final String keywordSlot4 = "屏";
    public final String keywordSlot5 = "约车";
    public final String keywordSlot6 = "票";

    /**
     * The whole view tree exists once the constructor returns, so bind may be called right away.
     * jumpFlag only goes into the debug log.
     */
    public BrasaVikViewHolder2(Context context, RailwayHost cardCallback, RailwayListener callback, int jumpFlag) {
        this.context = context;
        this.cardCallback = cardCallback;
        this.navigationCallback = callback;
        inflateLayout(jumpFlag);
        findViews();
    }

    /**
     * Inflating with a null parent means the root's own layout_ attributes are not applied until
     * the caller adds rootView to a container.
     */
    public final void inflateLayout(int jumpFlag) {
        RailwayLogTool.debug(logTag, "content:" + context + " version : " + jumpFlag);
        rootView = LayoutInflater.from(context).inflate(ResourceTool.getLayoutId(context, "jovicard_12306_brasavik_container_layout_sdk"), null);
    }

    /**
     * Looks up each view from rootView by resource name, so it must run after inflateLayout. A
     * lookup that misses leaves its field null; only divider and operationContainer are checked
     * for that later.
     */
    public final void findViews() {
        contentLayout = rootView.findViewById(ResourceTool.getViewId(context, "content_layout"));
        trainNoText = rootView.findViewById(ResourceTool.getViewId(context, "train_no"));
        NightModeUtils.setNightMode(trainNoText, 0);
        statusText = rootView.findViewById(ResourceTool.getViewId(context, "tv_train_status"));
        dateTimeText = rootView.findViewById(ResourceTool.getViewId(context, "date_time_expand"));
        NightModeUtils.setNightMode(dateTimeText, 0);
        stationInfoContainer = rootView.findViewById(ResourceTool.getViewId(context, "station_info_container"));
        startStationText = rootView.findViewById(ResourceTool.getViewId(context, "start_station"));
        NightModeUtils.setNightMode(startStationText, 0);
        timeConsumeText = rootView.findViewById(ResourceTool.getViewId(context, "time_consume"));
        arriveStationText = rootView.findViewById(ResourceTool.getViewId(context, "arrive_station"));
        NightModeUtils.setNightMode(arriveStationText, 0);
        startTimeText = rootView.findViewById(ResourceTool.getViewId(context, "start_time"));
        NightModeUtils.setNightMode(startTimeText, 0);
        offsetTimeText = rootView.findViewById(ResourceTool.getViewId(context, "offset_time"));
        arriveTimeText = rootView.findViewById(ResourceTool.getViewId(context, "arrive_time"));
        NightModeUtils.setNightMode(arriveTimeText, 0);
        checkinInfoContainer = rootView.findViewById(ResourceTool.getViewId(context, "checkin_info_container"));
        checkInCounterText = rootView.findViewById(ResourceTool.getViewId(context, "check_in_counter"));
        NightModeUtils.setNightMode(checkInCounterText, 0);
        checkInCounterKeyText = rootView.findViewById(ResourceTool.getViewId(context, "check_in_counter_key"));
        seatText = rootView.findViewById(ResourceTool.getViewId(context, "train_seat"));
        NightModeUtils.setNightMode(seatText, 0);
        singleSeatItem = rootView.findViewById(ResourceTool.getViewId(context, "checkin_info_single_seat_item"));
        multiSeatItem = rootView.findViewById(ResourceTool.getViewId(context, "checkin_info_multi_seat_item"));
        seatKeyText = rootView.findViewById(ResourceTool.getViewId(context, "train_seat_key"));
        dataSourceTipsText = rootView.findViewById(ResourceTool.getViewId(context, "data_source_tips"));
        NightModeUtils.setNightMode(dataSourceTipsText, 0);
        button1View = rootView.findViewById(ResourceTool.getViewId(context, "button1"));
        button2View = rootView.findViewById(ResourceTool.getViewId(context, "button2"));
        button3View = rootView.findViewById(ResourceTool.getViewId(context, "button3"));
        cardIcon = rootView.findViewById(ResourceTool.getViewId(context, "jovicard_traintcard_travel_icon"));
        NightModeUtils.setNightMode(cardIcon, 0);
        separateLine = rootView.findViewById(ResourceTool.getViewId(context, "separate_line"));
        NightModeUtils.setNightMode(separateLine, 0);
        divider = rootView.findViewById(ResourceTool.getViewId(context, "divider"));
        if (divider != null) {
            NightModeUtils.setNightMode(divider, 0);
        }
        operationContainer = rootView.findViewById(ResourceTool.getViewId(context, "train_operation_container"));
        travelIcon = rootView.findViewById(ResourceTool.getViewId(context, "jovicard_brasavik_travel"));
        NightModeUtils.setNightMode(travelIcon, 0);
    }

    /**
     * A null status text becomes "" before the check, so only the text and the bean's statusCode
     * decide the result.
     */
    public final boolean isNormalStatus(ChinaRailwayBean bean) {
        String status = getStatusText(bean);
        return isNormalStatusText(status == null ? "" : status, bean.statusCode);
    }

    /**
     * Returns false when the status text holds either of the two markers, or when the code holds
     * the third; anything else counts as normal. code must not be null, because contains is called
     * on it directly.
     */
    public final boolean isNormalStatusText(String status, String code) {
        if (status.contains("晚点") || code.contains("停运") || status.contains("变更")) {
            return false;
        }
        return true;
    }

    /**
     * Maps NotifyPolicy's status type to a string resource: for example, type 0 gives
     * "train_status_ready" and type 6 gives "train_status_successful_refund". Any other type falls
     * back to the bean's own statusName, which may be null. A null bean gives "".
     */
    public final String getStatusText(ChinaRailwayBean trainData) {
        if (trainData == null) {
            return "";
        }
        String result;
        switch (NotifyPolicy.getStatusType(trainData)) {
            case 0:
                result = context.getString(ResourceTool.getStringId(context, "train_status_ready"));
                break;
            case 1:
                result = context.getString(ResourceTool.getStringId(context, "train_status_departure_remind"));
                break;
            case 2:
                result = context.getString(ResourceTool.getStringId(context, "train_status_train_plan_start"));
                break;
            case 3:
                result = context.getString(ResourceTool.getStringId(context, "jovicard_flightcard_scheduled_time_end"));
                break;
            case 4:
                result = context.getString(ResourceTool.getStringId(context, "train_status_check_remind"));
                break;
            case 5:
                result = context.getString(ResourceTool.getStringId(context, "jovi_advice_doze_late"));
                break;
            case 6:
                result = context.getString(ResourceTool.getStringId(context, "train_status_successful_refund"));
                break;
            default:
                result = trainData.statusName;
        }
        return result;
    }

    /**
     * A time of 0 gives "" with no formatting. A formatting exception is logged and also gives "",
     * so callers always get a string. The time is shown in the Asia/Shanghai zone.
     */
    public final String formatTime(Context context, long millis) {
        if (millis == 0) {
            RailwayLogTool.debug(logTag, "getMirafenTrainData: time is 0");
            return "";
        }
        String formatTimeString = "";
        try {
            formatTimeString = CalendarUtils2.formatDateTime(context, millis, 131072, true, "Asia/Shanghai");
        } catch (Exception e) {
            RailwayLogTool.debugWithThrowable(logTag, "getMirafenTrainData: e = ", e);
        }
        return formatTimeString;
    }

    /**
     * Night mode and the mirafen ability value, at 16 or above, pick the drawable and color set.
     * Auto-mirroring flips the icons in right-to-left layouts. The icon views may be null.
     */
    public final void applyThemeColors(ChinaRailwayBean bean) {
        // The two drawables are picked in either branch and used after it. Night mode picks the
        // resource set, and the ability threshold picks between two railway icons inside each set.
        Drawable travelIconDrawable, railwayIconDrawable;
        if (NightModeUtils.isNightMode(context)) {
            travelIconDrawable = context.getDrawable(ResourceTool.getDrawableId(context, "ic_jovi_travel_train_icon_dark"));
            if (AssistantCardUtils2.getAbilityValueFor(BusinessType.MIRAFEN) >= 16.0f) {
                railwayIconDrawable = context.getDrawable(ResourceTool.getDrawableId(context, "ic_jovicard_brasavik_travel_night_os6"));
            } else {
                railwayIconDrawable = context.getDrawable(ResourceTool.getDrawableId(context, "ic_jovicard_brasavik_travel_night"));
            }
            separateLine.setBackgroundResource(ResourceTool.getDrawableId(context, "shape_dotted_line_dark"));
            if (divider != null) {
                divider.setBackgroundColor(context.getColor(ResourceTool.getColorId(context, "color_26FFFFFF")));
            }
            int titleColorId = ResourceTool.getColorId(context, "first_level_color_night");
            int contentColorId = ResourceTool.getColorId(context, "color_first_level_text_night");
            int subContentNightId = ResourceTool.getColorId(context, "color_73FFFFFF");
            // Station names take the title color; dates, times, offset, gate and seat take the
            // content color. The gate and seat fields are the views bind last pointed them at, so
            // this must run after bind has chosen the seat item.
            startStationText.setTextColor(context.getColor(titleColorId));
            arriveStationText.setTextColor(context.getColor(titleColorId));
            dateTimeText.setTextColor(context.getColor(contentColorId));
            startTimeText.setTextColor(context.getColor(contentColorId));
            arriveTimeText.setTextColor(context.getColor(contentColorId));
            offsetTimeText.setTextColor(context.getColor(contentColorId));
            checkInCounterText.setTextColor(context.getColor(contentColorId));
            seatText.setTextColor(context.getColor(contentColorId));
            // The data-source tips line alone takes the third, secondary color resource.
            // statusText is not recolored here, so the color bind gave it stays.
            dataSourceTipsText.setTextColor(context.getColor(subContentNightId));
        } else {
            travelIconDrawable = context.getDrawable(ResourceTool.getDrawableId(context, "ic_jovi_travel_train_icon"));
            if (AssistantCardUtils2.getAbilityValueFor(BusinessType.MIRAFEN) >= 16.0f) {
                railwayIconDrawable = context.getDrawable(ResourceTool.getDrawableId(context, "ic_jovicard_brasavik_travel_os6"));
            } else {
                railwayIconDrawable = context.getDrawable(ResourceTool.getDrawableId(context, "ic_jovicard_brasavik_travel"));
            }
            separateLine.setBackgroundResource(ResourceTool.getDrawableId(context, "shape_dotted_line"));
            if (divider != null) {
                divider.setBackgroundColor(context.getColor(ResourceTool.getColorId(context, "color_26000000")));
            }
            int titleColorId = ResourceTool.getColorId(context, "first_level_color");
            int contentColorId = ResourceTool.getColorId(context, "color_first_level_text");
            int subContentColorId = ResourceTool.getColorId(context, "second_level_color");
            startStationText.setTextColor(context.getColor(titleColorId));
            arriveStationText.setTextColor(context.getColor(titleColorId));
            dateTimeText.setTextColor(context.getColor(contentColorId));
            startTimeText.setTextColor(context.getColor(contentColorId));
            arriveTimeText.setTextColor(context.getColor(contentColorId));
            offsetTimeText.setTextColor(context.getColor(contentColorId));
            checkInCounterText.setTextColor(context.getColor(contentColorId));
            seatText.setTextColor(context.getColor(contentColorId));
            dataSourceTipsText.setTextColor(context.getColor(subContentColorId));
        }
        travelIconDrawable.setAutoMirrored(true);
        railwayIconDrawable.setAutoMirrored(true);
        if (cardIcon != null) {
            cardIcon.setImageDrawable(travelIconDrawable);
        }
        if (travelIcon != null) {
            travelIcon.setImageDrawable(railwayIconDrawable);
        }
    }

    /**
     * The content-area click is set even for a null bean, in which case onOtherAreaClick does
     * nothing. Operation buttons are built only when the bean has buttons, and
     * buildOperationButtons both picks them and attaches them to button views. This loop then sets
     * each button's label and click.
     */
    public final void bindButtonClicks(ChinaRailwayBean bean) {
        contentLayout.setOnClickListener(view -> onOtherAreaClick(bean, view));
        if (bean != null && !bean.buttons.isEmpty()) {
            List<OperationButton> operationBeans = this.buildOperationButtons(bean);
            if (operationBeans != null && !operationBeans.isEmpty()) {
                Iterator<OperationButton> iterator = operationBeans.iterator();

                while (iterator.hasNext()) {
                    OperationButton operationBean = iterator.next();
                    // A button has no view when it fell past the third slot in
                    // bindOperationButtons. For example, a live group that yields four buttons
                    // leaves the fourth without a view, and it is only logged.
                    if (operationBean.buttonView == null) {
                        RailwayLogTool.warn(logTag, "wtf operationBean's buttonView is null! trainNo=" + bean.trainNo + ", buttonName=" + operationBean.text);
                    } else {
                        // An empty label leaves whatever text the button view already shows.
                        if (!TextUtils.isEmpty(operationBean.text)) {
                            operationBean.buttonView.setText(operationBean.text);
                        }

                        // Each listener captures its own OperationButton, so each view reports and
                        // jumps with its own data.
                        operationBean.buttonView.setOnClickListener(view -> this.onOperationClick(operationBean, bean, view));
                    }
                }
            } else {
                RailwayLogTool.warn(logTag, "operationBeans is empty, " + operationBeans);
            }
        }
    }

    /**
     * Fills the card from a non-null bean. The order matters: gate and seat views are chosen
     * before their text is set; bindAccessibility reads that text back; applyThemeColors colors
     * the views chosen here.
     */
    public void bind(ChinaRailwayBean bean) {
        trainNoText.setText(bean.trainNo);
        // When isSameRawOffset is false for the default zone, the date gets the
        // "flight_china_local_time" label in front, joined by a space.
        boolean sameOffset = CalendarUtils2.isSameRawOffset(CalendarUtils2.getDefaultTimeZone());
        String dateTimeString = formatTime(context, SydeToParser.getTravelDateMillis(bean));
        if (!sameOffset) {
            dateTimeString = context.getString(ResourceTool.getStringId(context, "flight_china_local_time")) + " " + dateTimeString;
        }
        dateTimeText.setText(dateTimeString);
        String statusCode = bean.statusCode;
        RailwayLogTool.debug(logTag, "state is " + statusCode);
        String statusString = getStatusText(bean);
        // An empty status hides the status view, clears it, and gives the train number the normal
        // background.
        if (TextUtils.isEmpty(statusString)) {
            statusText.setVisibility(View.GONE);
            statusText.setText("");
            trainNoText.setBackgroundResource(ResourceTool.getDrawableId(context, "jovicard_tv_train_number_bg"));
        } else {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(statusString);
            // An abnormal status, as judged by isNormalStatusText, gets the alert text color and
            // the red abnormal background for the train number. A normal one gets the first-level
            // text color and the normal background.
            boolean normalStatus = isNormalStatusText(statusString, statusCode);
            if (!normalStatus) {
                statusText.setTextColor(context.getColor(ResourceTool.getColorId(context, "color_FFED4D47")));
                trainNoText.setBackgroundResource(ResourceTool.getDrawableId(context, "jovicard_tv_travle_status_abnormal_bg_red"));
            } else {
                statusText.setTextColor(context.getColor(ResourceTool.getColorId(context, "color_first_level_text")));
                trainNoText.setBackgroundResource(ResourceTool.getDrawableId(context, "jovicard_tv_train_number_bg"));
            }
        }
        // Empty station names show "--". adjustStationTextSize measures the text just set, so it
        // must come after both names.
        startStationText.setText(TextUtils.isEmpty(bean.depStation) ? "--" : bean.depStation);
        arriveStationText.setText(TextUtils.isEmpty(bean.arrStation) ? "--" : bean.arrStation);
        adjustStationTextSize();
        // Departure and arrival times are shown in GMT+08:00, while bindAccessibility speaks them
        // in the device's default zone.
        String startTime = SydeToParser.getDepartureTimeText(bean, "GMT+08:00");
        startTimeText.setText(TextUtils.isEmpty(startTime) ? "--" : startTime);
        String arriveTime = SydeToParser.getArrivalTimeText(bean, "GMT+08:00");
        arriveTimeText.setText(TextUtils.isEmpty(arriveTime) ? "--" : arriveTime);
        int delta = RailwayBeanUtil.getDayOffset(bean);
        ViewGroup.LayoutParams layoutParams = offsetTimeText.getLayoutParams();
        // An arrival on a later day shows "+days", so arriving the next day shows "+1". Zero
        // clears the text and sets the width to 0, so the view takes no space.
        if (delta > 0) {
            String delayText = "+" + delta;
            offsetTimeText.setText(delayText);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            offsetTimeText.setText("");
            layoutParams.width = 0;
        }
        // Setting the params back on the view is what makes the new width take effect.
        offsetTimeText.setLayoutParams(layoutParams);
        String checkGate;
        String seatNumber;
        // Example: if countSeats returns 2, the multi-seat item is shown and the two text fields
        // are pointed at its views. A count of 0 or 1 uses the single-seat item.
        if (RailwayBeanUtil.countSeats(bean.seatNumber) > 1) {
            singleSeatItem.setVisibility(View.GONE);
            multiSeatItem.setVisibility(View.VISIBLE);
            seatText = multiSeatItem.findViewById(ResourceTool.getViewId(context, "train_seat"));
            checkInCounterText = multiSeatItem.findViewById(ResourceTool.getViewId(context, "check_in_counter"));
        } else {
            singleSeatItem.setVisibility(View.VISIBLE);
            multiSeatItem.setVisibility(View.GONE);
            seatText = singleSeatItem.findViewById(ResourceTool.getViewId(context, "train_seat"));
            checkInCounterText = singleSeatItem.findViewById(ResourceTool.getViewId(context, "check_in_counter"));
        }
        // An empty gate shows "--"; otherwise RailwayBeanUtil.formatGate formats the text. The
        // seat text works the same way, through SydeToParser.getSeatText.
        checkGate = TextUtils.isEmpty(bean.gate) ? "--" : RailwayBeanUtil.formatGate(bean.gate);
        checkInCounterText.setText(checkGate);
        seatNumber = TextUtils.isEmpty(bean.seatNumber) ? "--" : SydeToParser.getSeatText(bean);
        seatText.setText(seatNumber);
        // Only when the display density is above the device's stable density, as happens with a
        // larger display-size setting, and there is a day offset, the date text is capped at 50dp
        // (converted to pixels).
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_DEVICE_STABLE && delta > 0) {
            dateTimeText.setMaxWidth(DimensionUtils.dpToPx(context, 50.0F));
        }
        // These two status codes pick the delay wording for the data-source tips; every other code
        // uses the standard wording.
        if (TextUtils.equals(bean.statusCode, "Train_06_00") || TextUtils.equals(bean.statusCode, "Train_07_00")) {
            dataSourceTipsText.setText(context.getString(ResourceTool.getStringId(context, "train_12306_data_tips_in_delay_status")));
        } else {
            dataSourceTipsText.setText(context.getString(ResourceTool.getStringId(context, "train_12306_data_tips_new")));
        }
        bindButtonClicks(bean);
        bindAccessibility(bean);
        applyThemeColors(bean);
    }

    /**
     * Measures both station names at 22sp. If either is wider than 96sp in pixels, both are set to
     * 17sp so they stay the same size. Example: at 3px per sp the limit is 288px, so a name
     * measuring 300px at 22sp shrinks both. Nothing happens if either view is null or hidden, or
     * either text is empty.
     */
    public final void adjustStationTextSize() {
        if (startStationText != null && startStationText.getVisibility() == View.VISIBLE && arriveStationText != null && arriveStationText.getVisibility() == View.VISIBLE) {
            String startStation = startStationText.getText().toString();
            String endStation = arriveStationText.getText().toString();
            if (!TextUtils.isEmpty(startStation) && !TextUtils.isEmpty(endStation)) {
                int scale = DimensionUtils.spToPx(context, 96.0F);
                float originSize = 22;
                float startWidth = measureTextWidth(startStation, (int) originSize);
                float stopWidth = measureTextWidth(endStation, (int) originSize);
                RailwayLogTool.debug(logTag, "startStationTextWidth : " + startWidth + " maxWidthPx : " + scale);
                if (startWidth <= scale && stopWidth <= scale) {
                    return;
                } else {
                    startStationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    arriveStationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
            }
        }
    }

    /**
     * Measures with a fresh Paint that uses the default typeface, not the TextView's own paint, at
     * the given size converted from sp to pixels.
     */
    public final float measureTextWidth(String text, int originTextSize) {
        Paint paint = new Paint();
        paint.setTextSize(DimensionUtils.spToPx(context, originTextSize));
        return paint.measureText(text);
    }

    /**
     * The station area gets the normal or late talkback template. It is filled with departure
     * time, departure station, arrival time and arrival station, in that order, with times
     * formatted to the minute in the default zone. The check-in area reads the gate and seat text
     * already shown, so bind must have set it first. A field empty in the bean is spoken as the
     * "talkback_ticket_empty" string instead.
     */
    public void bindAccessibility(ChinaRailwayBean bean) {
        String departureTime = CalendarUtils2.formatDateMinute(SydeToParser.getDepartureMillis(bean), CalendarUtils2.getDefaultTimeZone());
        String arrivalTime = CalendarUtils2.formatDateMinute(SydeToParser.getArrivalMillis(bean), CalendarUtils2.getDefaultTimeZone());
        String stationTalkbackText = "";
        if (this.isNormalStatus(bean)) {
            stationTalkbackText = context.getString(ResourceTool.getStringId(context, "talkback_train_normal"), departureTime, bean.depStation, arrivalTime, bean.arrStation);
        } else {
            stationTalkbackText = context.getString(ResourceTool.getStringId(context, "talkback_train_late"), departureTime, bean.depStation, arrivalTime, bean.arrStation);
        }
        stationInfoContainer.setContentDescription(stationTalkbackText);
        String emptyTicket = context.getString(ResourceTool.getStringId(context, "talkback_ticket_empty"));
        String ticketCheckIn = emptyTicket;
        String train = emptyTicket;
        if (!TextUtils.isEmpty(bean.gate)) {
            ticketCheckIn = checkInCounterText.getText().toString();
        }

        if (!TextUtils.isEmpty(bean.seatNumber)) {
            train = seatText.getText().toString();
        }

        String trainCheckIn = context.getString(ResourceTool.getStringId(context, "train_check_in_gate"));
        String trainCheckIn1 = context.getString(ResourceTool.getStringId(context, "train_seat_num"));
        checkinInfoContainer.setContentDescription(trainCheckIn + " " + ticketCheckIn + " " + trainCheckIn1 + " " + train);
    }

    /**
     * Opens the bean's jumpLink and reports the click with type "4" and the package name given
     * here. The report is sent right after the jump starts, whatever its outcome. A null bean does
     * nothing.
     */
    public final void onOtherAreaClick(ChinaRailwayBean bean, View view) {
        if (bean != null) {
            NotifyPolicy.jumpToLink(context, bean.jumpLink, () -> {
                return onJumpSuccessCallback();
            }, () -> {
                return onJumpFailureCallback();
            });
            reportClick(null, context.getString(ResourceTool.getStringId(context, "card_other_area_nonsupport")), "4", "com.MobileTicket", bean.recognizeId);
        }
    }

    /**
     * Launches the button's jumpUrl. The report carries the button's deepLink, name and jumpType,
     * which the builders always set to "2".
     */
    public final void onOperationClick(OperationButton operationBean, ChinaRailwayBean bean, View view) {
        RailwayLogTool.debug(logTag, "click jump to " + operationBean.jumpUrl);
        NotifyPolicy.launchJump(context, operationBean.jumpUrl, () -> {
            return onLaunchSuccessCallback();
        }, () -> {
            return onLaunchFailureCallback();
        });
        reportClick(operationBean.deepLink, operationBean.buttonName, operationBean.jumpType, (String) null, bean.recognizeId);
    }

    /**
     * Jump success is passed to the listener as callbackFinished and failure as callbackDone. The
     * launch pair below does the same. Each returns Void null so it fits the lambdas that must
     * return a value.
     */
    public final Void onJumpSuccessCallback() {
        if (navigationCallback != null) {
            navigationCallback.callbackFinished();
        }
        return null;
    }

    public final Void onJumpFailureCallback() {
        if (navigationCallback != null) {
            navigationCallback.callbackDone();
        }
        return null;
    }

    public final Void onLaunchSuccessCallback() {
        if (navigationCallback != null) {
            navigationCallback.callbackFinished();
        }
        return null;
    }

    public final Void onLaunchFailureCallback() {
        if (navigationCallback != null) {
            navigationCallback.callbackDone();
        }
        return null;
    }

    /**
     * Builds a JSON object with button_name, jump_type and jump_package. A deepLink's package wins
     * over jumpPackage, and a null jumpPackage becomes "". Example: a meal button whose deepLink
     * names package P gives jump_type "2" and jump_package P. If put fails, the error is logged
     * and whatever fields were added are still sent, wrapped in a DataReportBean with the
     * recognizeId and three empty strings.
     */
    public final void reportClick(ChinaRailwayBeanUtil.DeepLink deepLink, String buttonName, String jumpType, String jumpPackage, String recognizeId) {
        JSONObject actionObject = new JSONObject();
        try {
            actionObject.put("button_name", buttonName);
            actionObject.put("jump_type", jumpType);
            if (deepLink != null) {
                actionObject.put("jump_package", deepLink.packageName);
            } else {
                actionObject.put("jump_package", jumpPackage == null ? "" : jumpPackage);
            }
        } catch (JSONException e) {
            RailwayLogTool.errorWithThrowable(logTag, "actionObject error", e);
        }
        DataReportBean baseData = new DataReportBean(actionObject.toString(), recognizeId, "", "", "");
        this.navigationCallback.callbackReport(baseData);
    }

    /**
     * Returns null for a null bean. If the bean's operation config has a button group for the
     * notice type, those live buttons are built, bound to views by list position, and returned at
     * once. Otherwise the status type picks up to three keyword searches, and bindButtonGroup
     * attaches each result to a fixed view slot.
     */
    public final List<OperationButton> buildOperationButtons(ChinaRailwayBean bean) {
        if (bean == null) {
            return null;
        } else {
            List<OperationButton> operationBeans = new ArrayList<>(3);
            OperationButton mealButton = null;
            OperationButton carButton = null;
            OperationButton hotelButton = null;
            OperationButton codeButton = null;
            OperationButton screenButton = null;
            OperationButton ticketButton = null;
            if (bean.operationBean != null) {
                String noticeType = RailwayBeanUtil.getNoticeType(bean);
                // A mismatch between the derived notice type and the status code is only logged;
                // the derived notice type still picks the group.
                if (!TextUtils.equals(noticeType, bean.statusCode)) {
                    RailwayLogTool.warn(logTag, "getNoticeType " + noticeType + " by " + bean.statusCode + " & " + bean.notificationType);
                }

                ChinaRailwayOperationBean.ButtonGroup buttonGroup = bean.operationBean.getButtonGroupByState(noticeType);
                if (buttonGroup != null) {
                    this.addOperationButtons(buttonGroup.getLiveButtons(), bean.actionButton, bean.buttons, operationBeans);
                    RailwayLogTool.debug(logTag, "use live buttons!");
                    bindOperationButtons(operationBeans);
                    return operationBeans;
                }
            }

            switch (NotifyPolicy.getStatusType(bean)) {
                case 0:
                    mealButton = this.mealOperation(bean.buttons);
                    carButton = this.carOperation(bean.buttons);
                    hotelButton = this.hotelOperation(bean.buttons);
                    bindButtonGroup(mealButton, carButton, hotelButton);
                    break;
                // Status types 1, 4 and 5 share one layout: code in slot 1, meal in slot 2, car in
                // slot 3.
                case 1:
                case 4:
                case 5:
                    codeButton = this.codeOperation(bean);
                    mealButton = this.mealOperation(bean.buttons);
                    carButton = this.carOperation(bean.buttons);
                    bindButtonGroup(codeButton, mealButton, carButton);
                    break;
                case 2:
                    mealButton = this.mealOperation(bean.buttons);
                    screenButton = this.screenOperation(bean.buttons);
                    hotelButton = this.hotelOperation(bean.buttons);
                    bindButtonGroup(mealButton, screenButton, hotelButton);
                    break;
                case 3:
                    carButton = this.carOperation(bean.buttons);
                    screenButton = this.screenOperation(bean.buttons);
                    hotelButton = this.hotelOperation(bean.buttons);
                    bindButtonGroup(carButton, screenButton, hotelButton);
                    break;
                case 6:
                    ticketButton = this.ticketOperation(bean.buttons);
                    bindButtonGroup(ticketButton, null, null);
                    break;
                // An unknown status type is logged first. "Train_09_00" then gets the same meal,
                // car and hotel set as type 0, and any other code gets car, hotel and code.
                default:
                    RailwayLogTool.warn(logTag, "undefined statusCode " + bean.statusCode);
                    if (Objects.equals(bean.statusCode, "Train_09_00")) {
                        mealButton = this.mealOperation(bean.buttons);
                        carButton = this.carOperation(bean.buttons);
                        hotelButton = this.hotelOperation(bean.buttons);
                        bindButtonGroup(mealButton, carButton, hotelButton);
                    } else {
                        carButton = this.carOperation(bean.buttons);
                        hotelButton = this.hotelOperation(bean.buttons);
                        codeButton = this.codeOperation(bean);
                        bindButtonGroup(carButton, hotelButton, codeButton);
                    }
            }

            // The list is always filled in this fixed order, whatever the slots were. Views were
            // already attached by bindButtonGroup, so the list order only sets the order
            // bindButtonClicks walks them in.
            if (mealButton != null) {
                operationBeans.add(mealButton);
            }

            if (carButton != null) {
                operationBeans.add(carButton);
            }

            if (hotelButton != null) {
                operationBeans.add(hotelButton);
            }

            if (codeButton != null) {
                operationBeans.add(codeButton);
            }

            if (screenButton != null) {
                operationBeans.add(screenButton);
            }

            if (ticketButton != null) {
                operationBeans.add(ticketButton);
            }

            return operationBeans;
        }
    }

    /**
     * Assigns views by list position: index 0, 1 and 2 get button1, button2 and button3, and later
     * entries get none. button1 keeps its current visibility. button2 is hidden only when there is
     * a single button, and button3 is shown only for more than two. Example: two buttons show
     * button2 and hide button3. An empty or null list hides the container.
     */
    public final void bindOperationButtons(List<OperationButton> operationBeans) {
        if (operationBeans != null && !operationBeans.isEmpty()) {
            int size = operationBeans.size();
            if (operationContainer != null) {
                operationContainer.setVisibility(View.VISIBLE);
            }

            for (int index = 0; index < size; ++index) {
                OperationButton operationBean = operationBeans.get(index);
                switch (index) {
                    case 0:
                        operationBean.buttonView = button1View;
                        break;
                    case 1:
                        operationBean.buttonView = button2View;
                        break;
                    case 2:
                        operationBean.buttonView = button3View;
                }
                // buttonName is copied from the label set by addOperationButtons, so reports use
                // the configured text.
                operationBean.buttonName = operationBean.text;
            }

            this.button2View.setVisibility(size == 1 ? View.GONE : View.VISIBLE);
            this.button3View.setVisibility(size > 2 ? View.VISIBLE : View.GONE);
        } else {
            if (operationContainer != null) {
                operationContainer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Attaches each non-null button to the view of the same slot and hides the views of null
     * slots. If all three are null, the container is hidden and the button views are left as they
     * were.
     */
    public final void bindButtonGroup(OperationButton button1, OperationButton button2, OperationButton button3) {
        if (button1 != null) {
            // Copies the label the operation method just set, so the report name matches the shown
            // text.
            button1.buttonName = button1.text;
            button1.buttonView = button1View;
        }

        if (button2 != null) {
            button2.buttonName = button2.text;
            button2.buttonView = button2View;
        }

        if (button3 != null) {
            button3.buttonName = button3.text;
            button3.buttonView = button3View;
        }

        if (button1 == null && button2 == null && button3 == null) {
            if (operationContainer != null) {
                operationContainer.setVisibility(View.GONE);
            }

        } else {
            if (operationContainer != null) {
                operationContainer.setVisibility(View.VISIBLE);
            }

            button1View.setVisibility(button1 == null ? View.GONE : View.VISIBLE);
            button2View.setVisibility(button2 == null ? View.GONE : View.VISIBLE);
            button3View.setVisibility(button3 == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns the first button whose name contains the meal keyword, relabelled with the
     * "train_operation_meal" string. It returns null, with a warning, when the list is null, empty
     * or has no match. The car, hotel, ticket and screen methods below follow the same steps with
     * their own keyword and label.
     */
    public final OperationButton mealOperation(List<ChinaRailwayBeanUtil.Button> buttons) {
        if (buttons != null && !buttons.isEmpty()) {
            String key = keywordSlot1;
            Iterator<ChinaRailwayBeanUtil.Button> iterator = buttons.iterator();

            ChinaRailwayBeanUtil.Button button;
            OperationButton operationBean;
            do {
                if (!iterator.hasNext()) {
                    RailwayLogTool.warn(logTag, String.format("mealOperation > wtf undefined buttons %s", buttons));
                    return null;
                }
                button = (ChinaRailwayBeanUtil.Button) iterator.next();
                operationBean = this.buildButtonIfMatches(button, key);
            } while (operationBean == null);

            operationBean.text = context.getString(ResourceTool.getStringId(context, "train_operation_meal"));
            return operationBean;
        } else {
            RailwayLogTool.warn(logTag, "buttons is empty, " + buttons);
            return null;
        }
    }

    /**
     * Same search as mealOperation, using the keyword for car and the "train_operation_car" label.
     */
    public final OperationButton carOperation(List<ChinaRailwayBeanUtil.Button> buttons) {
        if (buttons != null && !buttons.isEmpty()) {
            String key = keywordSlot5;
            Iterator<ChinaRailwayBeanUtil.Button> iterator = buttons.iterator();

            ChinaRailwayBeanUtil.Button button;
            OperationButton operationBean;
            do {
                if (!iterator.hasNext()) {
                    RailwayLogTool.warn(logTag, String.format("carOperation > wtf undefined buttons %s", buttons));
                    return null;
                }
                button = (ChinaRailwayBeanUtil.Button) iterator.next();
                operationBean = this.buildButtonIfMatches(button, key);
            } while (operationBean == null);

            operationBean.text = context.getString(ResourceTool.getStringId(context, "train_operation_car"));
            return operationBean;
        } else {
            RailwayLogTool.warn(logTag, "buttons is empty, " + buttons);
            return null;
        }
    }

    /**
     * Same search, using the keyword for hotel and the "train_operation_hotel" label.
     */
    public final OperationButton hotelOperation(List<ChinaRailwayBeanUtil.Button> buttons) {
        if (buttons != null && !buttons.isEmpty()) {
            String key = keywordSlot2;
            Iterator<ChinaRailwayBeanUtil.Button> iterator = buttons.iterator();

            ChinaRailwayBeanUtil.Button button;
            OperationButton operationBean;
            do {
                if (!iterator.hasNext()) {
                    RailwayLogTool.warn(logTag, String.format("hotelOperation > wtf undefined buttons %s", buttons));
                    return null;
                }
                button = (ChinaRailwayBeanUtil.Button) iterator.next();
                operationBean = this.buildButtonIfMatches(button, key);
            } while (operationBean == null);
            operationBean.text = context.getString(ResourceTool.getStringId(context, "train_operation_hotel"));
            return operationBean;
        } else {
            RailwayLogTool.warn(logTag, "buttons is empty, " + buttons);
            return null;
        }
    }

    /**
     * Same search, using the keyword for ticket and the "jovi_advice_ticket_state_booking" label.
     */
    public final OperationButton ticketOperation(List<ChinaRailwayBeanUtil.Button> buttons) {
        if (buttons != null && !buttons.isEmpty()) {
            String key = keywordSlot6;
            Iterator<ChinaRailwayBeanUtil.Button> iterator = buttons.iterator();

            ChinaRailwayBeanUtil.Button button;
            OperationButton operationBean;
            do {
                if (!iterator.hasNext()) {
                    RailwayLogTool.warn(logTag, String.format("ticketOperation > wtf undefined buttons %s", buttons));
                    return null;
                }
                button = (ChinaRailwayBeanUtil.Button) iterator.next();
                operationBean = this.buildButtonIfMatches(button, key);
            } while (operationBean == null);
            operationBean.text = context.getString(ResourceTool.getStringId(context, "jovi_advice_ticket_state_booking"));
            return operationBean;
        } else {
            RailwayLogTool.warn(logTag, "buttons is empty, " + buttons);
            return null;
        }
    }

    /**
     * Same search, using the keyword for screen and the "train_operation_screen" label.
     */
    public final OperationButton screenOperation(List<ChinaRailwayBeanUtil.Button> buttons) {
        if (buttons != null && !buttons.isEmpty()) {
            String key = keywordSlot4;
            Iterator<ChinaRailwayBeanUtil.Button> iterator = buttons.iterator();

            ChinaRailwayBeanUtil.Button button;
            OperationButton operationBean;
            do {
                if (!iterator.hasNext()) {
                    RailwayLogTool.warn(logTag, String.format("screenOperation > wtf undefined buttons %s", buttons));
                    return null;
                }
                button = (ChinaRailwayBeanUtil.Button) iterator.next();
                operationBean = this.buildButtonIfMatches(button, key);
            } while (operationBean == null);
            operationBean.text = context.getString(ResourceTool.getStringId(context, "train_operation_screen"));
            return operationBean;
        } else {
            RailwayLogTool.warn(logTag, "buttons is empty, " + buttons);
            return null;
        }
    }

    /**
     * Needs the bean, its actionButton and a non-empty button list. If any is missing it returns
     * null, so no code button appears.
     */
    public final OperationButton codeOperation(ChinaRailwayBean bean) {
        if (bean != null && bean.actionButton != null && bean.buttons != null && !bean.buttons.isEmpty()) {
            String key = keywordSlot3;
            return this.buildCodeButton(bean.actionButton, bean.buttons, key);
        } else {
            RailwayLogTool.warn(logTag, "code data is null");
            return null;
        }
    }

    //比较匹配逻辑，以关键字判断匹配、获取jumpurl动作，并返回operationbean对象。
    public final OperationButton buildButtonIfMatches(ChinaRailwayBeanUtil.Button button, String key) {
        // Returns null for a null button, an empty name or an empty key. A match copies jumpUrl
        // and sets jumpType "2" but leaves text unset for the caller to fill. jumpUrl must hold a
        // JumpBean when it is not null, because of the cast below.
        if (button == null) {
            return null;
        } else if (!TextUtils.isEmpty(button.name) && !TextUtils.isEmpty(key)) {
            if (button.name.contains(key)) {
                OperationButton operationBean = new OperationButton();
                operationBean.jumpUrl = button.jumpUrl;
                operationBean.jumpType = "2";
                if (operationBean.jumpUrl != null) {
                    operationBean.deepLink = ((ChinaRailwayBeanUtil.JumpBean) operationBean.jumpUrl).deepLink;
                }

                return operationBean;
            } else {
                RailwayLogTool.verbose(logTag, "mismatched button " + button + ", key=" + key);
                return null;
            }
        } else {
            return null;
        }
    }

    //先以关键字匹配actionButton，不匹配时再从按钮列表中匹配
    public final OperationButton buildCodeButton(ChinaRailwayBeanUtil.ActionButton actionButton, List<ChinaRailwayBeanUtil.Button> buttons, String key) {
        // A null actionButton returns null at once, without trying the list.
        if (actionButton == null) {
            RailwayLogTool.warn(logTag, "actionButton is null");
            return null;
        } else {
            // A match on the action button uses its jumpUrl, which must hold a JumpUrl when it is
            // not null, and the "passenger_code" label.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(actionButton.name) && actionButton.name.contains(key)) {
                OperationButton operationBean = new OperationButton();
                operationBean.text = context.getString(ResourceTool.getStringId(context, "passenger_code"));
                operationBean.jumpUrl = actionButton.jumpUrl;
                operationBean.jumpType = "2";
                if (operationBean.jumpUrl != null) {
                    operationBean.deepLink = ((ChinaRailwayBeanUtil.JumpUrl) operationBean.jumpUrl).deepLink;
                }

                return operationBean;
            } else {
                RailwayLogTool.warn(logTag, String.format("codeOperation > wtf undefined action button " + actionButton + ", key=" + key));
                if (buttons == null) {
                    return null;
                } else {
                    // Falls back to the first list button whose name contains the key, with the
                    // same "passenger_code" label.
                    Iterator<ChinaRailwayBeanUtil.Button> iterator = buttons.iterator();

                    while (iterator.hasNext()) {
                        ChinaRailwayBeanUtil.Button button = (ChinaRailwayBeanUtil.Button) iterator.next();
                        OperationButton operationBean = this.buildButtonIfMatches(button, key);
                        if (operationBean != null) {
                            operationBean.text = context.getString(ResourceTool.getStringId(context, "passenger_code"));
                            return operationBean;
                        }
                    }

                    RailwayLogTool.warn(logTag, String.format("codeOperation > wtf undefined buttons " + buttons));
                    return null;
                }
            }
        }
    }

    //会先判断复杂类型的运营配置匹配，在判断简单类型的匹配
    public final void addOperationButtons(List<ChinaRailwayOperationBean.ButtonConfig> buttonConfigList, ChinaRailwayBeanUtil.ActionButton actionButton, List<ChinaRailwayBeanUtil.Button> buttons, List<OperationButton> operationBeans) {
        // For each config, the label comes from the config's multi-language text for the default
        // locale string, such as "zh_CN", and the match key is its URL keyword. A code-style match
        // through buildCodeButton is tried first, then a plain scan of the list. A config with no
        // match adds nothing, so the result can be shorter than the config list.
        if (buttonConfigList != null && !buttonConfigList.isEmpty()) {
            Iterator<ChinaRailwayOperationBean.ButtonConfig> iterator = buttonConfigList.iterator();

            while (iterator.hasNext()) {
                ChinaRailwayOperationBean.ButtonConfig buttonConfig = (ChinaRailwayOperationBean.ButtonConfig) iterator.next();
                String buttonText = buttonConfig.parseMultiLanguageText().getTextByLanguage(Locale.getDefault().toString());
                String keyword = buttonConfig.getUrlKeyword();
                OperationButton operationBean = this.buildCodeButton(actionButton, buttons, keyword);
                if (operationBean != null) {
                    operationBean.text = buttonText;
                    operationBeans.add(operationBean);
                } else if (buttons != null && !buttons.isEmpty()) {
                    Iterator<ChinaRailwayBeanUtil.Button> buttonIterator = buttons.iterator();

                    while (buttonIterator.hasNext()) {
                        ChinaRailwayBeanUtil.Button button = (ChinaRailwayBeanUtil.Button) buttonIterator.next();
                        operationBean = this.buildButtonIfMatches(button, keyword);
                        if (operationBean != null) {
                            operationBean.text = buttonText;
                            operationBeans.add(operationBean);
                            // Removing the matched button from the bean's own list stops a later
                            // config from matching it again. The loop breaks right after, so the
                            // iterator is not advanced after the removal.
                            buttons.remove(button);
                            break;
                        }
                    }
                }
            }

        }
    }


    /**
     * One operation button as built here. jumpUrl holds the JumpBean or JumpUrl it came from, and
     * deepLink is taken from it. buttonView is attached by bindButtonGroup or
     * bindOperationButtons. buttonName is the label copied for click reports.
     */
    public static class OperationButton {
        public ChinaRailwayBeanUtil.DeepLink deepLink;
        public Object jumpUrl;
        public String text;
        public TextView buttonView;
        public String jumpType;
        public String buttonName;
    }
}
