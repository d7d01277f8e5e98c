// Stand-in for the phone maker's spring-physics scroll library (com.vivo.springkit, not served): told of the rebound (over-)scroll of a nested scroll layout.
// The app's scroll.ContentScrollListener is this listener.
package com.vivo.springkit.nestedScroll;

import android.view.View;

public interface NestedListener {

    void onScrollChanged(View target, int scrollX, int scrollY, int oldX, int oldY);

    void onScrollStarted();

    void onScrollOffset(float progress);

    void onScrollEnded();
}
