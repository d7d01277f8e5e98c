/*
 * Wraps list cards in a timeline frame. TimeLineCardView inflates a layout with a dot, a date
 * title and a section header, and TimeLineViewHolder places the real card view inside that layout.
 * bindData picks what to show from the sort location: the top item hides the whole timeline, the
 * bottom item shows the date row unless its type key is PERFORMANCE, and location 6 may also show
 * a highlighted header for the first item or the first future item. refreshTimeLine writes the
 * date text, picks the dot image and the title color from flags in the bean, and sets the top
 * margin.
 */
package com.vivo.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.FtBuild;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.framework.themeicon.ThemeIconManager;
import com.vivo.ui.ICardBean;
import com.vivo.ui.R;
import com.vivo.ui.type.SortType;

import app.service2.SdkServiceRegistry;

import cardview.ViewCardHolder;

import java.util.Locale;
import java.util.TimeZone;

import app.travel.util.FlightUtils;

import app.log3.TimeUtils;
import app.log3.DateFormatUtils;
import app.log3.TypefaceUtils;
import app.log3.DensityUtils;
import app.log3.LineHighlightSpan;
import org.brivirel.card.sdk.utils.LogUtils;

import app.util4.DeviceTypeUtil;

/**
 * 时间轴卡片视图
 *
 */
public class TimeLineCardView extends RelativeLayout {

    public TimeLineCardView(Context context) {
        super(context);
        // Each constructor inflates the layout into this view, because the holder looks up its
        // parts by id right after creating it.
        inflateLayout(context);
    }

    public TimeLineCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public TimeLineCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.base_os_card_view, this, true);
    }

    /**
     * 继承一个简单的时间轴图标的viewholder
     */
    public static class TimeLineViewHolder extends ViewCardHolder<TimeLineCardView> {

        public LinearLayout parentLayout;
        public RelativeLayout topView;
        public ImageView circleView;
        public TextView titleView;
        public LinearLayout topLayout;
        public TextView topTitleView;
        public FrameLayout cardParentLayout;
        /**
         * Saved once in the constructor, so refreshTimeLine can restore the normal title color
         * after showing a greyed history entry on a reused holder.
         */
        private final ColorStateList defaultTitleColors;

        public TimeLineViewHolder(View itemView, boolean isProgrammingMarginStart) {
            super(itemView, new TimeLineCardView(itemView.getContext()));

            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // The parts are looked up in container, and itemView is then added into the card slot,
            // filling it on both axes.
            parentLayout = container.findViewById(R.id.base_os_parent_layout);
            topView = container.findViewById(R.id.base_os_card_top_view);
            circleView = container.findViewById(R.id.base_os_circle_view);
            titleView = container.findViewById(R.id.base_os_title);
            topLayout = container.findViewById(R.id.top_layout);
            topTitleView = container.findViewById(R.id.top_title_desc);
            cardParentLayout = container.findViewById(R.id.base_os_card_parent_layout);
            cardParentLayout.addView(itemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            setTypefaces();
            defaultTitleColors = titleView.getTextColors();
            // 非大屏布局且未要求自行处理时，设置左侧边距
            if(!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext()) && !isProgrammingMarginStart) {
                setMarginStart(parentLayout, DensityUtils.dpToPx(getContext(), 79.0F));
            }
        }

        /**
         * Location 1 is SORT_TYPE_TOP, 2 is SORT_TYPE_BOTTOM, and 6 is handled on its own. Any
         * other value, including SORT_TYPE_NONE, leaves all visibility as the previous bind set
         * it.
         */
        @Override
        public void bindData(ICardBean info, @SortType int location) {

            //我在第一位，那么隐藏顶部
            if (location == SortType.SORT_TYPE_TOP) {
                topLayout.setVisibility(View.GONE);
                topView.setVisibility(View.GONE);
                circleView.setVisibility(View.GONE);
            } else if (location == SortType.SORT_TYPE_BOTTOM) {
                topLayout.setVisibility(View.GONE);
                // PERFORMANCE 类型不显示时间轴
                if (TextUtils.equals(info.getTypeKey(), "PERFORMANCE")){
                    topView.setVisibility(View.GONE);
                }else{
                    topView.setVisibility(View.VISIBLE);
                    refreshTimeLine(info, location);
                }

            } else if (location == 6) {
                // Two flags read from the bean; isLast is taken from the first-future flag, so the
                // header shows for the first past item and for the first future item.
                boolean isFirst = info.getBoolean("key_schedule_first", false);
                boolean isLast = info.getBoolean("key_schedule_future_first", false);

                LogUtils.debug("TimeLineCardView", "typeKey:" + info.getNotifyKey() + ",the first:" + isFirst + ",the last:" + isLast);
                //判断是不是第一条和最后一条
                if (isFirst || isLast) {
                    topLayout.setVisibility(View.VISIBLE);
                    // NORSABEX items get the norsabex_desc text with a yellow highlight, and all
                    // others get the shared other_card text with blue.
                    topTitleView.setText(info.getTypeKey().equals("NORSABEX") ? getContext().getString(R.string.norsabex_desc) :
                            getContext().getString(R.string.other_card));
                    // Must follow setText, because applyTextSpan wraps whatever text the view
                    // holds at that moment.
                    applyTextSpan(topTitleView, info.getTypeKey().equals("NORSABEX") ? getContext().getColor(R.color.yellow_FBD568) : getContext().getColor(R.color.blue_2868E0));
                } else {
                    topLayout.setVisibility(View.GONE);
                }

                if (info.getTypeKey().equals("NORSABEX")) {
                    topView.setVisibility(View.GONE);
                    // The -4 is in pixels, not dp, and moves the card up slightly while its date
                    // row is hidden.
                    setTopMargin(parentLayout, -4);
                } else {
                    topView.setVisibility(View.VISIBLE);
                    refreshTimeLine(info, location);
                }
            }
        }

        /**
         * A null or empty id gives an empty label. An id that TimeZone does not know falls back to
         * GMT, so the label is then GMT's short name.
         */
        public final String formatTimeZone(String timeZoneId) {
            if (TextUtils.isEmpty(timeZoneId)) {
                return "";
            } else {
                TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
                return timeZone.getDisplayName(false, TimeZone.SHORT, Locale.getDefault());
            }

        }

        public final void refreshTimeLine(ICardBean info, int location) {
            String cardTitle;
            circleView.setVisibility(View.VISIBLE);
            // When the device's default zone matches the one from getShanghaiTimeZone, only the
            // date is shown; otherwise the card's zone label, a space and then the date are shown.
            if (TimeUtils.isSameTimeZoneAsDefault(TimeUtils.getShanghaiTimeZone())) {
                cardTitle = DateFormatUtils.formatDateAbbrev(getContext(), info.getSortTime(), TimeZone.getTimeZone(info.getTimeZoneId()));
            } else {
                cardTitle = formatTimeZone(info.getTimeZoneId()) + " " + DateFormatUtils.formatDateAbbrev(getContext(), info.getSortTime(), TimeZone.getTimeZone(info.getTimeZoneId()));
            }

            if (TextUtils.equals(info.getTypeKey(), "FLIGHT")) {
                // FLIGHT beans must carry a FlightTicket here, or the cast throws; their title
                // comes from FlightUtils instead of cardTitle.
                FlightTicket flightTicket = (FlightTicket) info.getCardInfoSerializable();
                titleView.setText(FlightUtils.getTimeLineDate(flightTicket));
            } else {
                LogUtils.debug("TimeLineCardView", "refreshTimeLine:  cardTitle" + cardTitle + " typeKey:" + info.getNotifyKey() + " time:" + info.getSortTime());
                titleView.setText(cardTitle);
            }
            //当前是不是第一条schedule
            if (!info.getBoolean("key_schedule_first", false) && location != 6) {
                circleView.setImageResource(R.drawable.time_schedule_circle_normal);
            } else {
                try {
                    // Any Throwable from the version or theme check falls back to the plain
                    // selected dot, so a failing check does not break binding.
                    if (FtBuild.getRomVersion() >= 14 && ThemeIconManager.getInstance().isEnableSystemColorMode()) {
                        circleView.setImageResource(R.drawable.base_time_os_circle_selected_os40);
                    } else {
                        circleView.setImageResource(R.drawable.base_time_os_circle_selected);
                    }
                } catch (Throwable tr) {
                    LogUtils.error("TimeLineCardView", "setImageResource:" + tr.getMessage());
                    circleView.setImageResource(R.drawable.base_time_os_circle_selected);
                }
            }

            // This must stay after the block above, because a history item overrides whichever dot
            // was picked there. Its grey comes from the app context given by SdkServiceRegistry.
            if (TextUtils.equals(info.getString("key_history"), "value_history")) {
                circleView.setImageResource(R.drawable.base_time_os_circle_selected_history);
                ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
                Context context = sdkContext.getAppContext();
                titleView.setTextColor(context.getColor(R.color.schedule_black_45_color));
            } else {
                titleView.setTextColor(defaultTitleColors);
            }

            // 未来日程的第一条，调整顶部间距
            if (info.getBoolean("key_schedule_future_first", false)) {
                // The else branch resets the margin to 0, so a reused holder does not keep the 14
                // dp from an earlier item.
                setTopMargin(parentLayout, DensityUtils.dpToPx(getContext(), 14.0F));
            } else {
                setTopMargin(parentLayout, 0);
            }

        }

        /**
         * The span covers the whole current text and gets the color with two zero arguments. Text
         * set later replaces the span.
         */
        public final void applyTextSpan(TextView view, int color) {
            SpannableString spannableString = new SpannableString(view.getText());
            LineHighlightSpan lineHighlightSpan = new LineHighlightSpan(color, 0, 0);
            spannableString.setSpan(lineHighlightSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);
        }

        /**
         * Does nothing when the view has no layout params yet. Setting the params again makes the
         * new margin take effect in the next layout.
         */
        public final void setTopMargin(View v, int topMargin) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (params != null) {
                params.topMargin = topMargin;
                v.setLayoutParams(params);
            }
        }

        /**
         * Does nothing when the view has no layout params yet, the same as setTopMargin.
         */
        public final void setMarginStart(View v, int marginStart) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (params != null) {
                params.setMarginStart(marginStart);
                v.setLayoutParams(params);
            }
        }

        /**
         * Called in the constructor before defaultTitleColors is saved; both titles get the same
         * system typeface from TypefaceUtils.
         */
        public final void setTypefaces() {
            titleView.setTypeface(TypefaceUtils.getSystemTypeface(60));
            topTitleView.setTypeface(TypefaceUtils.getSystemTypeface(60));
        }
    }
}
