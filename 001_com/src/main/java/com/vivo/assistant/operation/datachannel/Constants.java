/*
 * Picks the tips scene server base address once, at class load, from system property flags. The
 * test server takes precedence over pre-online, and otherwise production is used. The query
 * endpoint is built from that address.
 */
package com.vivo.assistant.operation.datachannel;

import app.sysprop.SystemPropertyUtils;

public class Constants {

    private static String TIPS_SCENE_URL;


    static {
        if (SystemPropertyUtils.isTestServerEnabled()) {
            TIPS_SCENE_URL = "https://joviscene-test.vivo.com.cn/";
        } else if(SystemPropertyUtils.isPreonlineServerEnabled()){
            TIPS_SCENE_URL = "http://joviscene-pre.vivo.com.cn/";
        } else {
            TIPS_SCENE_URL = "https://joviscene.vivo.com.cn/";
        }

    }

    /**
     * This must stay below the static block: static initializers run in textual order, and if it
     * came first it would concatenate a null base address.
     */
    public static final String ONLINE_TIPS_URL = TIPS_SCENE_URL + "biz/query";

}
