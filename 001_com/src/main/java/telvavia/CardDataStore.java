/*
 * Holds the cards of one card type, split into nine scenes numbered 0 to 8 and created up front.
 * Changes are fanned out to registered CardDataListener objects. Adds, status clears and deletions
 * go through the scene beans under the class-wide LOCK, and then the matching notify method
 * reports a changed card, a list of removed cards, or a full scene list. A listener that throws an
 * Exception is dropped from the map and logged, and the remaining listeners are still called.
 */
package telvavia;

import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import log.AppLog;
import cardlistener.CardDataListener;

public class CardDataStore {
    /**
     * Static, so a single lock covers every CardDataStore instance. Scene changes for all card
     * types are serialized on it, and listeners notified inside it run while it is held.
     */
    public final static Object LOCK = new Object();

    /**
     * Keyed by scene type. The constructor fills keys 0 to 8, so a lookup of any other scene type
     * returns null.
     */
    public ConcurrentHashMap<Integer, SceneCardBean> sceneCards;

    /**
     * Bit mask checked by isCardTypeMatch; each SceneCardBean here is built with it.
     */
    public final int cardType;

    /**
     * Keyed by the caller's int, so registering again under the same key replaces the earlier
     * listener.
     */
    public ConcurrentHashMap<Integer, CardDataListener> listeners;

    public CardDataStore(int cardType) {
        this.sceneCards = new ConcurrentHashMap<>();
        this.cardType = cardType;
        listeners = new ConcurrentHashMap<>();
        for (int i = 0; i < 9; ++i) {
            final SceneCardBean sceneCardBean = new SceneCardBean(cardType, i);
            sceneCards.put(i, sceneCardBean);
        }
    }

    /**
     * Never creates a scene: it returns null for an unknown scene type, and
     * addCard then passes that null to listeners.
     */
    public final SceneCardBean addCardToScene(ICardBean iCardBean) {
        synchronized (LOCK) {
            SceneCardBean sceneCardBean = sceneCards.get(iCardBean.getSceneType());
            if (sceneCardBean != null) {
                sceneCardBean.addCardBean(cardType, iCardBean);
            }
            return sceneCardBean;
        }
    }

    public void addListener(int hashCode, CardDataListener cardDataListener) {
        this.listeners.put(hashCode, cardDataListener);
    }

    /**
     * Calls each listener with the scene and card. An Exception removes that listener through the
     * iterator, which ConcurrentHashMap allows mid-iteration, and the loop goes on.
     */
    public final void notifyCardChanged(SceneCardBean sceneCardBean, ICardBean iCardBean) {
        // listeners is public and not final, so this guards against it having been set to null.
        if (listeners == null) {
            return;
        }
        Iterator<Map.Entry<Integer, CardDataListener>> it = listeners.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, CardDataListener> next = it.next();
            try {
                next.getValue().onICardDataChannged(sceneCardBean, iCardBean);
            } catch (Exception e) {
                it.remove();
                AppLog.errorWithThrowable("TelvaViaData", "doCallBackCardDataChanged,Exception:", e);
            }
        }
    }

    /**
     * Same drop-on-Exception rule as notifyCardChanged, passing along the list of removed cards.
     */
    public final void notifyCardRemoved(SceneCardBean sceneCardBean, List<ICardBean> list) {
        if (listeners == null) {
            return;
        }
        Iterator<Map.Entry<Integer, CardDataListener>> it = listeners.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, CardDataListener> next = it.next();
            try {
                next.getValue().onICardDataRemove(sceneCardBean, list);
            } catch (Exception e) {
                it.remove();
                AppLog.errorWithThrowable("TelvaViaData", "doCallBackDataDelete,Exception:", e);
            }
        }
    }

    public SceneCardBean getScene(int sceneType) {
        return this.sceneCards.get(sceneType);
    }

    /**
     * Returns a new list copied from the map, so callers can change it without touching the store;
     * it is not sorted by scene number.
     */
    public List<SceneCardBean> getAllScenes(boolean isDumpLog) {
        ArrayList<SceneCardBean> list = new ArrayList<SceneCardBean>();
        list.addAll(this.sceneCards.values());
        // Dumps only when asked and logging is on. A scene gets a header line only if it holds
        // cards, followed by one line per card key and weight.
        if (isDumpLog && AppLog.isLogEnabled()) {
            AppLog.debug("TelvaViaData", "start exist card key:===========");
            for (SceneCardBean sceneCardBean : list) {
                ArrayList<ICardBean> objects = new ArrayList<ICardBean>();
                objects.addAll(sceneCardBean.getSortICardBeans());
                if (objects.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("card_type:").append(cardType).append("sceneType").append(sceneCardBean.getSceneType());
                    sb.append(":     weight:").append(sceneCardBean.getWeight());
                    AppLog.debug("TelvaViaData", sb.toString());
                }
                for (ICardBean iCardBean : objects) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(sceneCardBean.getSceneType()).append(":exist card key:").append(iCardBean.getKey()).append(": weight:").append(iCardBean.getWeight());
                    AppLog.debug("TelvaViaData", sb.toString());
                }
            }
        }
        return list;
    }

    public boolean isCardTypeMatch(int cardType) {
        // True when every bit of this store's type is set in the argument. With this.cardType 2,
        // an argument of 3 gives 3 & 2 = 2 and matches, while 1 gives 0 and does not. A store of
        // type 0 matches everything.
        return (this.cardType & cardType) == this.cardType;
    }

    public void notifyAllData(List<SceneCardBean> list) {
        if (this.listeners == null) {
            return;
        }
        Iterator<Map.Entry<Integer, CardDataListener>> it = listeners.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, CardDataListener> next = it.next();
            try {
                next.getValue().onAllData(list);
            } catch (Exception e) {
                it.remove();
                AppLog.errorWithThrowable("TelvaViaData", "notifyAllDataChanged Exception:", e);
            }
        }
    }

    public void clearCardStatus(final ICardBean iCardBean) {
        synchronized (LOCK) {
            SceneCardBean sceneCard = sceneCards.get(iCardBean.getSceneType());
            if (sceneCard != null) {
                // Listeners hear of it only when the scene reports that a status was actually
                // cleared, and the notify runs while LOCK is held.
                boolean clearCardStatus = sceneCard.clearCardStatus(iCardBean);
                if (clearCardStatus) {
                    notifyCardChanged(sceneCard, iCardBean);
                }
            }
        }
    }

    public void addCard(ICardBean iCardBean) {
        // Cards whose type fails the mask test are ignored, with no notification.
        if (isCardTypeMatch(iCardBean.getCardType())) {
            SceneCardBean sceneCard = this.addCardToScene(iCardBean);
            // Runs outside LOCK, unlike the notifies in the clear and delete paths.
            this.notifyCardChanged(sceneCard, iCardBean);
        }

    }

    public boolean deleteCard(final int sceneType, final int subType, final int cloudWallpaperViewType, final int actionId) {
        synchronized (LOCK) {
            SceneCardBean sceneCardBean = sceneCards.get(sceneType);
            if (sceneCardBean != null) {
                // Cards are matched on the sum of subType and cloudWallpaperViewType together with
                // actionId; for example, 3 and 4 give 7.
                List<ICardBean> cardBeanList = sceneCardBean.deleteCard(subType + cloudWallpaperViewType, actionId);
                // Listeners are told only when something was removed.
                if (cardBeanList.size() > 0) {
                    sceneCards.put(sceneCardBean.getSceneType(), sceneCardBean);
                    notifyCardRemoved(sceneCardBean, cardBeanList);
                }
            }
        }
        // Returns true whether or not the scene existed or any card was removed.
        return true;
    }

    public boolean deleteCardByKey(String key) {
        synchronized (LOCK) {
            // Scans the nine fixed scene indexes, so a key found in several scenes is removed from
            // each, with one notification per scene that lost cards.
            for (int i = 0; i < 9; i++) {
                SceneCardBean sceneCardBean = sceneCards.get(i);
                if (sceneCardBean != null) {
                    List<ICardBean> deleteCard = sceneCardBean.deleteCard(key);
                    if (deleteCard.size() > 0) {
                        sceneCards.put(sceneCardBean.getSceneType(), sceneCardBean);
                        notifyCardRemoved(sceneCardBean, deleteCard);
                    }
                }
            }
        }
        return true;
    }

    public void removeListener(int hashCode) {
        this.listeners.remove(hashCode);
    }
}
