package app.assistant;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.vivo.railwaysdk.business.data.CardCommonData;
import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

import java.util.ArrayList;
import java.util.List;

import app.util.RailwayLogTool;
import app.util.ResourceTool;

import railway4.RailwayCardData;

import utils.SydeToParser;

/**
 * Builds the railway widget card (2x2 or 4x2) of one train for the assistant host: card id,
 * texts, times and the RemoteViews of the widget layout. CardView22Manager and CardView42Manager
 * give the size and layout.
 */
public abstract class RailwayWidgetCardManager {
    private static final String TAG = "RailwayWidgetCardManager";
    private static final String TIME_ZONE = "GMT+08:00";

    public final Context context;
    public int layoutId;

    public RailwayWidgetCardManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // 卡片布局名称
    public abstract String getLayoutName();

    /**
     * Resolves the widget layout once; cards built while it is missing carry no RemoteViews.
     */
    public void prepare() {
        if (layoutId == 0) {
            layoutId = ResourceTool.getLayoutId(context, getLayoutName());
            RailwayLogTool.debug(TAG, "prepare " + getLayoutName() + " id:" + layoutId);
        }
    }

    public RailwayCardData createCardData(ChinaRailwayBean bean, CardCommonData commonData) {
        return fillCardData(bean, new RailwayCardData());
    }

    /**
     * A new card for the bean. The host's link, name and flags are taken over from sdkCardData.
     */
    public RailwayCardData buildCardData(ChinaRailwayBean bean, RailwayCardData sdkCardData) {
        RailwayCardData cardData = new RailwayCardData();
        if (sdkCardData != null) {
            cardData.setUrl(sdkCardData.getUrl());
            cardData.setName(sdkCardData.getName());
            cardData.flags = sdkCardData.flags;
        }
        return fillCardData(bean, cardData);
    }

    public RailwayCardData fillCardData(ChinaRailwayBean bean, RailwayCardData cardData) {
        if (bean == null) {
            RailwayLogTool.warn(TAG, "fillCardData bean is null");
            return null;
        }
        prepare();
        long startTime = SydeToParser.getDepartureMillis(bean);
        long endTime = SydeToParser.getArrivalMillis(bean);
        String depTime = SydeToParser.getDepartureTime(bean, TIME_ZONE);
        String arrTime = SydeToParser.getArrivalTime(bean, TIME_ZONE);
        cardData.setCardId(bean.recognizeId);
        cardData.setTitle(bean.trainNo);
        cardData.setContent(textOrDash(bean.depStation) + " - " + textOrDash(bean.arrStation));
        cardData.setSummary(textOrDash(depTime) + " - " + textOrDash(arrTime));
        cardData.setDescription(textOrDash(bean.trainNo) + " " + cardData.getContent() + " " + cardData.summary);
        cardData.setLayoutName(getLayoutName());
        cardData.setStartTime(startTime);
        cardData.setExpireTime(endTime);
        cardData.setDuration(Math.max(0L, endTime - startTime));
        cardData.setTimestamp(System.currentTimeMillis());
        if (layoutId != 0) {
            cardData.setRemoteViews(buildRemoteViews(context, layoutId, bean.trainNo, bean.depStation,
                    bean.arrStation, depTime, arrTime, bean.seatNumber));
        }
        return cardData;
    }

    /**
     * The widget layout's RemoteViews with the train's texts, as a one-item list; also used by the
     * assistant card pools (assistant.card).
     */
    public static List<RemoteViews> buildRemoteViews(Context context, int layoutId, String trainNo,
            String depStation, String arrStation, String depTime, String arrTime, String seat) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        setText(context, remoteViews, "train_no", trainNo);
        setText(context, remoteViews, "start_station", depStation);
        setText(context, remoteViews, "arrive_station", arrStation);
        setText(context, remoteViews, "start_time", depTime);
        setText(context, remoteViews, "arrive_time", arrTime);
        setText(context, remoteViews, "train_seat", seat);
        List<RemoteViews> list = new ArrayList<>();
        list.add(remoteViews);
        return list;
    }

    // Views the layout lacks are skipped.
    public static void setText(Context context, RemoteViews remoteViews, String viewName, String text) {
        int viewId = ResourceTool.getViewId(context, viewName);
        if (viewId != 0) {
            remoteViews.setTextViewText(viewId, textOrDash(text));
        }
    }

    public static String textOrDash(String text) {
        return TextUtils.isEmpty(text) ? "- -" : text;
    }
}
