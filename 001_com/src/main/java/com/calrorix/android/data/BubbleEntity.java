/*
 * Holds one recognised piece of a message together with its action buttons, and turns it to and
 * from JSON. Actions are kept in one owned list, and each action points back at the entity through
 * its parent. fromJSON passes the new entity to ActionBase.create, so the parent is set while
 * reading; actions added later by other code may need updateActionParent. The JSON form carries
 * id, matched words, index, show type, source and actions but not fromMap, so fromMap reads back
 * as false.
 */
package com.calrorix.android.data;

import com.calrorix.android.data.bubbleAction.ActionBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One piece of a message that was recognised (a time, a number, an address ...) with the actions
 * offered for it. index is where the matched words start in the message (-1 when the whole
 * message matched).
 */
public class BubbleEntity {
    private static final String KEY_ID = "id";
    private static final String KEY_MATCHED_WORDS = "matchedWords";
    private static final String KEY_INDEX = "index";
    private static final String KEY_SHOW_TYPE = "showType";
    private static final String KEY_FROM = "from";
    private static final String KEY_ACTIONS = "actions";

    private String id = "";
    private String matchedWords;
    private int index = -1;
    private int showType;
    private int from;
    private boolean fromMap;
    /**
     * Callers get this very list from getActions, so changes they make show up here and in toJSON.
     */
    private final List<ActionBase> actions = new ArrayList<ActionBase>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatchedWords() {
        return matchedWords;
    }

    public void setMatchedWords(String matchedWords) {
        this.matchedWords = matchedWords;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isFromMap() {
        return fromMap;
    }

    public void setFromMap(boolean fromMap) {
        this.fromMap = fromMap;
    }

    public List<ActionBase> getActions() {
        return actions;
    }

    /**
     * Null actions are dropped, which also lets addActions pass through lists that hold nulls.
     */
    public void addAction(ActionBase action) {
        if (action != null) {
            actions.add(action);
        }
    }

    public void addActions(List<? extends ActionBase> list) {
        if (list == null) {
            return;
        }
        for (ActionBase action : list) {
            addAction(action);
        }
    }

    /**
     * Points every action of this entity back at it.
     */
    public void updateActionParent() {
        // Needed when actions built against another entity, or against none, are added here;
        // toJSON does not store the parent, so it must be rebuilt this way or by fromJSON.
        for (ActionBase action : actions) {
            action.setParent(this);
        }
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_ID, id);
        // With org.json a null value removes the key, so a null matchedWords is left out and
        // fromJSON's default of null restores it.
        json.put(KEY_MATCHED_WORDS, matchedWords);
        json.put(KEY_INDEX, index);
        json.put(KEY_SHOW_TYPE, showType);
        json.put(KEY_FROM, from);
        JSONArray array = new JSONArray();
        for (ActionBase action : actions) {
            array.put(action.toJSON());
        }
        json.put(KEY_ACTIONS, array);
        return json;
    }

    /**
     * Reads an entity written by toJSON; the actions are read back by their action code.
     */
    public static BubbleEntity fromJSON(JSONObject json) throws JSONException {
        BubbleEntity entity = new BubbleEntity();
        entity.id = json.optString(KEY_ID, "");
        entity.matchedWords = json.optString(KEY_MATCHED_WORDS, null);
        // An absent index reads back as -1, the same as the field default for a whole-message
        // match.
        entity.index = json.optInt(KEY_INDEX, -1);
        entity.showType = json.optInt(KEY_SHOW_TYPE, 0);
        entity.from = json.optInt(KEY_FROM, 0);
        JSONArray array = json.optJSONArray(KEY_ACTIONS);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each element is an action object written by toJSON; getString turns it back into
                // JSON text, which create parses to pick the subclass by its action code, and a
                // null result is skipped by addAction.
                entity.addAction(ActionBase.create(entity, array.getString(i)));
            }
        }
        return entity;
    }

    @Override
    public String toString() {
        return "id: " + id + " matchedWords: " + matchedWords + " index: " + index + " showType: " + showType
                + " actions: " + actions;
    }
}
