/*
 * Commute scene type that adds no members to SceneInfo.
 */
package com.vivo.assistant.services.scene.commute;

import com.vivo.assistant.vbs.beans.scene.SceneInfo;

public class CommuteInfo extends SceneInfo {
}
