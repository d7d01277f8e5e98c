package com.vivo.ui.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 卡片样式
 */
@IntDef(value = {CardType.CARD_TYPE_SCENES, CardType.CARD_TYPE_MIRAFEN})
@Retention(RetentionPolicy.SOURCE)
public @interface CardType {

    // 超级入口样式
    int CARD_TYPE_SCENES = 1;

    // 服务卡片样式
    int CARD_TYPE_MIRAFEN = 2;

}
