/*
 * Appends a not-deleted condition to an SQL WHERE string.
 */
package train;

import android.text.TextUtils;

import app.log3.JoviLog;

public class TrainSqlSelection {
    /**
     * 增加查询条件：已删除=0（即非删除状态）
     */
    public static String createDeletedFalse(String whereStr) {
        JoviLog.debug("TrainModule--TrainSqlSelectionFactory", "createDeletedFalse,whereStr = " + whereStr);
        if (TextUtils.isEmpty(whereStr)) {
            return  "deleted" + " = " + 0;
        }
        // The parentheses keep an OR inside whereStr from escaping the AND: "a=1 OR b=2" becomes
        // "(a=1 OR b=2) AND deleted = 0"; an empty or null input gives just "deleted = 0".
        return  "(" + whereStr + ")" + " AND " + "deleted" + " = " + 0;
    }


}
