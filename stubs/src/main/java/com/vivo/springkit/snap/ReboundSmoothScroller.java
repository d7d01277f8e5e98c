// Stand-in for the phone maker's spring-physics scroll library (com.vivo.springkit, not served): the
// smooth scroller used for snapping pages. The snapping helper that subclasses it sets the speed and
// the action on target; the scrolling itself is the platform LinearSmoothScroller's.
package com.vivo.springkit.snap;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class ReboundSmoothScroller extends LinearSmoothScroller {

    public ReboundSmoothScroller(Context context) {
        super(context);
    }
}
