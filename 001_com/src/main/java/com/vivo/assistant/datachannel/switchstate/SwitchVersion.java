/*
 * Source-only annotation whose int constants label switch versions one to four; the compiler drops
 * its uses.
 */
package com.vivo.assistant.datachannel.switchstate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SwitchVersion {
    int VERSION_FOUR = 4;
    int VERSION_ONE = 1;
    int VERSION_THREE = 3;
    int VERSION_TWO = 2;
}
