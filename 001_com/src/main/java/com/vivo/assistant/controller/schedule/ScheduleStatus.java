/*
 * Source-only annotation whose int constants 1 to 3 label a schedule as changed, cancelled or
 * conflicting.
 */
package com.vivo.assistant.controller.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScheduleStatus {

    int CHANGE = 1;
    int CANCEL = 2;
    int CONFLICT = 3;
}
