/*
 * Turns one train-trip bean into a launcher card: getTrainViews wraps createRailWayUiView, which
 * fills the card metadata and attaches one inflated view from createItemView. createItemView
 * resolves every layout, view, string, drawable and color by resource name through ResourceUtil
 * and writes "--" for empty fields. Departure and arrival times use a fixed GMT+08:00 offset,
 * while formatDate uses the default locale's month-day pattern. Failures while building the card
 * are logged and yield an empty map instead of propagating.
 */
package garvemex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.icu.text.DateFormat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import train.sdk.api.ScheduleController;
import train.sdk.api.TrainSdkCallback;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.common.BusinessType;

import app.business.ClientBusinessWrapper;
import app.railway.widget.RailwayWidgetCard;
import train.CrgTrainParser;
import util.LanguageUtils;
import app.train.TrainBeanUtils;
import app.util3.Logger;
import app.util5.ResourceUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * car launcher 卡片数据构造类
 */
public class GarveMexBusinessWrapper extends ClientBusinessWrapper {
    private static final String TAG = "GarveMexBusinessWrapper";

    public GarveMexBusinessWrapper(BusinessType businessType, TrainSdkCallback view, Context context, ScheduleController controller) {
        super(businessType, view, context, controller);
        Logger.logDebug(TAG, "GarveMexBusinessWrapper");
    }

    public final View createItemView(CrgecentTrainBean crgecentTrainBean) {
        Logger.logDebug(TAG, "createItemView");
        // Inflated with a null root, so the layout root gets no layout params from a parent;
        // whoever receives the view places it.
        int layoutID = ResourceUtil.getLayoutId(context, "layout_garvemex_train_card");
        View view = LayoutInflater.from(context).inflate(layoutID, null);
        ((TextView) view.findViewById(ResourceUtil.getViewId(context, "tv_title"))).setText(TextUtils.isEmpty(crgecentTrainBean.trainNumber) ? context.getString(ResourceUtil.getStringId(context, "train")) : crgecentTrainBean.trainNumber);
        ((ImageView) view.findViewById(ResourceUtil.getViewId(context, "iv_title"))).setImageDrawable(context.getDrawable(ResourceUtil.getDrawableId(context, "ic_svg_train")));
        ((ImageView) view.findViewById(ResourceUtil.getViewId(context, "iv_train"))).setImageDrawable(context.getDrawable(ResourceUtil.getDrawableId(context, "ic_svg_mid_train")));

        TextView tvStartTime = view.findViewById(ResourceUtil.getViewId(context, "tv_start_time"));
        // Start and end texts come from the bean with a fixed GMT+08:00 offset, independent of the
        // device time zone; an empty result shows as "--".
        String startTimeText = CrgTrainParser.getStartTimeText(crgecentTrainBean, "GMT+08:00");
        tvStartTime.setText(TextUtils.isEmpty(startTimeText)?"--":startTimeText);

        TextView tvEndTime = view.findViewById(ResourceUtil.getViewId(context, "tv_end_time"));
        String endTimeText = CrgTrainParser.getEndTimeText(crgecentTrainBean, "GMT+08:00");
        tvEndTime.setText(TextUtils.isEmpty(endTimeText)?"--":endTimeText);

        TextView tvStartStation = view.findViewById(ResourceUtil.getViewId(context, "tv_start_station"));
        tvStartStation.setText(TextUtils.isEmpty(crgecentTrainBean.departureStationName)?"--":crgecentTrainBean.departureStationName);

        TextView tvEndStation = view.findViewById(ResourceUtil.getViewId(context, "tv_end_station"));
        tvEndStation.setText(TextUtils.isEmpty(crgecentTrainBean.arrivalStationName)?"--":crgecentTrainBean.arrivalStationName);

        TextView startDate = view.findViewById(ResourceUtil.getViewId(context, "tv_start_date"));
        // 出发日期
        String dateContent = formatDate(crgecentTrainBean);
        startDate.setText(TextUtils.isEmpty(dateContent)?"--":dateContent);

        TextView tvDays = view.findViewById(ResourceUtil.getViewId(context, "tv_days"));
        // Only an arrival on a later day shows the badge. Both branches give "+N", e.g. 1 becomes
        // "+1". The non-Chinese branch formats the digits for the default locale.
        int dayCount = TrainBeanUtils.getOffsetTime(crgecentTrainBean);
        if (dayCount > 0) {
            String content;
            if (LanguageUtils.isChineseLanguage()) {
                content = "+" + dayCount;
            } else {
                content = String.format(Locale.getDefault(),"+%d",dayCount);
            }
            tvDays.setText(content);
            tvDays.setVisibility(View.VISIBLE);
        }else {
            // GONE removes the badge from layout entirely when arrival is on the same day or the
            // offset is zero or negative.
            tvDays.setVisibility(View.GONE);
        }

        TextView subTitle = view.findViewById(ResourceUtil.getViewId(context, "tv_sub_title"));

        // Any status other than the literal compared here, including a null status, shows the
        // subtitle with red text on a red background; a matching status hides it.
        if (!TextUtils.equals("\u6b63\u5e38",crgecentTrainBean.status)) {
            // 变更、取消展示状态样式
            subTitle.setText(crgecentTrainBean.status);
            subTitle.setTextColor(context.getColor(ResourceUtil.getColorId(context, "color_car_ope_subtitle_red")));
            subTitle.setBackground(context.getDrawable(ResourceUtil.getDrawableId(context, "bg_status_red")));
            subTitle.setVisibility(View.VISIBLE);
        }else {
            subTitle.setVisibility(View.GONE);
        }

        return view;
    }


    /**
     * Card metadata is set before the recognizeId check, so a bean without an id still yields a
     * card with id, deadline, texts and expiry but no attached views.
     */
    public final RailwayWidgetCard createRailWayUiView(CrgecentTrainBean bean) {
        RailwayWidgetCard card = new RailwayWidgetCard();
        card.setCardId(bean.recognizeId);
        card.setDeadline(CrgTrainParser.getStartTimeMillis(bean));
        card.setContent(bean.trainNumber);
        card.setSubtitle(bean.departureStationName);
        card.setJumpUrl(bean.departureCityName);
        card.setExpireTime(TrainBeanUtils.getExpireMillis(bean));
        if (TextUtils.isEmpty(bean.recognizeId)) {
            Logger.logError(TAG, "createRailWayUiView error, recognizeId is null.");
            return card;
        }

       // The card carries a list holding exactly one item view.
       ArrayList<View> viewArrayList = new ArrayList<>();
        View view =  createItemView(bean);
        viewArrayList.add(view);
        card.setViews(viewArrayList);

        return card;
    }

    /**
     * Formats the start time in milliseconds with the ICU "MMMd" skeleton, which gives an
     * abbreviated month and a day ordered for the default locale, e.g. "Mar 5" in English; the
     * time zone is the formatter's default, not the GMT+08:00 used for the time texts.
     */
    @SuppressLint("DefaultLocale")
    public final String formatDate(CrgecentTrainBean bean) {
        long time = CrgTrainParser.getStartTimeMillis(bean);
        Date date = new Date(time);
        DateFormat dateFormat = DateFormat.getInstanceForSkeleton("MMMd", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * A null bean returns an empty map; otherwise the single card goes under
     * "RAILWAY_CAR_LAUNCHER_VIEW". Any exception while building it is logged and the map comes
     * back empty, so callers never see the exception.
     */
    @Override
    public Map<String, RailwayWidgetCard> getTrainViews(CrgecentTrainBean bean) {
        Logger.logDebug(TAG,"generateView bean:"+ bean);
        if ( bean == null) {
            Logger.logDebug(TAG,"generateView, bean is null, return.");
            return new HashMap<>();
        }

        Map<String, RailwayWidgetCard> lists = new HashMap<>();
        try {
            RailwayWidgetCard railwayWidgetCard = createRailWayUiView(bean);
            lists.put("RAILWAY_CAR_LAUNCHER_VIEW", railwayWidgetCard);
        } catch (Exception e) {
            Logger.logError(TAG,"generateView Error" + e.getMessage());
        }

        return lists;
    }

}
