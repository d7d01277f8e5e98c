package com.vivo.assistant.ui.pullrefreshlayout;

/**
 * What a screen does on a pull refresh and on loading more.
 */
public interface PullRefreshListener extends PullRefreshLayout.OnRefreshListener {
}
