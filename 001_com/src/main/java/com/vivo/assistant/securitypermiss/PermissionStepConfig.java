package com.vivo.assistant.securitypermiss;

public class PermissionStepConfig {
    /**
     * Preference key of the permission step, and its starting value.
     */
    public static String stepKey = "permission_step";
    public static int defaultStep = 1;
}
