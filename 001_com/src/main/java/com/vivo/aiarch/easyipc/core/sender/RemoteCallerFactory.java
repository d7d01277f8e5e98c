/*
 * Builds RemoteCaller instances after checking the call type, so a caller made here holds only
 * TYPE_SYNC or TYPE_ONEWAY.
 */
package com.vivo.aiarch.easyipc.core.sender;

import androidx.annotation.NonNull;

import com.vivo.aiarch.easyipc.core.channel.IpcService;
import com.vivo.aiarch.easyipc.core.wrapper.SenderFactory;

/**
 * Makes the RemoteCaller of a proxy.
 */
public final class RemoteCallerFactory {
    private RemoteCallerFactory() {
    }

    /**
     * @param type RemoteCaller.TYPE_SYNC or TYPE_ONEWAY
     */
    public static RemoteCaller create(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz,
                                      int type, @NonNull SenderFactory senderFactory) {
        // Any other value, such as 2, fails here. Otherwise RemoteCaller would treat it as a
        // blocking call with flags 0.
        if (type != RemoteCaller.TYPE_SYNC && type != RemoteCaller.TYPE_ONEWAY) {
            throw new IllegalArgumentException("unknown caller type " + type);
        }
        return new RemoteCaller(processName, serviceClz, type, senderFactory);
    }
}
