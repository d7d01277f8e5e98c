/*
 * Wraps the UltraViewPager widget so that whenever an adapter is set, a listener is attached to
 * the inner pager's adapter if that adapter is an UltraViewPagerAdapter. The listener's reset
 * callback sets the inner pager's current item to the index it already holds.
 */
package com.vivo.assistant.whitenoise.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import android.support.v4.view.PagerAdapter;

import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.UltraViewPagerAdapter;

public class UltraCustomViewPager extends UltraViewPager {
    public UltraCustomViewPager(Context context) {
        super(context);
    }

    public UltraCustomViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public UltraCustomViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter is read back from the inner pager after super.setAdapter, not taken from the
        // argument, and only an UltraViewPagerAdapter gets the listener.
        if (getViewPager().getAdapter()!=null&&getViewPager().getAdapter() instanceof UltraViewPagerAdapter) {
            ((UltraViewPagerAdapter) getViewPager().getAdapter()).setCenterListener(new AdapterListener());
        }
    }

    /**
     * Listener registered on the wrapped pager's adapter. Only resetPosition does anything;
     * center is left empty.
     */
    class AdapterListener implements UltraViewPagerAdapter.UltraViewPagerCenterListener {
        @Override
        public void center() {
        }

        @Override
        public void resetPosition() {
            getViewPager().setCurrentItem(getViewPager().getCurrentItem());
        }
    }
}
