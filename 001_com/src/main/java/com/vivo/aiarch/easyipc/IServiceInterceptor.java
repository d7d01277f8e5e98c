package com.vivo.aiarch.easyipc;

import androidx.annotation.NonNull;

import com.vivo.aiarch.easyipc.core.entity.IpcCommand;
import com.vivo.aiarch.easyipc.core.wrapper.IpcSender;

/**
 * Asked in the serving process before a remote call runs there.
 */
public interface IServiceInterceptor {
    /**
     * @return true to refuse the call; the caller then gets a failed response
     */
    boolean intercept(@NonNull IpcSender sender, @NonNull IpcCommand command);
}
