/*
 * Maps rows of the learned-command table to CommandBean and offers two lookups keyed on the SDK
 * app id column. Both build a "column=?" selection, call the inherited find on the learned-command
 * URI with all columns, and report through the callback: onDataLoaded with a list, or
 * onDataLoadFail when find returns null or an empty list. The text lookup then keeps only the
 * first row whose title equals the given text. The callback runs on whichever thread calls these
 * methods.
 */
package com.vivo.aivoice.recognizesdk.model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.vivo.aivoice.recognizesdk.model.bean.CommandBean;

import java.util.ArrayList;
import java.util.List;

public class CommandModel extends AbsModel<CommandBean> {
    private static final String TAG = "CommandModel";

    // ---------------表LearnedCommand-------------------
    public static final String CONTENT_NO_SENSE = "no_sense_content";
    /**
     * Provider primary key, read as an int into the bean's primary id.
     */
    public static final String _ID = "_id";
    public static final String LEARNED_COMMAND_ID = "learned_command_id";// 唯一id(包名_ID)
    public static final String LEARNED_COMMAND_PACKAGENAME = "learned_command_packagename";// 包名
    public static final String LEARNED_COMMAND_OPENID = "learned_command_openid";// openid
    public static final String LEARNED_COMMAND_CONTENT = "learned_command_content";// 语义
    public static final String LEARNED_COMMAND_ACTION = "learned_command_action";// 语义
    public static final String LEARNED_COMMAND_STEPS = "learned_command_steps";// 整个执行步骤
    public static final String LEARNED_COMMAND_APPNAME = "learned_command_appname";// 应用名
    public static final String LEARNED_COMMAND_APPVERSION = "learned_command_appversion";// 应用版本
    public static final String LEARNED_COMMAND_APPICON = "learned_command_appicon";// 应用图标
    public static final String LEARNED_COMMAND_NUM = "learned_command_num";// 当前执行到的步骤
    public static final String LEARNED_COMMAND_FLAG = "learned_command_flag";// 标示（简单流程/复杂流程）
    public static final String LEARNED_COMMAND_LANG = "learned_command_lang"; // 语言区域
    public static final String LEARNED_COMMAND_CREATTIME = "learned_command_creat_time";
    // 通过sdk播报到通道进行播报的话术
    public static final String LEARNED_COMMAND_REPLY_START = "reply_start";
    // 通过sdk播报到通用文本进行播报的结束话术
    public static final String LEARNED_COMMAND_REPLY_FINISH = "reply_finish";

    public static final String LEARNED_COMMAND_FROM = "learned_command_from";// 学习来源
    public static final String LEARNED_COMMAND_SYNC_STATE = "learned_command_sync_state";// 同步状态
    // 用于存放语义中slot填充的字信息，包括id, slot名称和填充的字组成的字符串
    public static final String LEARNED_COMMAND_SLOT_INPUT_WORDS = "slot_input_words";

    public static final String LEARNED_COMMAND_UPDATETIME = "update_time";

    /**
     * The only column used in the selection of both lookups below.
     */
    public static final String LEARNED_COMMAND_SDK_APPID = "learned_command_from_sdk_appid";

    public static final String LEARNED_COMMAND_NAME_KEY = "name_key";

    /**
     * Compares with TextUtils.equals, so a null text matches only null titles. With titles [a, b,
     * a] and text a, isFirst true gives a list holding only the first a, and false gives both. The
     * list must be non-null.
     */
    public List<CommandBean> findMatchedCommand(String text, List<CommandBean> list, boolean isFirst) {
        List<CommandBean> filterData = new ArrayList<>();
        for (CommandBean bean : list) {
            if (TextUtils.equals(text, bean.getTitle())) {
                filterData.add(bean);
                if (isFirst) {
                    break;
                }
            }
        }
        return filterData;
    }

    /**
     * 根据文本查询已学习命令
     */
    public void getLearnedCommandByText(Context context, String text, String appId,
                                        SDKDataManager.IDataCallback callback) {
        String selection;
        selection = LEARNED_COMMAND_SDK_APPID + "=?";
        String where = selection + "";
        List<CommandBean> list = find(context, SDKDataManager.CONTENT_URI_LEARNED_COMMAND, null,
                where, new String[]{String.valueOf(appId)}, null);
        if (list != null && list.size() > 0) {
            // Failure is reported only when the query finds no rows; if rows exist but none has a
            // matching title, onDataLoaded receives an empty list.
            callback.onDataLoaded(findMatchedCommand(text, list, true));
        } else {
            callback.onDataLoadFail();
        }
    }

    /**
     * 查询所有已学习命令
     */
    public void getLearnedCommands(Context context, String appId, SDKDataManager.IDataCallback callback) {
        String where;
        String selection;
        selection = LEARNED_COMMAND_SDK_APPID + "=?";
        where = selection + "";
        List<CommandBean> list = find(context, SDKDataManager.CONTENT_URI_LEARNED_COMMAND,
                null, where, new String[]{String.valueOf(appId)}, null);
        if (list != null && list.size() > 0) {
            // Passes every row for the app id, unfiltered.
            callback.onDataLoaded(list);
        } else {
            callback.onDataLoadFail();
        }
    }


    @Override
    public CommandBean extractData(Context context, Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column; find catches
        // it, so one missing column makes the whole query return null.
        CommandBean bean = new CommandBean();
        bean.setPrimaryId(cursor.getInt(cursor.getColumnIndexOrThrow(_ID)));
        bean.setId(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_ID)));
        bean.setPackageName(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_PACKAGENAME)));
        bean.setContents(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_CONTENT)));
        bean.setAction(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_ACTION)));
        bean.setSteps(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_STEPS)));
        bean.setAppName(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_APPNAME)));
        bean.setAppVersion(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_APPVERSION)));
        bean.setNum(cursor.getInt(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_NUM)));
        bean.setFlag(cursor.getInt(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_FLAG)));
        // Creation and update times are read as longs.
        bean.setCreateTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_CREATTIME)));
        bean.setLang(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_LANG)));
        bean.setFlag(cursor.getInt(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_FLAG)));
        bean.setOpenid(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_OPENID)));
        bean.setAppIcon(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_APPICON)));
        bean.setFrom(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_FROM)));
        bean.setSyncState(cursor.getInt(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_SYNC_STATE)));
        bean.setReplyStart(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_REPLY_START)));
        bean.setReplyFinish(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_REPLY_FINISH)));
        bean.setSlotInputWords(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_SLOT_INPUT_WORDS)));
        bean.setUpdateTime(cursor.getLong(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_UPDATETIME)));
        bean.setSdkAppID(cursor.getString(cursor.getColumnIndexOrThrow(LEARNED_COMMAND_SDK_APPID)));
        // The title comes from the no_sense_content column.
        bean.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(CONTENT_NO_SENSE)));
        return bean;
    }
}
