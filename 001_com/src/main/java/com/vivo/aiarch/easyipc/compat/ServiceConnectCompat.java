package com.vivo.aiarch.easyipc.compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.UserHandle;

import androidx.annotation.NonNull;

/**
 * Binds a service with its connection callbacks delivered on a given handler, which plain
 * Context.bindService does not offer; one implementation per range of system versions.
 */
public interface ServiceConnectCompat {

    boolean bindServiceAsUser(@NonNull Context context, @NonNull Intent service, @NonNull ServiceConnection conn,
                              int flags, Handler handler, @NonNull UserHandle user);

    /**
     * The implementation for the running system.
     */
    static ServiceConnectCompat getInstance() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ServiceConnectCompat24.getInstance();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ServiceConnectCompat23.getInstance();
        }
        return ServiceConnectCompat21.getInstance();
    }
}
