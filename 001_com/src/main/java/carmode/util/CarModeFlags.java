/*
 * Holds process-wide static flags for car mode state and pending notification jumps.
 */
package carmode.util;

public class CarModeFlags {
    public static boolean isCarModeEnabled = false;
    // 通知栏回到页面的连接Key
    public static String notiJumpPageIdKey = "carmode_noti_jump_page_id";
    public static boolean isNotiJumpPending = false;

    public static boolean isNotiJumpFromWakeUp = false;
}
