package com.vivo.assistant.vcorewdsdk.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A widget data request of the launcher: its screens and widgets, the items of the dock, the items
 * the user reduced (block list) and extra data.
 */
@Keep
public class RequestData {
    private List<ScreenInfo> screenInfoList;
    private List<ItemInfo> dockInfoList;
    private List<ItemInfo> blockList;
    private String dataExtra;

    public List<ScreenInfo> getScreenInfoList() {
        return screenInfoList;
    }

    public void setScreenInfoList(List<ScreenInfo> screenInfoList) {
        this.screenInfoList = screenInfoList;
    }

    public List<ItemInfo> getDockInfoList() {
        return dockInfoList;
    }

    public void setDockInfoList(List<ItemInfo> dockInfoList) {
        this.dockInfoList = dockInfoList;
    }

    public List<ItemInfo> getBlockList() {
        return blockList;
    }

    public void setBlockList(List<ItemInfo> blockList) {
        this.blockList = blockList;
    }

    public String getDataExtra() {
        return dataExtra;
    }

    public void setDataExtra(String dataExtra) {
        this.dataExtra = dataExtra;
    }

}
