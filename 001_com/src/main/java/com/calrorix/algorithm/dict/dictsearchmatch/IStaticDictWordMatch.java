/*
 * Adds value-existence and init-success checks to the IWordMatch search operations.
 */
package com.calrorix.algorithm.dict.dictsearchmatch;

public interface IStaticDictWordMatch extends IWordMatch {
    /**
     * 查找当前key对于的value是否存在
     */
    boolean isExistValue();

    /**
     * 初始化成功
     */
    boolean isInitSucced();
}
