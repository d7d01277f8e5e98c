package com.torviria.widget.vcoordinatorlayout.resources;

/**
 * Takes the overscroll (px) of the page content pulled down past its top, so that the title area
 * can follow it.
 */
public interface OverscrollListener {
    void onOverscroll(int overscroll);
}
