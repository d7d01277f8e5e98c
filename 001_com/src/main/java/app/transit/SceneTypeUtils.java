/*
 * Maps scene type strings to checks, display titles and numeric scene codes: "main" gives 0,
 * "schedule_all" and "polymeric" give 1, and anything else gives 0.
 */
package app.transit;

import android.text.TextUtils;

import app.resource.ResourceUtils;

/**
 * 描述:通勤场景相关类型处理类
 */
public class SceneTypeUtils {
    /**
     * 是否是主界面场景
     */
    public static boolean isMainScene(String sceneType) {
        return TextUtils.equals("main", sceneType);
    }

    /**
     * 是否是聚合场景
     */
    public static boolean isPolymericScene(String type) {
        return TextUtils.equals("polymeric", type);
    }

    /**
     * 是否是聚合场景或者是日程场景
     */
    public static boolean isScheduleOrPolymericScene(String type) {
        return TextUtils.equals("schedule_all",type)||isPolymericScene(type);
    }

    /**
     * Switching on a null string throws NullPointerException; types other than "main" and
     * "schedule_all", "polymeric" included, get "".
     */
    public static String getSceneTitle(String type){
        String title = "";
        switch (type){
            case "main":
                title = ResourceUtils.getString(R.string.sence_zhu_jiemina);
                break;
            case "schedule_all":
                title = ResourceUtils.getString(R.string.sence_all_rechedule);
                break;
        }
        return  title;
    }

    /**
     * 将不同type转换成 sceneType 数值：主界面为0，日程或聚合为1，其余为0
     */
    public static int getSceneType(String type){
        // The "main" check comes first, though it would also give 0 if it came last, since unknown
        // types fall through to 0 as well.
        if(isMainScene(type)){
            return 0;
        }
        if(isScheduleOrPolymericScene(type)){
            return 1;
        }
        return  0;
    }

    // the hotel card's names: polymeric page, and the page level code (as getSceneType)
    public static boolean isPolymericMode(String pageLevel) {
        // Both page-level methods are plain aliases, so they follow any change to the scene
        // checks.
        return isPolymericScene(pageLevel);
    }

    public static int getFromPageLevel(String pageLevel) {
        return getSceneType(pageLevel);
    }
}
