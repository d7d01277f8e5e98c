/*
 * Reads official-skill rows into SkillBean, always restricting the query to rows whose type column
 * equals 3. One lookup matches a substring of the content column, the other the exact package
 * name. Like CommandModel, each calls the inherited find and reports through the callback with the
 * list, or with onDataLoadFail when find returns null or nothing.
 */
package com.vivo.aivoice.recognizesdk.model;

import android.content.Context;
import android.database.Cursor;

import com.vivo.aivoice.recognizesdk.model.bean.SkillBean;

import java.util.List;

public class SkillModel extends AbsModel<SkillBean> {
    private static final String TAG = "SkillModel";

    public static final String OFFICIAL_SKILL_ID = "official_skill_id";
    public static final String OFFICIAL_SKILL_CONTENT = "official_skill_content";
    public static final String OFFICIAL_SKILL_PACKAGENAME = "official_skill_packagename";
    public static final String OFFICIAL_SKILL_APPNAME = "official_skill_appname";
    public static final String OFFICIAL_SKILL_TYPE = "official_skill_type";
    public static final String OFFICIAL_SKILL_VTYPE = "official_skill_vtype";

    public void getSkillByContent(Context context, String content, SDKDataManager.IDataCallback callback) {
        // The argument is wrapped in % on both sides, so content "abc" matches "xabcy"; any % or _
        // inside content also acts as a wildcard, and null content becomes "%null%".
        String where = OFFICIAL_SKILL_CONTENT + " like ?";
        List<SkillBean> list = find(context, SDKDataManager.CONTENT_URI_OFFICIAL_SKILL, null,
                OFFICIAL_SKILL_TYPE + "=3 AND " + where, new String[]{"%" + content + "%"}, null);
        if (list != null && list.size() > 0) {
            callback.onDataLoaded(list);
        } else {
            callback.onDataLoadFail();
        }
    }

    public void getSkillByPackageName(Context context, String pkgName,
                                      SDKDataManager.IDataCallback callback) {
        String where = OFFICIAL_SKILL_PACKAGENAME + "=?";
        List<SkillBean> list = find(context, SDKDataManager.CONTENT_URI_OFFICIAL_SKILL, null,
                OFFICIAL_SKILL_TYPE + "=3 AND " + where, new String[]{String.valueOf(pkgName)}, null);
        if (list != null && list.size() > 0) {
            callback.onDataLoaded(list);
        } else {
            callback.onDataLoadFail();
        }
    }

    @Override
    public SkillBean extractData(Context context, Cursor cursor) {
        SkillBean bean = new SkillBean();
        // Unlike CommandModel, getColumnIndex returns -1 for a missing column instead of throwing
        // IllegalArgumentException.
        bean.setId(cursor.getInt(cursor.getColumnIndex(OFFICIAL_SKILL_ID)));
        bean.setContent(cursor.getString(cursor.getColumnIndex(OFFICIAL_SKILL_CONTENT)));
        bean.setPackageName(cursor.getString(cursor.getColumnIndex(OFFICIAL_SKILL_PACKAGENAME)));
        bean.setAppName(cursor.getString(cursor.getColumnIndex(OFFICIAL_SKILL_APPNAME)));
        bean.setvType(cursor.getString(cursor.getColumnIndex(OFFICIAL_SKILL_VTYPE)));
        bean.setSkillType(cursor.getInt(cursor.getColumnIndex(OFFICIAL_SKILL_TYPE)));
        return bean;
    }
}
