/*
 * Source-only integer constants selecting which core notification set to cover: all, the display
 * set, or the scene set.
 */
package com.vivo.assistant.datachannel.switchstate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CoreNtScene {
    int CORENT_ALL = 0;
    int CORENT_DISPLAY = 1;
    int CORENT_SCENE = 2;
}
