/*
 * Source-only annotation whose int constants, 0 to 2, mark a meeting's creator kind.
 */
package com.vivo.assistant.controller.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingCreatorType {

    int NONE = 0;
    int ASSISTANT = 1;
    int VXX = 2;
}
