/*
 * Writes and reads watch data for travel and schedule cards. fillWatchData copies a notification's
 * business JSON and its start and end times into a card builder under watch_* keys. generate later
 * scans the stored cards and keeps those whose type isScheduleType allows for the scene and that
 * pass the caller's filter. It converts each one to JSON, capping world cup cards and other cards
 * separately at getMaxCount.
 */
package app.watch.data;

import android.text.TextUtils;

import app.log3.JoviLog;
import telvavia.CardManagerImpl;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.ScheduleAINotification;
import com.vivo.assistant.recservice.multiterminal.data.CardManagerProxy;
import com.vivo.ui.ICardBean;

import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScheduleWatchDataGenerator extends WatchDataGenerator {


    public static ICardBean.CardBeanBuilder fillWatchData(ICardBean.CardBeanBuilder builder, AINotification item) {
        // A notification that is not a ScheduleAINotification is still stored, with an empty
        // watch_json.
        String watchJson = "";
        if (item instanceof ScheduleAINotification) {
            watchJson = ((ScheduleAINotification) item).getBusinessJsonString();
        } else {
            JoviLog.warn("ScheduleWatchDataGenerator", "notification is not ScheduleAINotification");
        }

        builder.putString("watch_json", watchJson);
        builder.putLong("watch_startTime", item.getStartTimeMillis());
        builder.putLong("watch_endTime", item.getEndTimeMillis());

        return builder;
    }

    @Override
    public JSONArray generate(int scene, Function<String, Boolean> filterDataPolicy) {
        List<ICardBean> allScheduleList = CardManagerImpl.getInstance().getLocalVipcCards(1, 2).getSortICardBeans();
        JSONArray dataArray = new JSONArray();
        int worldCupCount = 0;
        int generalCount = 0;
        // Cards are taken in list order, so the first ones of each group win. With a cap of 10,
        // twelve general cards and three world cup cards give ten plus three objects. The loop
        // then runs to the end because the world cup cap is never reached.
        for (int i = 0; i < allScheduleList.size(); i++) {
            final ICardBean item = allScheduleList.get(i);
            if (isScheduleType(item.getTypeKey(), scene) && filterDataPolicy.apply(item.getTypeKey())) {
                if (TextUtils.equals("world_cup", item.getReportCardCode())) {
                    if (worldCupCount >= getMaxCount()) {
                        continue;
                    }
                    worldCupCount++;
                } else {
                    if (generalCount >= getMaxCount()) {
                        continue;
                    }
                    generalCount++;
                }
                JSONObject obj = CardManagerProxy.Companion.processNotification(item);
                dataArray.put(obj);
                if (generalCount >= getMaxCount() && worldCupCount >= getMaxCount()) {
                    break;
                }
            }
        }
        JoviLog.debug("ScheduleWatchDataGenerator", "createJsonArray dataArray=" + dataArray);

        return dataArray;
    }

    /**
     * 默认实现：过滤出所关注的类型，scene为1时额外包含日程
     */
    boolean isScheduleType(String typeKey, int scene) {
        return (scene == 1)
                ? ("HOTEL".equals(typeKey) || "FLIGHT".equals(typeKey) || "TRAIN".equals(typeKey) || "SCHEDULE".equals(typeKey) || "FILM".equals(typeKey))
                : ("HOTEL".equals(typeKey) || "FLIGHT".equals(typeKey) || "TRAIN".equals(typeKey) || "FILM".equals(typeKey));
    }

    /**
     * Overriding this changes both per-group caps at once.
     */
    protected int getMaxCount() {
        return 10;
    }
}
