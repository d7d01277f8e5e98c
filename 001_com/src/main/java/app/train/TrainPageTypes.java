/*
 * Maps between numeric target-page codes, page names and a two-valued history type, using the
 * names "main", "schedule_all" and "polymeric". The page checks use TextUtils.equals, so null
 * input is accepted and simply matches none of the names.
 */
package app.train;

import android.text.TextUtils;

public class TrainPageTypes {

    public static String toTypeName(int targetPage) {
        String pageName = "";
        // Only codes 1, 2 and 4 have names; any other code, such as 3, yields the empty string.
        switch (targetPage) {
            case 1:
                pageName = "main";
                break;
            case 4:
                pageName = "polymeric";
                break;
            case 2:
                pageName = "schedule_all";
                break;
        }
        return pageName;
    }

    public static int toTypeCode(String sceneName) {
        int ScheduleHistoryType = 0;
        // Returns 1 only for "schedule_all" or "polymeric"; "main", null and unknown names all
        // give 0, so toTypeCode(toTypeName(2)) is 1 and toTypeCode(toTypeName(1)) is 0.
        if (isMainPage(sceneName)) {
            ScheduleHistoryType = 0;
        } else if (isScheduleOrPolymericPage(sceneName)) {
            ScheduleHistoryType = 1;
        } else {
            ScheduleHistoryType = 0;
        }
        return ScheduleHistoryType;
    }


    /**
     * 是否为主页
     *
     * @param sceneName 页面名称
     */
    public static boolean isMainPage(String sceneName) {
        return TextUtils.equals("main", sceneName);
    }

    /**
     * 是否为聚合页
     *
     * @param sceneName 页面名称
     */
    public static boolean isPolymericPage(String sceneName) {
        return TextUtils.equals("polymeric", sceneName);
    }

    /**
     * @param sceneName 页面名称
     * @return 是否为行程页或聚合页
     */
    public static boolean isScheduleOrPolymericPage(String sceneName) {
        return TextUtils.equals("schedule_all", sceneName) || TextUtils.equals("polymeric", sceneName);
    }
}
