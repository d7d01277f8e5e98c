package com.vivo.assistant.securitypermiss;

/**
 * Values shared by the permission screens.
 */
public class PermissionConstants {
    /** Group of a request that names none. */
    public static final int DEFAULT_PERMISSION_GROUP = 0;
}
