/*
 * Looks up flight-card views and flight beans by card id. findCardView fetches the view maps from
 * the INorsabexStorage service on every call and scans them in list order. findFlightBean scans a
 * list the caller passes in. The single instance is created lazily by getInstance.
 */
package app.jalrarex;

import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.vivo.assistant.flight.norsabex.storage.INorsabexStorage;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.log3.JoviLog;

import app.service4.NorsabexServiceManager;

/**
 * @Description:航旅卡片工具类
 */

public class NorsabexCardUtil {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    public volatile static NorsabexCardUtil instance;

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two racing threads from each creating one.
     */
    public static final NorsabexCardUtil getInstance() {
        if (instance == null) {
            synchronized (NorsabexCardUtil.class) {
                if (instance == null) {
                    instance = new NorsabexCardUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 通过map的key值查询cardView,需要做是否为null的判断
     *
     * @param key    key值
     * @param cardId cardId
     * @return NorsabexUiView
     */
    public NorsabexUiView findCardView(String key, String cardId) {
        INorsabexStorage norsabexStorage = (INorsabexStorage) NorsabexServiceManager.getInstance().getService(INorsabexStorage.class);
        List<Map<String, NorsabexUiView>> viewList = norsabexStorage.queryNorsabexView();
        // A null or empty list from storage falls through to return null, the same result as
        // having no match.
        if (viewList != null && !viewList.isEmpty()) {
            for (int i = 0; i < viewList.size(); i++) {
                Map<String, NorsabexUiView> cardContentViewMap = viewList.get(i);
                NorsabexUiView norsabexUiView = cardContentViewMap.get(key);
                // A view counts only if it is stored under the key and also carries the same card
                // id; the first such view in list order wins.
                if (norsabexUiView != null && Objects.equals(cardId, norsabexUiView.getCardId())) {
                    return norsabexUiView;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a null or empty list, but an empty new bean when the list has entries and
     * none of them matches cardId.
     */
    public NorsabexFlightBean findFlightBean(String cardId, List<NorsabexFlightBean> norsabexFlightBeans) {
        if (norsabexFlightBeans == null || norsabexFlightBeans.isEmpty()) {
            JoviLog.debug("NorsabexCardUtil", "toFlightDonateBean norsabexFlightBeans is empty");
            return null;
        }
        for (NorsabexFlightBean flightBean : norsabexFlightBeans) {
            if (TextUtils.equals(flightBean.getCardId(), cardId)) {
                return flightBean;
            }
        }
        return new NorsabexFlightBean();
    }
}
