/*
 * Declares an event queue with add, peek, remove and clear, and inherits whole-queue locking from
 * ILocks.
 */
package com.vivo.assistant.datachannel.obrivik.api;

import com.vivo.assistant.datachannel.obrivik.bean.ObriVikEvent;

/**
 * 对事件队列统一功能接口定义
 *
 */
public interface IObriVikEventQueue extends ILocks {

    boolean add(ObriVikEvent event);

    ObriVikEvent peek();

    boolean remove(ObriVikEvent event);

    boolean clear();
}
