/*
 * Extends SceneInfo with one passenger field, read and written only through a plain getter and
 * setter.
 */
package com.vivo.assistant.vbs.beans.scene.train;

public class TransferInfo extends SceneInfo {

    public PassagerInfo getPassagerInfo() {
        return mPassagerInfo;
    }



    public void setPassagerInfo(PassagerInfo passagerInfo) {
        this.mPassagerInfo = passagerInfo;
    }

    private PassagerInfo mPassagerInfo;

}
