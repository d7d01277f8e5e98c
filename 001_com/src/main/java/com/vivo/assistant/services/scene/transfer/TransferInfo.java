/*
 * Base scene info that adds one PassagerInfo, which TrainSceneInfo inherits for its passenger
 * details.
 */
package com.vivo.assistant.services.scene.transfer;

import com.vivo.assistant.services.scene.SceneInfo;

public class TransferInfo extends SceneInfo {
    private PassagerInfo mPassagerInfo;

    public PassagerInfo getPassagerInfo() {
	return mPassagerInfo;
    }

    public void setPassagerInfo(PassagerInfo mPassagerInfo) {
	this.mPassagerInfo = mPassagerInfo;
    }
    
}
