package com.baidu.mapcomplatform.comapi.map;

/**
 * Adds an int code to ColumnUtils; subclasses set it in their constructors.
 */
public class FlightDepartNotifier extends ColumnUtils {
    int code;
    private static final String TAG = "q";

    public FlightDepartNotifier() {
    }
}
