package com.vivo.scenehiboard.views.adapter;

import com.vivo.assistant.model.renlelix.FunctionJumpBean;

/**
 * 宫格每个item的点击事件监听
 */
public interface ItemOnclickListener {
    /**
     * 点击事件
     * @param bean 功能跳转信息
     */
    void onItemClick(FunctionJumpBean bean);

}
