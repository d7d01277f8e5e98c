/*
 * Callback contract for watchers of permissions. onPermissionListChange fires when the set of
 * permissions changes and onPermissionStateChange fires when a permission's state changes; both
 * pass the affected PermissionInfo objects.
 */
package com.vivo.assistant.module.permission;

import java.util.ArrayList;

public interface IPermissionListener {

    /*当权限列表有变化的时候回调
    *参数：变化的权限列表
    */
    void onPermissionListChange(ArrayList<PermissionInfo> permissions);

    /*当权限state状态变化的时候回调
    *参数：变化的权限列表
    */
    void onPermissionStateChange(ArrayList<PermissionInfo> permissions);

}
