/*
 * Source-retained int constants 0 to 3 that annotate the appType of FunctionJumpBean. The
 * annotation itself is discarded at compile time.
 */
package com.vivo.assistant.model.renlelix;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppType {
    int APP_ACTIVITY = 0;
    int APP_SERVICE = 1;
    int QUICK_APP = 2;
    int UNKNOWN = 3;
}
