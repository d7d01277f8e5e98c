/*
 * Decides for a single request whether it passes, returning true or false.
 */
package com.vivo.assistant.datachannel.vipc.api;

import com.vivo.assistant.baseapp.entity.RequestDTO;

/**
 * 对请求进行过滤。
 */
public interface IBeeFilter {

    boolean doFilter(RequestDTO<?> dto);
}
