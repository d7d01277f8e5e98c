/*
 * Builds the confirmation text for syncing cards to several destinations. Each card description is
 * mapped to a display title, and a sync-to-watch title is added for select-type keys. The count of
 * titles picks a string template with that many slots. Results are empty when there are fewer than
 * two cards, an empty key, no titles, or more than five titles.
 */
package app.transit;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.railway.card.RailwayCard;
import app.log3.JoviLog;
import app.resource.ResourceUtils;

import com.vivo.assistant.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogContentHelper {

    /**
     * Inserts the sync-to-watch title just before the first wear-sync title; for example, [A,
     * wear] becomes [A, watch, wear]. Without a wear-sync title it is appended at the end.
     */
    public static void addFallbackItem(List<String> mainTitles) {
        if (mainTitles.contains(ResourceUtils.getString(R.string.card_title_wear_sync))) {
            mainTitles.add(mainTitles.indexOf(ResourceUtils.getString(R.string.card_title_wear_sync)), ResourceUtils.getString(R.string.card_title_sync_to_watch));
        } else {
            mainTitles.add(ResourceUtils.getString(R.string.card_title_sync_to_watch));
        }
    }

    public static final String[] selectKeys = {
            "flight_select",
            "train_select",
            "didicar_select",
            "express_select",
            "film_select",
            "schedule_select"
    };

    /**
     * Null and empty keys are rejected, and other keys must match one of selectKeys exactly.
     */
    public static boolean isSelectKey(String cpKey) {
        if (cpKey != null) {
            if (cpKey.isEmpty()) {
                return false;
            }
            List<String> selectKeysList = Arrays.asList(selectKeys);
            if (selectKeysList.contains(cpKey)) {
                return true;
            }
        }
        return false;
    }

    // the settings page's name for buildDialogContent
    public static String getConfirmContent(List<RailwayCard> beans, String cpKey) {
        return buildDialogContent(beans, cpKey);
    }

    public static String buildDialogContent(List<RailwayCard> beans, String cpKey) {
        // A single card needs no choice, so one or zero cards give an empty string.
        if (beans == null || beans.size() <= 1 || TextUtils.isEmpty(cpKey)) {
            return "";
        }

        List<String> mainTitles = new ArrayList<>();

        for (int i = 0; i < beans.size(); i++) {
            // Descriptions that titleForCpKey does not recognise map to "" and are dropped. Two
            // known descriptions can still yield the same wear-sync title twice.
            String title = titleForCpKey(beans.get(i).getDescription());
            if (!TextUtils.isEmpty(title)) {
                mainTitles.add(title);
            }
        }

        if (isSelectKey(cpKey)) {
            addFallbackItem(mainTitles);
        }

        // Only counts 1 to 5 have a template; zero titles or more than five leave content empty.
        String content = "";
        if (mainTitles.size() == 1) {
            content = ResourceUtils.getString(R.string.card_content_whether_sync_1);
        } else if (mainTitles.size() == 2) {
            content = ResourceUtils.getString(R.string.card_content_whether_sync_2);
        } else if (mainTitles.size() == 3) {
            content = ResourceUtils.getString(R.string.card_content_whether_sync_3);
        } else if (mainTitles.size() == 4) {
            content = ResourceUtils.getString(R.string.card_content_whether_sync_4);
        } else if (mainTitles.size() == 5) {
            content = ResourceUtils.getString(R.string.card_content_whether_sync_5);
        }

        if (TextUtils.isEmpty(content)) {
            return "";
        }

        // The titles fill the template's format arguments in list order.
        String result = String.format(content, mainTitles.toArray());
        JoviLog.debug("DialogContentHelper", "result is:" + result);
        return result;
    }

    /**
     * A switch on a null String throws NullPointerException, so callers must pass a non-null
     * description.
     */
    public static String titleForCpKey(@NonNull String cpKey) {
        switch (cpKey) {
            case "_cp_smart_desktop_card":
                return ResourceUtils.getString(R.string.text_title_smart_desktop);
            case "_cp_vehicle_mounted":
            case "_cp_watch":
                return ResourceUtils.getString(R.string.card_title_wear_sync);
            case "_cp_atomic_island":
                return ResourceUtils.getString(R.string.card_title_sync_info_1);
            case "_cp_component_suggestion":
                return ResourceUtils.getString(R.string.come_from_XXX);
            case "_cp_general_notice":
                return ResourceUtils.getString(R.string.card_title_life_information_reminder);
        }
        return "";
    }
}
