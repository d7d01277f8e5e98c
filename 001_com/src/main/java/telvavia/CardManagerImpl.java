package telvavia;

import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.manager.CardWrapper;

import java.util.List;

import app.card3.DefaultCardSort;
import app.card3.ViewClickListener;
import cardlistener.CardDataListener;
import app.service2.SdkServiceRegistry;

/**
 * Singleton card manager that registers its card callbacks with the service registry.
 */
public class CardManagerImpl extends CardManager {
    /**
     * Volatile so the unlocked read in getInstance never sees a partly constructed object.
     */
    public static volatile CardManagerImpl instance;
    public static final Object instanceLock = new Object();
    public final ViewClickListener cardCallback;
    public final DefaultCardSort sceneCallback;

    /**
     * Each construction registers two more callbacks with the registry, so instances should come
     * from getInstance.
     */
    public CardManagerImpl() {
        cardCallback = new ViewClickListener();
        sceneCallback = new DefaultCardSort();
        SdkServiceRegistry.registerService(cardCallback);
        SdkServiceRegistry.registerService(sceneCallback);
    }

    public static CardManagerImpl getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (instanceLock) {
                // Rechecked under the lock so two racing threads cannot both construct an
                // instance.
                if (instance == null) {
                    instance = new CardManagerImpl();
                }
            }
            return instance;
        }
    }

    @Override
    public void clearSceneCache(int cardType, int scene) {
        super.clearSceneCache(cardType, scene);
        // Set after the super call, so adapters and impl finish the create step before
        // cardCallback sees the new type.
        cardCallback.setCardType(cardType);
    }

    @Override
    public void resetSceneCache(int cardType, int scene) {
        super.resetSceneCache(cardType, scene);
        cardCallback.setCardType(cardType);
    }

    public void addWrapper(CardWrapper cardWrapper) {
        CardManagerImpl2.getInstance().addCard(cardWrapper);
    }

    public void addListener(int hash, CardDataListener cardDataListener) {
        // Passes hash as cardType and the listener's own hashCode as viewType.
        super.addListener(hash, cardDataListener.hashCode(), cardDataListener);
    }

    public void removeWrapper(CardWrapper cardWrapper) {
        CardManagerImpl2.getInstance().removeCard(cardWrapper);
    }

    public void removeListener(int hashCode, CardDataListener cardDataListener) {
        // Forwards to markCardShown, which calls impl.refreshStore, with hashCode as cardType and
        // the listener's hash as sceneType.
        super.markCardShown(hashCode, cardDataListener.hashCode());
    }

    /** The card of a scene by its key; the name the flight fence code asks for. */
    public ICardBean getICardByCategoryAndId(int cardType, int sceneType, String cardKey) {
        return getCard(cardType, sceneType, cardKey);
    }

    /** The card of a scene by its key. */
    public ICardBean getCardBean(int cardType, int sceneType, String cardKey) {
        return getCard(cardType, sceneType, cardKey);
    }

    /** The cards of a scene that carry the type key. */
    public List<ICardBean> queryCards(int cardType, int sceneType, String typeKey) {
        return getCards(cardType, sceneType, typeKey);
    }

    /** Every scene of the card type. */
    public List<SceneCardBean> getSceneCardBeans(int cardType) {
        return getSceneCards(cardType);
    }

    /** The local scene of the card type, whose cards the watch data is built from. */
    public SceneCardBean getLocalVipcCards(int cardType, int sceneType) {
        return getSceneCard(cardType, sceneType);
    }

    /** The scene of the card type, with its cards in display order. */
    public SceneCardBean queryCardList(int cardType, int sceneType) {
        return getSceneCard(cardType, sceneType);
    }
}
