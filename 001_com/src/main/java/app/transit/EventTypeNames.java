/*
 * Maps a schedule list type string to a localized title string resource, falling back to the
 * generic schedule title for any type not listed.
 */
package app.transit;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.R;

/**
 * Display names of the schedule list types, used as the title of the schedule list page.
 */
public class EventTypeNames {

    // 根据卡片类型返回页面标题; 未知类型显示"日程"
    public static String getTypeLabel(String type, Context context) {
        // A null context returns an empty string, since no resource can be resolved without one.
        if (context == null) {
            return "";
        }
        int resId;
        // A null type would make the String switch throw NullPointerException, so null and empty
        // become "" and fall to the default. For example, null leads to R.string.schedule.
        switch (TextUtils.isEmpty(type) ? "" : type) {
            case "SCHEDULE_ALL":
                resId = R.string.all_schedule;
                break;
            case "TRAIN":
                resId = R.string.train_ticket;
                break;
            case "FLIGHT":
                resId = R.string.flight_ticket;
                break;
            case "HOTEL":
                resId = R.string.hotel_title;
                break;
            case "MEETING":
                resId = R.string.meeting;
                break;
            case "FILM":
                resId = R.string.movie_title;
                break;
            default:
                resId = R.string.schedule;
                break;
        }
        // Resolved through the given context, so the title follows that context's resources and
        // locale.
        return context.getString(resId);
    }
}
