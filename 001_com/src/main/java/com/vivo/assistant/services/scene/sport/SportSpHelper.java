/*
 * Wraps the private "sport_info" SharedPreferences file and stores which time range button, day,
 * week or month, the user last chose, so the choice can be restored later.
 */
package com.vivo.assistant.services.scene.sport;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 健康计步SP工具类
 */
public class SportSpHelper {

    /**
     * 日志标签
     */
    public static final String TAG = "SportSpHelper";
    /**
     * 健康计步保存信息的SP名称
     */
    public static final String SPORT_SP_NAME = "sport_info";
    /**
     * 用户选择的日、周、月
     */
    public static final String KEY_SELECT_TIME_BTN = "select_time_btn";

    /**
     * Values stored under KEY_SELECT_TIME_BTN.
     */
    public static final int SELECT_DAY_BTN = 0;
    public static final int SELECT_WEEK_BTN = 1;
    public static final int SELECT_MONTH_BTN = 2;

    private SharedPreferences mSharedPreferences;
    private Context mContext;

    public SportSpHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(SPORT_SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存用户选择的时间单位（日、周、月）
     */
    public void saveSelectTimeViewItem(int type) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(KEY_SELECT_TIME_BTN, type);
        // apply writes to disk in the background, but the new value is visible to
        // getSelectTimeViewItem at once.
        editor.apply();
    }

    /**
     * 获取用户选择的时间单位（日、周、月）
     */
    public int getSelectTimeViewItem() {
        // Returns SELECT_WEEK_BTN (1) when nothing has been saved; a stored value is returned as
        // is, without a range check.
        return mSharedPreferences.getInt(KEY_SELECT_TIME_BTN, SELECT_WEEK_BTN);
    }

    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }
}
