/*
 * Backs the INorsabexStorage interface with fields loaded once from the "norsabex" store. The
 * constructor restores userId and bindStates from storage, but it does not read guideContent back,
 * so getGuideContent returns null in a new instance until saveGuideContent is called. Bind states
 * are stored as one JSON map keyed by flight id, and every change rewrites the whole map. UI views
 * are matched by the card id of their "assistant_main" entry.
 */
package app.lanmedor;

import android.text.TextUtils;

import flight.guide.GuideContent;
import app.flight.store.KvStorageManager;
import app.log3.JoviLog;

import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.flight.norsabex.storage.INorsabexStorage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-memory cache over the "norsabex" key-value store. Every save writes through to storage. The
 * synchronized methods guard guideContent, userId and bindStates. uiViews relies on
 * CopyOnWriteArrayList instead and is memory-only.
 */
public class NorsabexStorage implements INorsabexStorage {

    public GuideContent guideContent;
    /**
     * Assigned lazily by ensureStorage; the constructor calls it before reading any key.
     */
    public KvStorageManager.KvStore storage = null;
    public String userId = null;
    /**
     * Stays null until the constructor's JSON decode yields a map or saveBindState creates one;
     * the query and remove methods treat null as "no bindings".
     */
    public HashMap<String, Boolean> bindStates = null;
    public List<Map<String,NorsabexUiView>> uiViews = new CopyOnWriteArrayList<>();

    public NorsabexStorage(){
        ensureStorage();
        userId = storage.getStringOrEmpty("NorsabexUniqueid");
        bindStates = GsonTool.fromJson(storage.getStringOrEmpty("NorsabexBindState"), HashMap.class);
    }

    private synchronized void ensureStorage() {
        if (storage == null) {
            storage = KvStorageManager.getStore("norsabex");
        }
    }

    @Override
    public synchronized GuideContent getGuideContent() {
        return guideContent;
    }
    @Override
    public synchronized void saveGuideContent(GuideContent guideContent){
        this.guideContent = guideContent;
        ensureStorage();
        // Written under NorsabexGuide, a key the constructor never reads.
        storage.putString("NorsabexGuide", GsonTool.toJson(guideContent));
    }

    @Override
    public synchronized String getUserID(){
        return userId;
    }
    @Override
    public synchronized void saveUserID(String userID){
        this.userId = userID;
        ensureStorage();
        storage.putString("NorsabexUniqueid",userID);
    }

    @Override
    public synchronized boolean queryBindState(String flightId) {
        if(bindStates == null){
            return false;
        }
        Boolean callback =bindStates.get(flightId);
        // A missing flight id and a stored false both return false.
        return callback != null && callback;
    }

    @Override
    public synchronized void saveBindState(String flightId,boolean callback){
        if (bindStates == null){
            bindStates = new HashMap<>();
        }
        bindStates.put(flightId, callback);
        ensureStorage();
        // The full map is serialised on each call, so storage always mirrors the whole in-memory
        // map.
        storage.putString("NorsabexBindState",GsonTool.toJson(bindStates));
    }

    @Override
    public synchronized void removeBindState(String flightId){
        if(bindStates == null){
            return;
        }
        // Storage is rewritten even when the flight id was not present.
        bindStates.remove(flightId);
        ensureStorage();
        storage.putString("NorsabexBindState",GsonTool.toJson(bindStates));
    }

    @Override
    public List<Map<String,NorsabexUiView>> queryNorsabexView(){
        return uiViews;
    }

    @Override
    public boolean removeNorsabexViewById(String flightId){
        if(TextUtils.isEmpty(flightId)){
            JoviLog.debug("NorsabexStorageService","removeNorsabexViewById flightId is null");
            return false;
        }
        // The CopyOnWriteArrayList iterator walks a snapshot, so removing inside the loop does not
        // throw; the method returns on the first match, so only one entry is removed.
        for (Map<String, NorsabexUiView> item : uiViews) {
            NorsabexUiView uiView = item.get("assistant_main");
            if(uiView == null){
                JoviLog.warn("NorsabexStorageService","uiView is null");
                continue;
            }
            String uiFlightId = uiView.getCardId();
            if(flightId.equals(uiFlightId)){
                return uiViews.remove(item);
            }
        }
        return false;
    }

    @Override
    public void saveNorsabexView(List<Map<String,NorsabexUiView>> list) {
        // A null list makes addAll throw after the old entries have already been cleared.
        uiViews.clear();
        uiViews.addAll(list);
    }
}
