// Stand-in for com.google.android.material.appbar.VCollapsingToolbarLayout: the phone maker's class added to a
// library package (not in the served material library): a CollapsingToolbarLayout with a subtitle
// style and a "translation" toolbar that carries the page's menu.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class VCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private Toolbar translationToolbar;
    private int subtitleTextSize;
    private int subtitleTextAlpha = 255;

    public VCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public VCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the toolbar that shows the page's menu and gives it the menu. */
    public void setTranslationToolbar(Toolbar toolbar, int menuRes) {
        translationToolbar = toolbar;
        if (toolbar != null && menuRes != 0) {
            toolbar.getMenu().clear();
            toolbar.inflateMenu(menuRes);
        }
    }

    public Toolbar getTranslationToolbar() {
        return translationToolbar;
    }

    public void setSubtitleTextSize(int size) {
        subtitleTextSize = size;
    }

    public int getSubtitleTextSize() {
        return subtitleTextSize;
    }

    public void setSubtitleTextAlpha(int alpha) {
        subtitleTextAlpha = Math.max(0, Math.min(255, alpha));
    }

    public int getSubtitleTextAlpha() {
        return subtitleTextAlpha;
    }
}
