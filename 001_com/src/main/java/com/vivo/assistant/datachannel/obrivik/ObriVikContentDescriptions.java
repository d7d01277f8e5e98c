/*
 * Serializable public-field holder of description strings and an auto-broadcast flag; @Keep stops
 * shrinking tools from removing or renaming it.
 */
package com.vivo.assistant.datachannel.obrivik;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ObriVikContentDescriptions implements Serializable {
    public String overallDescription;
    public List<String> buttonTriggerDescription;
    public List<String> buttonHoverDescription;
    public String chronometerDescription;
    public boolean autoBroadcast;
}
