/*
 * Looks up stored train data and railway widget cards and builds the icon-colour settings passed
 * to the train SDK. Train beans come from RailwayController and are matched by recognizeId. Widget
 * cards come from an IRailwayStorage found through the ServiceLocator and are matched by a map key
 * and a card id.
 */
package app.railway3;

import android.content.Context;
import android.text.TextUtils;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.event.data.JiJianMode;
import com.vivo.assistant.train.railway.storage.IRailwayStorage;
import com.vivo.framework.themeicon.ThemeIconManager;

import app.railway.widget.RailwayWidgetCard;
import locator.ServiceLocator;
import app.railway.controller.RailwayController;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 查找服务，创建图标
 */
public class RailwayManager {
    /**
     * It is volatile so that the double-checked locking in getInstance does not hand another
     * thread a partly built instance.
     */
    public static volatile RailwayManager instance;

    public final static RailwayManager getInstance() {
        if (instance == null) {
            synchronized (RailwayManager.class) {
                if (instance == null) {
                    instance = new RailwayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first stored bean whose recognizeId equals the given id; TextUtils.equals treats
     * two nulls as equal. It never returns null: an empty list or no match yields a new empty
     * bean.
     */
    public static CrgecentTrainBean findTrainBean(Context context, String recognizeId) {
        List<CrgecentTrainBean> items = RailwayController.getInstance(context).queryAllDatas();
        if (items == null || items.isEmpty()) {
            return new CrgecentTrainBean();
        }
        for (CrgecentTrainBean item : items) {
            if (TextUtils.equals(item.recognizeId, recognizeId)) {
                return item;
            }
        }
        return new CrgecentTrainBean();
    }

    public RailwayWidgetCard findRailwayView(String recId, String cardId) {
        // Without a registered storage service, the method returns null instead of throwing.
        IRailwayStorage railwayStorage = (IRailwayStorage) ServiceLocator.getInstance().getService(IRailwayStorage.class);
        if (railwayStorage == null) {
            return null;
        }
        List<Map<String, RailwayWidgetCard>> maps = railwayStorage.queryRailwayView();
        if (maps == null || maps.isEmpty()) {
            return null;
        }
        // Each map is keyed by recId. The first view whose card id equals cardId wins, and
        // Objects.equals makes a null cardId match only a null card id.
        for (int i = 0; i < maps.size(); i++) {
            Map<String, RailwayWidgetCard> map = maps.get(i);
            RailwayWidgetCard view = map.get(recId);
            if (view == null) {
                continue;
            }
            if (Objects.equals(cardId, view.getCardId())) {
                return view;
            }
        }
        return null;
    }

    // the train module's name: the view kind (e.g. "assistant_flip_dev") and the card key
    public RailwayWidgetCard getCardData(String viewKey, String cardKey) {
        // Only forwards to findRailwayView, with viewKey used as the map key.
        return findRailwayView(viewKey, cardKey);
    }

    public static JiJianMode buildJiJianMode() {
        JiJianMode jiJianMode = new JiJianMode();
        // The flag is false when the icon colour mode is -1 or 0 and true for any other value; for
        // example, mode 2 gives true, while the raw mode is still stored as is.
        jiJianMode.setJiJianMode(ThemeIconManager.getInstance().getIconColorMode() == -1 ? false :
                ThemeIconManager.getInstance().getIconColorMode() != 0);
        jiJianMode.setMode(ThemeIconManager.getInstance().getIconColorMode());
        jiJianMode.setBackColor(ThemeIconManager.getInstance().getIconBackColor());
        jiJianMode.setMainColor(ThemeIconManager.getInstance().getIconMainColor());
        jiJianMode.setForeColor(ThemeIconManager.getInstance().getIconForeColor());
        // These two settings are always false, whatever the theme reports.
        jiJianMode.setBackColorBright(false);
        jiJianMode.setMonoStyle(false);
        return jiJianMode;
    }
}
