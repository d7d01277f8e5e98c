package com.vivo.assistant.permission.callback;

/**
 * Told the outcome of a permission request. The requester calls onResult; an implementation
 * overrides the one callback it cares about (onCallback, onGranted or onSuccess), which onResult
 * reaches through the others.
 */
public interface PermissionCallback {

    default void onResult() {
        onCallback();
    }

    default void onCallback() {
        onGranted();
    }

    default void onGranted() {
        onSuccess();
    }

    default void onSuccess() {
    }
}
