/*
 * Integer codes for BaseQueryBean.queryType. Each of the six constants has its own value, from 0
 * to 5, so any code maps to exactly one kind of query.
 */
package com.vivo.assistant.services.scene.sport.datashare;

public class QueryType {
    public static final int QUERY_LAST_WEEK_EXERCISE = 5;
    public static final int QUERY_NATIVE_FRAMEWORK_STEP = 3;
    public static final int QUERY_TODAY_HOUR_STEP = 4;
    public static final int QUERY_DAYS_STEP = 1;
    public static final int QUERY_NATIVE_TODAY_STEP = 2;
    public static final int QUERY_TODAY_STEP = 0;
}
