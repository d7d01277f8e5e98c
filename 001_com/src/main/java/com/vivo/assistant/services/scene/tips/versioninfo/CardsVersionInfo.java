/*
 * Serializable id/version pair that TipsSceneVersionUtil builds for each card.
 */
package com.vivo.assistant.services.scene.tips.versioninfo;

import java.io.Serializable;

public class CardsVersionInfo implements Serializable {
    public int bizId;
    public int versionCode;
}
