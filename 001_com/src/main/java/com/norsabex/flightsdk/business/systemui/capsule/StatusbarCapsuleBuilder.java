/*
 * Builds the flight views for the status bar capsule and the island, and decides whether a flight
 * notification may appear there at all. allowDisplayOnLocation looks up the notification type in a
 * static table of time-window bit masks. It ANDs that mask with the window computed from the
 * planned departure time. makeView fills a single icon and text from the bean. makeIslandView
 * fills a left flight-number slot and a right slot whose icon and text depend on the notification
 * type, and returns a Bundle reporting which right content it chose.
 */
package com.norsabex.flightsdk.business.systemui.capsule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.systemui.SysUIViewBuilder;
import com.norsabex.flightsdk.business.systemui.util.NorsabexBeautifyUtil;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.common.ResTool;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class StatusbarCapsuleBuilder implements SysUIViewBuilder {
    private static final String TAG = "StatusbarCapsuleBuilder";
    /**
     * Keys are notification types and values OR together the window bits returned by
     * calculateCurrentTimeStampArea: 17 is 1|16 (five hours or more before departure) and 273 is
     * 1|16|256 (any time). A type absent from the map is never allowed by allowDisplayOnLocation.
     */
    public static Map<String, Integer> PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP = new HashMap<>();
    /**
     * Millisecond thresholds compared against the time left until planned departure: 24 h is
     * 86,400,000 and 5 h is 18,000,000.
     */
    private static final long TIME_LONG_24H = 24 * 3600 * 1000;
    private static final long TIME_LONG_5H = 5 * 3600 * 1000;

    // 时间段位标记：1 = 24小时以上，16 = 5到24小时，256 = 5小时以内
    static {
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP
                .put("norsabex_flight_purchase_trigger_notification ", 17);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP
                .put("norsabex_flight_online_checked_opend_notification", 17);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP
                .put("norsabex_flight_checked_in_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put(
                "norsabex_flight_securityCheck_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP
                .put("norsabex_flight_before_45min_provider_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put(
                "norsabex_flight_boarding_start_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put(
                "norsabex_flight_boarding_urge_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP
                .put("norsabex_flight_already_boarded_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP
                .put("norsabex_flight_boarding_finish_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP
                .put("norsabex_flight_arrived_dest_notication", 273);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP
                .put("norsabex_flight_cancel_notification", 273);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put(
                "norsabex_flight_boarding_gate_change_notification",
                256
                );
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP
                .put("norsabex_flight_baggage_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP
                .put("norsabex_flight_bag_change_notification", 256);
    }

    /**
     * Covers the whole string with one foreground color span, so all of it shows in the named
     * color resource; s must be non-null because its length bounds the span.
     */
    private SpannableString getRightCapsuleText(String s, Context context) {
        SpannableString spannableString = new SpannableString(s);
        int c = context.getColor(ResTool.getColorId(context, "vivo_white"));
        spannableString.setSpan(new ForegroundColorSpan(c), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Produces the gate label followed by the prettified boarding gate, with only the label
     * colored by getRightInfoText.
     */
    private SpannableString getBoardingFlightGateInfo(Context context, NorsabexFlightBean bean) {
        String gateTitle = context.getString(ResTool.getStringId(context, "vivo_super_x_flight_gate"));
        String beautifulBoardGate = NorsabexBeautifyUtil.getInstance().getBeautifulBoardGate(bean);
        return getRightInfoText(gateTitle, beautifulBoardGate, context);
    }

    /**
     * Produces the seat label followed by the prettified seat number, with only the label colored
     * by getRightInfoText.
     */
    private SpannableString getBoardingFlightSeatNumInfo(Context context, NorsabexFlightBean bean) {
        String seatNumTitle = context.getString(ResTool.getStringId(context, "vivo_obrivik_train_seat_num"));
        String beautifulSeatNum = NorsabexBeautifyUtil.getInstance().getBeautifulSeatNum(bean);
        return getRightInfoText(seatNumTitle, beautifulSeatNum, context);
    }

    /**
     * Joins title and data with one space and colors only the title range. For example, title
     * "Gate" and data "B12" give "Gate B12" with the span over indexes 0 to 4, leaving the data in
     * the view's default color.
     */
    private SpannableString getRightInfoText(String title, String data, Context context) {
        String totalText = title + " " + data;
        SpannableString spanText = new SpannableString(totalText);
        int c = context.getColor(ResTool.getColorId(context, "vivo_island_flight_color"));
        spanText.setSpan(new ForegroundColorSpan(c), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * Reads the right-slot content type requested by the caller. It returns 0 when the bundle is
     * null or lacks the key, and makeIslandView treats 0 like any value other than 1.
     */
    private int getRightContentType(Bundle bundle) {
        if (bundle != null && bundle.containsKey("request_right_content_type")) {
            int rightContentType = bundle.getInt("request_right_content_type");
            return rightContentType;
        } else {
            return 0;
        }
    }

    /**
     * Allows display only when the type is in the table and the current window bit is among its
     * allowed bits. Example: departure 3 hours away gives window 256; for a type mapped to 17, 256
     * & 17 is 0, so display is refused, while a type mapped to 273 passes.
     */
    @Override
    public boolean allowDisplayOnLocation(NorsabexFlightBean bean) {
        if (bean == null) {
            LogTool.e(TAG, "bean is null");
            return false;
        }
        String notificationType = bean.getNotificationType();
        LogTool.d(TAG, "allowDisplayOnLocation:" + notificationType);
        // An unknown type yields null here and falls through to false; this check must come before
        // the value is unboxed into an int below.
        if (PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.get(notificationType) != null) {
            int currentTerm = calculateCurrentTimeStampArea(bean);
            int expectTerm = PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.get(notificationType);
            LogTool.d(
                    TAG,
                    "allowDisplayOnLocation:" + bean.getNotificationType() + "," + currentTerm + " --compare-- "
                            + expectTerm
            );

            // A bitwise test rather than equality, so one mask can admit several windows at once.
            return (currentTerm & expectTerm) != 0;
        }

        return false;
    }

    /**
     * Classifies the time until planned departure into one bit: more than 24 h gives 1, less than
     * 5 h gives 256, and anything from exactly 5 h to exactly 24 h gives 16. A departure already
     * past makes the difference negative and therefore yields 256.
     */
    public static int calculateCurrentTimeStampArea(NorsabexFlightBean bean) {
        long departTime = FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean);
        // Positive while departure lies ahead; both operands are epoch milliseconds.
        long timeMillis = departTime - System.currentTimeMillis();

        if (timeMillis > TIME_LONG_24H) {
            return 1;
        } else if (timeMillis < TIME_LONG_5H) {
            return 256;
        } else {
            return 16;
        }
    }

    /**
     * Reuses bigContentView when one is given; otherwise it inflates the capsule layout without
     * attaching it to viewGroup. It returns null only when no view exists after that.
     */
    @Override
    public View makeView(NorsabexFlightBean bean, Context context, View bigContentView, ViewGroup viewGroup) {
        String notificationType = bean.getNotificationType();
        LogTool.d(TAG, "makeView() notificationType=" + notificationType);
        int themeLayoutId = ResTool.getLayoutId(context, "vivo_super_x_statusbar_layout");
        if (null == bigContentView) {
            bigContentView = LayoutInflater.from(context).inflate(themeLayoutId, viewGroup, false);
        }

        if (bigContentView == null) {
            return null;
        }

        TextView tvIconText = (TextView) bigContentView
                .findViewById(ResTool.getId(context, "vivo_super_x_status_icon_text"));
        ImageView ivIconImage = (ImageView) bigContentView
                .findViewById(ResTool.getId(context, "vivo_super_x_status_icon_Image"));
        // The background color is set by looking up the setter by name at runtime. getMethod finds
        // only public methods, and any lookup or invocation failure is logged and skipped so the
        // icon and text are still filled.
        Class<?> mClazz = bigContentView.getClass();
        try {
            Method m = mClazz.getMethod("setBackGroundColor", int.class);
            m.invoke(bigContentView, context.getResources()
                    .getColor(ResTool.getColorId(context, "vivo_capsule_flight_background_color")));
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogTool.w(TAG, " setBackGroundColor error " + e.getMessage());
        }

        // Baggage shows the carousel with the baggage icon, boarding start shows the raw seat
        // number, and every other type shows the prettified boarding gate. Because the literal is
        // the receiver of equals, a null type safely lands in the last branch.
        if ("norsabex_flight_baggage_notification".equals(notificationType)) {
            tvIconText.setText(NorsabexBeautifyUtil.getInstance().getBeautifulCarousel(bean));
            ivIconImage.setImageDrawable(
                    context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_airplane_baggage"))
            );
        } else if ("norsabex_flight_boarding_start_notification".equals(notificationType)) {
            tvIconText.setText(bean.getSeatNum());
            ivIconImage.setImageDrawable(context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_airplane")));
        } else {
            tvIconText.setText(NorsabexBeautifyUtil.getInstance().getBeautifulBoardGate(bean));
            ivIconImage.setImageDrawable(context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_airplane")));
        }

        return bigContentView;
    }

    /**
     * Reuses or inflates the island layout and returns a fresh Bundle. The bundle holds
     * request_right_content_type_result only in the checked-in case at the departure airport (1
     * for gate, 2 for check-in counter) and is empty otherwise, including when no view could be
     * made.
     */
    @Override
    public Bundle makeIslandView(
            NorsabexFlightBean bean, Context context, View customBigContentView, ViewGroup viewGroup, Bundle bundle
    ) {
        String notificationType;
        String seatNum;
        String checkInInfo;
        String baggageInfo;
        String gateInfo;
        int layout = ResTool.getLayoutId(context, "vivo_island_statusbar_layout");
        if (null == customBigContentView) {
            customBigContentView = LayoutInflater.from(context).inflate(layout, viewGroup, false);
        }

        Bundle islandViewBundle = new Bundle();

        if (customBigContentView != null) {

            ImageView ivLeftIcon = customBigContentView
                    .findViewById(ResTool.getId(context, "vivo_island_status_left_icon"));
            TextView tvLeftText = customBigContentView
                    .findViewById(ResTool.getId(context, "vivo_island_status_left_text"));
            Drawable leftIconImage = context.getDrawable(ResTool.getDrawableId(context, "vivo_island_airplane"));

            ImageView ivRightIcon = customBigContentView
                    .findViewById(ResTool.getId(context, "vivo_island_status_right_icon"));
            TextView tvRightText = customBigContentView
                    .findViewById(ResTool.getId(context, "vivo_island_status_right_text"));

            // The left slot gets the airplane icon and the flight number whatever the type.
            notificationType = bean.getNotificationType();
            ivLeftIcon.setImageDrawable(leftIconImage);
            tvLeftText.setText(bean.getFlightNo());

            // Null or empty fields become "--" so the right slot shows a placeholder instead of
            // blank text.
            seatNum = (TextUtils.isEmpty(bean.getSeatNum()) ? "--" : bean.getSeatNum());
            baggageInfo = (TextUtils.isEmpty(bean.getCarousel()) ? "--" : bean.getCarousel());
            gateInfo = (TextUtils.isEmpty(bean.getBoardingGate()) ? "--" : bean.getBoardingGate());
            checkInInfo = (TextUtils.isEmpty(bean.getCheckinCounter()) ? "--" : bean.getCheckinCounter());

            // Each branch sets the right slot for one or more types. The purchase, online-check-in
            // and cancel branches set only text and leave the right icon as the view already has
            // it.
            if ("norsabex_flight_purchase_trigger_notification ".equals(notificationType)) {
                String rightText = context
                        .getString(ResTool.getStringId(context, "vivo_obrivik_flight_norsabex_buy_ticket_success"));
                tvRightText.setText(rightText);
            } else if ("norsabex_flight_online_checked_opend_notification".equals(notificationType)) {

                String buyTicketSuccess = context
                        .getString(ResTool.getStringId(context, "vivo_obrivik_flight_terminal_choose_seat"));

                SpannableString spannableString = getRightCapsuleText(buyTicketSuccess, context);
                tvRightText.setText(spannableString);

            } else if ("norsabex_flight_checked_in_notification".equals(notificationType)) {
                // 在出发机场时，按请求的右侧内容类型显示登机口
                if (bean.isInDepAirPort) {
                    // A request for type 1 shows the gate and reports 1. Any other request,
                    // including the default 0, shows the check-in counter and reports 2.
                    if (getRightContentType(bundle) == 1) {
                        ivRightIcon.setImageDrawable(
                                context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_boarding_gate"))
                        );

                        tvRightText.setText(gateInfo);
                        islandViewBundle
                                .putInt("request_right_content_type_result", 1);
                    } else { // 默认都显示安检值机
                        ivRightIcon.setImageDrawable(
                                context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_security_check"))
                        );
                        tvRightText.setText(checkInInfo);
                        islandViewBundle
                                .putInt("request_right_content_type_result", 2);
                    }
                } else {
                    // Away from the departure airport the counter is shown, but no result key is
                    // written to the returned bundle.
                    ivRightIcon.setImageDrawable(
                            context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_security_check"))
                    );
                    tvRightText.setText(checkInInfo);
                }

            } else if ("norsabex_flight_securityCheck_notification".equals(notificationType)
                    || "norsabex_flight_boarding_finish_notification".equals(notificationType)
                    || "norsabex_flight_boarding_start_notification".equals(notificationType)
                    || "norsabex_flight_boarding_urge_notification".equals(notificationType)) {

                ivRightIcon.setImageDrawable(
                        context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_boarding_gate"))
                );
                tvRightText.setText(gateInfo);

            } else if ("norsabex_flight_already_boarded_notification".equals(notificationType)) {

                ivRightIcon.setImageDrawable(
                        context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_seat_num"))
                );
                tvRightText.setText(seatNum);

            } else if ("norsabex_flight_arrived_dest_notication".equals(notificationType)) {

                ivRightIcon.setImageDrawable(
                        context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_airplane_baggage_white"))
                );
                tvRightText.setText(baggageInfo);
            } else if ("norsabex_flight_cancel_notification".equals(notificationType)) {
                String airportCancel = context
                        .getString(ResTool.getStringId(context, "vivo_obrivik_flight_cancel_airport"));
                tvRightText.setText(airportCancel);

            } else if ("norsabex_flight_baggage_notification".equals(notificationType)
                    || "norsabex_flight_bag_change_notification".equals(notificationType)) {

                ivRightIcon.setImageDrawable(
                        context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_airplane_baggage_white"))
                );

                tvRightText.setText(baggageInfo);
            } else if ("norsabex_flight_before_45min_provider_notification".equals(notificationType)) {
                // For this type a user already checked in sees the gate; otherwise the check-in
                // counter is shown.
                if (bean.isUserCheckinStatus()) {
                    ivRightIcon.setImageDrawable(
                            context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_boarding_gate"))
                    );
                    tvRightText.setText(gateInfo);
                } else {
                    ivRightIcon.setImageDrawable(
                            context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_security_check"))
                    );
                    tvRightText.setText(checkInInfo);
                }

            } else {

                // Any other type, including a null type, falls back to the gate icon and gate
                // text.
                ivRightIcon.setImageDrawable(
                        context.getDrawable(ResTool.getDrawableId(context, "vivo_capsule_boarding_gate"))
                );
                tvRightText.setText(gateInfo);
            }
        }
        return islandViewBundle;
    }

    /**
     * Ignores both arguments and returns a constant empty string.
     */
    @Override
    public String getJumpLinkKey(Context context, View v) {
        return "";
    }

}
