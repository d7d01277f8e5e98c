package com.vivo.assistant.datachannel.obrivik.api;

import com.vivo.assistant.datachannel.obrivik.bean.SuperXUI;

import java.util.List;

/***
 * 超级接力UI管理
 *
 */
public interface ISuperXUIManager {

    /**
     * Each schema string maps to its UI client.
     */
    SuperXUI getUIClient(String schema);

    /**
     * 设定schema对应的超级接力是否可用
     *
     * @return 当前设定是否执行成功
     */
    boolean enable(String schema);


    /**
     * Takes the caller's current location and returns the location to dispatch to. That value is
     * in the form ObriVikEvent.setLocation stores.
     */
    int getDispatchLocation(SuperXUI superXUI, int currentLocation);

    List<SuperXUI> getDispatchUIList(int locationInfo);
}
