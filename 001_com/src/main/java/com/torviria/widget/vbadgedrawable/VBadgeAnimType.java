package com.torviria.widget.vbadgedrawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a badge appears and disappears: at once (NONE), scaling (SCALE) or fading (FADE).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VBadgeAnimType {
    int NONE = 0;
    int SCALE = 1;
    int FADE = 2;
}
