/*
 * Lists the allowed sub card values for IntDef checks: the main, sub and aggregate layers use the
 * single bits 1, 2 and 4, and CARD_TYPE_FLIGHT uses 6.
 */
package com.vivo.ui.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {SubCardType.CARD_TYPE_MAIN_LAYER, SubCardType.CARD_TYPE_SUB_LAYER, SubCardType.CARD_TYPE_POLYMERIC, SubCardType.CARD_TYPE_FLIGHT})
@Retention(RetentionPolicy.SOURCE)
public @interface SubCardType {
    // 主层
    int CARD_TYPE_MAIN_LAYER = 1;

    // 次层
    int CARD_TYPE_SUB_LAYER = 1<<1;

    // 聚合
    int CARD_TYPE_POLYMERIC = 1<<2;

    int CARD_TYPE_FLIGHT = 6;
}
