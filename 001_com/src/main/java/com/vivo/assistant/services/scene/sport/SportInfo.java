/*
 * A sport scene-info type that adds nothing to SceneInfo.
 */
package com.vivo.assistant.services.scene.sport;

import com.vivo.assistant.services.scene.SceneInfo;

public class SportInfo extends SceneInfo {
}
