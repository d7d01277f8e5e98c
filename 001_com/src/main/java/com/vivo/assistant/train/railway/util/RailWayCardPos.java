package com.vivo.assistant.train.railway.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention only: it tags int position values and leaves nothing at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RailWayCardPos {

    /** Position of the main card */
    int MAIN_POS = 0;

    /** Shared position of the main card */
    int MAIN_SHARE_POS = 1;

    /** Position of the secondary card */
    int SEC_POS = 2;

    /** Shared position of the secondary card */
    int SEC_SHARE_POS = 3;
}
