package com.vivo.assistant.datachannel.obrivik.api;

/**
 * 共享锁
 * 由{@link #lockAll()}及{@link #unLockAll()}接口定义当前文件的写锁
 * 由{@link #lockRead()}及{@link #unLockRead()}接口定义当前文件的读锁
 *
 */
public interface IShareLocks extends ILocks {

    /**
     * Read lock of a shared lock. Callers pair it with unLockRead. The write side is lockAll and
     * unLockAll.
     */
    void lockRead();

    void unLockRead();

}
