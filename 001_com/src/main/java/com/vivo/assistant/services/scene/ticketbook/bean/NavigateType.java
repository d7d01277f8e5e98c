/*
 * Source-retained int constants, 1 through 4, that pick which kind of navigation target to use.
 */
package com.vivo.assistant.services.scene.ticketbook.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 用于跳转的局部常量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NavigateType {
    int APP = 1;
    int QUICK_APP=2;
    int INSTALL_APP=3;
    int UPDATE_APP = 4;
}
