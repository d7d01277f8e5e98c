/*
 * Turns the ordered card list of one scene into a JSON array of schedule entries. Cards are read
 * in their sorted order and types outside the five schedule kinds are skipped. Each kept card
 * becomes an object with schema, card_id and biz_json.
 */
package app.schedule;

import com.vivo.ui.ICardBean;

import java.util.List;

import app.log3.JoviLog;

import telvavia.CardManagerImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleDataGenerator {
    public JSONArray getScheduleCardArray(int maxCardNumber) {
        List<ICardBean> list = CardManagerImpl.getInstance().getSceneCard(1,2).getSortICardBeans();
        JSONArray array = new JSONArray();
        int currentIndex = 0;
        // The limit counts only kept cards. Example: 8 cards of which 3 are schedule types, with a
        // limit of 5, gives 3 entries. A limit of 0 or less gives an empty array.
        for (int i = 0; i < list.size() && currentIndex < maxCardNumber; i++) {
            ICardBean bean = list.get(i);
            if (isScheduleType(bean.getTypeKey())) {
                currentIndex++;
                JSONObject json = toCardJson(bean);
                array.put(json);
            }
        }
        return array;
    }

    public final boolean isScheduleType(String typeKey) {
        return "HOTEL".equals(typeKey) || "TRAVEL".equals(typeKey)
                || "MEETING".equals(typeKey) || "FILM".equals(typeKey)
                || "SCHEDULE".equals(typeKey);
    }

    public final JSONObject toCardJson(ICardBean bean) {
        JSONObject result = new JSONObject();
        String schema = bean.getString("key_string_schema", "");
        String ui = bean.getString("key_string_module_ui_data","");
        try {
            result.put("schema",schema);
            // Joins the type key and card id with an underscore, such as HOTEL_ followed by the
            // id.
            result.put("card_id",bean.getTypeKey() + "_" + bean.getCardId());
            result.put("biz_json", ui);
        } catch (JSONException e) {
            // On failure the partly filled object is still returned and added.
            JoviLog.warn("BaseScheduleDataGenerator","processNotification:" + e.getMessage());
        }
        return result;
    }
}
