/*
 * Holds a skin-check card and a sport card together, with a refresh flag and a scrolled tag.
 */
package com.vivo.assistant.ui.priberix;

public class SportSkinHbInfo extends BaseHbCardInfo {
    public boolean isRefresh = false;
    public SkinCheckHbInfo skinCheckHbInfo;
    public int scrolledTag = 0;
    public SportHbInfo sportHbInfo;

    private static final long serialVersionUID = 6271384387768186866L;
}
