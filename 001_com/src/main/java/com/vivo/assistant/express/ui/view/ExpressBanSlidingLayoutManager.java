/*
 * A linear layout manager whose vertical scrolling can be switched off through the public
 * scrollable flag, which is read on every call.
 */
package com.vivo.assistant.express.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ExpressBanSlidingLayoutManager extends LinearLayoutManager {
    public boolean scrollable = true;

    /**
     * Unboxing the Boolean throws a NullPointerException if null is passed.
     */
    public ExpressBanSlidingLayoutManager(Context context, Boolean scrollable) {
        super(context);
        this.scrollable = scrollable.booleanValue();
    }

    @Override
    public boolean canScrollVertically() {
        if (this.scrollable)
            return super.canScrollVertically();
        return false;
    }
}
