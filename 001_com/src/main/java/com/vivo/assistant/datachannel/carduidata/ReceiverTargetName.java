package com.vivo.assistant.datachannel.carduidata;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention only: the annotation is dropped at compile time, so only the string constants
 * are used at run time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ReceiverTargetName {
    String Car = "Car";
    String Watch = "Watch";
    /**
     * Each constant's value differs from its name (AIE is "AieCardUIData", MiraFen is "HB"), so
     * match on the value.
     */
    String AIE = "AieCardUIData";
    String MiraFen = "HB";
}
