/*
 * Holds the broadcast action string used to signal a tips file update.
 */
package com.vivo.assistant.operation.business.tipscontrol;

public class TipsConstants {
    public static final String ACTION_UPDATE_FILE = "com.vivo.assistant.update.file";

}
