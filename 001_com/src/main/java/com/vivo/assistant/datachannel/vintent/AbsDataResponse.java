/*
 * Empty base type for the flight and train response beans, kept by @Keep.
 */
package com.vivo.assistant.datachannel.vintent;

import androidx.annotation.Keep;

@Keep
public class AbsDataResponse {
    public AbsDataResponse() {
    }
}
