/*
 * Adds no members; a park query carries only the inherited combine mode and time period.
 */
package com.vivo.assistant.datachannel.datashare.condition;

import androidx.annotation.Keep;

@Keep
public class ParkQueryCondition extends AbsQueryCondition {
}
