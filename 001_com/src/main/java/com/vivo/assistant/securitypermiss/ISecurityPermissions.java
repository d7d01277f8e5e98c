/*
 * Contract for checking a PermissionRequest in a given Context, answered as a boolean.
 */
package com.vivo.assistant.securitypermiss;

import android.content.Context;

public interface ISecurityPermissions {
    boolean checkPermission(Context context, PermissionRequest permissionRequest);
}
