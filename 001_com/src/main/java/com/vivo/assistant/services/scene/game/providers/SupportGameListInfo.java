package com.vivo.assistant.services.scene.game.providers;

import java.util.List;

/**
 * The server's list of supported games: its return code ("0" ok, "30" no list for this device)
 * and the games.
 */
public class SupportGameListInfo {
    private String retcode;
    private List<GameListItemInfo> data;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public List<GameListItemInfo> getData() {
        return data;
    }

    public void setData(List<GameListItemInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SupportGameListInfo{retcode=" + retcode + ", data=" + data + "}";
    }
}
