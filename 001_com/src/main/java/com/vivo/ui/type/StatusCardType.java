/*
 * Lists the four allowed card status values, CREATE 1, RESUME 2, PAUSE 3 and DESTROY 4, which
 * IntDef checks in source only.
 */
package com.vivo.ui.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {StatusCardType.PAUSE, StatusCardType.CREATE, StatusCardType.RESUME, StatusCardType.DESTROY})
@Retention(RetentionPolicy.SOURCE)
public @interface StatusCardType {
    int CREATE = 1;

    int RESUME = 2;

    int PAUSE = 3;

    int DESTROY = 4;
}
