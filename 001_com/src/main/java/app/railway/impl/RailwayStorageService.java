/*
 * Holds railway assistant state: the user id, a per-train bind flag map, guide content and the
 * widget card maps. User id, bind flags and guide content are written to the key-value store
 * "ccrgt" under their own keys, and the constructor reloads only the user id and bind flags.
 * Widget card maps live only in memory. Synchronized methods guard the scalar fields and the bind
 * map, while the view methods rely on the copy-on-write list for thread safety.
 */
package app.railway.impl;

import android.text.TextUtils;

import app.flight.store.KvStorageManager;
import app.log3.JoviLog;
import app.railway.widget.RailwayWidgetCard;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.train.railway.storage.IRailwayStorage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import flight.guide.GuideContent;

public class RailwayStorageService implements IRailwayStorage {
    /**
     * Set only by saveGuideContent; the constructor does not read "RailwayGuide", so this stays
     * null until that call.
     */
    public GuideContent guideContent;

    public KvStorageManager.KvStore prefs = null;

    public String userId = null;

    /**
     * Maps train id to its bound flag; null when nothing was stored, and saveBindState creates it
     * on first use.
     */
    public HashMap<String, Boolean> bindStates = null;
    /**
     * Copy-on-write lets the unsynchronized view methods iterate while another thread clears or
     * replaces the contents; each map holds its card under "assistant_main".
     */
    public List<Map<String, RailwayWidgetCard>> railwayViews = new CopyOnWriteArrayList<>();

    public RailwayStorageService() {
        // Must run before the reads below, because prefs starts as null.
        initPrefs();
        userId = prefs.getString("RailwayUniqueid");
        bindStates = GsonTool.fromJson(prefs.getString("RailwayBindState"), HashMap.class);

    }


    /**
     * Lazily opens the store; every writer calls it again before putString so that prefs is never
     * used while null.
     */
    public final synchronized void initPrefs() {
        if (prefs == null) {
            prefs = KvStorageManager.getStore("ccrgt");
        }
    }

    @Override
    public synchronized GuideContent getGuideContent() {
        return guideContent;
    }

    @Override
    public synchronized String getUserID() {
        return userId;
    }

    @Override
    public synchronized boolean queryBindState(String trainId) {
        if (bindStates == null) return false;

        Boolean bindState = bindStates.get(trainId);

        // A missing entry counts as not bound, and the null check avoids unboxing a null Boolean.
        return bindState != null && bindState;
    }

    @Override
    public List<Map<String, RailwayWidgetCard>> queryRailwayView() {
        return railwayViews;
    }

    @Override
    public void removeAllRailwayView() {
        railwayViews.clear();
    }

    @Override
    public boolean removeRailwayViewById(String trainId) {
        if (TextUtils.isEmpty(trainId)) {
            JoviLog.debug("RailwayStorageService", "removeRailwayViewById trainId is null");
            return false;
        }

        // Iterates a snapshot and removes only the first map whose main card id matches; maps
        // without an "assistant_main" card are skipped.
        for (Map<String, RailwayWidgetCard> view : railwayViews) {
            RailwayWidgetCard card = view.get("assistant_main");
            if (card == null) {
                JoviLog.warn("RailwayStorageService", "uiView is null");
                continue;
            }
            if (trainId.equals(card.getCardId())) {
                return railwayViews.remove(view);
            }
        }
        return false;
    }

    @Override
    public synchronized void removeBindState(String trainId) {
        if (bindStates == null) return;

        bindStates.remove(trainId);
        initPrefs();
        // The whole map is rewritten as JSON on every change, so the stored copy always mirrors
        // the in-memory map.
        prefs.putString("RailwayBindState", GsonTool.toJson(bindStates));
    }

    @Override
    public synchronized void saveBindState(String trainId, boolean state) {
        if (bindStates == null) {
            bindStates = new HashMap<>();
        }
        bindStates.put(trainId, state);
        initPrefs();
        prefs.putString("RailwayBindState", GsonTool.toJson(bindStates));
    }

    @Override
    public synchronized void saveGuideContent(GuideContent content) {
        guideContent = content;
        initPrefs();
        prefs.putString("RailwayGuide", GsonTool.toJson(content));
    }

    @Override
    public void saveRailwayView(List<Map<String, RailwayWidgetCard>> views) {
        // Replaces the contents rather than the list object, so a list already returned by
        // queryRailwayView sees the new cards.
        railwayViews.clear();
        railwayViews.addAll(views);
    }

    @Override
    public synchronized void saveUserID(String id) {
        userId = id;
        initPrefs();
        prefs.putString("RailwayUniqueid", id);
    }

}
