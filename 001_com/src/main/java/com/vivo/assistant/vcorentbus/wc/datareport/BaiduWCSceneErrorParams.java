/*
 * Six string codes, "0" to "5"; the receiver passes the literals "1", "4" and "5" to
 * releaseObriVik as close reasons.
 */
package com.vivo.assistant.vcorentbus.wc.datareport;

public interface BaiduWCSceneErrorParams {
     String ERROR_PARAMS_0 = "0";
     String ERROR_PARAMS_1 = "1";
     String ERROR_PARAMS_2 = "2";
     String ERROR_PARAMS_3 = "3";
     String ERROR_PARAMS_4 = "4";
     String ERROR_PARAMS_5 = "5";
}
