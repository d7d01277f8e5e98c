package com.vivo.aiarch.easyipc.reflect;

import android.os.UserHandle;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * The user id of a UserHandle (its getIdentifier is not public API).
 */
public class UserHandleCompat {
    private final UserHandle user;

    public UserHandleCompat(@NonNull UserHandle user) {
        this.user = user;
    }

    public int getIdentifier() {
        try {
            Method method = UserHandle.class.getMethod("getIdentifier");
            return (Integer) method.invoke(user);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // A UserHandle's hash code is its user id.
            return user.hashCode();
        }
    }
}
