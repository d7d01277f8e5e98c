package com.torviria.vmapview.gaode.annotation;

/**
 * 点标记气泡样式
 */
public @interface VInfoWindowType {
    int TYPE_CIRCLE_BLUE = 0; //蓝色圆点带头像
    int TYPE_CIRCLE_WHITE = 1;//白色圆点带头像
    int TYPE_SQUARE_WHITE = 2;//白色方形带头像带上下气泡
    int TYPE_CIRCLE_RED = 3;//红色圆点不带头像
    /**
     * Only this type lets VInfoWindowInfo show a close button.
     */
    int TYPE_POP_WHITE = 4;//白色气泡,气泡内容分为标题和内容

}
