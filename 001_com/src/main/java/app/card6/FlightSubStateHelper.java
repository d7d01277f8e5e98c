/*
 * Maps a flight sub-state text to an integer code, logging the input and the result.
 */
package app.card6;

import app.log3.JoviLog;

public class FlightSubStateHelper {


    public static int mapSubStateToCode(String subState) {
        JoviLog.debug("HbFlightVipcHelper", "getFlightSubStateCode flightSubStatus : " + subState);
        // Null gives -1, the same code as any unknown text, so callers cannot tell the two apart.
        // Two of the escaped labels share code 3.
        if (subState == null) {
            return -1;
        }
        int code;
        switch (subState) {
            case "\u79bb\u5f00\u767b\u673a\u53e3":
                code = 6;
                break;
            case "\u50ac\u4fc3\u767b\u673a":
                code = 5;
                break;
            case "\u503c\u673a\u7ed3\u675f":
                code = 2;
                break;
            case "\u5f00\u59cb\u503c\u673a":
                code = 1;
                break;
            case "\u5f00\u59cb\u767b\u673a":
            case "\u6b63\u5728\u767b\u673a":
                code = 3;
                break;
            case "\u767b\u673a\u7ed3\u675f":
                code = 4;
                break;
            default:
                code = -1;
        }
        JoviLog.debug("HbFlightVipcHelper", "getFlightSubStateCode code : " + code);
        return code;
    }
}
