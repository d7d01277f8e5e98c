/*
 * Holds device identifiers and fixed request parameters as fields, with no methods; @Keep stops
 * code shrinking from removing or renaming the class and its fields.
 */
package com.vivo.assistant.securitypermiss;

import androidx.annotation.Keep;

@Keep
public class AlipayBindQuery {

    String model;
    String build;
    String imei;
    String oaid;
    String vaid;
    String product;
    String engineVersion = "38";
    String cpId = "ant_forest";
    String type = "1";
    String an = "";
    String u = "01ce003600630035003300390061006300350061006400340063";
    String av = "34";
    String platformVersion = "1106";
    String openId;
}
