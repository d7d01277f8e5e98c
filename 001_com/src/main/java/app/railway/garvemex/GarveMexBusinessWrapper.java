/*
 * Builds a train card view from one ChinaRailwayBean and hands it back in a map keyed for display.
 * toViewMap is the entry point: it guards against a null bean and calls buildRailwayUiModel. That
 * method sets the card id and expiry, and only when a recognizeId is present does it call
 * createItemView to inflate and fill the layout. Every layout, view, string, color and drawable is
 * looked up by resource name through ResourceTool on the inherited context. Any failure while
 * building is logged, and the result is then an empty map rather than an exception.
 */
package app.railway.garvemex;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.common.BusinessType;

import app.util.RailwayLogTool;
import app.util.ResourceTool;

import datacallback.RailwayHost;
import datacallback.RailwayListener;

import app.assistant.AssistantCardUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import business.wrapper.ClientBusinessWrapper;

import railway4.RailwayCardData;

import utils.SydeToParser;
import utils.RailwayBeanUtil;
import utils.TypefaceUtil;
import utils.CalendarUtils2;
import utils.CommonUtils2;

public class GarveMexBusinessWrapper extends ClientBusinessWrapper {

    public GarveMexBusinessWrapper(BusinessType businessType, RailwayListener dataListener, Context context, RailwayHost packageName) {
        super(businessType, dataListener, context, packageName);
        RailwayLogTool.debug("GarveMexBusinessWrapper", "GarveMexBusinessWrapper");
    }

    /**
     * Inflates the card layout with no parent, so the returned root is detached and the caller
     * attaches it. Each text field whose source is empty falls back to "--", so no slot is left
     * blank.
     */
    public final View createItemView(ChinaRailwayBean bean) {
        RailwayLogTool.debug("GarveMexBusinessWrapper", "createItemView");
        int layoutId = ResourceTool.getLayoutId(this.context, "layout_garvemex_train_12306_card");
        View rootView = LayoutInflater.from(this.context).inflate(layoutId, null);
        TextView titleTv = rootView.findViewById(ResourceTool.getViewId(this.context, "tv_title"));
        ImageView titleIv = rootView.findViewById(ResourceTool.getViewId(this.context, "iv_title"));
        TextView subTitleTv = rootView.findViewById(ResourceTool.getViewId(this.context, "tv_sub_title"));
        TextView startTimeTv = rootView.findViewById(ResourceTool.getViewId(this.context, "tv_start_time"));
        TextView endTimeTv = rootView.findViewById(ResourceTool.getViewId(this.context, "tv_end_time"));
        TextView startStationTv = rootView.findViewById(ResourceTool.getViewId(this.context, "tv_start_station"));
        TextView endStationTv = rootView.findViewById(ResourceTool.getViewId(this.context, "tv_end_station"));
        TextView startDateTv = rootView.findViewById(ResourceTool.getViewId(this.context, "tv_start_date"));
        TextView dayCountTv = rootView.findViewById(ResourceTool.getViewId(this.context, "tv_days"));
        ImageView trainIv = rootView.findViewById(ResourceTool.getViewId(this.context, "iv_train"));
        ((TextView) rootView.findViewById(ResourceTool.getViewId(this.context, "tv_12306_des"))).setTypeface(TypefaceUtil.getTypeface(this.context, 40, AssistantCardUtils2.getAbilityValue()));
        titleIv.setImageDrawable(this.context.getDrawable(ResourceTool.getDrawableId(this.context, "ic_12306_icon")));
        // With no train number, the title shows the generic "train" string resource instead.
        if (TextUtils.isEmpty(bean.trainNo)) {
            titleTv.setText(this.context.getString(ResourceTool.getStringId(this.context, "train")));
        } else {
            titleTv.setText(bean.trainNo);
        }
        // Departure and arrival clock times are formatted for a fixed GMT+08:00 offset whatever
        // the device zone is, while the date below uses the device's default zone.
        String startTime = SydeToParser.formatStartTime(bean, "GMT+08:00");
        if (TextUtils.isEmpty(startTime)) {
            startTime = "--";
        }
        startTimeTv.setText(startTime);
        String endTime = SydeToParser.formatEndTime(bean, "GMT+08:00");
        if (TextUtils.isEmpty(endTime)) {
            endTime = "--";
        }
        endTimeTv.setText(endTime);
        startStationTv.setText(TextUtils.isEmpty(bean.depStation) ? "--" : bean.depStation);
        endStationTv.setText(TextUtils.isEmpty(bean.arrStation) ? "--" : bean.arrStation);
        // When CalendarUtils2.isSameRawOffset holds for the default zone, the date uses the
        // yyyy/MM/dd pattern; otherwise formatMonthDay's form is used. Either result becomes "--"
        // if empty.
        String startDate = CalendarUtils2.isSameRawOffset(CalendarUtils2.getDefaultTimeZone()) ? CalendarUtils2.formatDate(bean.depTime, "yyyy/MM/dd", CalendarUtils2.getDefaultTimeZone()) : CalendarUtils2.formatMonthDay(bean.depTime, TimeZone.getDefault());
        if (TextUtils.isEmpty(startDate)) {
            startDate = "--";
        }
        startDateTv.setText(startDate);
        trainIv.setImageDrawable(this.context.getDrawable(ResourceTool.getDrawableId(this.context, "ic_svg_mid_train")));
        // A positive day offset from RailwayBeanUtil is shown as a plus sign and the number, so 1
        // gives "+1". Zero or a negative value hides the view with GONE, so it takes no space.
        int dayCount = RailwayBeanUtil.getDayOffset(bean);
        if (dayCount > 0) {
            // Right-to-left layouts build the text by plain string concatenation; other layouts go
            // through String.format with the default locale.
            dayCountTv.setText(CommonUtils2.isRtlLayout() ? "+" + dayCount : String.format(Locale.getDefault(), "+%d", Integer.valueOf(dayCount)));
            dayCountTv.setVisibility(View.VISIBLE);
        } else {
            dayCountTv.setVisibility(View.GONE);
        }
        // The red delay subtitle appears only when statusCode equals that exact constant; any
        // other code, or an empty one, hides it with GONE.
        if (TextUtils.isEmpty(bean.statusCode) || !TextUtils.equals("Train_06_00", bean.statusCode)) {
            subTitleTv.setVisibility(View.GONE);
        } else {
            subTitleTv.setText(this.context.getString(ResourceTool.getStringId(this.context, "delay_remind")));
            subTitleTv.setTextColor(this.context.getColor(ResourceTool.getColorId(this.context, "color_car_ope_subtitle_red")));
            subTitleTv.setBackground(this.context.getDrawable(ResourceTool.getDrawableId(this.context, "bg_status_red")));
            subTitleTv.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /**
     * Card id and expiry are set before the recognizeId check. A bean without a recognizeId
     * therefore still yields a card carrying its expiry, but with no views list.
     */
    public final RailwayCardData buildRailwayUiModel(ChinaRailwayBean bean) {
        RailwayCardData viewData = new RailwayCardData();
        viewData.setCardId(bean.recognizeId);
        viewData.setExpireTime(RailwayBeanUtil.getExpireTime(bean));
        if (TextUtils.isEmpty(bean.recognizeId)) {
            RailwayLogTool.error("GarveMexBusinessWrapper", "createRailWayUiView error, recognizeId is null.");
            return viewData;
        }
        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(createItemView(bean));
        viewData.setViews(viewList);
        return viewData;
    }

    @Override
    public Map<String, RailwayCardData> toViewMap(ChinaRailwayBean bean) {
        // A null bean gives a fresh empty map rather than null, so the result is never null.
        if (bean == null) {
            RailwayLogTool.debug("GarveMexBusinessWrapper", "generateView, bean is null, return.");
            return new HashMap<>();
        }
        RailwayLogTool.debug("GarveMexBusinessWrapper", "generateView bean:" + bean.recognizeId);
        Map<String, RailwayCardData> viewDatas = new HashMap<>();
        // Any exception from inflating or filling the card is caught and logged, which leaves the
        // map empty. On success the map holds the single entry under the RAILWAY_CAR_LAUNCHER_VIEW
        // key.
        try {
            viewDatas.put("RAILWAY_CAR_LAUNCHER_VIEW", buildRailwayUiModel(bean));
        } catch (Exception e) {
            RailwayLogTool.error("GarveMexBusinessWrapper", "generateView Error" + e.getMessage());
        }
        return viewDatas;
    }
}
