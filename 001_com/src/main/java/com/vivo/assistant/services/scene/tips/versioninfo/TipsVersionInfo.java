/*
 * Serializable id/version pair that TipsSceneVersionUtil builds for each local tip.
 */
package com.vivo.assistant.services.scene.tips.versioninfo;

import java.io.Serializable;

public class TipsVersionInfo implements Serializable {
    public int bizId;
    public int versionCode;
}
