/*
 * Turns cached scene cards into the flat card list shown to the user. sortSceneCards probes cache
 * keys 0 to 8 and passes each card through filterValidScene, which drops hidden scene types and
 * scenes left with no cards. It stops after the first kept card of scene type 2 or 0, then sorts
 * the result with a comparator from the ICardSort service. sceneCardsToICards flattens scenes in
 * iteration order, runs type 2 lists through the flight and train filters, caps them and inserts
 * header cards. Both filters delete from the list they are given and hand back that same list
 * object.
 */
package app.travel.util;

import android.text.TextUtils;

import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.protocol.DistinctTrainInfo;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.api.ICardSort;
import com.vivo.ui.bean.BaseCardBean;

import telvavia.CardManagerImpl;
import app.calendar2.ComponentUtils;
import com.vivo.analytics.util.LogUtil;
import railway.RailwaySdk;
import app.service2.SdkServiceRegistry;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 卡片类型排序
 */
public class CardSortUtils
{
    /**
     * 排序-场景
     */
    public static ArrayList<SceneCardBean> sortSceneCards(AbstractMap<Integer, SceneCardBean> cacheCards)
    {

        // Kept cards in probe order; the final sort decides their display order.
        ArrayList<SceneCardBean> sceneCardBeans = new ArrayList<>();

        // Keys are loop indices, not scene types; a missing key gives null, which filterValidScene
        // passes back as null, so it is skipped. If key 1 holds a type 0 scene, keys 2 to 8 are
        // never looked at.
        for(int type = 0; type < 9; type++)
        {
            SceneCardBean card = cacheCards.get(type);

            card = filterValidScene(card);
            if(card != null)
            {
                sceneCardBeans.add(card);
                //遇到场景类型为 2 或 0 的卡片后，后续场景都不再加入
                if(card.getSceneType() == 2)
                {
                    break;
                }
                else if(card.getSceneType() == 0)
                {
                    break;
                }
            }
        }

        // The order depends only on the comparator the registered ICardSort service returns.
        Collections.sort(sceneCardBeans, SdkServiceRegistry.getService(ICardSort.class).getSceneCardBeanSortComparator());
        return sceneCardBeans;
    }


    /**
     * Returns the given bean unchanged or null. Scene types 3, 4, 5 and 8 are always rejected. For
     * type 2 the list from getSortICardBeans goes through filterFlightCards, which can delete
     * entries from that list object.
     */
    public static SceneCardBean filterValidScene(SceneCardBean cardBean)
    {
        if(cardBean == null)
        {
            return null;
        }

        /* 这些场景类型不显示 */
        if(cardBean.getSceneType() == 3
                || cardBean.getSceneType() == 8
                || cardBean.getSceneType() == 4
                || cardBean.getSceneType() == 5)
        {
            return null;
        }

        List<ICardBean> cardBeans = cardBean.getSortICardBeans();
        if(cardBean.getSceneType() == 2 && cardBeans != null)
        {
            //通过航旅平台sdk接口过滤机票卡片
            cardBeans = filterFlightCards(cardBeans);
            // A type 2 scene whose flight cards were all filtered out is dropped here.
            if(cardBeans.size() <= 0)
            {
                return null;
            }
        }

        // Any scene with a null or empty card list is treated as invalid.
        if(cardBeans == null || cardBeans.size() <= 0)
        {
            return null;
        }

        return cardBean;
    }

    /**
     * Filters only when the user is bound and the platform switch is on; otherwise the list comes
     * back untouched. Only cards keyed "FLIGHT" with non-null info are examined, and they are
     * removed when FlightUtils.shouldShowNorsabex returns false. The list must allow removal.
     */
    public static List<ICardBean> filterFlightCards(List<ICardBean> cardBeans)
    {
        //判断用户是否绑定
        boolean isBind = NorsabexSdk.isNorsabexBind();
        //判断航旅平台sdk功能是否在线开关是否打开
        boolean isEnable = NorsabexSdk.isNorsabexEnabled();
        LogUtil.d(TAG, "isBind:" + isBind + ",isEnable:" + isEnable);
        if(isBind && isEnable)
        {
            // Iterating over a copy lets remove change the original list without a
            // ConcurrentModificationException.
            for(ICardBean iCardBean : new ArrayList<>(cardBeans))
            {
                if(iCardBean != null && iCardBean.getCardInfoSerializable() != null && TextUtils.equals(iCardBean.getTypeKey(), "FLIGHT"))
                {
                    FlightTicket flightTicket = ((FlightTicket)iCardBean.getCardInfoSerializable());
                    if(flightTicket != null)
                    {
                        if(!FlightUtils.shouldShowNorsabex(flightTicket))
                        {
                            cardBeans.remove(iCardBean);
                            LogUtil.d(TAG, "remove: " + flightTicket.ticketId);
                        }
                    }
                }
            }
        }
        LogUtil.d(TAG, "filterFlightCards sortICardBeans size:" + cardBeans.size());
        return cardBeans;
    }

    public static List<ICardBean> filterTrainCards(List<ICardBean> cardBeans)
    {
        //判断用户是否绑定
        boolean isBind = RailwaySdk.isRailwayBind();
        LogUtil.d(TAG, "filterTrainCards isBind:" + isBind);
        // This list only serves as a non-empty gate; checkBrasaVikExists fetches the railway cards
        // again for each ticket.
        List<ICardBean> simpleCards = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        // With no binding or no railway cards, no train card is removed.
        if(isBind && simpleCards.size() > 0)
        {
            for(ICardBean iCardBean : new ArrayList<>(cardBeans))
            {
                if(iCardBean != null && iCardBean.getCardInfoSerializable() != null && TextUtils.equals(iCardBean.getTypeKey(), "TRAIN"))
                {
                    TrainTicket trainTicket = ((TrainTicket)iCardBean.getCardInfoSerializable());

                    // A "TRAIN" card is removed when TrainTicket.isFromTcOrXc accepts it or a
                    // matching railway card already exists.
                    if(trainTicket != null && (TrainTicket.isFromTcOrXc(trainTicket) || checkBrasaVikExists(trainTicket)))
                    {
                        cardBeans.remove(iCardBean);
                        LogUtil.d(TAG, "remove: " + trainTicket.ticketId);
                    }
                }
            }
        }
        LogUtil.d(TAG, "filterTrainCards sortICardBeans size:" + cardBeans.size());
        return cardBeans;
    }

    /**
     * True only when some railway card has trainNumber equal to the ticket's tripNumber, a
     * departure station that ComponentUtils.isSameStation matches to startCity, and a
     * departureTime equal (by ==) to startTime. A null or empty railway list gives false.
     */
    public static boolean checkBrasaVikExists(TrainTicket card)
    {
        LogUtil.d(TAG, "checkCrgecentTrainExistCard ticket :" + card);
        List<ICardBean> crgecentCards = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        if(crgecentCards != null && crgecentCards.size() != 0)
        {
            for(int i = 0; i < crgecentCards.size(); ++i)
            {
                // Each railway card's info is cast to DistinctTrainInfo; cards with null info are
                // skipped.
                DistinctTrainInfo existCard = (DistinctTrainInfo)crgecentCards.get(i).getCardInfoSerializable();
                if(existCard != null)
                {
                    LogUtil.d(TAG, "checkCrgecentTrainExistCard  trainNumber" + existCard.trainNumber + "departureTime :" + existCard.departureTime + "departureStation :" + existCard.departureStation);
                    if(TextUtils.equals(existCard.trainNumber, card.tripNumber)
                            && ComponentUtils.isSameStation(existCard.departureStation, card.startCity)
                            && existCard.departureTime == card.startTime)
                    {
                        LogUtil.d(TAG, "checkCrgecentTrainExistCard exist");
                        return true;
                    }
                }
            }
        }
        else
        {
            LogUtil.d(TAG, "checkCrgecentTrainExistCard is empty");
            return false;
        }
        return false;

    }


    /**
     * Non-type-2 scenes contribute their sorted cards as they are. Type 2 scenes are filtered,
     * capped and given header cards.
     */
    public static List<ICardBean> sceneCardsToICards(Collection<SceneCardBean> sceneBeans)
    {
        List<ICardBean> arrayList = new ArrayList<>();

        for(SceneCardBean cardBean : sceneBeans)
        {
            if(cardBean.getSceneType() == 2)
            {
                List<ICardBean> cardBeans = cardBean.getSortICardBeans();
                cardBeans = filterFlightCards(cardBeans);
                cardBeans = filterTrainCards(cardBeans);

                // A list of 150 becomes its first 100 cards. With headers added below, a type 2
                // block can hold up to 102 entries.
                if(cardBeans.size() >= 100)
                {
                    //最多保留100张卡片
                    cardBeans = cardBeans.subList(0, 100);
                }

                if(cardBeans.size() > 0)
                {
                    // If the first card has new scene type 1, a "Today" header (view type -1000,
                    // id 1, position -1) goes first. A "Future" header (view type -1001, id 2,
                    // position -2) goes before the first card of new scene type 2. For [A(1),
                    // B(1), C(2)] the block becomes [Today, A, B, Future, C].
                    if(cardBeans.get(0).getNewSceneType() == 1)
                    {
                        ICardBean fakeBean = new ICardBean.CardBeanBuilder().setViewType(-1000).setTypeKey("Today").setCardId(1).getCard();
                        fakeBean.setPosition(-1);
                        cardBeans.add(0, fakeBean);
                        for(int i = 0; i < cardBeans.size(); i++)
                        {
                            if(cardBeans.get(i).getNewSceneType() == 2)
                            {
                                LogUtil.d(TAG, "typeKey: " + cardBeans.get(i).getTypeKey() + " id: " + cardBeans.get(i).getCardId());
                                ICardBean card = new ICardBean.CardBeanBuilder().setViewType(-1001).setTypeKey("Future").setCardId(2).getCard();
                                card.setPosition(-2);
                                cardBeans.add(i, card);
                                // Stops after one insert, so the shifted card at i+1 is not
                                // checked again.
                                break;
                            }
                        }

                    }
                    else
                    {
                        // Otherwise a single untitled header with view type -1001 and position -1
                        // leads the block.
                        ICardBean baseCardBean = new ICardBean.CardBeanBuilder().setViewType(-1001).getCard();
                        baseCardBean.setPosition(-1);
                        cardBeans.add(0, baseCardBean);
                    }
                }
                arrayList.addAll(cardBeans);
                // Skips the plain append below, which would add the unfiltered list a second time.
                continue;
            }
            arrayList.addAll(cardBean.getSortICardBeans());

        }
        LogUtil.d(TAG, "sceneCards2ICards arrayList size:" + arrayList.size());
        return arrayList;
    }

    /**
     * Log tag for every LogUtil call in this class.
     */
    private static final String TAG = "CardSortUtils";
}
