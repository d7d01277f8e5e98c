/*
 * Serializable bean of the details for jumping to one app function. These include app, package,
 * action, class and data names, a deep link, quick app uri and package, image uri and resource
 * name, minimum version, app type and a remote-off flag. The int id, fixed at construction, is the
 * bean's whole identity: equals and hashCode use only the id. update copies every other field from
 * another bean while this id stays the same.
 */
package com.vivo.assistant.model.renlelix;

import java.io.Serializable;

public class FunctionJumpBean implements Serializable {
    
    private static final long serialVersionUID = 1L;
    private String appName;
    private String packageName;
    private String deepLink;
    private String actionName;
    private String imageUri;
    private String imageResName;
    private int minVersion;
    private String className;
    private String dataName;
    /**
     * This defaults to 0 unless setAppType or update changes it.
     */
    private int appType = 0;
    /**
     * -1 is the no-id value. A bean holding it equals no other instance, only itself.
     */
    private int id = -1;
    private String quickAppUri;
    private String quickAppPackageName;
    private boolean remoteOff = false;

    /**
     * id has no setter and update skips it, so it stays fixed for the bean's lifetime.
     */
    public FunctionJumpBean(int id){
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }
    
    public void setAppName(String appName) {
        this.appName = appName;
    }
    
    public String getPackageName() {
        return packageName;
    }
    
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    
    public String getDeepLink() {
        return deepLink;
    }
    
    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
    
    public String getActionName() {
        return actionName;
    }
    
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
    
    public String getImageUri() {
        return imageUri;
    }
    
    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
    
    public String getImageResName() {
        return imageResName;
    }
    
    public void setImageResName(String imageResId) {
        this.imageResName = imageResId;
    }
    
    public int getMinVersion() {
        return minVersion;
    }
    
    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public int getId() {
        return id;
    }

    public void setRemoteOff(boolean isOff){
        remoteOff = isOff;
    }

    public boolean isRemoteOff(){
        return remoteOff;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getQuickAppUri() {
        return quickAppUri;
    }

    public void setQuickAppUri(String appUri) {
        this.quickAppUri = appUri;
    }

    public String getQuickAppPackageName() {
        return quickAppPackageName;
    }

    public void setQuickAppPackageName(String packageName) {
        this.quickAppPackageName = packageName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FunctionJumpBean other = (FunctionJumpBean) obj;
        // An argument holding -1 is never equal, even to another bean with -1. For example, two
        // beans built with -1 both stay in a HashSet, since they share hash -1 but compare
        // unequal.
        if(other.getId() == -1){
            return false;
        }
        // By this point other's id is not -1. So if this id is -1 the inner test returns false,
        // and otherwise the ids must match: 5 equals 5, but 5 does not equal 7.
        if (id == -1) {
            if (other.getId() != -1) {
                return false;
            }
        } else if (id != other.getId()) {
            return false;
        }
        return true;
    }

    /**
     * The hash is the id itself, which agrees with equals because equal beans share an id.
     */
    @Override
    public int hashCode() {
        return id;
    }
    
    /**
     * Every field except id is copied, with strings copied by reference. This bean takes on the
     * other bean's jump data but keeps its own place in sets and maps. A null argument throws
     * NullPointerException on the first read.
     */
    public void update(FunctionJumpBean bean){
        this.packageName = bean.packageName;
        this.actionName = bean.actionName;
        this.appName = bean.appName;
        this.className = bean.className;
        this.dataName = bean.dataName;
        this.deepLink = bean.deepLink;
        this.minVersion = bean.minVersion;
        this.imageUri = bean.imageUri;
        this.imageResName = bean.imageResName;
        this.appType = bean.appType;
        this.quickAppUri = bean.quickAppUri;
        this.quickAppPackageName = bean.quickAppPackageName;
        this.remoteOff = bean.remoteOff;
    }
}
