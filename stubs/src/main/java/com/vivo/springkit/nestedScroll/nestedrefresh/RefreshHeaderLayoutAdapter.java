// Stand-in for the phone maker's spring-physics scroll library (com.vivo.springkit, not served): the header of a pull-to-refresh layout. The layout calls, in
// the library's shrunk names: d(offset, pastThreshold, dragging, refreshEnabled) while pulled,
// c() on release, onRefresh() when refreshing starts, e() when it completes, f() when the header
// starts going back and b() when it is reset.
package com.vivo.springkit.nestedScroll.nestedrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class RefreshHeaderLayoutAdapter extends FrameLayout {

    public RefreshHeaderLayoutAdapter(Context context) {
        super(context);
    }

    public RefreshHeaderLayoutAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeaderLayoutAdapter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void d(int offset, boolean pastThreshold, boolean dragging, boolean refreshEnabled);

    public abstract void c();

    public abstract void onRefresh();

    public abstract void e();

    public abstract void f();

    public abstract void b();
}
