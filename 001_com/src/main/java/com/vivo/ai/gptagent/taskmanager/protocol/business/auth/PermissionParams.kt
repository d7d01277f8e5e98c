/*
 * Carries one permission-check request (task, permissions, package) plus fields for whether the
 * check ran and what it returned.
 */
package com.vivo.ai.gptagent.taskmanager.protocol.business.auth

import java.io.Serializable

/**
 * 描述：权限相关的请求参数
 */
class PermissionParams : Serializable {
    //任务ID
    var taskID: String = ""

    //批量检查的权限列表，多个
    var permissionList: List<String> = mutableListOf()

    //检查类型
    var checkType: Int = 0

    //需要检查的包名
    var pkgName: String? = ""

    //是否已检查
    var hadChecked: Boolean = false

    //权限检查结果
    var checkResult: Boolean = false

    // 判断该参数是否合法
    fun isValid(): Boolean {
        // All three identifying fields must be filled. pkgName may be null, and isNullOrEmpty
        // rejects null as well as an empty string.
        return this.taskID.isNotEmpty()
            && this.permissionList.isNotEmpty()
            && !this.pkgName.isNullOrEmpty()
    }

    override fun toString(): String {
        return "PermissionParams(taskID=$taskID, permissionList='$permissionList', checkType='$checkType', pkgName=$pkgName, hadChecked='$hadChecked', checkResult='$checkResult')"
    }

}
