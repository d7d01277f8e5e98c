/*
 * Serializable record of one permission: its key, its current granted state, the functions that
 * depend on it, an operation type, and a weight. The weight is looked up once in PermissionUtils
 * when the object is built. IPermissionListener passes lists of these objects to its callbacks.
 */
package com.vivo.assistant.module.permission;

import com.vivo.upgradelibrary.utils.PermissionUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PermissionInfo implements Serializable {
    //权限标识
    public String permissionKey;

    /*
    这个权限相关的功能
     */
    public ArrayList<FunctionPermission> functionDepend = new ArrayList<>();

    //当前权限是true还是false
    public boolean state;

    /*
    权限关联操作的类型，初始化使用-1
     */
    public int operationType = -1;

    /*
    权限重要性
     */
    public int weight = -1;

    public PermissionInfo(String permissionKey){
        this.permissionKey = permissionKey;
        weight = PermissionUtils.getPermissionWeight(permissionKey);
    }
    public String getPermissionKey() {
        return permissionKey;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public ArrayList<FunctionPermission> getFunctionDepend() {
        return functionDepend;
    }

    /**
     * Null entries are dropped without notice, so the list never gains a null element through this
     * method. Duplicates are not checked.
     */
    public void addFunctionDepend(FunctionPermission functionDepend) {
        if(functionDepend != null)
            this.functionDepend.add(functionDepend);
    }

    /**
     * Accepts null, after which addFunctionDepend would fail on the null list.
     */
    public void setFunctionDepend(ArrayList<FunctionPermission> functionDepend) {
        this.functionDepend = functionDepend;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getWeight(){
        return weight;
    }

    /**
     * Leaves weight out of the text; each FunctionPermission prints through its own toString.
     */
    @Override
    public String toString() {
        return "PermissionInfo{" +
                "permissionKey='" + permissionKey + '\'' +
                ", state=" + state +
                ", functionDepend=" + functionDepend +
                ", operationType=" + operationType +
                '}';
    }
}
