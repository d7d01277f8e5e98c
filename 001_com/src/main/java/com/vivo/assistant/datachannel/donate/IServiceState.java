/*
 * Declares a service's enable and disable calls and an isEnabled query for its current state.
 */
package com.vivo.assistant.datachannel.donate;

import com.vivo.suggestion.component.widget.CombWdBean;

/**
 *description: 服务状态，暂只提供启动和停用
 */
public interface IServiceState {
    void enable();
    void disable(int servicePage,CombWdBean combWdBean);
    boolean isEnabled();
}
