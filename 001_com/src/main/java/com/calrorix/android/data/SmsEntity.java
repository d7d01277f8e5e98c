/*
 * Bundles a parsed message with its optional card and its bubbles, and saves or restores the whole
 * tree as one JSON string. The message links down to its bubbles and card, and the card and each
 * action link back up through parent references. setCardBase and fromJSON set these while
 * building, and updateBubbleParent resets them for the whole tree after bubbles are added from
 * elsewhere. toJSON nests the card and bubble objects rather than storing them as strings, and
 * fromJSON reverses each step in the same order.
 */
package com.calrorix.android.data;

import android.text.TextUtils;

import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.smscard.CardBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The parse result of one message: the message itself, the card found in it (may be null) and
 * the bubbles found in its text.
 */
public class SmsEntity {
    private static final String KEY_MSG_ID = "msgId";
    private static final String KEY_BODY = "body";
    private static final String KEY_NUMBER = "number";
    private static final String KEY_DATE = "date";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CARD_BASE = "cardBase";
    private static final String KEY_BUBBLES = "bubbles";

    private long msgId;
    private String body;
    private String number;
    private long date;
    private String title;
    private CardBase cardBase;
    /**
     * The same list object is returned by getAllEntities, so callers can change it directly; it is
     * never null.
     */
    private final List<BubbleEntity> entities = new ArrayList<BubbleEntity>();

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CardBase getCardBase() {
        return cardBase;
    }

    public void setCardBase(CardBase cardBase) {
        this.cardBase = cardBase;
        // Setting the parent here binds a card to the last message it was given to; null clears
        // the card without touching the old card's parent.
        if (cardBase != null) {
            cardBase.setParent(this);
        }
    }

    public void addBubbleEntities(List<BubbleEntity> list) {
        if (list != null) {
            entities.addAll(list);
        }
    }

    public List<BubbleEntity> getAllEntities() {
        return entities;
    }

    /**
     * All actions of all bubbles, in bubble order.
     */
    public List<ActionBase> getAllActions() {
        // A fresh list, so adding to or removing from it leaves the bubbles unchanged, though the
        // action objects themselves are shared.
        List<ActionBase> actions = new ArrayList<ActionBase>();
        for (BubbleEntity entity : entities) {
            actions.addAll(entity.getActions());
        }
        return actions;
    }

    /**
     * Points every action back at the bubble holding it, and the card back at this message.
     */
    public void updateBubbleParent() {
        for (BubbleEntity entity : entities) {
            entity.updateActionParent();
        }
        if (cardBase != null) {
            cardBase.setParent(this);
        }
    }

    public String toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_MSG_ID, msgId);
            json.put(KEY_BODY, body);
            json.put(KEY_NUMBER, number);
            json.put(KEY_DATE, date);
            json.put(KEY_TITLE, title);
            if (cardBase != null) {
                // The card serialises itself to text; parsing it back here nests it as an object,
                // so the output is one JSON tree and fromJSON can read it with optJSONObject.
                json.put(KEY_CARD_BASE, new JSONObject(cardBase.toJSON()));
            }
            JSONArray array = new JSONArray();
            for (BubbleEntity entity : entities) {
                array.put(entity.toJSON());
            }
            json.put(KEY_BUBBLES, array);
        } catch (JSONException e) {
            // A JSONException from any step gives null instead of partial JSON, so callers must
            // check the result.
            return null;
        }
        return json.toString();
    }

    /**
     * Reads a message written by toJSON. Returns null for empty text; malformed JSON throws.
     */
    public static SmsEntity fromJSON(String data) throws JSONException {
        // TextUtils.isEmpty is true for both null and "", so either gives null rather than a parse
        // error.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JSONObject json = new JSONObject(data);
        SmsEntity entity = new SmsEntity();
        entity.msgId = json.optLong(KEY_MSG_ID, 0);
        entity.body = json.optString(KEY_BODY, null);
        entity.number = json.optString(KEY_NUMBER, null);
        entity.date = json.optLong(KEY_DATE, 0);
        entity.title = json.optString(KEY_TITLE, null);
        JSONObject card = json.optJSONObject(KEY_CARD_BASE);
        if (card != null) {
            // The card goes through setCardBase so its parent is set; bubbles below are added
            // straight to the list because BubbleEntity.fromJSON already binds their actions.
            entity.setCardBase(CardBase.fromJSON(card.toString()));
        }
        JSONArray array = json.optJSONArray(KEY_BUBBLES);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                entity.entities.add(BubbleEntity.fromJSON(array.getJSONObject(i)));
            }
        }
        return entity;
    }

    @Override
    public String toString() {
        return "msgId: " + msgId + " number: " + number + " date: " + date + " title: " + title
                + " cardBase: " + cardBase + " bubbles: " + entities;
    }
}
