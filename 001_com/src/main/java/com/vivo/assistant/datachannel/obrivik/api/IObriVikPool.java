/*
 * Declares a store of ObriVik entries that can be queried by package name or read in full, and
 * emptied by package name, by ids or all at once. Read and write locking comes from IShareLocks.
 */
package com.vivo.assistant.datachannel.obrivik.api;

import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;

import java.util.List;

/**
 * 对超级接力列表单元的接口定义
 * 支持增、删、查、锁功能
 *
 */
public interface IObriVikPool extends IShareLocks {
    boolean add(ObriVik obriVik);

    boolean remove(String pkgName);

    boolean remove(String[] ids);

    void clear();

    List<ObriVik> queryDatasByKey(String pkgName);

    List<ObriVik> queryAll();

    /**
     * 检查当前数据库中是否有数据
     *
     * @return true 代表当前库无数据，否则false
     */
    boolean isEmpty();
}
