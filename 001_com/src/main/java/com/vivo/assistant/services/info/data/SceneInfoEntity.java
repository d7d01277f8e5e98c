/*
 * Wraps another info entity together with a scene code, a type code, a package name and a
 * network-check flag. Construction always sets the scene and the wrapped entity, while the other
 * fields are either set by one of the constructors or filled in later through the setters.
 */
package com.vivo.assistant.services.info.data;

public class SceneInfoEntity extends InfoEntity {

    private InfoEntity mInfoEntity;
    private int mSence;
    private int mType;
    private String mPackageName;
    private boolean isWithNetCheck;
    public static final String TAG = SceneInfoEntity.class.getSimpleName();

    /**
     * The only constructor that sets the type; the other two constructors leave mType at 0 until
     * setmType is called.
     */
    public SceneInfoEntity(int scene, int type, InfoEntity infoEntity) {
        mInfoEntity = infoEntity;
        mType = type;
        mSence = scene;
    }
    public SceneInfoEntity(int scene, InfoEntity infoEntity) {
        mInfoEntity = infoEntity;
        mSence = scene;
    }
    /**
     * Sets the package name instead of the type, so mType stays 0 here as well.
     */
    public SceneInfoEntity(int scene, String packageName, InfoEntity infoEntity){
        mInfoEntity = infoEntity;
        mPackageName = packageName;
        mSence = scene;
    }
    public boolean isWithNetCheck(){
        return isWithNetCheck;
    }
    public void setWithNetCheck(boolean withNetCheck){
        isWithNetCheck = withNetCheck;
    }
    public void setmType(int type){
        mType = type;
    }

    public int getSence() {
        return mSence;
    }

    public InfoEntity getInfo() {
        return mInfoEntity;
    }

    public int getType() {
        return mType;
    }

    public String getmPackageName() {
        return mPackageName;
    }

    public void setmPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    @Override
    public String toString() {
        // Needs mInfoEntity to be non-null; the wrapped entity's text comes first, then a line
        // with type, scene and package, where an unset package prints as "null".
        String info = "Info:" + mInfoEntity.toString() + "\n";
        String sceneInfo = "Type:"  + mType + "  scence:" + mSence + "  package:" + mPackageName;
        return info + sceneInfo;
    }
}
