/*
 * Adds the "deleted = 0" filter to an optional SQL selection so that removed travel records are
 * left out.
 */
package app.travel3;

import android.text.TextUtils;

import app.log3.JoviLog;

/**
 * @Description:SqlSelection构建工厂
 */
public class TravelSqlSelectionFactory {

    /**
     * 根据条件拼接，拼接非删除记录标识
     *
     * @param selection 条件语句
     * @return selection语句
     */
    public static String buildSelection(String selection) {
        JoviLog.debug("TravelSqlSelectionFactory","whereStr: " + selection);
        if (TextUtils.isEmpty(selection)) {
            return "deleted = 0";
        }
        // The parentheses stop an OR in the caller's clause from escaping the filter. For example,
        // "a=1 OR b=2" becomes "(a=1 OR b=2) AND deleted = 0".
        return "(" + selection + ") AND deleted = 0";
    }
}
