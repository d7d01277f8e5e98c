/*
 * Keeps railway card state: the user ID and a key-to-boolean map of bind states are loaded from
 * the "china_ccrgt" key-value store at construction and written back on each change. The list of
 * card view maps lives only in memory. The persisting methods are synchronized and call initStore
 * before writing, while the view list methods rely on the copy-on-write list rather than the lock.
 */
package sydeto.storage;

import android.text.TextUtils;

import app.flight.store.KvStorageManager;
import app.log3.JoviLog;
import flight.guide.GuideContent;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.train.sydeto.storage.ISydeToStorage;
import railway4.RailwayCardData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SydeToStorage implements ISydeToStorage {
    /**
     * Created lazily by initStore, which the constructor and each persisting method call first, so
     * a store is present before any read or putString.
     */
    public KvStorageManager.KvStore sharedStore = null;

    /**
     * 用户ID
     */
    public String userId = null;

    /**
     * 卡片上次绑定状态
     */
    public HashMap<String, Boolean> bindStates = null;

    /**
     * In-memory only; each entry maps view names to card data, and lookups by card id use the
     * entry under "assistant_main".
     */
    public List<Map<String, RailwayCardData>> railwayViews;

    public SydeToStorage() {
        this.railwayViews = new CopyOnWriteArrayList<>();
        this.initStore();
        this.userId = this.sharedStore.getStringOrEmpty("SydeToUniqueid");
        // The bind state methods treat a null map as holding nothing, and saveBindState creates a
        // map on its first write.
        this.bindStates = (HashMap<String, Boolean>) GsonTool.fromJson(this.sharedStore.getStringOrEmpty("SydeToBindState"), HashMap.class);
    }

    private synchronized void initStore() {
        if (this.sharedStore == null) {
            this.sharedStore = KvStorageManager.getStore("china_ccrgt");
        }
    }

    @Override
    public synchronized GuideContent getGuideContent() {
        return null;
    }

    @Override
    public synchronized String getUserID() {
        return this.userId;
    }

    @Override
    public synchronized boolean queryBindState(String key) {
        // A missing map, a missing key or a null value all read as false.
        if (bindStates == null) {
            return false;
        }
        Boolean state = this.bindStates.get(key);
        return state != null && state;
    }

    @Override
    public List<Map<String, RailwayCardData>> querySydeToView() {
        return railwayViews;
    }

    @Override
    public void removeAllSydeToView() {
        railwayViews.clear();
    }

    @Override
    public synchronized void removeBindState(String key) {
        if (bindStates == null) {
            return;
        }
        // The whole map is rewritten as JSON after each removal, so the stored copy follows
        // memory.
        this.bindStates.remove(key);
        this.initStore();
        this.sharedStore.putString("SydeToBindState", GsonTool.toJson(this.bindStates));
    }

    @Override
    public boolean removeSydeToViewById(String trainId) {
        if (TextUtils.isEmpty(trainId)) {
            JoviLog.debug("SydeToStorageService","removeRailwayViewById trainId is null");
            return false;
        }
        boolean isRemoved = false;
        // Iterating the copy-on-write list walks a snapshot, so removing the match inside the loop
        // does not throw; only the first card with this id is removed.
        for (Map<String, RailwayCardData> views : railwayViews) {
            RailwayCardData cardData = views.get("assistant_main");
            if (cardData == null) {
                JoviLog.warn("SydeToStorageService", "uiView is null");
                continue;
            }
            if (trainId.equals(cardData.getCardId())) {
                isRemoved = railwayViews.remove(views);
                break;
            }
        }
        return isRemoved;
    }

    @Override
    public synchronized void saveBindState(String key, boolean state) {
        if (bindStates == null) {
            this.bindStates = new HashMap<>();
        }
        this.bindStates.put(key, state);
        this.initStore();
        this.sharedStore.putString("SydeToBindState", GsonTool.toJson(bindStates));
    }

    @Override
    public void saveSydeToView(List<Map<String, RailwayCardData>> railwayCardDataList) {
        // Replaces the contents and not the list object, so a list returned earlier by
        // querySydeToView sees the new views; the argument must be non-null.
        this.railwayViews.clear();
        this.railwayViews.addAll(railwayCardDataList);
    }

    @Override
    public synchronized void saveGuideContent(GuideContent c) {
        this.initStore();
        this.sharedStore.putString("SydeToGuide", GsonTool.toJson(c));
    }

    @Override
    public synchronized void saveUserID(String userId) {
        this.userId = userId;
        this.initStore();
        this.sharedStore.putString("SydeToUniqueid", userId);
    }
}
