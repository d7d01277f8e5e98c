/*
 * Receiver target bit flags combined with bitwise OR; ALL is 15, and Default 0 has no bit set.
 */
package com.vivo.assistant.datachannel.carduidata;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface ReceiverTargetDef {

    int Default = 0;

    int MiraFen = 1;

    int Car = 1 << 1;

    int Watch = 1 << 2;

    int AIE = 1 << 3;

    int ALL = MiraFen | Car | Watch | AIE;
}
