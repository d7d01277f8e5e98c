/*
 * Serves data-share queries for train tickets, which come as two card kinds: cards typed
 * "RAILWAY", whose UI data is CrgecentTrainBean JSON, and cards typed "TRAIN", whose UI data is
 * TrainProtocolBean JSON. queryOrderData checks the "train_select" preference and then parses a
 * two-level JSON condition. If any layer is absent or does not parse, it falls back to
 * queryAllTrains; otherwise queryTrainsByCondition does the filtering. Both query paths fetch both
 * card types from CardManagerImpl, merge them, pass them through CardSortUtils.filterTrainCards,
 * and map each card to a TrainIntegrateData with BrasaVikMapper. buildTrainBundle then serializes
 * the resulting list as JSON.
 */
package authorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.datashare.condition.OrderQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.TrainQueryCondition;
import com.vivo.assistant.vbs.beans.scene.train.protocol.TrainIntegrateData;
import com.vivo.assistant.vbs.beans.scene.train.protocol.TrainProtocolBean;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

import app.prefs.GenericPrefs;

import app.travel.util.CardSortUtils;

import app.train.card.BrasaVikMapper;

import telvavia.CardManagerImpl;

import query.match.ConditionMatchHelper;

import org.jetbrains.annotations.NotNull;

/**
 * 授权共享数据：火车票/火车票改签
 */
public class TrainOrderDataShareHelper extends BaseOrderDataShare {

    private final static String TAG = "TrainOrderDataShareHelper";

    /**
     * Holds the constructor's dataSource, which is passed to BrasaVikMapper for every mapped item.
     * In queryOrderData a parameter of the same name shadows this field, and that parameter is
     * used only for the closed and error bundles.
     */
    public String dataSource;

    public TrainOrderDataShareHelper(Context context, String dataSource) {
        super(context, dataSource);
        this.dataSource = dataSource;
    }

    /**
     * 构建火车票/改签的Bundle
     */
    private Bundle buildTrainBundle(List<TrainIntegrateData> integrateDataList) {
        // Serializes the list to a JSON array labelled "queryTrain". An empty list is still sent
        // as a success bundle.
        return buildSuccessBundle("queryTrain", GsonTool.toJson(integrateDataList));
    }

    /**
     * 返回List<TrainIntegrateData>序列化数据
     */
    @Override
    public Bundle queryOrderData(String dataSource, String requestMethod, Bundle extras) {
        try {
            // The preference defaults to TRUE, so an unset preference allows queries. A
            // non-Boolean stored value would fail the cast, and the catch below would turn that
            // into an error bundle.
            boolean isPrefOn = (Boolean) GenericPrefs.getDefaultPref(context, "train_select", Boolean.TRUE);
            if (!isPrefOn) {
                JoviLog.debug(TAG, "queryOrderData: switch is close");
                return buildSubBusinessClosedBundle(dataSource);
            }
            // From here down, each missing or unparseable level falls back to queryAllTrains, so a
            // bad condition returns every train rather than none. For example, a "queryCondition"
            // of "{}" has an empty inner condition and therefore yields all trains.
            if (extras == null) {
                JoviLog.debug(TAG, "queryOrderData: extras is null");
                return buildTrainBundle(queryAllTrains());
            }
            String queryConditionStr = extras.getString("queryCondition");
            if (TextUtils.isEmpty(queryConditionStr)) {
                JoviLog.debug(TAG, "queryOrderData: queryCondition is null");
                return buildTrainBundle(queryAllTrains());
            }
            // The outer JSON is an OrderQueryCondition whose getQueryCondition is itself a JSON
            // string. That string is parsed again below as a TrainQueryCondition.
            OrderQueryCondition orderQueryCondition = GsonTool.fromJson(queryConditionStr, OrderQueryCondition.class);
            if (orderQueryCondition == null) {
                JoviLog.debug(TAG, "queryOrderData: orderQueryCondition is null");
                return buildTrainBundle(queryAllTrains());
            }
            int version = orderQueryCondition.getVersion();
            String trainCondition = orderQueryCondition.getQueryCondition();
            if (TextUtils.isEmpty(trainCondition)) {
                JoviLog.debug(TAG, "queryOrderData: trainCondition is null");
                return buildTrainBundle(queryAllTrains());
            }
            TrainQueryCondition trainQueryCondition = GsonTool.fromJson(trainCondition, TrainQueryCondition.class);
            if (trainQueryCondition == null) {
                JoviLog.debug(TAG, "queryOrderData: trainQueryCondition is null");
                return buildTrainBundle(queryAllTrains());
            }
            // 按条件查询火车票信息
            List<TrainIntegrateData> integrateDatas = queryTrainsByCondition(trainQueryCondition);
            return buildTrainBundle(integrateDatas);
        } catch (Exception e) {
            JoviLog.error(TAG, "queryOrderData exception: " + e.getMessage());
            return BaseOrderDataShare.buildErrorBundle(dataSource, e.getMessage());
        }
    }

    /**
     * 按条件查询火车票
     */
    public final List<TrainIntegrateData> queryTrainsByCondition(@NotNull TrainQueryCondition trainQueryCondition) {
        JoviLog.debug(TAG, "realQueryDataWithCondition: " + trainQueryCondition);
        // A blank period defaults to "current", and only "current" reads any cards. "all",
        // "history" and any other value return an empty list.
        String timePeriod = trainQueryCondition.getTimePeriod();
        if (TextUtils.isEmpty(timePeriod)) {
            timePeriod = "current";
        }
        List<TrainIntegrateData> integrateDatas = new ArrayList<>();
        switch (timePeriod) {
            case "all":
            case "history":
                break;
            case "current":
                // 火车票有两种实现：1.旧火车票CrgecentTrainBean；2：火车票改签TrainProtocolBean
                List<ICardBean> trainingCards = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
                List<ICardBean> protocolTrains = CardManagerImpl.getInstance().getCards(1, 2, "TRAIN");
                trainingCards.addAll(protocolTrains);
                trainingCards = CardSortUtils.filterTrainCards(trainingCards);
                // Null cards are skipped. A card with type key "RAILWAY" takes the old-ticket
                // branch, and every other type key takes the protocol branch.
                for (ICardBean card : trainingCards) {
                    if (card == null) {
                        continue;
                    }
                    if (TextUtils.equals(card.getTypeKey(), "RAILWAY")) {
                        // 旧火车票
                        String moduleData = card.getString("key_string_module_ui_data");
                        CrgecentTrainBean crgecentTrainBean = GsonTool.fromJson(moduleData, CrgecentTrainBean.class);
                        // A card whose UI data does not parse into a bean is skipped without
                        // logging.
                        if (crgecentTrainBean == null) {
                            continue;
                        }
                        // Matching and mapping are wrapped for each card separately, so an
                        // exception on one card is logged and only that card is dropped. The loop
                        // then continues with the rest.
                        try {
                            if (ConditionMatchHelper.matchesTrain(crgecentTrainBean, trainQueryCondition)) {
                                TrainIntegrateData integrateData = BrasaVikMapper.buildFromCrgecentBean(crgecentTrainBean, dataSource);
                                // A null result from the mapper is dropped, so the list holds only
                                // mapped items.
                                if (integrateData != null) {
                                    integrateDatas.add(integrateData);
                                }
                            }
                        } catch (Exception e) {
                            JoviLog.errorWithThrowable(TAG, "realQueryTrainData1: ", e);
                        }
                    } else {
                        // 火车票改签
                        String moduleData = card.getString("key_string_module_ui_data");
                        TrainProtocolBean trainProtocolBean = GsonTool.fromJson(moduleData, TrainProtocolBean.class);
                        if (trainProtocolBean == null) {
                            continue;
                        }
                        try {
                            // This branch works like the old-ticket branch but uses the protocol
                            // matcher and mapper. It logs under a different tag, which tells the
                            // two failure sources apart.
                            if (ConditionMatchHelper.matchesTrainProtocol(trainProtocolBean, trainQueryCondition)) {
                                TrainIntegrateData integrateData = BrasaVikMapper.buildFromProtocolBean(trainProtocolBean, dataSource);
                                if (integrateData != null) {
                                    integrateDatas.add(integrateData);
                                }
                            }
                        } catch (Exception e) {
                            JoviLog.errorWithThrowable(TAG, "realQueryTrainData2: ", e);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return integrateDatas;
    }

    /**
     * 无查询条件，查询所有火车票
     */
    public final List<TrainIntegrateData> queryAllTrains() {
        // Unlike queryTrainsByCondition, this method applies no match check and no time period:
        // every filtered card of either type is mapped.
        List<TrainIntegrateData> trainList = new ArrayList<>();
        List<ICardBean> allCards = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        List<ICardBean> allTrains = CardManagerImpl.getInstance().getCards(1, 2, "TRAIN");
        // Uses the same merge-then-filter order as the conditional query, so both paths start from
        // the same card set.
        allCards.addAll(allTrains);
        allCards = CardSortUtils.filterTrainCards(allCards);
        for (ICardBean card : allCards) {
            if (card == null) {
                continue;
            }
            if (TextUtils.equals(card.getTypeKey(), "RAILWAY")) {
                String railwayData = card.getString("key_string_module_ui_data");
                CrgecentTrainBean crgecentTrainBean = GsonTool.fromJson(railwayData, CrgecentTrainBean.class);
                // Any exception while mapping a card is logged with its message only, and that
                // card is left out of the list.
                try {
                    TrainIntegrateData integrateData = BrasaVikMapper.buildFromCrgecentBean(crgecentTrainBean, dataSource);
                    if (integrateData != null) {
                        trainList.add(integrateData);
                    }
                } catch (Exception e) {
                    JoviLog.error(TAG, "realQueryTrainData1: " + e.getMessage());
                }
            } else {
                String trainData = card.getString("key_string_module_ui_data");
                TrainProtocolBean train = GsonTool.fromJson(trainData, TrainProtocolBean.class);
                try {
                    TrainIntegrateData integrateData = BrasaVikMapper.buildFromProtocolBean(train, dataSource);
                    if (integrateData != null) {
                        trainList.add(integrateData);
                    }
                } catch (Exception e) {
                    JoviLog.error(TAG, "realQueryTrainData2: " + e.getMessage());
                }
            }
        }
        return trainList;
    }
}
