/*
 * Empty scene-info subtype that adds no fields or behaviour to SceneInfo.
 */
package com.vivo.assistant.services.scene.car;

import com.vivo.assistant.services.scene.SceneInfo;

public class CarInfo extends SceneInfo {
}
