/*
 * Holds a reminder's title and content as public, mutable fields on top of SceneInfo; either may
 * be null.
 */
package com.vivo.assistant.services.scene.remind;

import com.vivo.assistant.services.scene.SceneInfo;

public class RemindInfo extends SceneInfo {
    public String remindTitle = null;
    public String remindContent = null;

    public RemindInfo(String remindTitle, String remindContent) {
        this.remindTitle = remindTitle;
        this.remindContent = remindContent;
    }
}
