/*
 * Front for card data and the card lifecycle; its methods delegate to the shared CardManagerImpl2
 * instance, some after a guard or an extra step. Reads return single cards, filtered lists or
 * scenes. Updates first fill a missing trigger time from TriggerTimeCache when a Context is set.
 * Each of the four scene-cache methods sends one lifecycle event (create, destroy, pause or
 * resume) to CardAdapterManager and then the same event to impl.
 */
package telvavia;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.ViewClickBean;
import com.vivo.ui.adapter.CardAdapterManager;
import com.vivo.ui.bean.BaseCardBean;

import java.util.ArrayList;
import java.util.List;

import log.AppLog;
import app.log3.TriggerTimeCache;
import cardlistener.CardDataListener;

public class CardManager {
    /**
     * Optional; when it is null, updateCard skips the trigger-time fill.
     */
    public Context context;
    /**
     * Fetched once when the field is initialized, so all calls on this object go to that one
     * instance.
     */
    public CardManagerImpl2 impl = CardManagerImpl2.getInstance();

    public void addListener(int cardType, int viewType, CardDataListener listener) {
        this.impl.registerCardListener(cardType, viewType, listener);
    }

    public void clearCardStatus(final ICardBean iCardBean) {
        // A null card is ignored, with no log and no forwarding.
        if (iCardBean == null) {
            return;
        }
        AppLog.debug("BindServerManager", "clear card status:" + iCardBean.getNotifyKey());
        this.impl.updateBean(iCardBean);
    }

    public List<ICardBean> getCardsByType(String str) {
        // Filters the sorted cards of card type 1, scene 2 by type key. TextUtils.equals treats
        // two nulls as equal, so a null str returns the cards whose type key is null.
        List<ICardBean> sortICardBeans = getSceneCard(1, 2).getSortICardBeans();
        ArrayList arrayList = new ArrayList();
        if (sortICardBeans != null) {
            for (ICardBean iCardBean : sortICardBeans) {
                if (TextUtils.equals(((BaseCardBean) iCardBean).getTypeKey(), str)) {
                    arrayList.add(iCardBean);
                }
            }
        }
        return arrayList;
    }

    public ICardBean getCard(int cardType, int sceneType, String cardKey) {
        return this.impl.findCardBean(cardType, sceneType, cardKey);
    }

    public List<ICardBean> getCards(int cardType, int sceneType, String typeKey) {
        return this.impl.findCardBeansByTypeKey(cardType, sceneType, typeKey);
    }

    public SceneCardBean getSceneCard(int cardType, int sceneType) {
        return this.impl.getScene(cardType, sceneType);
    }

    public List<SceneCardBean> getSceneCards(int cardType) {
        return this.impl.getScenes(cardType);
    }

    public void updateCard(final ICardBean iCardBean) {
        Context context = this.context;
        // A triggered time of -1 marks it as unset; when a Context is present, the time is looked
        // up in TriggerTimeCache by notify key and stored on the card before impl sees it. A card
        // that already carries a time keeps it.
        if (context != null && iCardBean.getTriggeredTime() == -1) {
            iCardBean.setTriggeredTime(TriggerTimeCache.getInstance(context).getTriggerTime(iCardBean.getNotifyKey()));
        }
        this.impl.notifyDataChanged(iCardBean);
    }

    public boolean deleteNotifyData(int cardType, String clientId, int i, int deleteType, int extend) {
        AppLog.debug("BindServerManager", "notify data delete:" + clientId + "  cardType :" + cardType + " viewType:" + deleteType + " cardId:" + extend);
        // Logs the arguments, then returns impl.bindCardData's result with the arguments passed in
        // the same order.
        return this.impl.bindCardData(cardType, clientId, i, deleteType, extend);
    }

    public void clearSceneCache(int cardType, int sceneType) {
        // The adapter layer gets the create event before impl does, and the other three lifecycle
        // methods keep the same adapters-first order.
        CardAdapterManager.dispatchCardCreate(cardType, sceneType);
        this.impl.onCardCreate(cardType, sceneType);
    }

    public void releaseSceneCache(int cardType, int sceneType) {
        CardAdapterManager.dispatchCardDestroy(cardType, sceneType);
        this.impl.onCardDestroy(cardType, sceneType);
    }

    public void refreshSceneCache(int cardType, int sceneType) {
        CardAdapterManager.dispatchCardPause(cardType, sceneType);
        this.impl.onCardPause(cardType, sceneType);
    }

    public void resetSceneCache(int cardType, int sceneType) {
        CardAdapterManager.dispatchCardResume(cardType, sceneType);
        this.impl.onCardResume(cardType, sceneType);
    }

    public boolean handleViewClick(ViewClickBean viewClickBean) {
        return this.impl.dispatchClick(viewClickBean);
    }

    public void removeScene(int sceneType) {
        // Forwards only the scene type, to impl.onRefresh.
        this.impl.onRefresh(sceneType);
    }

    public void markCardShown(int cardType, int sceneType) {
        // Passes card type and scene type on to impl.refreshStore; nothing is sent to
        // CardAdapterManager here.
        impl.refreshStore(cardType, sceneType);
    }
}
