package app.assistant;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

import app.util.RailwayLogTool;
import app.util.ResourceTool;

import datacallback.RailwayViewProvider;

import utils.SydeToParser;

/**
 * 助手入口卡片的视图基类: inflates the card of one device type, finds its views and fills them
 * from a ChinaRailwayBean. Subclasses give the layout, the type-specific views and the binding.
 */
public abstract class CardViewHolderBase implements RailwayViewProvider {
    private static final String TAG = "CardViewHolderBase";

    public Context context;
    public View rootView;
    public View contentView;
    public RelativeLayout directionLayout;
    public ImageView progressImage;
    public TextView departureStationText;
    public TextView departureTimeText;
    public TextView destinationText;
    public TextView gateText;
    public TextView seatText;
    public TextView arrivalTimeText;
    public TextView offsetTimeText;
    public TextView selectStationText;
    public TextView departureDateText;

    // 加载该设备类型的卡片布局
    public abstract View inflateCardView(String deviceType);

    // 将列车数据填充到卡片
    public abstract void bindCardData(String deviceType, ChinaRailwayBean bean);

    public abstract void setCardDescription(String totalDescr);

    /**
     * Finds the views every card type has. rootView must be set before this runs; subclasses
     * call it first and then find their own views.
     */
    public void initCardViews(ChinaRailwayBean bean) {
        contentView = rootView.findViewById(ResourceTool.getViewId(context, "content_layout"));
        departureTimeText = (TextView) rootView.findViewById(ResourceTool.getViewId(context, "start_time"));
        arrivalTimeText = (TextView) rootView.findViewById(ResourceTool.getViewId(context, "arrive_time"));
        gateText = (TextView) rootView.findViewById(ResourceTool.getViewId(context, "train_gate"));
        seatText = (TextView) rootView.findViewById(ResourceTool.getViewId(context, "train_seat"));
    }

    @Override
    public View createView(Context context, String cardPath, ChinaRailwayBean railwayBean) {
        this.context = context;
        rootView = inflateCardView(cardPath);
        if (rootView == null) {
            RailwayLogTool.error(TAG, "createView no layout for " + cardPath);
            return null;
        }
        initCardViews(railwayBean);
        return rootView;
    }

    /**
     * Binds the bean to the given view, which createView made. isSmallCard only marks a shared copy
     * of the card; the content is the same.
     */
    @Override
    public View bindView(String newCardPath, View existingCardView, ChinaRailwayBean railwayBean, boolean isSmallCard) {
        if (existingCardView == null || railwayBean == null) {
            return existingCardView;
        }
        if (existingCardView != rootView) {
            rootView = existingCardView;
            initCardViews(railwayBean);
        }
        bindCardData(newCardPath, railwayBean);
        setCardDescription(buildDescription(railwayBean));
        return rootView;
    }

    // 无障碍描述: 车次 出发站 出发时间 到达站 到达时间
    public String buildDescription(ChinaRailwayBean bean) {
        StringBuilder builder = new StringBuilder();
        appendIfNotEmpty(builder, bean.trainNo);
        appendIfNotEmpty(builder, bean.depStation);
        appendIfNotEmpty(builder, SydeToParser.getDepartureTime(bean, "GMT+08:00"));
        appendIfNotEmpty(builder, bean.arrStation);
        appendIfNotEmpty(builder, SydeToParser.getArrivalTime(bean, "GMT+08:00"));
        return builder.toString();
    }

    private static void appendIfNotEmpty(StringBuilder builder, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(' ');
        }
        builder.append(text);
    }
}
