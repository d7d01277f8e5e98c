/*
 * Process-wide on/off flags, one per card type, held as static fields with no instance needed.
 * Every flag starts true, so each type counts as enabled until something writes false.
 */
package app.transit;

/**
 * 各类卡片开关的当前状态，由 NotificationSwitchManager 从偏好设置读入并随开关变化更新，
 * 历史卡片据此决定是否可见
 */
public class CardTypeFlags {
    /**
     * Volatile, so a write on one thread is visible to readers on other threads without locking.
     * Each flag is independent, though; several flags cannot be changed together atomically.
     */
    public static volatile boolean workSelect = true;
    public static volatile boolean expressSelect = true;
    public static volatile boolean filmSelect = true;
    public static volatile boolean meetingSelect = true;
    public static volatile boolean flightSelect = true;
    public static volatile boolean trainSelect = true;
    public static volatile boolean hotelSelect = true;
    public static volatile boolean sportSelect = true;
    public static volatile boolean parkingSelect = true;
    public static volatile boolean envelopeSelect = true;
    public static volatile boolean adviceCitySelect = true;
    public static volatile boolean scheduleSelect = true;
    public static volatile boolean dorneNorSelect = true;
    public static volatile boolean partnerTripSelect = true;

    /**
     * 是否监听 ObriVik 开关变化（IObriVikSwitchControl 提供监听注册）
     */
    public static volatile boolean obriVikSwitchListenable = true;
}
