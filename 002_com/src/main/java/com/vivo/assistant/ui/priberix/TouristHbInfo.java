/*
 * Holds a tourist spot card: its name, picture URL and source, plus the flags, names and count for
 * its route, shot and voice buttons.
 */
package com.vivo.assistant.ui.priberix;

public class TouristHbInfo extends BaseHbCardInfo {
    public int btnCount = 0;
    public boolean isHasRoutes = false;
    public boolean isHasShot = false;
    public boolean isHasVoice = false;
    public String mDataSources = null;
    public String picUrl;
    public String routesName = null;
    public String shotName = null;
    public String tourName;
    public String voiceName = null;
}
