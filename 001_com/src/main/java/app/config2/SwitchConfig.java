/*
 * Holds one process-wide mutable flag, enabled, which starts as true.
 */
package app.config2;

/**
 * =======================================================
 * description:配置开关
 * =======================================================
 */
public class SwitchConfig {

    public static boolean enabled = true;
}
