/*
 * Fallback SQL exception handler consulted after the configured one; it reports every throwable,
 * including a can't-open-database error, as unhandled and never writes to the holder.
 */
package app.proxy;

import android.database.sqlite.SQLiteCantOpenDatabaseException;

import java.lang.reflect.Method;

public class DefaultSqlExceptionHandler implements ProxyExceptionHandler.SqlExceptionHandler {
    @Override
    public boolean handleSqlException(Throwable throwable, Object proxy, Method method, Object[] args, Object[] returnValueHolder) {
        // 目前不处理任何异常，均返回未处理
        if (throwable instanceof SQLiteCantOpenDatabaseException) {
            return false;
        }

        return false;
    }
}
