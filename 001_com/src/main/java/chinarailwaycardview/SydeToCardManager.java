package chinarailwaycardview;

import com.vivo.assistant.train.sydeto.storage.ISydeToStorage;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import locator.ServiceLocator;
import railway4.RailwayCardData;

/**
 * Finds the 12306 cards the railway SDK last delivered: each delivery is a map from view kind
 * ("assistant_main", "assistant_flip_dev", "assistant_lock_screen_dev" ...) to that view of one card.
 */
public class SydeToCardManager {
    public static volatile SydeToCardManager instance;

    public static SydeToCardManager getInstance() {
        if (instance == null) {
            synchronized (SydeToCardManager.class) {
                if (instance == null) {
                    instance = new SydeToCardManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first stored view of that kind whose card id matches; null when the storage service is
     * absent or nothing matches.
     */
    public RailwayCardData getCardData(String viewKey, String cardKey) {
        ISydeToStorage storage = (ISydeToStorage) ServiceLocator.getInstance().getService(ISydeToStorage.class);
        if (storage == null) {
            return null;
        }
        List<Map<String, RailwayCardData>> maps = storage.querySydeToView();
        if (maps == null) {
            return null;
        }
        for (Map<String, RailwayCardData> map : maps) {
            RailwayCardData view = map == null ? null : map.get(viewKey);
            if (view != null && Objects.equals(cardKey, view.getCardId())) {
                return view;
            }
        }
        return null;
    }
}
