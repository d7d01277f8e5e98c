/*
 * Plain holder for two string settings, black and white, which are read and written directly.
 */
package com.vivo.assistant.datachannel.suggestion;

import androidx.annotation.Keep;

@Keep
public class VideoServiceModelConfig {
    public String black;
    public String white;
}
