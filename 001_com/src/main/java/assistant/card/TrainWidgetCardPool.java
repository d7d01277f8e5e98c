package assistant.card;

import android.content.Context;

import app.assistant.RailwayWidgetCardManager;
import app.railway.widget.RailwayWidgetCard;
import app.train.TrainBeanUtils;
import app.util.ResourceTool;
import app.util5.Logger;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

import options.CardOptions;
import train.CrgTrainParser;

/**
 * Builds the railway widget card (4x2 super task pool or 2x2 dynamic notification) of one train:
 * card id, texts, times and the RemoteViews of the widget layout. ObriVikPoolImpl and
 * NotifyPolicy give the layout.
 */
public abstract class TrainWidgetCardPool {
    private static final String TAG = "TrainWidgetCardPool";
    private static final String TIME_ZONE = "GMT+08:00";

    public final Context context;
    public int layoutId;

    public TrainWidgetCardPool(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // 卡片布局名称
    public abstract String getLayoutName();

    /**
     * Resolves the widget layout once; cards built while it is missing carry no RemoteViews.
     */
    public void init() {
        if (layoutId == 0) {
            layoutId = ResourceTool.getLayoutId(context, getLayoutName());
            Logger.logDebug(TAG, "init " + getLayoutName() + " id:" + layoutId);
        }
    }

    public void prepare() {
        init();
    }

    /**
     * The card of the stored ticket the card id stands for; null when there is none.
     */
    public RailwayWidgetCard buildWidgetCard(String cardId, CardOptions options) {
        CrgecentTrainBean bean = CrgTrainParser.queryByCardId(cardId);
        if (bean == null) {
            Logger.logWarn(TAG, "buildWidgetCard no ticket for " + cardId);
            return null;
        }
        return createCard(bean, options);
    }

    /**
     * The card of a valid train, null otherwise.
     */
    public RailwayWidgetCard createCard(CrgecentTrainBean bean, CardOptions options) {
        if (!CrgTrainParser.isValidTrain(bean)) {
            Logger.logDebug(TAG, "createCard not valid train");
            return null;
        }
        init();
        String depTime = CrgTrainParser.formatDepartureTime(bean, TIME_ZONE);
        String arrTime = CrgTrainParser.formatArrivalTime(bean, TIME_ZONE);
        long deadline = CrgTrainParser.getDeadline(bean);
        RailwayWidgetCard card = new RailwayWidgetCard();
        card.setCardId(bean.recognizeId);
        card.setTitle(bean.trainNumber);
        card.setContent(RailwayWidgetCardManager.textOrDash(bean.departureStationName) + " - "
                + RailwayWidgetCardManager.textOrDash(bean.arrivalStationName));
        card.setSubtitle(RailwayWidgetCardManager.textOrDash(depTime) + " - "
                + RailwayWidgetCardManager.textOrDash(arrTime));
        card.setStartTime(CrgTrainParser.getStartTimeMillis(bean));
        card.setShowTime(System.currentTimeMillis());
        card.setDeadline(deadline);
        card.setValidUntil(CrgTrainParser.isValidUntil(bean) ? deadline : 0L);
        card.setExpireTime(TrainBeanUtils.getExpireTime(bean));
        if (layoutId != 0) {
            card.setRemoteViews(RailwayWidgetCardManager.buildRemoteViews(context, layoutId, bean.trainNumber,
                    bean.departureStationName, bean.arrivalStationName, depTime, arrTime, bean.seatNumber));
        }
        return card;
    }
}
