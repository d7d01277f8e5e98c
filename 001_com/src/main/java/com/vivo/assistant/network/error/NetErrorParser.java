package com.vivo.assistant.network.error;

import com.vivo.assistant.network.exception.NetworkCallFailedException;

/**
 * The code of a failed request's error, as NetworkCallFailedException sorts them (1001 network,
 * 1002 empty answer, 1003 SSL, 1005 parse ...); 1000 for anything else or no error.
 */
public class NetErrorParser {

    private NetErrorParser() {
    }

    public static int parse(Throwable throwable) {
        if (throwable == null) {
            return 1000;
        }
        if (throwable instanceof NetworkCallFailedException) {
            return ((NetworkCallFailedException) throwable).getCode();
        }
        return NetworkCallFailedException.handleException(throwable).getCode();
    }
}
