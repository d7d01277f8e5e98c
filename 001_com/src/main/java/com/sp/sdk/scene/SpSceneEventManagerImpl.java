package com.sp.sdk.scene;

import com.sp.sdk.SpSceneEventManager;

/**
 * Plain stand-in for a manager of the system performance service (not on this device): the SDK's
 * factory creates it, and no caller asks anything of it yet.
 */
public class SpSceneEventManagerImpl implements SpSceneEventManager {
    public SpSceneEventManagerImpl() {
    }
}
