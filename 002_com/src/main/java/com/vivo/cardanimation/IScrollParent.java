/*
 * Abstracts a scrollable ancestor: scrolling, its animated child, and a top offset.
 */
package com.vivo.cardanimation;

import android.view.View;

/**
 * 用来描述包含scrollY的视图属性
 */

public interface IScrollParent {
    void scrollBy(int x, int y);
    View getTargetItem();
    int offset();
}
