/*
 * Empty SceneInfo subtype that adds no fields or methods.
 */
package com.vivo.assistant.services.scene.smartlive;

import com.vivo.assistant.services.scene.SceneInfo;

public class SmartLiveInfo extends SceneInfo {
}
