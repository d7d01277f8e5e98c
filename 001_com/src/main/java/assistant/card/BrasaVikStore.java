package assistant.card;

import android.content.Context;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;
import app.railway.widget.RailwayWidgetCard;
import app.util5.Logger;

import brasavik.BrasaVikBusiness;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.common.BusinessType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The train cards shown on the system UI (bar, panel, lock screen), one entry per card id. Every
 * change is pushed to the SYSTEMUI business wrapper when one exists.
 */
public class BrasaVikStore {
    private static final String TAG = "BrasaVikStore";
    private static final Map<String, Map<String, RailwayWidgetCard>> CARDS = new LinkedHashMap<>();

    /** Replaces the shown cards with those of the given trains. */
    public static void showTrainCards(List<CrgecentTrainBean> trainBeans) {
        synchronized (CARDS) {
            CARDS.clear();
            if (trainBeans != null) {
                for (CrgecentTrainBean bean : trainBeans) {
                    putCard(bean);
                }
            }
        }
        publish();
    }

    /** Rebuilds the cards of one train after its notification type changed. */
    public static void updateCard(Context context, CrgecentTrainBean trainBean) {
        if (trainBean == null) {
            return;
        }
        synchronized (CARDS) {
            putCard(trainBean);
        }
        publish();
    }

    public static void removeCard(CrgecentTrainBean trainBean) {
        if (trainBean == null || trainBean.recognizeId == null) {
            return;
        }
        synchronized (CARDS) {
            CARDS.remove(trainBean.recognizeId);
        }
        publish();
    }

    @SuppressWarnings("unchecked")
    private static void putCard(CrgecentTrainBean bean) {
        if (bean == null || bean.recognizeId == null) {
            return;
        }
        Map<String, RailwayWidgetCard> cards = BrasaVikBusiness.createCardMap(bean);
        // A train that matches no filter has no card.
        if (cards.isEmpty()) {
            CARDS.remove(bean.recognizeId);
        } else {
            CARDS.put(bean.recognizeId, cards);
        }
    }

    private static void publish() {
        List<Map<String, RailwayWidgetCard>> views;
        synchronized (CARDS) {
            views = new ArrayList<>(CARDS.values());
        }
        DefaultBusinessWrapper2 wrapper = BusinessWrapperFactory2.get(BusinessType.SYSTEMUI);
        Logger.logDebug(TAG, "publish cards: " + views.size() + ", wrapper: " + (wrapper != null));
        if (wrapper != null) {
            wrapper.notifyViews(views);
        }
    }
}
