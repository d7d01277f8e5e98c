/*
 * Declares the lockAll and unLockAll pair that the event queue and pool interfaces inherit.
 */
package com.vivo.assistant.datachannel.obrivik.api;

/**
 * 锁的定义
 * 只有该锁的接口与具体的业务无任何关系单纯作为锁被定义
 *
 */
public interface ILocks {

    void lockAll();

    void unLockAll();
}
