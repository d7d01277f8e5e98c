/*
 * Keeps express notification cards by key across two stores. Cards whose typeKey is "EXPRESS" live
 * in the ExpressCardData singleton, and each add or remove sends an OrderDataNotifier URI carrying
 * the card id. All other cards sit in a local ArrayMap guarded by lock. Lookups check the local
 * map first and then ExpressCardData, so callers need not know where a card lives.
 */
package com.vivo.assistant.express.notification;

import android.content.Context;
import android.util.ArrayMap;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.express3.ExpressCardData;
import log.AppLog;
import app.order.OrderDataNotifier;
import app.service2.SdkServiceRegistry;

public class ExpressCardStore {
    public final ArrayMap<String, ExpressCardBean> cards = new ArrayMap<>();
    public final Object lock = new Object();

    public void addExpress(ExpressCardBean card) {
        AppLog.debug("ExpressCardBeanData", "addExpress: " + card.getTypeKey());
        // EXPRESS cards never enter the local map, so updateClickTime cannot find them; the insert
        // notice is built as "/insert?ids=" plus the id, for example "/insert?ids=12".
        if ("EXPRESS".equals(card.getTypeKey())) {
            ExpressCardData.getInstance().addCard(card);
            int cardId = card.getId();
            Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            OrderDataNotifier.notifyExpress(context, "/insert?ids=" + cardId);
            return;
        }
        // Keyed by getKey, so a second card with the same typeKey and id replaces the first.
        synchronized (this.lock) {
            this.cards.put(card.getKey(), card);
        }
    }

    public boolean hasExpress(String key) {
        boolean z;
        synchronized (this.lock) {
            z = this.cards.containsKey(key) || ExpressCardData.getInstance().containsCard(key);
        }
        return z;
    }

    public ExpressCardBean getExpress(String key) {
        ExpressCardBean expressCardBean;
        synchronized (this.lock) {
            expressCardBean = this.cards.get(key);
            if (expressCardBean == null) {
                expressCardBean = ExpressCardData.getInstance().getCard(key);
            }
        }
        return expressCardBean;
    }

    public ExpressCardBean removeExpress(String key) {
        // The key must contain an underscore; "EXPRESS_12" gives "EXPRESS", while a key with none
        // gives lastIndexOf -1 and substring throws StringIndexOutOfBoundsException.
        String typeKey = key.substring(0, key.lastIndexOf("_"));
        AppLog.debug("ExpressCardBeanData", "removeExpress:" + typeKey);
        if ("EXPRESS".equals(typeKey)) {
            // The removed card's id is reported in "/delete?ids=" plus the id, mirroring the
            // insert notice in addExpress.
            ExpressCardBean expressCardBean = ExpressCardData.getInstance().removeCard(key);
            int cardId = expressCardBean.getId();
            Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            OrderDataNotifier.notifyExpress(context, "/delete?ids=" + cardId);
            return expressCardBean;
        }
        synchronized (this.lock) {
            return this.cards.remove(key);
        }
    }

    /**
     * Reads only the local map, under the lock, but updates the card after releasing it; missing
     * keys are ignored.
     */
    public void updateClickTime(String key, long time) {
        ExpressCardBean card;
        synchronized (this.lock) {
            card = this.cards.get(key);
        }
        if (card != null) {
            card.setClickStatusBarNotiTime(time);
        }
    }
}
