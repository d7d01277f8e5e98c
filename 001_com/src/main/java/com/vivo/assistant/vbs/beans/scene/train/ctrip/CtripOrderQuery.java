/*
 * Wraps a single userId for an order query; @Keep holds names through shrinking.
 */
package com.vivo.assistant.vbs.beans.scene.train.ctrip;

import androidx.annotation.Keep;

@Keep
public class CtripOrderQuery {
    public String userId;
}
