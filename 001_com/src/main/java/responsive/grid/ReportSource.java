package responsive.grid;

import android.content.res.Configuration;

import u4.DbKeyProvider;

/**
 * A view that hears its grid breakpoints: its grid container checks the window state against
 * the grid rule, and the listener hears each new breakpoint.
 */
public interface ReportSource {
    DbKeyProvider getBreakPointChangeListener();

    ResponsiveDelegate getGridContainer();

    /** Asks the container whether the state brings another breakpoint (a null state checks the current one). */
    default boolean filterBreakPoint(int breakPointType, Configuration newConfig, ResponsiveConfig state, Object obj) {
        ResponsiveDelegate container = getGridContainer();
        return container != null && container.filterBreakPoint(breakPointType, newConfig, state, obj);
    }
}
