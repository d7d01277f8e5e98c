package com.vivo.cardanimation;

import android.view.View;

/**
 * 卡片View接口
 */
public interface ICardView {
    /**
     * 底部完全展开View.
     *
     * @return view.
     */
    View getContentView();

    /**
     * 头部View.
     *
     * @return view.
     */
    View getHeadView();

    /**
     * 头部图标View.
     *
     * @return view.
     */
    View getHeadIconView();

    /**
     * 头部背景View.
     *
     * @return view.
     */
    View getHeadBgView();

    /**
     * 打开View.
     *
     * @return view.
     */
    View getOpenView();

    /**
     * 关闭View.
     *
     * @return view.
     */
    View getCloseView();
}
