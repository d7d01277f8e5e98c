// Stand-in for the phone maker's spring-physics scroll library (com.vivo.springkit, not served): told when a pull-to-refresh is let go past the threshold.
package com.vivo.springkit.nestedScroll.nestedrefresh;

public interface OnRefreshListener {

    void onRefresh();
}
