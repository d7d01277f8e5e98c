/*
 * Builds the JSON array of express entries sent to a watch. generate walks the locally stored
 * cards in order and tries each express main card that the caller's filter accepts. It parses the
 * card's watch_json into an ExpressVipcInfo and sorts its express list with sorter. It then adds
 * one object per entry whose status is signed, agent-signed or rejected. The scan stops after the
 * first card whose parsed list is non-null or whose parsing throws.
 */
package app.watch.data;

import app.log3.JoviLog;
import telvavia.CardManagerImpl;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.recservice.multiterminal.data.CardManagerProxy;
import com.vivo.assistant.vbs.beans.scene.express.ExpressStatus;
import com.vivo.assistant.vbs.beans.scene.express.ExpressVipcInfo;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressWatchDataGenerator extends WatchDataGenerator {
    /**
     * Orders agent-signed entries before all others, then the rest by lastModifyTime, newest
     * first. For example, AGENT_SIGN at 100, SIGN at 300 and REJECT at 200 sort as 100, 300, 200.
     * A timestamp that is not a number makes parseLong throw, and generate catches that.
     */
    private Comparator<ExpressVipcInfo.ExpressVipcBean> sorter = (o1, o2) -> {
        if (null == o1 || null == o2) {
            return 0;
        }

        if ("AGENT_SIGN".equals(o1.statusCode) && !"AGENT_SIGN".equals(o2.statusCode)) {
            return -1;
        }

        if (!"AGENT_SIGN".equals(o1.statusCode) && "AGENT_SIGN".equals(o2.statusCode)) {
            return 1;
        }

        long diff = Long.parseLong(o1.lastModifyTime) - Long.parseLong(o2.lastModifyTime);
        if (0 == diff) {
            return 0;
        }

        if (diff > 0) {
            return -1;
        }

        return 1;
    };

    @Override
    public JSONArray generate(int scene, Function<String, Boolean> filterDataPolicy) {
        List<ICardBean> allExpressList = CardManagerImpl.getInstance().getLocalVipcCards(1, 2).getSortICardBeans();
        JSONArray dataArray = new JSONArray();

        if (allExpressList == null) {
            JoviLog.debug("ExpressWatchDataGenerator", "allScheduleList is null");
            return dataArray;
        }
        for (int i = 0; i < allExpressList.size(); i++) {
            final ICardBean cardBean = allExpressList.get(i);
            if (isExpressMainType(cardBean.getTypeKey(), scene)) {
                if (filterDataPolicy.apply(cardBean.getTypeKey())) {//根据typeKey进行过滤
                    String watchJson = cardBean.getString("watch_json", "");
                    try {
                        ExpressVipcInfo info = GsonTool.fromJson(watchJson, ExpressVipcInfo.class);
                        // A null result or a null list continues with the next card, so it never
                        // reaches the break below.
                        if (info == null) {
                            continue;
                        }
                        ArrayList<ExpressVipcInfo.ExpressVipcBean> list = info.expressList;
                        if (list == null) {
                            continue;
                        }
                        list.sort(sorter);
                        for (int j = 0; j < info.expressList.size(); j++) {
                            ExpressVipcInfo.ExpressVipcBean bean = info.expressList.get(j);

                            if (isSignableStatus(bean.statusCode)) {
                                // j is the position in the sorted list and counts skipped entries
                                // too: in [signed, unsigned, rejected] the rejected entry gets
                                // index 2.
                                JSONObject obj = CardManagerProxy.Companion.parseExpressData(cardBean, GsonTool.toJson(bean), j);
                                dataArray.put(obj);
                            }
                        }
                    } catch (Exception e) {
                        JoviLog.error("ExpressWatchDataGenerator", "createJsonArray exception" + e);
                    }
                    // Reached only after a parsed list or an exception, so at most one card
                    // contributes entries.
                    break;
                }
            }
        }
        return dataArray;
    }

    boolean isExpressMainType(String typeKey, int scene) {
        return "EXPRESS_MAIN".equals(typeKey);
    }

    private boolean isSignableStatus(String statusCode) {
        return ExpressStatus.SIGN.getRawString().equals(statusCode)
                || ExpressStatus.AGENT_SIGN.getRawString().equals(statusCode)
                || ExpressStatus.REJECT.getRawString().equals(statusCode);
    }
}
