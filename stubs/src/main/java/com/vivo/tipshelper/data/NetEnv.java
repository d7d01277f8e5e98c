// Stand-in for the phone maker's tips SDK (com.vivo.tipshelper, not served): the server environment the SDK talks to.
package com.vivo.tipshelper.data;

public enum NetEnv {
    ENV_USER, ENV_PRE, ENV_TEST
}
