/*
 * Generic hook that lets an implementer hand out its jump parameter as type T.
 */
package com.vivo.assistant.deeplink;

public interface IGetJumpParam<T> {
    /**
     * @return 跳转参数
     */
     T getJumpParam();
}
