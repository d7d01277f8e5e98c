/*
 * Gathers one request's data: host package, scene type, extra text, dock and block item lists and
 * per-screen info. Most setters replace their field, but setBlockList appends.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

import com.vivo.assistant.vcorewdsdk.entity.ItemInfo;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RequestDataV5 {
    private List<ItemInfo> blockList;
    private String dataExtra;
    private List<ItemInfo> dockInfoList;
    private String hostPackage;
    private int sceneType;
    private List<ScreenInfoV5> screenInfoList;

    public List<ItemInfo> getBlockList() {
        return this.blockList;
    }

    public String getDataExtra() {
        return this.dataExtra;
    }

    public List<ItemInfo> getDockInfoList() {
        return this.dockInfoList;
    }

    public String getHostPackage() {
        return this.hostPackage;
    }

    public int getSceneType() {
        return this.sceneType;
    }

    public List<ScreenInfoV5> getScreenInfoList() {
        return this.screenInfoList;
    }

    /**
     * Appends instead of replacing: a null argument is ignored, the list is created on first use,
     * and each call adds to it, so setBlockList([a]) then setBlockList([b, c]) leaves [a, b, c],
     * and getBlockList stays null until a non-null call; ItemInfoV5 entries fit because that class
     * extends ItemInfo.
     */
    public void setBlockList(List<ItemInfoV5> list) {
        if (list == null) {
            return;
        }
        if (this.blockList == null) {
            this.blockList = new ArrayList();
        }
        this.blockList.addAll(list);
    }

    public void setDataExtra(String str) {
        this.dataExtra = str;
    }

    public void setDockInfoList(List<ItemInfo> list) {
        this.dockInfoList = list;
    }

    public void setHostPackage(String str) {
        this.hostPackage = str;
    }

    public void setSceneType(int i) {
        this.sceneType = i;
    }

    public void setScreenInfoList(List<ScreenInfoV5> list) {
        this.screenInfoList = list;
    }


}
